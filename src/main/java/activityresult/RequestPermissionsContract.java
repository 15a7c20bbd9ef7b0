/*
 * Adapts a runtime permission request to the activity result API. createIntent wraps the requested
 * permission names in a request intent. getSynchronousResult answers at once when every permission
 * is already held. parseResult turns the returned names and grant codes into a map from name to
 * boolean. When the synchronous result is null, the framework launches the intent and later routes
 * its outcome through parseResult.
 */
package activityresult;

import androidx.activity.result.contract.ActivityResultContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 权限回调
 */
public final class RequestPermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    public RequestPermissionsContract() {
    }

    /**
     * 生成Intent
     */
    @Override
    public Intent createIntent(Context context, String[] input) {
        return buildPermissionIntent(input);
    }

    /**
     * 创建intent
     * @param input 权限list
     */
    public static Intent buildPermissionIntent(String[] input) {
        // Static, so the same request intent can be built without a contract instance; the name
        // array goes under the permissions extra as given.
        return (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    /**
     * 解析结果
     */
    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {

        // A cancelled or failed request, or one with no data, yields an
        // empty map, never null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        } else if (intent == null) {
            return Collections.emptyMap();
        } else {
            //根据结果创建map
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both the name array and the grant-code array must be present; if either is missing
            // the caller gets an empty map.
            if (grantResults != null && permissions != null) {
                Map<String, Boolean> result = new HashMap<String, Boolean>();
                int i = 0;

                // Pairs each name with the grant code at the same index. For example, names
                // [CAMERA, RECORD_AUDIO] with codes [0, -1] give CAMERA=true and
                // RECORD_AUDIO=false. A repeated name keeps the value from its last position.
                for(int size = permissions.length; i < size; ++i) {
                    // 0 is PackageManager.PERMISSION_GRANTED; any other code counts as denied.
                    boolean granted = grantResults[i] == 0;
                    result.put(permissions[i], granted);
                }

                return result;
            } else {
                return Collections.emptyMap();
            }
        }
    }

    /**
     * 对比checkpermission
     */
    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        // A null or empty request completes synchronously with an empty map, so nothing is
        // launched.
        if (input != null && input.length != 0) {
            Map<String, Boolean> permissionsMap = new ArrayMap<>();
            boolean allGranted = true;
            String[] permissions = input;
            int size = input.length;

            for(int i = 0; i < size; ++i) {
                String p = permissions[i];
                // Same grant test as in parseResult: a status of 0 from checkSelfPermission counts
                // as held.
                boolean granted = ContextCompat.checkSelfPermission(context, p) == 0;
                permissionsMap.put(p, granted);
                if (!granted) {
                    allGranted = false;
                }
            }

            // The map is returned only when every permission is held. A single missing one makes
            // the method return null, so the request goes through the system dialog instead.
            if (allGranted) {
                return new ActivityResultContract.SynchronousResult(permissionsMap);
            } else {
                return null;
            }
        } else {
            return new ActivityResultContract.SynchronousResult(Collections.emptyMap());
        }
    }
}

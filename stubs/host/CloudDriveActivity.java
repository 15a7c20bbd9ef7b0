// Stand-in for the outside cloud-drive app: the activity that takes its "home" and "operate"
// (upload) actions. It keeps every intent it was sent, with the uploaded Uris, and closes.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CloudDriveActivity extends Activity {
    public static final String ACTION_HOME = "cloud.intent.action.clouddisk.home";
    public static final String ACTION_OPERATE = "cloud.intent.action.clouddisk.operate";
    public static final List<Intent> received = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        received.add(new Intent(getIntent()));
        finish();
    }
}

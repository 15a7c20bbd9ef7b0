// Stand-in for the private-safe app's screen, which answers its FILE_SAFE action. It keeps every
// intent it was sent and closes.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FileSafeActivity extends Activity {
    public static final String ACTION = "com.oplus.filemanager.FILE_SAFE";
    public static final List<Intent> received = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        received.add(new Intent(getIntent()));
        finish();
    }
}

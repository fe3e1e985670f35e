// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat is not served to this
// machine): only the members the app calls, handing on to android.app.Activity and its ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

// Stand-in for the support library's AppCompatActivity (not served here): the toolbar becomes the framework action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Gives the framework ActionBar, not AppCompat's own.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

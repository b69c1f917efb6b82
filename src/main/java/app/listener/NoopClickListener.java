/*
 * Click listener that takes the main activity but does nothing on a click, because onClick has an
 * empty body.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.MainActivity;

public class NoopClickListener implements View.OnClickListener {

    public NoopClickListener(MainActivity activity) {

    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Progress dialog for the main screen's data load. It replaces the default progress layout with
 * full_dialog and stretches its window to fill the screen both ways.
 */
package app.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dranotor.monline.MainActivity;
import com.dranotor.monline.readeronline.R;

public class MainFullDialog extends ProgressDialog {
    public MainFullDialog(MainActivity.DataLoadTask ldt,final Context context, int s) {
        super(context, s);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_dialog);
        // Sizing the window to MATCH_PARENT in both directions makes the dialog cover the whole
        // screen instead of the usual centred box.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

/*
 * Progress dialog that shows its own layout stretched over the whole window; the task argument of
 * the constructor is not kept.
 */
package app.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.readeronline.R;

public class FullScreenProgressDialog extends ProgressDialog {


    public FullScreenProgressDialog(InfoActivity.LoadInfoTask loadInfoTask, Context context, int theme) {
        super(context, theme);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_dialog);
        // Setting the size here, after the content view, overrides the window's default wrap size
        // so the dialog fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

/*
 * Progress dialog that swaps its content for the full_dialog layout and makes its window match the
 * parent in both directions. The load task argument is not kept.
 */
package app.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.dranotor.monline.ListActivity;
import com.dranotor.monline.readeronline.R;

public class ListProgressDialog extends ProgressDialog {
    public ListProgressDialog(ListActivity.LoadTask task, Context context,
                              int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_dialog);
        // Runs after setContentView inside onCreate, once the window exists.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }
}

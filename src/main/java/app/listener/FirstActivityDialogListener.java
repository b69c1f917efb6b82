/*
 * Dialog click handler that lets the first screen move on only when it reports itself both ready
 * and allowed; it does not check which button was pressed.
 */
package app.listener;

import android.content.DialogInterface;

import com.dranotor.monline.FirstActivity;

public class FirstActivityDialogListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;
    public FirstActivityDialogListener(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.isReady() && activity.isAllowed()) {
            activity.proceed();
        }
    }
}

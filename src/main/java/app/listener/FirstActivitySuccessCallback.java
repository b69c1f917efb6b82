/*
 * Completion callback for the remote config fetch. Fetched values are activated only when the task
 * succeeded, and in either case the main screen opens and the first screen finishes.
 */
package app.listener;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dranotor.monline.FirstActivity;
import com.dranotor.monline.MainActivity;

public class FirstActivitySuccessCallback implements OnCompleteListener<Void> {
    public final FirstActivity activity;
    public FirstActivitySuccessCallback(FirstActivity firstActivity) {
        activity=firstActivity;
    }
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // On failure nothing is activated, so the values already active stay in use.
            activity.remoteConfig.activateFetched();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}

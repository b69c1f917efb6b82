/*
 * Failure callback for a Play services task. It prints the error and still opens the main screen,
 * so a failed task does not hold up startup.
 */
package app.listener;

import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;

import com.dranotor.monline.FirstActivity;
import com.dranotor.monline.MainActivity;

public class FirstActivityErrorCallback implements OnFailureListener {
    public final FirstActivity activity;
    public FirstActivityErrorCallback(FirstActivity firstActivity) {
        activity=firstActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the first screen keeps Back from returning to it.
        activity.finish();
    }
}

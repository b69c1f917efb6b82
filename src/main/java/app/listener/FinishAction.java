package app.listener;

import com.dranotor.monline.ReadActivity;

/**
 * Action that closes the reader when run.
 */
public class FinishAction extends com.google.android.gms.ads.AdListener {
    public final ReadActivity activity;
    public FinishAction(ReadActivity readActivity) {
        this.activity = readActivity;
    }
    @Override
    public void onAdClosed() {
        activity.finish();
    }
}

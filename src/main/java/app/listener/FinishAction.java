package app.listener;

import com.dranotor.monline.ReadActivity;

/**
 * Listener of the interstitial shown on leaving: closes the reader when the ad is closed.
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

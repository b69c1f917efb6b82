package app.listener;

import com.dranotor.monline.ReadActivity;

/**
 * Action that closes the reader when run.
 */
public class FinishAction extends d.c.b.a.a.a_2 {
    public final ReadActivity activity;
    public FinishAction(ReadActivity readActivity) {
        this.activity = readActivity;
    }
    @Override
    public void a() {
        activity.finish();
    }
}

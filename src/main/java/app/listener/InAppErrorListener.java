package app.listener;

import d.a.b.s.a_2;
import d.a.b.w;

public class InAppErrorListener implements a_2 {
    public InAppErrorListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void a(w w) {

    }
}

package app.listener;

import d.a.b.s.a_2;
import d.a.b.w;

public class InAppDisplayErrorListener implements a_2 {
    public InAppDisplayErrorListener(InAppMessageManager inAppMessageManager) {
    }

    @Override
    public void a(w w) {

    }
}

package app.listener;

import android.content.Intent;

import d.c.b.a.g.c.k;
import d.c.b.a.g.c.m;
import d.c.b.a.k.c_2;
import d.c.b.a.k.g;
import d.c.c.i.a_2;

import com.dranotor.monline.FirstActivity;
import com.dranotor.monline.MainActivity;

public class FirstActivitySuccessCallback implements c_2<Void> {
    public final FirstActivity activity;
    public FirstActivitySuccessCallback(FirstActivity firstActivity) {
        activity=firstActivity;
    }
    @Override
    public void a(g<Void> task) {
        if (task.d()) {
            a_2 remoteConfig;
            remoteConfig = activity.remoteConfig;
            remoteConfig.h.writeLock().lock();
            try {
                // promote the fetched values to active when they are newer
                if (remoteConfig.b != null && (remoteConfig.c == null || remoteConfig.c.b < remoteConfig.b.b)) {
                    m fetched = remoteConfig.b;
                    long timestamp;
                    timestamp = fetched.b;
                    remoteConfig.c = fetched;
                    remoteConfig.c.b = System.currentTimeMillis();
                    remoteConfig.b = new m(null, timestamp, null);
                    k activation = new k(remoteConfig.i, remoteConfig.c.c);
                    a_2.a(activation);
                    remoteConfig.b();
                }
            } finally {
                remoteConfig.h.writeLock().unlock();
            }
        }
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}

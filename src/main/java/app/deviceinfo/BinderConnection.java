/*
 * Passes the binder from a service connection callback to a thread waiting in takeBinder, through
 * a queue that holds at most one binder. The client given to the constructor is not kept.
 */
package app.deviceinfo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    /**
     * Capacity one: a second onServiceConnected blocks in put until the first binder has been
     * taken.
     */
    public final LinkedBlockingQueue<IBinder> binders =
            new LinkedBlockingQueue<IBinder>(1);
    public boolean bound = false;

    public BinderConnection(final BinderClient client) {
    }

    // Blocks until the service is connected; may only be called once.
    public IBinder takeBinder() throws InterruptedException {
        if (bound) {
            throw new IllegalStateException();
        }
        // Set before take, so a second call throws even while the first caller is still waiting.
        bound = true;
        return binders.take();
    }

    @Override
    public void onServiceConnected(final ComponentName name,
                                   final IBinder binder) {
        try {
            // If put is interrupted, the binder is dropped and never reaches takeBinder.
            binders.put(binder);
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }
}

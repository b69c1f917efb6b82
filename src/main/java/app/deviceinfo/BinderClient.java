/*
 * Checks that Play services is installed, binds its advertising-id service and makes two raw
 * binder transactions on the bound interface: code 1, whose reply is read as a string, and code 2,
 * whose reply is read as an int. The two values come back together as one NamedFlag.
 * getAdvertisingId drives the sequence and call builds each request. The connection is unbound in
 * a finally block, whether the reads succeed or throw.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads the advertising id and its limit-tracking flag from Play services' advertising-id service.
 */
public class BinderClient {
    /**
     * Written as the interface token at the start of every request, before any argument.
     */
    public static String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final Context context;

    public BinderClient(Context context) {
        this.context = context;
    }

    /**
     * The id as the flag's name and limit-tracking as its value; null where Play services is not
     * installed or does not bind.
     */
    public NamedFlag getAdvertisingId() throws Exception {
        try {
            // Only a presence check: the returned info is discarded, and a missing package returns
            // null before any bind is tried.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        BinderConnection connection = new BinderConnection(this);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // A false result means nothing was bound, so returning here needs no unbind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            IBinder binder = connection.takeBinder();
            Parcel id = call(binder, 1);
            Parcel limited = call(binder, 2);
            // Any nonzero int counts as limited, e.g. a reply int of 1 gives enabled true and 0
            // gives false.
            NamedFlag flag = new NamedFlag(id.readString(), limited.readInt() != 0);
            id.recycle();
            limited.recycle();
            return flag;
        } finally {
            context.unbindService(connection);
        }
    }

    /**
     * Returns the reply parcel still open, so the caller must read it and then recycle it; only
     * the request parcel is recycled here.
     */
    public static Parcel call(IBinder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (code == 2) {
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so a failed call
            // surfaces out of getAdvertisingId before any value is read.
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}

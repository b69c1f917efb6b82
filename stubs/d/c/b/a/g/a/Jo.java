// Stand-in for a Play services binder proxy base (scrambled name kept as app/util/Util.java calls it): writes calls to a remote binder under an interface descriptor.
package d.c.b.a.g.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class Jo {
    private final IBinder remote;
    private final String descriptor;

    public Jo(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return remote;
    }

    // A parcel for a call, with the interface token written.
    public Parcel Ea() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends the call and recycles the parcels.
    public void b(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // The failure is wrapped unchecked here, while the library method declares and throws
            // RemoteException.
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

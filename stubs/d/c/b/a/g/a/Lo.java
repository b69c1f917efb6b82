// Stand-in for a Play services parcel helper (scrambled name kept as app/util/Util.java calls it).
package d.c.b.a.g.a;

import android.os.IInterface;
import android.os.Parcel;

public final class Lo {
    // Writes the interface's binder, or null.
    public static void a(Parcel data, IInterface iface) {
        data.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}

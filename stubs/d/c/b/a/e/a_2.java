// Stand-in for a Play services binder interface (scrambled name kept as app/util/Util.java calls it), with its stub's binder-to-interface method.
package d.c.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

import d.c.b.a.g.a.Jo;

public interface a_2 extends IInterface {
    abstract class a_3 {
        // null for null; the local object if it is one, else a proxy to the remote binder.
        public static a_2 a(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(a_2.class.getName());
            return local instanceof a_2 ? (a_2) local : new Proxy(binder);
        }

        private static final class Proxy extends Jo implements a_2 {
            Proxy(IBinder remote) {
                super(remote, a_2.class.getName());
            }
        }
    }
}

// Stand-in for a Play services hashing helper (scrambled name kept as app/util/Util.java calls it): combines a hash with a value.
package d.c.b.a.g.a;

public final class Sm {
    public static int c(int hash, int value) {
        return hash * 31 + value;
    }

    public static int b(int hash, long value) {
        return hash * 31 + (int) (value ^ (value >>> 32));
    }
}

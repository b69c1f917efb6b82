/*
 * Static helpers with no shared state, so each method stands alone and any of them can be called
 * in any order. They cover a linear value mapping, int hash mixing, string building with a preset
 * initial capacity, reading and writing binder interfaces through a Parcel, and verbose logging.
 * The concat and builder methods differ only in how many pieces they join and whether they return
 * the finished String or the StringBuilder for further appends.
 */
package app.util;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import app.listener.util.MangaSource;
import d.c.b.a.e.a_2;
import d.c.b.a.g.a.Jo;
import d.c.b.a.g.a.Lo;
import d.c.b.a.g.a.Sm;

import org.xmlpull.v1.XmlPullParser;

public class Util {
    /**
     * Shifts and then scales: value 5, offset 1, scale 2, base 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float mapRange(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * The class name's String hash plus hash is multiplied by mul, so overflow wraps silently in
     * int arithmetic; a null type throws NullPointerException.
     */
    public static int classNameHash(Class type, int hash, int mul) {
        return (type.getName().hashCode() + hash) * mul;
    }

    /**
     * Unlike classNameHash, mul is added to the result rather than multiplied; a null obj throws
     * NullPointerException on unboxing.
     */
    public static int combineIntHash(Integer obj, int hash, int mul) {
        return Sm.c(hash, obj.intValue()) + mul;
    }

    public static int combineLongHash(Long obj, int hash, int mul) {
        return Sm.b(hash, obj.longValue()) + mul;
    }

    /**
     * String.valueOf turns a null obj into "null", so null gives 4 + value; obj 123 with value 2
     * gives 3 + 2 = 5.
     */
    public static int lengthHint(Object obj, int value) {
        return String.valueOf(obj).length() + value;
    }

    /**
     * The message and cause go only to the log; the returned exception carries neither, and the
     * caller must throw it itself.
     */
    public static RemoteException remoteError(String message, Throwable e) {
        MangaSource.log(message, e);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch data again
     * after this call.
     */
    public static a_2 readBinderInterface(Parcel data) {
        a_2 binder = a_2.a_3.a(data.readStrongBinder());
        data.recycle();
        return binder;
    }

    /**
     * cap is only the builder's starting capacity; a longer result grows the builder and is never
     * cut short.
     */
    public static String concatWithInt(int cap, String prefix, int value) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(prefix).append(value);
        return builder.toString();
    }

    public static String concatMixed(int cap, String str1, int i1, String str2, int i2) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(str1).append(i1).append(str2).append(i2);
        return builder.toString();
    }

    public static String concatTwo(int cap, String str1, String str2) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(str1).append(str2);
        return builder.toString();
    }

    public static String concatThree(int cap, String str1, String str2, String str3) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(str1).append(str2).append(str3);
        return builder.toString();
    }

    public static String concatFour(int cap, String str1, String str2, String str3, String str4) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(str1).append(str2).append(str3).append(str4);
        return builder.toString();
    }

    /**
     * The builder is changed in place, so the caller's builder also keeps the appended text after
     * the returned copy is made.
     */
    public static String appendViewState(RecyclerView view, StringBuilder builder) {
        builder.append(view.l());
        return builder.toString();
    }

    /**
     * getCanonicalName is null for anonymous and local classes, which String.valueOf turns into
     * "null"; a null obj throws.
     */
    public static String canonicalName(Object obj) {
        return String.valueOf(obj.getClass().getCanonicalName());
    }

    public static String concatInt(String base, int num) {
        return base + num;
    }

    public static String concatObject(String base, Object obj) {
        return base + obj;
    }

    public static String concatObjectSuffix(String base, Object obj, String suffix) {
        return base + obj + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * The parser's position text lands between whatever the builder already holds and suffix.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder newBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static void writeInterface(Jo parcel, IInterface iface, int code) {
        Parcel data = parcel.Ea();
        Lo.a(data, iface);
        parcel.b(code, data);
    }

    public static StringBuilder builderFour(int cap, String str1, String str2, String str3, String str4) {
        StringBuilder builder = new StringBuilder(cap);
        builder.append(str1).append(str2).append(str3).append(str4);
        return builder;
    }

    public static StringBuilder builderTwo(String str1, String str2) {
        StringBuilder builder = new StringBuilder();
        builder.append(str1).append(str2);
        return builder;
    }

    /**
     * Logs at verbose level under tag; a null value is appended as "null".
     */
    public static void logVerbose(String data, Object value, String tag) {
        Log.v(tag, data + value);
    }
}

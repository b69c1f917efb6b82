// Stand-in for Play services' AdSize (not served here): the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

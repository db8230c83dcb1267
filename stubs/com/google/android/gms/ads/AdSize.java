/* Stand-in for Google Mobile Ads' AdSize (an ad service, not here): a width and height in dp. */
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the car-screen SDK's SearchItem (Android Auto is a host program, not served): one entry of the
// car's search box; a suggestion (type 1) holds only a title.
package com.google.android.apps.auto.sdk;

import android.graphics.Bitmap;

public class SearchItem {
    public int type;
    public String title;
    public String subtitle;
    public String description;
    public String label;
    public int iconResId;
    public Bitmap iconBitmap;

    @Override
    public String toString() {
        return title;
    }
}

// Stand-in for Avocarrot's Image (an ad's art). Placed ads carry no art, so none is made.
package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

public abstract class Image {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();
}

/*
 * Pairs an Avocarrot native ad with the asset bundle it loaded, so both travel as one entry of the
 * feed's ad list; both are set once at construction and then only read.
 */
package com.news.ad;

import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public class AvocarrotAd {
    private NativeAssetsAd nativeAssetsAd;
    private NativeAssets nativeAssets;

    public AvocarrotAd(NativeAssetsAd nativeAssetsAd, NativeAssets nativeAssets) {
        this.nativeAssetsAd = nativeAssetsAd;
        this.nativeAssets = nativeAssets;
    }

    public NativeAssetsAd getNativeAssetsAd() {
        return nativeAssetsAd;
    }

    public NativeAssets getNativeAssets() {
        return nativeAssets;
    }
}

// Stand-in for Avocarrot's NativeAssetsAdPool: no ad server; each load answers "no fill" unless
// placeAd put up one ad for the next load.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public final class NativeAssetsAdPool {

    /**
     * The ad for the next load, null when there is none.
     */
    private static NativeAssets placedAssets;

    /**
     * Places one ad that the next load delivers.
     */
    public static void placeAd(String title, String text, String callToAction) {
        placedAssets = new NativeAssets(title, text, callToAction);
    }

    /**
     * Takes the placed ad, if any, and delivers it through the callback on the main thread after
     * this call returns.
     */
    public static NativeAssetsAd load(Context context, String adUnitId, NativeAssetsConfig.Builder config, final NativeAssetsAdCallback callback) {
        final NativeAssetsAd ad = new NativeAssetsAd();
        // Serves the ad set by placeAd and clears it, so only one load gets it, where Avocarrot's
        // pool requests one from its server.
        final NativeAssets assets = placedAssets;
        placedAssets = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (assets != null) {
                    callback.onAdLoaded(ad, assets);
                } else {
                    callback.onAdFailed(ad, ResponseStatus.NO_FILL);
                }
            }
        });
        return ad;
    }
}

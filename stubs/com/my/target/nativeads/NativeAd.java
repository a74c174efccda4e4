// Stand-in for myTarget's NativeAd: no ad server; each load answers "no fill" unless placeAd put
// up one ad for the next load.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public class NativeAd {

    /**
     * The ad for the next load, null when there is none.
     */
    private static NativePromoBanner placedBanner;

    private NativeAdListener listener;
    private NativePromoBanner banner;

    public NativeAd(int slotId, Context context) {
    }

    /**
     * Places one ad that the next load of any NativeAd delivers.
     */
    public static void placeAd(String title, String text, String callToAction) {
        placedBanner = new NativePromoBanner(title, text, callToAction);
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the placed ad, if any, and delivers it through the listener on the main thread after
     * this call returns.
     */
    public void load() {
        // Serves the ad set by placeAd and clears it, so only one load gets it, where myTarget's
        // load asks its server for an ad.
        banner = placedBanner;
        placedBanner = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    listener.onLoad(NativeAd.this);
                } else {
                    listener.onNoAd("No ad", NativeAd.this);
                }
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    /**
     * Does nothing, unlike myTarget, which loads the image into the view.
     */
    public static void loadImageToView(ImageData imageData, ImageView imageView) {
    }

    public void registerView(View view, List<View> clickableViews) {
    }

    public interface NativeAdListener {
        void onLoad(NativeAd nativeAd);

        void onNoAd(String reason, NativeAd nativeAd);

        void onClick(NativeAd nativeAd);

        void onShow(NativeAd nativeAd);
    }
}

// Stand-in for Facebook Audience Network's NativeAd: no ad server; each load answers "no fill"
// unless placeAd put up one ad for the next load.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    /**
     * Title, body and call to action of the ad for the next load, null when there is none.
     */
    private static String[] placedAd;

    private AdListener adListener;
    private String[] loadedAd;

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Places one ad that the next load of any NativeAd delivers.
     */
    public static void placeAd(String title, String text, String callToAction) {
        placedAd = new String[]{title, text, callToAction};
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Takes the placed ad, if any, and delivers it through the listener on the main thread after
     * this call returns; a destroyed ad delivers nothing.
     */
    public void loadAd() {
        // Serves the ad set by placeAd and clears it, so only one load gets it, unlike Audience
        // Network, whose loadAd requests an ad over the network.
        loadedAd = placedAd;
        placedAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (loadedAd != null) {
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, new AdError());
                }
            }
        });
    }

    public void unregisterView() {
    }

    public void destroy() {
        adListener = null;
    }

    public String getAdTitle() {
        return loadedAd[0];
    }

    public String getAdBody() {
        return loadedAd[1];
    }

    public String getAdCallToAction() {
        return loadedAd[2];
    }

    /**
     * Placed ads have no icon.
     */
    public Image getAdIcon() {
        return null;
    }

    /**
     * Leaves the view untouched, unlike Audience Network, which downloads the image into it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static class Image {
    }
}

// Stand-in for Avocarrot's NativeAssetsAd: a loaded ad whose view registration does nothing.
package com.avocarrot.sdk.nativeassets;

import android.view.View;

import java.util.List;

public class NativeAssetsAd {

    NativeAssetsAd() {
    }

    public void registerAdChoiceViewForClick(View view) {
    }

    public void registerViewsForClick(List<View> views) {
    }

    public void registerViewForImpression(View view) {
    }

    public void destroy() {
    }
}

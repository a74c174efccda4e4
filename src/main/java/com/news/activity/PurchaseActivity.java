/*
 * Keeps one IabHelper per screen for the remove-ads item. The setup answer keeps the stored
 * premium flag in step with the store, and the outcome of a purchase or restore goes either to the
 * registered PurchaseListener or to an error dialog. The helper is built in onCreate and disposed
 * in onDestroy, so onBuyPremium and onRestorePurchase rely on onCreate having run. A subclass must
 * also set the listener before a purchase or restore finishes.
 */
package com.news.activity;

import android.os.Bundle;

import com.news.managers.AnalyticsManager;
import com.news.purchase.IabHelper;
import com.news.purchase.IabResult;
import com.news.utils.PreferencesUtils;

/**
 * Base for the screens that deal with the remove-ads purchase. At every start it asks the store
 * whether the item is owned, which saves or clears premium, and hands the item's price to the
 * listener.
 */
public class PurchaseActivity extends BaseActivity {

    /**
     * Product id sent to the store for both the ownership check and the purchase.
     */
    public static final String SKU_REMOVE_ADS = "remove_ads";

    /**
     * Created in onCreate and disposed in onDestroy; every store call in this class goes through
     * it.
     */
    private IabHelper helper;
    /**
     * Set by setPurchaseListener; if it is still null when the setup answer arrives, the price is
     * dropped.
     */
    private PurchaseListener purchaseListener;

    /**
     * Callbacks for a finished purchase or restore and for the item's store price.
     */
    public interface PurchaseListener {
        void onPurchaseSuccess();

        void onGetPurchasePrice(String price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new IabHelper();
        // The answer comes after onCreate, so a listener set by a subclass's onCreate gets the price.
        helper.startSetup(SKU_REMOVE_ADS, new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result, boolean owned, String price) {
                // A failed setup leaves the stored premium flag as it was.
                if (result.isFailure()) {
                    return;
                }
                if (owned) {
                    PreferencesUtils.savePremium();
                } else {
                    PreferencesUtils.deletePremium();
                    // The price shows the remove-ads row, so only a user without the item gets it.
                    if (price != null && purchaseListener != null) {
                        purchaseListener.onGetPurchasePrice(price);
                    }
                }
            }
        });
    }

    public void setPurchaseListener(PurchaseListener listener) {
        purchaseListener = listener;
    }

    /**
     * Starts the store's purchase flow for the item. A success is passed to the listener and
     * premium is not saved here, while a failure sends an analytics event and shows the store's
     * message.
     */
    public void onBuyPremium() {
        helper.launchPurchaseFlow(SKU_REMOVE_ADS, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result) {
                if (result.isSuccess()) {
                    purchaseListener.onPurchaseSuccess();
                } else {
                    AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD_ERROR);
                    alertError(result.getMessage());
                }
            }
        });
    }

    /**
     * Asks the store again whether the item is owned: owned counts as a purchase, anything else
     * shows the store's answer.
     */
    public void onRestorePurchase() {
        // Runs setup again on the same helper. Owned is reported as a success without changing the
        // stored premium flag here.
        helper.startSetup(SKU_REMOVE_ADS, new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result, boolean owned, String price) {
                if (result.isFailure()) {
                    alertError(result.getMessage());
                } else if (owned) {
                    purchaseListener.onPurchaseSuccess();
                } else {
                    // A check that succeeds but finds the item not owned is shown with the store's
                    // own text for that code.
                    alertError(IabHelper.getResponseDesc(IabHelper.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the helper before the rest of the teardown.
        helper.dispose();
        super.onDestroy();
    }
}

/*
 * Turns BillingService calls into listener callbacks. startSetup posts its ownership and price
 * lookup to the main looper, while launchPurchaseFlow calls the service and the listener right
 * away on the caller's thread. dispose empties the handler's queue, so a setup that was posted but
 * has not yet run never reaches its listener.
 */
package com.news.purchase;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

/**
 * The app's client of the billing service, for one item at a time. Every outcome is an IabResult.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Tied to the main looper, so setup callbacks run on the UI thread whichever thread called
     * startSetup.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        /**
         * owned tells whether the user has the item; price is null when the store gives none.
         */
        void onIabSetupFinished(IabResult result, boolean owned, String price);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result);
    }

    /**
     * Asks the service about sku. Like a service binding, the answer comes later on the main
     * thread, so the caller's onCreate has returned by then.
     */
    public void startSetup(final String sku, final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The result is always OK with a null message. Ownership and price are read when
                // the runnable runs, not when startSetup is called.
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, null),
                        BillingService.isOwned(sku), BillingService.getPrice(sku));
            }
        });
    }

    public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        // The code returned by buy becomes the result's response as it is; for example, 7 reads as
        // "Item already owned" in getResponseDesc.
        listener.onIabPurchaseFinished(new IabResult(BillingService.buy(sku), null));
    }

    /**
     * Drops a setup answer that has not arrived yet.
     */
    public void dispose() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "User canceled";
            case 3:
                return "Billing unavailable";
            case 4:
                return "Item unavailable";
            case 6:
                return "Error";
            case 7:
                return "Item already owned";
            case 8:
                return "Item not owned";
            default:
                // Codes with no case, such as 2 or 5, come back as text like "Unknown response 2".
                return "Unknown response " + code;
        }
    }
}

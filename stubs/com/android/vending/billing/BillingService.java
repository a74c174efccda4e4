// Stand-in for Google Play's in-app billing service. It answers unpaid: nothing owned, no price,
// and a purchase refused as billing unavailable (3), unless a test's own call to sell() says otherwise.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BillingService {
    private static final Map<String, String> prices = new HashMap<>();
    private static final Set<String> owned = new HashSet<>();

    /** Test hook: the store offers sku at price and completes its purchase. */
    public static void sell(String sku, String price) {
        prices.put(sku, price);
    }

    /** Test hook: back to the unpaid default. */
    public static void reset() {
        prices.clear();
        owned.clear();
    }

    public static String getPrice(String sku) {
        return prices.get(sku);
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** Returns the response code: 0 bought, 3 billing unavailable, 7 already owned. */
    public static int buy(String sku) {
        if (!prices.containsKey(sku)) {
            return 3;
        }
        if (!owned.add(sku)) {
            return 7;
        }
        return 0;
    }
}

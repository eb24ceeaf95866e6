// Stand-in for the app-store billing service (a store that can't be reached here): answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A product is owned only when a test's own call has marked it, and the store lists only the
 * products a test put in it. Nothing in the app marks a purchase.
 */
public final class BillingClient {

    private static final Set<String> owned = new HashSet<>();
    private static final List<String> products = new ArrayList<>();

    private BillingClient() {
    }

    public static synchronized boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public static synchronized List<String> queryProducts() {
        return new ArrayList<>(products);
    }

    /** For tests only. */
    public static synchronized void markOwned(String productId) {
        owned.add(productId);
    }

    /** For tests only. */
    public static synchronized void addProduct(String productId) {
        products.add(productId);
    }

    /** For tests only: an empty, unpaid store. */
    public static synchronized void reset() {
        owned.clear();
        products.clear();
    }
}

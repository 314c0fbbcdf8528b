package com.anjlab.android.iab.v3;

/**
 * Test-only switch for the billing stand-in: makes purchases go through and products owned.
 */
public class TestStore {
    public static void setPaid(boolean paid) {
        BillingProcessor.paid = paid;
    }

    public static void own(String productId) {
        BillingProcessor.owned.add(productId);
    }

    /**
     * The store is static, so each test starts from unpaid with nothing owned.
     */
    public static void reset() {
        BillingProcessor.paid = false;
        BillingProcessor.owned.clear();
    }
}

// Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3): there is no store
// here, so it always answers unpaid; only the members this app calls.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers come later on the main looper, never inside the call. A product is owned only after a
 * paid subscribe, and only test code can set paid.
 */
public class BillingProcessor {
    // The library's code for "billing is not available on this device".
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    static boolean paid;
    static final List<String> owned = new ArrayList<>();

    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IBillingHandler {
        void onProductPurchased(@NonNull String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, @Nullable Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        mainHandler.post(handler::onBillingInitialized);
    }

    /**
     * The owned products are already known, so there is nothing to load.
     */
    public void loadOwnedPurchasesFromGoogle() {
    }

    public boolean isSubscribed(String productId) {
        return owned.contains(productId);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>(owned);
    }

    public void subscribe(Activity activity, String productId) {
        if (paid) {
            if (!owned.contains(productId)) {
                owned.add(productId);
            }
            mainHandler.post(() -> handler.onProductPurchased(productId, new TransactionDetails()));
        } else {
            mainHandler.post(() -> handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null));
        }
    }
}

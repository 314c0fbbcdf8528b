/*
 * Builds a BillingProcessor from the license key and merchant id resources; the monthly and yearly
 * buttons start a subscription for their product id. On a purchase, the subscription status is
 * read again through GlobalMethods before the screen closes. That keeps StaticData.isSubcribed,
 * which Banner reads, in line with billing.
 */
package net.bravalin.tv.guide.australia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * Premium offer: the monthly and yearly subscriptions. A purchase updates StaticData.isSubcribed
 * and returns RESULT_OK; a billing error shows a toast and the screen stays.
 */
public class OfferActivity extends BaseActivity {

    private BillingProcessor bp;

    Button btnMonthly, btnYearly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer);

        btnMonthly = findViewById(R.id.btnMonthly);
        btnYearly = findViewById(R.id.btnYearly);

        bp = new BillingProcessor(this, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {

            @Override
            public void onProductPurchased(@NonNull String productId, TransactionDetails details) {
                // The status is read again from bp rather than assumed from the product just
                // bought. The RESULT_OK that follows is what OfferDialogActivity waits for under
                // request code 98.
                StaticData.isSubcribed = GlobalMethods.checkSubscription(bp, OfferActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                // errorCode and error are not shown to the user, only the generic message. The
                // screen stays open so either button can be tried again.
                Toast.makeText(getApplicationContext(), getString(R.string.offer_billing_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBillingInitialized() {

            }
        });

        // The lambda's this is the activity, which subscribe uses to launch the purchase flow.
        btnMonthly.setOnClickListener(v -> bp.subscribe(this, getString(R.string.subscribe_monthly_id)));
        btnYearly.setOnClickListener(v -> bp.subscribe(this, getString(R.string.subscribe_yearly_id)));
    }
}

/*
 * Runs the app's startup sequence. It sets up Joda time zone data and the notification channel,
 * then loads the stored country and language into StaticData, or stores the defaults on first run.
 * Next it fetches the remote config for the country's apps id. On success it keeps the config,
 * initializes the ad SDKs with ids from it and starts billing. Once billing is ready it records
 * the subscription state and opens MainActivity. A failed or non-200 config request shows a toast
 * and closes the screen, so MainActivity is opened only after both the config and billing succeed.
 */
package net.bravalin.tv.guide.australia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appodeal.ads.Appodeal;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import io.realm.Realm;

import net.danlew.android.joda.JodaTimeAndroid;
import net.bravalin.tv.guide.australia.ads.listener.UnityAdsListener;
import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.Server;
import net.bravalin.tv.guide.australia.api.data.ApiResponse;
import net.bravalin.tv.guide.australia.api.data.Country;
import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.api.data.RConfig;
import net.bravalin.tv.guide.australia.data.CountryData;
import net.bravalin.tv.guide.australia.data.LanguageData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private BillingProcessor bp;
    Realm realm;
    ApiList apiApps;

    /**
     * The notification channel is registered under this id, and any notification posted to this
     * channel must use the same id.
     */
    public static final String CHANNEL_ID = "programme_notification";
    public static final String CHANNEL_NAME = "Programme Notification";
    public static final String CHANNEL_DESC = "Programme Notification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        JodaTimeAndroid.init(this);
        createNotificationChannel();

        apiApps = ApiClient.getMagApi().create(ApiList.class);
        realm = Realm.getDefaultInstance();

        // Must run before getConfig, because it sets StaticData.defaultCountry, whose apps id is
        // sent with the config request.
        initCountry();

        //load config
        apiApps.getConfig(Server.server_key(), StaticData.defaultCountry.getAppsId()).enqueue(new Callback<RConfig>() {
            @Override
            public void onResponse(Call<RConfig> call, Response<RConfig> response) {
                // Only status 200 counts as success, and its body is then read without a null
                // check.
                if (response.code() == 200) {
                    StaticData.config = response.body().getData();
                    StaticData.config.init_ads_page();
                    UnityAds.initialize(SplashActivity.this, StaticData.config.getUnity_id(), new UnityAdsListener());
                    IronSource.init(SplashActivity.this, StaticData.config.getMobilecore_id(), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
                    AudienceNetworkAds.initialize(getApplicationContext());
                    MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    Appodeal.initialize(SplashActivity.this, StaticData.config.getAppodeal_key(), Appodeal.INTERSTITIAL | Appodeal.BANNER | Appodeal.MREC, false);
                    MobileAds.initialize(SplashActivity.this);
                    // Billing is started only after the config and ad SDK setup, so MainActivity
                    // opens after both.
                    initBilling();
                } else {
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RConfig> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Finishing removes the splash screen from the back stack, so Back from MainActivity does not
     * return here.
     */
    void gotomain() {
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O). Creating a channel whose id already
        // exists keeps that channel and only updates its name and description, so running this on
        // every start does not create duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            mChannel.setDescription(CHANNEL_DESC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    void initBilling() {
        // onBillingInitialized is the only callback that does anything. It reloads owned
        // purchases, stores the result of checkSubscription in StaticData.isSubcribed and moves on
        // to MainActivity.
        bp = new BillingProcessor(SplashActivity.this, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {

            @Override
            public void onProductPurchased(@NonNull String productId, TransactionDetails details) {

            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                /*
                 * Called when BillingProcessor was initialized and it's ready to purchase
                 */
                bp.loadOwnedPurchasesFromGoogle();
                StaticData.isSubcribed = GlobalMethods.checkSubscription(bp, SplashActivity.this);
                gotomain();
            }
        });
    }

    /**
     * The request is sent without waiting for it, and its outcome is only logged. Startup
     * continues whether it succeeds or fails.
     */
    void insertUser() {
        ApiList apiList = ApiClient.getMagApi().create(ApiList.class);
        apiList.insertUser(Server.server_key(), StaticData.defaultCountry.getAppsId()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                Log.w("user", "user inserted");
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.w("user", "user insert fail");
            }
        });
    }

    /**
     * The default country is the element at index 1 of the list from
     * CountryData.InitSelectedCountry. If Realm holds no Country, this counts as a first run: the
     * user is registered, and the default country and its language are stored. Otherwise the
     * stored country and the first stored language are used.
     */
    void initCountry() {
        StaticData.defaultCountry = (Country) CountryData.InitSelectedCountry(getApplicationContext()).get(1);

        Country c = realm.where(Country.class).findFirst();
        if (c == null) {
            insertUser();
            StaticData.country = StaticData.defaultCountry;
            StaticData.language = LanguageData.getLanguageFromCode(StaticData.country.getLanguage());
            realm.beginTransaction();
            // Deleting before each copy keeps at most one Country row and one Language row, so the
            // findFirst reads on later starts return them.
            realm.delete(Country.class);
            realm.copyToRealm(StaticData.country);
            realm.delete(Language.class);
            realm.copyToRealm(StaticData.language);
            realm.commitTransaction();
        } else {
            StaticData.country = c;
            StaticData.language = realm.where(Language.class).findFirst();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate, which is used only by initCountry during
        // onCreate.
        realm.close();
    }

}

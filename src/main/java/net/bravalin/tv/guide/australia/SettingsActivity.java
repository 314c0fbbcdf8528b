/*
 * Hosts a preference screen built from root_preferences, with an up arrow that acts like Back. The
 * nested fragment gets its activity through a field set before the fragment is committed. It fills
 * summaries from StaticData and from the channel count stored in Realm. Either subscription entry
 * creates a BillingProcessor: once billing is initialized, one entry recomputes
 * StaticData.isSubcribed and swaps which entry is visible, and the other opens the Play Store
 * subscription page. Picking a language replaces the stored one in Realm and asks the user to
 * restart the app.
 */
package net.bravalin.tv.guide.australia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;
import net.bravalin.tv.guide.australia.plugin.LanguagePicker.mLanguagePicker;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The activity field must be set before the commit, because onCreatePreferences passes it
        // to the language picker, and later methods use it for strings, dialogs and billing.
        SettingsFragment fr=new SettingsFragment();
        fr.activity=this;
        // onCreate runs again whenever the activity is recreated. replace then puts a fresh
        // fragment, with its activity field set, in place of any fragment restored into
        // R.id.settings.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, fr)
                .commit();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.setting_page_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled below in onCreate. Returning true marks the
        // click as handled, so it is not passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Each field is found by key in onCreatePreferences and then used without a null check, so
         * every key must exist in root_preferences.
         */
        Preference aboutP, locationP, syncP, premiumP, noPremiumP, countryP, languageP;
        Realm realm;
        /**
         * Replaced on each click of either subscription entry. The handler reads it back through
         * this field inside onBillingInitialized.
         */
        BillingProcessor bp;
        Activity activity;
        mLanguagePicker lPicker;
        String appVersion;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            // One default Realm instance is held for the fragment's lifetime, reused by
            // updateLanguage and updateUi and closed in onDestroy.
            realm = Realm.getDefaultInstance();

            // The picker reports the chosen Language to updateLanguage, which stores it and asks
            // for a restart.
            lPicker=new mLanguagePicker.Builder()
                    .with(activity)
                    .listener(this::updateLanguage)
                    .style(R.style.CountryPickerStyle)
                    .build();

            aboutP = findPreference("about");
            syncP = findPreference("sync");
            locationP = findPreference("location");
            premiumP = findPreference("premium");
            // Returning false reports the click as not handled, so the preference goes on with its
            // default click handling after the method runs.
            premiumP.setOnPreferenceClickListener(preference -> {
                openSubscriptionPage();
                return false;
            });
            noPremiumP = findPreference("no_premium");
            noPremiumP.setOnPreferenceClickListener(preference -> {
                checkBilling();
                return false;
            });
            countryP = findPreference("country");
            // The title is the two strings joined by a single space.
            countryP.setTitle(getString(R.string.common_more) + " " + getString(R.string.google_play_store));
            countryP.setOnPreferenceClickListener(preference -> {
                moreCountries();
                return false;
            });

            languageP = findPreference("language");
            languageP.setOnPreferenceClickListener(preference -> {
                lPicker.showBottomSheet(getActivity());
                return false;
            });

        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            try {
                // The version name is read at attach time, before onResume puts it into the about
                // summary. If the package lookup fails, the summary shows "0.0" instead.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = "0.0";
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs each time the screen comes back to the front, for example after the sync screen
            // closes, so the version, language, region, channel count and subscription entries
            // show current values.
            aboutP.setSummary(activity.getString(R.string.setting_version, appVersion));
            languageP.setSummary(StaticData.language.getName());
            updateUi();
        }

        /**
         * All stored Language rows are deleted before the new one is copied in, so Realm holds at
         * most one. SplashActivity reads that single row back with findFirst on the next start.
         */
        void updateLanguage(Language l){
            StaticData.language=l;
            realm.beginTransaction();
            realm.delete(Language.class);
            realm.copyToRealm(StaticData.language);
            realm.commitTransaction();
            languageP.setSummary(StaticData.language.getName());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
            builder.setTitle(getString(R.string.setting_restart_box_title));
            builder.setMessage(getString(R.string.setting_restart_box_desc));
            // The dialog cannot be closed with Back or an outside tap, and it has only one button,
            // so it stays until the user restarts.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.setting_restart_box_button), (dialog, which) -> {
                // Builds the launch intent for this app's own package and starts it as a new task.
                // finishAffinity then closes this task's activities. Killing the process also
                // clears the static StaticData fields, so the next start fills them again from
                // Realm, including the new language.
                Intent i = activity.getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            });
            builder.show();
        }

        /**
         * Counts every stored Channel row for the sync summary. Builds the location summary from
         * the region's state code and name, joined by " - ", plus its timezone. Exactly one of the
         * two subscription entries is left visible, chosen by StaticData.isSubcribed.
         */
        void updateUi() {
            long jumlahChannels = realm.where(Channel.class).count();
            locationP.setSummary(getString(R.string.setting_location_summary, StaticData.regionData.getStateCode() + " - " + StaticData.regionData.getRegionName(), StaticData.regionData.getTimezone()));
            syncP.setSummary(getString(R.string.total_channels, String.valueOf(jumlahChannels)));
            if (StaticData.isSubcribed) {
                noPremiumP.setVisible(false);
                premiumP.setVisible(true);
            } else {
                noPremiumP.setVisible(true);
                premiumP.setVisible(false);
            }
        }

        /**
         * The loading dialog shown here is dismissed in onBillingInitialized. There, owned
         * purchases are reloaded, checkSubscription recomputes StaticData.isSubcribed, updateUi
         * swaps the visible entry, and a toast reports the result.
         */
        void checkBilling() {
            ProgressDialog pd = GlobalMethods.showDialogLoading(getActivity());
            bp = new BillingProcessor(activity, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {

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
                    StaticData.isSubcribed = GlobalMethods.checkSubscription(bp, activity);
                    pd.dismiss();
                    updateUi();
                    if (StaticData.isSubcribed) {
                        Toast.makeText(activity, getString(R.string.setting_premium_subscription), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, getString(R.string.setting_no_subscription), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * When billing is ready, the owned subscriptions are listed. With none, the general Play
         * Store subscriptions page is opened. Otherwise the first owned id is added as the sku
         * parameter, together with this app's package name, so that one subscription is shown.
         */
        void openSubscriptionPage() {
            ProgressDialog pd = GlobalMethods.showDialogLoading(getActivity());
            bp = new BillingProcessor(activity, getString(R.string.lisence_key), getString(R.string.merchant_id), new BillingProcessor.IBillingHandler() {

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
                    List<String> list = bp.listOwnedSubscriptions();
                    String url = "https://play.google.com/store/account/subscriptions";
                    if (list.size() > 0) {
                        String subId = list.get(0);
                        url = "https://play.google.com/store/account/subscriptions?sku=" + subId + "&package=" + getActivity().getPackageName();
                    }
                    // If no installed app can handle the link, ActivityNotFoundException is caught
                    // and a toast is shown instead. The loading dialog is dismissed in both cases.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                }
            });
        }

        /**
         * The link comes from the remote config that SplashActivity stores in StaticData.config at
         * startup.
         */
        void moreCountries() {
            Uri uri = Uri.parse(StaticData.config.getMore_link());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

        /**
         * Closes the Realm instance opened in onCreatePreferences and used by updateLanguage and
         * updateUi.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            realm.close();
        }

    }
}

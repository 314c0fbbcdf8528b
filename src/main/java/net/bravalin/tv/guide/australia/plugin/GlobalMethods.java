/*
 * Static helpers shared by the app's screens: region-time checks, image addresses, text visibility
 * and loading indicators, subscription and menu handling, and channel badges. Every check against
 * the current time goes through getNow(), which reads the region timezone from StaticData, so
 * regionData must be set before any date helper runs. isToday, isYesterday and isTomorrow compare
 * calendar fields only, and dateText builds on them to turn a date into a relative word or a
 * formatted string. loadImage shows a channel icon and keeps a randomly coloured text badge ready
 * behind it for when the icon is skipped or fails.
 */
package net.bravalin.tv.guide.australia.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import net.bravalin.tv.guide.australia.OfferActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.SearchActivity;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;

import org.joda.time.DateTime;

public class GlobalMethods {

    /**
     * Compares the year, month and day fields with the region's current wall-clock fields. The
     * time of day and the zones of both values are ignored.
     */
    public static boolean isToday(DateTime dateTime) {
        return dateTime.getYear() == getNow().getYear() &&
                dateTime.getMonthOfYear() == getNow().getMonthOfYear() &&
                dateTime.getDayOfMonth() == getNow().getDayOfMonth();
    }

    /**
     * Moves the date forward one day and checks the result against today. For example, a date one
     * day before today becomes today and matches.
     */
    public static boolean isYesterday(DateTime dateTime) {
        return isToday(dateTime.plusDays(1));
    }

    /**
     * Works like isYesterday in the other direction: a date one day after today, moved back a day,
     * lands on today.
     */
    public static boolean isTomorrow(DateTime dateTime) {
        return isToday(dateTime.minusDays(1));
    }

    /**
     * Formats the current instant in the region's timezone, then parses that text with no zone.
     * The result has the region's wall-clock fields in Joda's default zone, so only its fields are
     * meaningful, not its instant. Like getNow(), it formats with English digits, which the numeric
     * pattern parses back whatever the screen's locale.
     */
    public static DateTime getNow(Activity activity) {
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        localFormat.setTimeZone(TimeZone.getTimeZone(StaticData.regionData.getTimezone()));
        return DateTime.parse(localFormat.format(new java.util.Date()), org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Same computation as the Activity overload.
     */
    public static DateTime getNow(Context c) {
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        localFormat.setTimeZone(TimeZone.getTimeZone(StaticData.regionData.getTimezone()));
        return DateTime.parse(localFormat.format(new java.util.Date()), org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Same region wall-clock value without an Android argument. isToday and getNowJavaDate use
     * this form.
     */
    public static DateTime getNow() {
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        localFormat.setTimeZone(TimeZone.getTimeZone(StaticData.regionData.getTimezone()));
        return DateTime.parse(localFormat.format(new java.util.Date()), org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Converts through LocalDateTime, so the Date carries the region's wall-clock fields in the
     * JVM default zone rather than the current instant.
     */
    public static java.util.Date getNowJavaDate() {
        return getNow().toLocalDateTime().toDate();
    }

    /**
     * applyDimension multiplies dp by the display density, and the result is rounded. For example,
     * 16 dp gives 32 px at density 2.0 and 24 px at density 1.5.
     */
    public static int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Appends the path unchanged to the CDN's 200x200 show-image folder. getBigImage does the same
     * for the 480x720 folder.
     */
    public static String getSquareImage(String path) {
        return "https://cdn.tvpassport.com/image/show/200x200/" + path;
    }

    public static String getBigImage(String path) {
        return "https://cdn.tvpassport.com/image/show/480x720/" + path;
    }

    /**
     * A null or whitespace-only text hides the view. Otherwise the text is set and the view is
     * shown, so a recycled row hidden for an earlier item shows again.
     */
    public static void showTextOrHide(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else if (text.trim().equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same hide rule as the one-argument form. The prefix is added only to text that is
     * shown, so a blank text never leaves a bare prefix on screen.
     */
    public static void showTextOrHide(TextView textView, String text, String prefix) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else if (text.trim().equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(prefix + text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The prefix and suffix wrap the text only when it is shown. A null or blank text hides the
     * view without touching its old text.
     */
    public static void showTextOrHide(TextView textView, String text, String prefix, String suffix) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else if (text.trim().equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(prefix + text + suffix);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Today, yesterday and tomorrow are checked in that order against the region's current date,
     * and each gives its string resource. Any other date is formatted with the caller's pattern in
     * the activity's locale.
     */
    public static String dateText(DateTime date, String datetime_format, Activity activity) {
        String date_text;

            if (isToday(date)) {
                date_text = activity.getString(R.string.common_today);


            } else if (isYesterday(date)) {
                date_text = activity.getString(R.string.common_yesterday);
            } else if (isTomorrow(date)) {
                date_text = activity.getString(R.string.common_tomorrow);
            } else {
                SimpleDateFormat localFormat = new SimpleDateFormat(datetime_format, activity.getResources().getConfiguration().locale);
                // toLocalDateTime keeps the wall-clock fields, so the text shows the date's own
                // fields whatever the device zone is.
                date_text = localFormat.format(date.toLocalDateTime().toDate());
            }

        return date_text;
    }

    /**
     * Looks up the overlay in the activity's own layout, so it works only on screens whose content
     * holds that id. The fragment hides its copy through its own view instead.
     */
    public static void hideLoading(Activity activity) {
        RelativeLayout customProgressDialog = activity.findViewById(R.id.customProgressDialog);
        customProgressDialog.setVisibility(View.GONE);
    }

    /**
     * Neither the back key nor a touch outside can close the dialog, so the caller must keep the
     * returned instance and dismiss it.
     */
    public static ProgressDialog showDialogLoading(Activity activity) {
        ProgressDialog progressBar = new ProgressDialog(activity, R.style.AppTheme_Dialog);
        progressBar.setCancelable(false);

        progressBar.setCanceledOnTouchOutside(false);
        progressBar.setTitle(activity.getString(R.string.dialog_loading_tile));
        progressBar.setMessage(activity.getString(R.string.dialog_loading_desc));
        progressBar.show();//displays the progress bar

        return progressBar;
    }

    /**
     * Reloads owned purchases from Google Play first so both checks see current state. Returns
     * true if either the monthly or the yearly subscription id is active.
     */
    public static boolean checkSubscription(BillingProcessor bp, Activity activity) {
        bp.loadOwnedPurchasesFromGoogle();
        if (bp.isSubscribed(activity.getString(R.string.subscribe_monthly_id))
                || bp.isSubscribed(activity.getString(R.string.subscribe_yearly_id))
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first on-air event, or 0 when none is on air or the list is empty.
     * Every item must carry an event.
     */
    public static int onAirPosition(List<AbstractData> data){
        int position = 0;
        for(int i=0;i<data.size();i++){
            if(data.get(i).event.isOnAir()){
                position = i;
                break;
            }
        }

        return position;
    }


    /**
     * The no-ads item is hidden once StaticData.isSubcribed is true. Returning true lets the menu
     * display.
     */
    public static boolean createMenu(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.main, menu);

        menu.findItem(R.id.noads).setVisible(!StaticData.isSubcribed);
        return true;
    }

    /**
     * Every item, known or not, is reported as handled, because each branch returns true.
     */
    public static boolean menuEvents(Activity activity, MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            case R.id.noads:
                Intent intent = new Intent(activity, OfferActivity.class);
                intent.putExtra("setting", true);
                // Request code 98 is one of the two codes activityResult accepts, so a RESULT_OK
                // from the offer screen makes it return true.
                activity.startActivityForResult(intent, 98);
                return true;
            case R.id.search:
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return true;

            default:
                return true;
        }
    }

    /**
     * Splits on single spaces: "ABC News" gives "ABC", and text without a space comes back whole.
     */
    public static String getFirstWord(String text) {
        if (text.contains(" ")) {
            return text.split(" ")[0];
        } else {
            return text;
        }
    }


    /**
     * Both bounds are inclusive. nextInt(max - min + 1) gives 0 to max - min and then min is
     * added, so (0, 14) returns 0 to 14.
     */
    private static int getRandomInt(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Picks one of the fifteen listed colours at random and writes it into the text view's
     * existing background drawable. A background of any other drawable type is left unchanged.
     */
    private static void randomBackground(Context context, TextView tv) {

        final int[] listcolor = {
                R.color.color_circle_1,
                R.color.color_circle_9,
                R.color.color_circle_2,
                R.color.color_circle_10,
                R.color.color_circle_3,
                R.color.color_circle_11,
                R.color.color_circle_4,
                R.color.color_circle_12,
                R.color.color_circle_5,
                R.color.color_circle_13,
                R.color.color_circle_6,
                R.color.color_circle_14,
                R.color.color_circle_7,
                R.color.color_circle_15,
                R.color.color_circle_8,
        };

        Drawable background = tv.getBackground();

        // Passing listcolor.length - 1 as max keeps the index inside the array, because
        // getRandomInt includes max.
        int color = listcolor[getRandomInt(0, listcolor.length - 1)];
        if (background instanceof ShapeDrawable) {
            //cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, color));
        } else if (background instanceof GradientDrawable) {
            //cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(ContextCompat.getColor(context, color));
        } else if (background instanceof ColorDrawable) {
            //cast to 'ColorDrawable'
            ColorDrawable colorDrawable = (ColorDrawable) background;
            colorDrawable.setColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * The icon is requested only when config allows icons and url_icon is non-empty and not the
     * single excluded address. Otherwise the image is not touched and boxTxtImg keeps its current
     * visibility.
     */
    public static void loadImage(Context context, String url_icon, final ImageView image, final RelativeLayout boxTxtImg, TextView tvChannelText, String channel_name) {

        if (StaticData.config.showChannelIcon() && url_icon != null && !url_icon.equals("") && !url_icon.equals("http://media.example/files/original/tv.png")) {
            Glide.with(context).load(url_icon).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // On failure the text badge shows, and on success it hides. Both callbacks
                    // return false, so Glide still applies its own error or loaded drawable to the
                    // image.
                    boxTxtImg.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    boxTxtImg.setVisibility(View.GONE);
                    return false;
                }
            }).into(image);
        }

        // The badge is always coloured and labelled, even when an icon is requested, so it is
        // ready if the load fails.
        randomBackground(context, tvChannelText);
        tvChannelText.setText(channel_name);
    }

    /**
     * A name whose first word has at most three characters returns that word, e.g. "ABC News"
     * gives "ABC". A longer first word gives up to three initials: "Seven Network" gives "SN", and
     * "Nine Go Extra More" gives "NGE".
     */
    public static String getChannelShortCode(String text) {
        String res = GlobalMethods.getFirstWord(text);
        if (res.length() > 3) {
            // Trims the text and turns each pair of spaces into one before splitting it into
            // words.
            String[] split = text.trim().replace("  ", " ").split(" ");
            res = "";
            for (String p : split) {
                if (res.length() >= 3) {
                    break;
                }
                res += p.charAt(0);
            }
        }
        return res;
    }

    /**
     * Returns true only for RESULT_OK under request code 98 or 99. Any other code or result
     * returns false.
     */
    public static boolean activityResult(int requestCode, int resultCode){
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                return true;
            }
        }else if(requestCode == 98) {
            if (resultCode == Activity.RESULT_OK) {
                return true;
            }
        }

        return false;
    }
}

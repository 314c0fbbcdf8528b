/*
 * Stores one guide listing as a Realm row keyed by eventId, filled from JSON through Gson and
 * Serializable for Java serialization. Its times are derived on demand rather than stored. p_start
 * turns scheduledDate (epoch milliseconds) into a Date, and p_end adds duration minutes to that.
 * The Joda, HH:mm, day-month and on-air helpers all build on those two. So scheduledDate must be
 * non-null before any of these helpers is called.
 */
package net.bravalin.tv.guide.australia.api.data;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;

/**
 * Realm persists the private fields; the time helpers below are methods, so they are computed on
 * each call and never stored.
 */
public class Events extends RealmObject implements Serializable {
    @SerializedName("eventId")
    @PrimaryKey
    private Long eventId;
    @SerializedName("programTitle")
    private String programTitle;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("scheduledDate")
    private Long scheduledDate;
    @SerializedName("duration")
    private int duration;
    @SerializedName("episodeTitle")
    private String episodeTitle;
    @SerializedName("parentalRating")
    private String parentalRating;
    @SerializedName("premiereInd")
    private boolean premiereInd;
    @SerializedName("displaySepNum")
    private boolean displaySepNum;
    @SerializedName("versionNum")
    private Long versionNum;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("placeholder")
    private boolean placeholder;
    @SerializedName("adultsOnly")
    private boolean adultsOnly;
    @SerializedName("isMovie")
    private boolean isMovie;
    @SerializedName("seriesNumber")
    private String seriesNumber;
    @SerializedName("episodeNumber")
    private String episodeNumber;
    /**
     * These carry no SerializedName and no method here derives them from scheduledDate; they
     * change only through their setters, and the time helpers ignore them.
     */
    private Date startDate, endDate;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Events() {
    }


    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public Long getScheduledDate() {
        return scheduledDate;
    }

    public void setScheduledDate(Long scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public boolean isPremiereInd() {
        return premiereInd;
    }

    public void setPremiereInd(boolean premiereInd) {
        this.premiereInd = premiereInd;
    }

    public boolean isDisplaySepNum() {
        return displaySepNum;
    }

    public void setDisplaySepNum(boolean displaySepNum) {
        this.displaySepNum = displaySepNum;
    }

    public Long getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(Long versionNum) {
        this.versionNum = versionNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isMovie() {
        return isMovie;
    }

    public void setMovie(boolean movie) {
        isMovie = movie;
    }

    public boolean isAdultsOnly() {
        return adultsOnly;
    }

    public void setAdultsOnly(boolean adultsOnly) {
        this.adultsOnly = adultsOnly;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public void setSeriesNumber(String seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    /**
     * Wraps the same instant as p_start in a Joda DateTime in the default time zone.
     */
    public DateTime DateTimeStart() {
        return new DateTime(p_start());
    }

    public DateTime DateTimeStop() {
        return new DateTime(p_end());
    }

    /**
     * new Date(long) reads scheduledDate as milliseconds since the epoch; a null scheduledDate
     * throws NullPointerException on unboxing.
     */
    public Date p_start() {
        return new Date(scheduledDate);
    }

    /**
     * Joda adds duration as minutes; for example, a start of 20:00 with a duration of 90 gives an
     * end of 21:30.
     */
    public Date p_end() {
        return new DateTime(p_start()).plusMinutes(duration).toDate();
    }

    /**
     * HH is the 24-hour clock, so 8 pm prints as "20:00". The locale comes from the activity
     * configuration, while the time zone is SimpleDateFormat's default.
     */
    public String getTimeStart(Activity activity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", activity.getResources().getConfiguration().locale);
        return simpleDateFormat.format(p_start());
    }

    public String getTimeStop(Activity activity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", activity.getResources().getConfiguration().locale);
        return simpleDateFormat.format(p_end());
    }

    /**
     * Both comparisons are strict. For a start of 20:00 and a duration of 30, 20:15 gives true,
     * but exactly 20:00 or 20:30 gives false. A zero duration is therefore never on air.
     */
    public boolean isOnAir() {
        Date now = GlobalMethods.getNowJavaDate();
        return now.after(p_start()) && now.before(p_end());
    }

    /**
     * Hands the start instant and the pattern "dd MMM" to GlobalMethods.dateText, which does the
     * formatting.
     */
    public String getDateStartDayMonth(Activity activity) {
        return GlobalMethods.dateText(new DateTime(p_start()), "dd MMM", activity);
    }
}

/*
 * Holds the full detail of one scheduled broadcast as Gson parses it from JSON, with each field
 * bound to the JSON key in its SerializedName annotation. It arrives wrapped in RDetail under the
 * "event" key. Unlike Events it does not extend RealmObject and has no time arithmetic. It is read
 * and written only through plain getters and setters.
 */
package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

public class DetailEvents {
    /**
     * Boxed Long, so a missing "eventId" key leaves null rather than 0, and callers that unbox it
     * must check for null first.
     */
    @SerializedName("eventId")
    @PrimaryKey
    Long eventId;
    @SerializedName("programTitle")
    String programTitle;
    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from a real channel
     * numbered 0.
     */
    @SerializedName("channelId")
    int channelId;
    /**
     * Events converts the same JSON value with new Date(long), treating it as milliseconds since
     * the epoch; here it is kept raw and may be null.
     */
    @SerializedName("scheduledDate")
    Long scheduledDate;
    /**
     * Events adds this value to the start as minutes, so 30 means the programme ends half an hour
     * after scheduledDate.
     */
    @SerializedName("duration")
    int duration;
    @SerializedName("episodeTitle")
    String episodeTitle;
    @SerializedName("audio")
    String audio;
    @SerializedName("parentalRating")
    String parentalRating;
    /**
     * All the flags are primitive booleans, so an absent key leaves false and "not sent" cannot be
     * told apart from "no".
     */
    @SerializedName("widescreenInd")
    boolean widescreenInd;
    @SerializedName("closedCaptionInd")
    boolean closedCaptionInd;
    @SerializedName("subtitledInd")
    boolean subtitledInd;
    @SerializedName("premiereInd")
    boolean premiereInd;
    @SerializedName("hdInd")
    boolean hdInd;
    @SerializedName("mergedSynopsis")
    String mergedSynopsis;
    /**
     * Series and episode numbers are kept as strings, so nothing is parsed here and non-numeric
     * values pass through unchanged.
     */
    @SerializedName("seriesNumber")
    String seriesNumber;
    @SerializedName("episodeNumber")
    String episodeNumber;
    /**
     * The code fields and the genre and subGenre text fields are stored exactly as received, with
     * no check that each pair agrees.
     */
    @SerializedName("genreCode")
    String genreCode;
    @SerializedName("subGenreCode")
    String subGenreCode;
    @SerializedName("yearOfProduction")
    String yearOfProduction;
    @SerializedName("language")
    String language;
    @SerializedName("pashTag")
    String pashTag;
    @SerializedName("displaySepNum")
    boolean displaySepNum;
    /**
     * Boxed like eventId, so it is null when the key is absent.
     */
    @SerializedName("versionNum")
    Long versionNum;
    @SerializedName("shortSynopsis")
    String shortSynopsis;
    @SerializedName("imageUrl")
    String imageUrl;
    @SerializedName("genre")
    String genre;
    @SerializedName("subGenre")
    String subGenre;
    @SerializedName("placeholder")
    boolean placeholder;
    @SerializedName("adultsOnly")
    boolean adultsOnly;
    /**
     * The JSON key is "isMovie", while the accessors follow the boolean bean style isMovie() and
     * setMovie(), so the setter name drops the "is".
     */
    @SerializedName("isMovie")
    boolean isMovie;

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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public boolean isWidescreenInd() {
        return widescreenInd;
    }

    public void setWidescreenInd(boolean widescreenInd) {
        this.widescreenInd = widescreenInd;
    }

    public boolean isClosedCaptionInd() {
        return closedCaptionInd;
    }

    public void setClosedCaptionInd(boolean closedCaptionInd) {
        this.closedCaptionInd = closedCaptionInd;
    }

    public boolean isSubtitledInd() {
        return subtitledInd;
    }

    public void setSubtitledInd(boolean subtitledInd) {
        this.subtitledInd = subtitledInd;
    }

    public boolean isPremiereInd() {
        return premiereInd;
    }

    public void setPremiereInd(boolean premiereInd) {
        this.premiereInd = premiereInd;
    }

    public boolean isHdInd() {
        return hdInd;
    }

    public void setHdInd(boolean hdInd) {
        this.hdInd = hdInd;
    }

    public String getMergedSynopsis() {
        return mergedSynopsis;
    }

    public void setMergedSynopsis(String mergedSynopsis) {
        this.mergedSynopsis = mergedSynopsis;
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

    public String getGenreCode() {
        return genreCode;
    }

    public void setGenreCode(String genreCode) {
        this.genreCode = genreCode;
    }

    public String getSubGenreCode() {
        return subGenreCode;
    }

    public void setSubGenreCode(String subGenreCode) {
        this.subGenreCode = subGenreCode;
    }

    public String getYearOfProduction() {
        return yearOfProduction;
    }

    public void setYearOfProduction(String yearOfProduction) {
        this.yearOfProduction = yearOfProduction;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPashTag() {
        return pashTag;
    }

    public void setPashTag(String pashTag) {
        this.pashTag = pashTag;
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

    public String getShortSynopsis() {
        return shortSynopsis;
    }

    public void setShortSynopsis(String shortSynopsis) {
        this.shortSynopsis = shortSynopsis;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isAdultsOnly() {
        return adultsOnly;
    }

    public void setAdultsOnly(boolean adultsOnly) {
        this.adultsOnly = adultsOnly;
    }

    public boolean isMovie() {
        return isMovie;
    }

    /**
     * Assigns the field directly; the parameter name differs, so no this qualifier is needed.
     */
    public void setMovie(boolean movie) {
        isMovie = movie;
    }
}

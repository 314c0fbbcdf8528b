/*
 * Retrofit interface describing six HTTP calls. Four guide queries each take a regionId, and two
 * app calls send an Authorization header together with an apps_id.
 */
package net.bravalin.tv.guide.australia.api;

import net.bravalin.tv.guide.australia.api.data.ApiResponse;
import net.bravalin.tv.guide.australia.api.data.RChannel;
import net.bravalin.tv.guide.australia.api.data.RConfig;
import net.bravalin.tv.guide.australia.api.data.RDetail;
import net.bravalin.tv.guide.australia.api.data.REvents;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiList {
    @GET("channels")
    Call<RChannel> getChannelsByRegion(@Query("regionId") int regId);

    /**
     * startDate and endDate are boxed Longs, so passing null leaves that parameter out of the
     * query string.
     */
    @GET("channel/{channelTag}/events")
    Call<REvents> getProgrammeDate(
            @Path("channelTag") String channelTag,
            @Query("movieHeight") String movieHeight,
            @Query("tvShowHeight") String tvShowHeight,
            @Query("startDate") Long startDate,
            @Query("endDate") Long endDate,
            @Query("regionId") int regionId);

    /**
     * The search text fills a path segment and is URL-encoded there. offset and limit are ints, so
     * both are always sent.
     */
    @GET("search/{query}")
    Call<REvents> searchEvents(
            @Path("query") String query,
            @Query("sortBy") String sortBy,
            @Query("movieHeight") String movieHeight,
            @Query("tvShowHeight") String tvShowHeight,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("regionId") int regionId
    );

    /**
     * Retrofit throws if eventId is null, because a path value cannot be null.
     */
    @GET("event/{eventId}")
    Call<RDetail> getDetailEvent(
            @Path("eventId") Long eventId,
            @Query("movieHeight") String movieHeight,
            @Query("tvShowHeight") String tvShowHeight,
            @Query("regionId") int regionId
    );

    /**
     * apps_id goes in a form-encoded body. The Authorization value is sent exactly as passed, so
     * any scheme prefix is up to the caller.
     */
    @FormUrlEncoded
    @POST("insert/user")
    Call<ApiResponse> insertUser(
            @Header("Authorization") String Authorization,
            @Field("apps_id") String apps_id
    );

    @GET("{apps_id}/ads-config")
    Call<RConfig> getConfig(
            @Header("Authorization") String Authorization,
            @Path("apps_id") String apps_id
    );
}

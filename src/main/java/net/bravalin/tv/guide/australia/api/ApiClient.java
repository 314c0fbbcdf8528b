/*
 * Hands out two cached Retrofit clients built the same way: Gson conversion, with Request
 * registered as its own type adapter and dates read and written as yyyy-MM-dd HH:mm:ss. The two
 * clients differ only in the system property they consult and their default base address.
 */
package net.bravalin.tv.guide.australia.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import net.bravalin.tv.guide.australia.api.data.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily creates one Retrofit instance per backend. The null checks are not synchronized.
 * The base URLs can be set with the system properties tv_api and mag_api; answers are delivered on
 * the main thread.
 */
public class ApiClient {
    /**
     * Each client is built on the first call to its getter and kept for the life of the process.
     * The property is read only at that point, so a later change has no effect.
     */
    private static Retrofit tv_api, mag_api;


    public static Retrofit getTVApi() {
        if (tv_api == null) {
            // Retrofit rejects a base URL without a trailing slash, so a tv_api or mag_api
            // property value must end in '/'.
            tv_api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tv_api", "https://www.foxtel.com.au/webepg/ws/foxtel/"))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(Request.class, new Request())
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return tv_api;
    }

    public static Retrofit getMagApi() {
        if (mag_api == null) {
            mag_api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("mag_api", "https://api.appbackend.example/apps/"))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(Request.class, new Request())
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return mag_api;
    }

}

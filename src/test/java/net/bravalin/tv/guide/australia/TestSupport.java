package net.bravalin.tv.guide.australia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.anjlab.android.iab.v3.TestStore;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.data.Region;
import net.bravalin.tv.guide.australia.data.RegionData;
import net.bravalin.tv.guide.australia.data.StaticData;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;

import stubserver.StubServer;

/**
 * Shared test steps: the stub server the settings point at, the app's start and sync run through
 * its own screens, and a wait that idles the main looper.
 */
public final class TestSupport {
    public static final String KEY = "test-key";
    private static StubServer server;

    /** Starts the stub server once and points tv_api, mag_api and server_key at it. */
    public static StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0, KEY);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("tv_api", "http://127.0.0.1:" + server.port() + "/tv/");
            System.setProperty("mag_api", "http://127.0.0.1:" + server.port() + "/apps/");
        }
        System.setProperty("server_key", KEY);
        return server;
    }

    /** Runs body with the stub server stopped, then starts it again on the same port. */
    public static void serverDown(Runnable body) throws Exception {
        int port = server().port();
        server.stop();
        try {
            body.run();
        } finally {
            server = StubServer.start(port, KEY);
        }
    }

    /** Idles the main looper until done holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the previous test's requests reach the server and their answers land. */
    public static void settle() {
        server();
        for (Retrofit api : new Retrofit[]{ApiClient.getTVApi(), ApiClient.getMagApi()}) {
            okhttp3.Dispatcher d = ((OkHttpClient) api.callFactory()).dispatcher();
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every stub programme starts and ends, and every region's day turns, on a half hour of the
     * wall clock: within 10 s before one (or 1 s after), waits until it has passed, so that what
     * is on air, and which day is today, holds while a test runs.
     */
    public static void clearOfChange() {
        long half = 1800000, t = System.currentTimeMillis() % half;
        if (t > half - 10000 || t < 1000) {
            try {
                Thread.sleep((t < 1000 ? 1000 : half + 1000) - t);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Resets the process-wide state, launches SplashActivity and waits until it has started the
     * next screen or given up; returns the splash.
     */
    public static SplashActivity startApp() {
        settle();
        clearOfChange();
        StaticData.config = null;
        StaticData.programmes = null;
        StaticData.regionData = null;
        StaticData.country = null;
        StaticData.language = null;
        StaticData.searchData = null;
        StaticData.page = 1;
        StaticData.isSubcribed = false;
        StaticData.unity_init_error = false;
        TestStore.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        return splash;
    }

    /** The region named, from RegionData. */
    public static Region region(String name) {
        for (Region r : RegionData.all_region) {
            if (r.getRegionName().equals(name)) {
                return r;
            }
        }
        throw new AssertionError(name);
    }

    /** Stores the region as the location screen does and runs SyncDataActivity to its end. */
    public static SyncDataActivity sync(Region region) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Region.class);
        realm.copyToRealm(region);
        realm.commitTransaction();
        StaticData.regionData = region;
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        waitFor(() -> sync.isFinishing());
        return sync;
    }

    /** Starts the app and syncs Sydney: the state a user has after the first launch. */
    public static void startAndSync() {
        startApp();
        sync(region("Sydney"));
    }

    /** Launches the activity an intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, or fails. */
    public static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        return next;
    }
}

/*
 * Tests the splash screen's first launch and its failure when the config is refused. The first
 * test counts the users the stub server has recorded before launch and waits for one more; the
 * main screen may already be started before that registration is recorded. The second test sets
 * the server_key system property to a value the server refuses, and restores it in finally so
 * later tests can still reach the server.
 */
package net.bravalin.tv.guide.australia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import io.realm.Realm;

import net.bravalin.tv.guide.australia.api.data.Country;
import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstLaunchStoresCountryRegistersUserLoadsConfigAndOpensMain() {
        // Lets any request from an earlier test land first, so the user count taken next is
        // stable.
        TestSupport.settle();
        int users = TestSupport.server().insertedUsers().size();
        SplashActivity splash = TestSupport.startApp();

        assertEquals(MainActivity.class.getName(), TestSupport.started(splash).getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        // Exactly one Country and one Language row are stored, with English as the starting
        // language.
        assertEquals(1, realm.where(Country.class).count());
        assertEquals("511", realm.where(Country.class).findFirst().getAppsId());
        assertEquals(1, realm.where(Language.class).count());
        assertEquals("en", realm.where(Language.class).findFirst().getCode());
        TestSupport.waitFor(() -> TestSupport.server().insertedUsers().size() == users + 1);
        // The new user record carries the same apps id as the stored Country.
        assertEquals("511", TestSupport.server().insertedUsers().get(users));
        assertEquals("support@example.com", StaticData.config.getEmail_support());
        assertNotNull(splash.getSystemService(NotificationManager.class).getNotificationChannel(SplashActivity.CHANNEL_ID));
    }

    @Test
    public void refusedConfigShowsErrorAndClosesSplash() {
        TestSupport.settle();
        // Cleared first, so the null check at the end shows that the refused config was never
        // stored.
        StaticData.config = null;
        System.setProperty("server_key", "wrong");
        try {
            // Built directly instead of through startApp, which would call server() and put the
            // correct key back.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.waitFor(splash::isFinishing);
            assertEquals("error", ShadowToast.getTextOfLatestToast());
            // A refused config must leave the splash closing without starting any other screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertNull(StaticData.config);
        } finally {
            System.setProperty("server_key", TestSupport.KEY);
        }
    }
}

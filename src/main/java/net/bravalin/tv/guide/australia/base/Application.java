/*
 * At process start, replaces the monospace typeface with a bundled font and registers an on-disk
 * Realm database as the default configuration.
 */
package net.bravalin.tv.guide.australia.base;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import net.bravalin.tv.guide.australia.plugin.FontOverride;

public final class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FontOverride.setDefaultFont(this, "MONOSPACE", "tw.ttf");

		Realm.init(this);
		// A schema change deletes the stored data instead of migrating it.
		RealmConfiguration config = new RealmConfiguration.Builder()
				.name("tvguide.db")
				.schemaVersion(0)
				.deleteRealmIfMigrationNeeded().build();
		Realm.setDefaultConfiguration(config);
	}

}

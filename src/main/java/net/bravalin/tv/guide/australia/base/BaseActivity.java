/*
 * Screens that extend this class take the locale of the chosen language before any of their
 * content exists. StaticData.language is used first, then the first Language row in Realm. With
 * neither, the base context passes through unchanged.
 */
package net.bravalin.tv.guide.australia.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import java.util.Locale;

import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.data.StaticData;

public class BaseActivity extends AppCompatActivity {

    /**
     * The stored language sets the locale of each screen before its content is built.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Language language = StaticData.language != null ? StaticData.language : Realm.getDefaultInstance().where(Language.class).findFirst();
        if (language != null) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(new Locale(language.getCode()));
            // The new context has to replace newBase before super.attachBaseContext, so that
            // resources this activity resolves use the chosen locale.
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }
}

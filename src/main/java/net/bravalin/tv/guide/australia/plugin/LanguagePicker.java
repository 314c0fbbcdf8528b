/*
 * A Builder records a listener and a dialog theme, and build freezes them into a picker. The
 * picker lists LanguageData.allLanguage by name in a Dialog pinned to the bottom of the screen at
 * full width. It hands the tapped Language to the listener and closes. The activity to show in is
 * passed to showBottomSheet at show time, not kept by the Builder.
 */
package net.bravalin.tv.guide.australia.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.data.LanguageData;

/**
 * Language chooser shown as a dialog at the bottom of the screen.
 */
public class LanguagePicker {

    public interface OnLanguagePickListener {
        void onSelectLanguage(Language language);
    }

    public static class mLanguagePicker {

        private final OnLanguagePickListener listener;
        /**
         * Theme resource id given to the Dialog constructor. It is 0 when style() was never called
         * on the Builder.
         */
        private final int style;

        private mLanguagePicker(Builder builder) {
            listener = builder.listener;
            style = builder.style;
        }

        /**
         * Lists LanguageData.allLanguage by name; a tap hands that Language to the listener and
         * closes the dialog.
         */
        public void showBottomSheet(Activity activity) {
            Dialog dialog = new Dialog(activity, style);
            // names is filled from allLanguage in the same order, so an adapter position also
            // indexes allLanguage.
            List<String> names = new ArrayList<>();
            for (Language language : LanguageData.allLanguage) {
                names.add(language.getName());
            }
            ListView listView = new ListView(activity);
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The listener runs before dismiss, with the Language at the tapped position.
                listener.onSelectLanguage(LanguageData.allLanguage.get(position));
                dialog.dismiss();
            });
            dialog.setContentView(listView);
            // The window is set up after setContentView and before show, so the dialog opens at
            // the bottom, as wide as the screen and as tall as its list.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        /**
         * Each setter returns this so calls can be chained. Fields not set keep their defaults:
         * null for listener, 0 for style.
         */
        public static class Builder {
            private OnLanguagePickListener listener;
            private int style;

            /**
             * The activity is not kept: showBottomSheet is handed the one to show in.
             */
            public Builder with(Activity activity) {
                return this;
            }

            public Builder listener(OnLanguagePickListener listener) {
                this.listener = listener;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public mLanguagePicker build() {
                return new mLanguagePicker(this);
            }
        }
    }
}

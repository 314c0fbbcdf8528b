/*
 * Keeps a mutable table of language codes with their display names, and offers a lookup by code
 * plus an array copy of the table.
 */
package net.bravalin.tv.guide.australia.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Language;

public class LanguageData {
	public static List<Language> allLanguage = new ArrayList<>(Arrays.asList(
			new Language("ar", "عربى"),
			new Language("cs", "čeština"),
			new Language("zh", "中文"),
			new Language("de", "Deutsche"),
			new Language("en", "English"),
			new Language("es", "Español"),
			new Language("fil", "Filipino"),
			new Language("fi", "Suomalainen"),
			new Language("fr", "Français"),
			new Language("el", "Γερμανός"),
			new Language("id", "Bahasa Indonesia"),
			new Language("it", "Italiano"),
			new Language("ja", "日本語"),
			new Language("ms", "Bahasa Melayu"),
			new Language("nl", "Nederlands"),
			new Language("pl", "Polskie"),
			new Language("pt", "Português"),
			new Language("ru", "Русский"),
			new Language("sv", "Svenska"),
			new Language("th", "ไทย"),
			new Language("tr", "Turkçe"),
			new Language("uk", "Україна"),
			new Language("vi", "Việt Nam")
	));

	/**
	 * Linear, case-sensitive exact match on the code: "fil" returns Filipino, while "en-AU" or
	 * "EN" returns null, which callers must check.
	 */
	public static Language getLanguageFromCode(String s) {
		for (Language language : allLanguage) {
			if (language.getCode().equals(s)) {
				return language;
			}
		}
		return null;
	}

	/**
	 * Builds a new array holding the same Language objects in table order, so a change to an
	 * element shows in both.
	 */
	public static Language[] allLanguagesArray() {
		Language[] results = new Language[allLanguage.size()];
		for (int index = 0; index < allLanguage.size(); index++) {
			results[index] = allLanguage.get(index);
		}
		return results;
	}
}

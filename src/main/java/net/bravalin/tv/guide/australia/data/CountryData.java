/*
 * Holds a fixed but mutable table of supported countries and marks one as selected through each
 * Country's own selected flag. The flags live on the shared static objects. So
 * InitSelectedCountry, InitCountryFromSetting and changeSelected (when given allCountries) all
 * rewrite the same global selection, and the last call wins. The two Init methods pick an entry by
 * package name or by display name, fall back to index 0, and return the index and the country as a
 * two-element raw list. allCountriesArray exposes the same objects as an array.
 */
package net.bravalin.tv.guide.australia.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.api.data.Country;

public class CountryData {

	/**
	 * Entries pass, in order, a numeric id string, an English name, an application package name, a
	 * GMT offset, an ISO country code, a phone prefix, a flag drawable, an ISO currency code, a
	 * language code and a string resource. The list is sorted by name with ascending ids, and
	 * every language code here has an entry in LanguageData.allLanguage. The Init methods match on
	 * package name and on name, and a later duplicate would win over an earlier one.
	 */
	public static List<Country> allCountries = new ArrayList<>(Arrays.asList(
			new Country("510", "Argentina", "net.bravalin.tv.guide.argentina", "GMT-03:00", "AR", "+54", R.drawable.flag_ar, "ARS", "es", R.string.ar),
			new Country("511", "Australia", "net.bravalin.tv.guide.australia", "GMT+11:00", "AU", "+61", R.drawable.flag_au, "AUD", "en",  R.string.au),
			new Country("512", "Austria", "net.bravalin.tv.guide.austria", "GMT+01:00", "AT", "+43", R.drawable.flag_at, "EUR", "de", R.string.at),
			new Country("514", "Belgium", "net.bravalin.tv.guide.belgium", "GMT+01:00", "BE", "+32", R.drawable.flag_be, "EUR", "en", R.string.be),
			new Country("515", "Brazil", "net.bravalin.tv.guide.brazil", "GMT-03:00", "BR", "+55", R.drawable.flag_br, "BRL", "pt", R.string.br),
			new Country("516", "Canada", "net.bravalin.tv.guide.canada", "GMT-05:00", "CA", "+1", R.drawable.flag_ca, "CAD", "en", R.string.ca),
			new Country("517", "Chile", "net.bravalin.tv.guide.chile", "GMT-03:00", "CL", "+56", R.drawable.flag_cl, "CLP", "es", R.string.cl),
			new Country("518", "China", "net.bravalin.tv.guide.china", "GMT+08:00", "CN", "+86", R.drawable.flag_cn, "CNY", "zh", R.string.cn),
			new Country("519", "Colombia", "net.bravalin.tv.guide.colombia", "GMT-05:00", "CO", "+57", R.drawable.flag_co, "COP", "es",  R.string.co),
			new Country("520", "Czech", "net.bravalin.tv.guide.czech", "GMT+01:00", "CZ", "+420", R.drawable.flag_cz, "CZK", "cs",  R.string.cz),
			new Country("521", "Egypt", "net.bravalin.tv.guide.egypt", "GMT+02:00", "EG", "+20", R.drawable.flag_eg, "EGP", "ar",  R.string.eg),
			new Country("522", "Finland", "net.bravalin.tv.guide.finland", "GMT+02:00", "FI", "+358", R.drawable.flag_fi, "EUR", "fi",  R.string.fi),
			new Country("523", "France", "net.bravalin.tv.guide.france", "GMT+01:00", "FR", "+33", R.drawable.flag_fr, "EUR", "fr",  R.string.fr),
			new Country("524", "Germany", "net.bravalin.tv.guide.deutschland", "GMT+01:00", "DE", "+49", R.drawable.flag_de, "EUR", "de",  R.string.de),
			new Country("525", "Greece", "net.bravalin.tv.guide.greece", "GMT+03:00", "GR", "+30", R.drawable.flag_gr, "EUR", "el",  R.string.gr),
			new Country("526", "India", "net.bravalin.tv.guide.india", "GMT+05:30", "IN", "+91", R.drawable.flag_in, "INR", "en",  R.string.in),
			new Country("527", "Indonesia", "net.bravalin.tv.guide.indonesia", "GMT+07:00", "ID", "+62", R.drawable.flag_id, "IDR", "id",  R.string.id),
			new Country("528", "Iraq", "net.bravalin.tv.guide.iraq", "GMT+03:00", "IQ", "+964", R.drawable.flag_iq, "IQD", "ar",  R.string.iq),
			new Country("529", "Italy", "net.bravalin.tv.guide.italia", "GMT+01:00", "IT", "+39", R.drawable.flag_it, "EUR", "it",  R.string.it),
			new Country("530", "Japan", "net.bravalin.tv.guide.japan", "GMT+09:00", "JP", "+81", R.drawable.flag_jp, "JPY", "ja",  R.string.ja),
			new Country("531", "Malaysia", "net.bravalin.tv.guide.malaysia", "GMT+08:00", "MY", "+60", R.drawable.flag_my, "MYR", "ms",  R.string.my),
			new Country("532", "Mexico", "net.bravalin.tv.guide.mexico", "GMT-06:00", "MX", "+52", R.drawable.flag_mx, "MXN", "es",  R.string.mx),
			new Country("534", "Netherlands", "net.bravalin.tv.guide.netherlands", "GMT+01:00", "NL", "+31", R.drawable.flag_nl, "EUR", "nl",  R.string.nl),
			new Country("536", "Pakistan", "net.bravalin.tv.guide.pakistantvlist", "GMT+05:00", "PK", "+92", R.drawable.flag_pk, "PKR", "en",  R.string.pk),
			new Country("537", "Philippines", "net.bravalin.tv.guide.philippines", "GMT+08:00", "PH", "+63", R.drawable.flag_ph, "PHP", "fil",  R.string.ph),
			new Country("538", "Poland", "net.bravalin.tv.guide.poland", "GMT+01:00", "PL", "+48", R.drawable.flag_pl, "PLN", "pl",  R.string.pl),
			new Country("539", "Portugal", "net.bravalin.tv.guide.portugal", "GMT+00:00", "PT", "+351", R.drawable.flag_pt, "EUR", "pt",  R.string.pt),
			new Country("540", "Russia", "net.bravalin.tv.guide.russia", "GMT+03:00", "RU", "+7", R.drawable.flag_ru, "RUB", "ru",  R.string.ru),
			new Country("541", "Saudi Arabia", "net.bravalin.tv.guide.saudiarabia", "GMT+03:00", "SA", "+966", R.drawable.flag_sa, "SAR", "ar",  R.string.sa),
			new Country("542", "Singapore", "net.bravalin.tv.guide.singapore", "GMT+08:00", "SG", "+65", R.drawable.flag_sg, "SGD", "en",  R.string.sg),
			new Country("543", "South Africa", "net.bravalin.tv.guide.southafrica", "GMT+02:00", "ZA", "+27", R.drawable.flag_za, "ZAR", "en",  R.string.za),
			new Country("544", "Spain", "net.bravalin.tv.guide.spain", "GMT+00:00", "ES", "+34", R.drawable.flag_es, "EUR", "es",  R.string.es),
			new Country("545", "Sweden", "net.bravalin.tv.guide.sweden", "GMT+01:00", "SE", "+46", R.drawable.flag_se, "SEK", "sv",  R.string.se),
			new Country("546", "Switzerland", "net.bravalin.tv.guide.switzerland", "GMT+01:00", "CH", "+41", R.drawable.flag_ch, "CHF", "de",  R.string.ch),
			new Country("547", "Thailand", "net.bravalin.tv.guide.thailand", "GMT+07:00", "TH", "+66", R.drawable.flag_th, "THB", "th",  R.string.th),
			new Country("548", "Turkey", "net.bravalin.tv.guide.turkey", "GMT+02:00", "TR", "+90", R.drawable.flag_tr, "TRY", "tr",  R.string.tr),
			new Country("549", "UK", "net.bravalin.tv.guide.uk", "GMT+00:00", "GB", "+44", R.drawable.flag_gb, "GBP", "en",  R.string.gb),
			new Country("550", "Ukraine", "net.bravalin.tv.guide.ukraine", "GMT+02:00", "UA", "+380", R.drawable.flag_ua, "UAH", "uk", R.string.ua),
			new Country("551", "United States", "net.bravalin.tv.guide.usa", "GMT-05:00", "US", "+1", R.drawable.flag_us, "USD", "en",  R.string.us),
			new Country("552", "Venezuela", "net.bravalin.tv.guide.venezuela", "GMT-04:00", "VE", "+58", R.drawable.flag_ve, "VEF", "es",  R.string.ve),
			new Country("553", "Vietnam", "net.bravalin.tv.guide.vietnam", "GMT+07:00", "VN", "+84", R.drawable.flag_vn, "VND", "vi",  R.string.vn)
	));

	/**
	 * Clears every flag, then sets the one at position, mutating and returning the same list it
	 * was given. An out-of-range position throws IndexOutOfBoundsException after the clearing
	 * loop, which leaves no entry selected; an empty list always throws.
	 */
	public static List<Country> changeSelected(List<Country> origin_countries, int position) {
		for (Country country : origin_countries) {
			country.setSelected(false);
		}
		origin_countries.get(position).setSelected(true);
		return origin_countries;
	}

	/**
	 * Compares the running app's package name with each entry's; every entry is cleared first and
	 * a match is set. Example: package net.bravalin.tv.guide.australia selects index 1 and returns
	 * [1, Australia]. With no match, position stays 0, so Argentina is returned but its flag
	 * remains false. Callers must cast the raw elements to Integer and Country.
	 */
	public static ArrayList InitSelectedCountry(Context applicationContext) {
		String package_name = applicationContext.getPackageName();
		int position = 0;
		Country selected_country;
		for (int i = 0; i < allCountries.size(); i++) {
			allCountries.get(i).setSelected(false);
			if (allCountries.get(i).getPackageName().equals(package_name)) {
				allCountries.get(i).setSelected(true);
				position = i;
			}
		}
		selected_country = allCountries.get(position);
		return new ArrayList<>(Arrays.asList(position, selected_country));
	}

	/**
	 * Same scan as InitSelectedCountry but matched on the display name of a stored Country, so a
	 * saved object that is a different instance still resolves to the shared table entry. A null
	 * argument throws NullPointerException; an unknown name returns index 0 with nothing flagged.
	 */
	public static ArrayList InitCountryFromSetting(Country country_selected_setting) {
		int position = 0;
		Country selected_country;
		for (int i = 0; i < CountryData.allCountries.size(); i++) {
			CountryData.allCountries.get(i).setSelected(false);
			if (CountryData.allCountries.get(i).getName().equals(country_selected_setting.getName())
					) {
				CountryData.allCountries.get(i).setSelected(true);
				position = i;
			}
		}
		selected_country = CountryData.allCountries.get(position);
		return new ArrayList<>(Arrays.asList(position, selected_country));
	}

	/**
	 * Copies references in list order into a new array. The array itself is separate from the
	 * list, but its Country objects are shared, so selection changes show through both.
	 */
	public static Country[] allCountriesArray() {
		Country[] results = new Country[allCountries.size()];
		for (int index = 0; index < allCountries.size(); index++) {
			results[index] = allCountries.get(index);
		}
		return results;
	}

}

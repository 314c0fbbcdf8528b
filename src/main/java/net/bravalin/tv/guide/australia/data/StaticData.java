/*
 * Process-wide mutable state shared through public static fields with no synchronization; object
 * fields start null, the two flags false, and page starts at 1.
 */
package net.bravalin.tv.guide.australia.data;

import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Config;
import net.bravalin.tv.guide.australia.api.data.Country;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.Language;
import net.bravalin.tv.guide.australia.api.data.Region;

public class StaticData {

	public static Config config;
	/**
	 * Holds the shared AbstractData rows, so any assignment replaces the list every reader sees.
	 */
	public static List<AbstractData> programmes;
	public static Region regionData;
	public static Country country;
	public static Country defaultCountry;
	public static Language language;
	public static Events searchData;
	public static int page = 1;
	public static boolean isSubcribed;
	public static boolean unity_init_error;

}

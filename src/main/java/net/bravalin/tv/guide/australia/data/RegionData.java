/*
 * Lists regions as a fixed but mutable static table with no lookup methods, so callers iterate or
 * index it directly. Each entry bundles integer codes, a region name, a state number with its
 * abbreviation, and a GMT offset string. Entries are grouped by state number, from 1 (ACT) to 8
 * (WA).
 */
package net.bravalin.tv.guide.australia.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.bravalin.tv.guide.australia.api.data.Region;

/**
 * Offsets are stored per entry, not derived per state, so entries in one state can differ. For
 * example, Grafton Kempsey and South Coast carry GMT+10:00 while the other NSW entries carry
 * GMT+11:00. TimeZone IDs of this custom GMT form have no daylight-saving rule, so times computed
 * from them do not shift across seasons. In most entries the sixth argument repeats the first. The
 * six entries whose fifth argument is 25184 pass a small number there instead.
 */
public class RegionData {
	/**
	 * Some offset strings use single-digit hours ("GMT+9:30"); TimeZone.getTimeZone accepts that
	 * form.
	 */
	public static List<Region> all_region = new ArrayList<>(Arrays.asList(
			new Region(24576,"Canberra",1,"ACT",25184,3,"GMT+11:00"),
			new Region(8192,"Broken Hill",2,"NSW",666,8192,"GMT+11:00"),
			new Region(8289,"Central Coast",2,"NSW",666,8289,"GMT+11:00"),
			new Region(8290,"Central Coast Gosford",2,"NSW",666,8290,"GMT+11:00"),
			new Region(8208,"Central Tablelands",2,"NSW",666,8208,"GMT+11:00"),
			new Region(8224,"Grafton Kempsey",2,"NSW",666,8224,"GMT+10:00"),
			new Region(8240,"Illawarra",2,"NSW",666,8240,"GMT+11:00"),
			new Region(8256,"Manning River",2,"NSW",666,8256,"GMT+11:00"),
			new Region(8272,"Murrumbidgee Irrigation Area",2,"NSW",666,8272,"GMT+11:00"),
			new Region(8288,"Newcastle",2,"NSW",666,8288,"GMT+11:00"),
			new Region(8304,"Richmond Tweed",2,"NSW",666,8304,"GMT+11:00"),
			new Region(8320,"SW Slopes E Riverina",2,"NSW",666,8320,"GMT+11:00"),
			new Region(8241,"South Coast",2,"NSW",666,8241,"GMT+10:00"),
			new Region(8336,"Sydney",2,"NSW",25184,37,"GMT+11:00"),
			new Region(8352,"Upper Namoi",2,"NSW",666,8352,"GMT+11:00"),
			new Region(32768,"Alice Springs",3,"NT",666,32768,"GMT+9:30"),
			new Region(32784,"Darwin",3,"NT",666,32784,"GMT+9:30"),
			new Region(32800,"Katherine",3,"NT",666,32800,"GMT+9:30"),
			new Region(16384,"Brisbane",4,"QLD",25184,22,"GMT+10:00"),
			new Region(16400,"Cairns",4,"QLD",666,16400,"GMT+10:00"),
			new Region(16416,"Darling Downs",4,"QLD",666,16416,"GMT+10:00"),
			new Region(16432,"Gold Coast",4,"QLD",666,16432,"GMT+10:00"),
			new Region(16528,"MT Isa",4,"QLD",666,16528,"GMT+10:00"),
			new Region(16448,"Mackay",4,"QLD",666,16448,"GMT+10:00"),
			new Region(16464,"Rockhampton",4,"QLD",666,16464,"GMT+10:00"),
			new Region(16480,"Sunshine Coast",4,"QLD",666,16480,"GMT+10:00"),
			new Region(16496,"Townsville",4,"QLD",666,16496,"GMT+10:00"),
			new Region(16512,"Wide Bay",4,"QLD",666,16512,"GMT+10:00"),
			new Region(20480,"Adelaide",5,"SA",25184,21,"GMT+10:30"),
			new Region(20496,"Port Lincoln",5,"SA",666,20496,"GMT+10:30"),
			new Region(20512,"Renmark Loxton",5,"SA",666,20512,"GMT+10:30"),
			new Region(20528,"South East SA",5,"SA",666,20528,"GMT+10:30"),
			new Region(20544,"Spencer Gulf",5,"SA",666,20544,"GMT+10:30"),
			new Region(28672,"Hobart",6,"TAS",666,28672,"GMT+11:00"),
			new Region(28688,"NE Tasmania",6,"TAS",666,28688,"GMT+11:00"),
			new Region(12288,"Ballarat",7,"VIC",666,12288,"GMT+11:00"),
			new Region(12304,"Bendigo",7,"VIC",666,12304,"GMT+11:00"),
			new Region(12320,"Goulburn Valley",7,"VIC",666,12320,"GMT+11:00"),
			new Region(12336,"Latrobe Valley",7,"VIC",666,12336,"GMT+11:00"),
			new Region(12352,"Melbourne",7,"VIC",25184,26,"GMT+11:00"),
			new Region(12368,"Mildura Sunraysia",7,"VIC",666,12368,"GMT+11:00"),
			new Region(12384,"Upper Murray",7,"VIC",666,12384,"GMT+11:00"),
			new Region(12289,"Western Victoria",7,"VIC",666,12289,"GMT+11:00"),
			new Region(36992,"Perth",8,"WA",25184,33,"GMT+8:00"),
			new Region(37088,"Regional WA",8,"WA",666,37088,"GMT+8:00")
	));

}

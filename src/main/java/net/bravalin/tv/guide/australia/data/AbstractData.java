/*
 * A mutable list-row holder: data_type tags which of channel, event or message a row carries, and
 * the nested enum maps integer ids to those tags.
 */
package net.bravalin.tv.guide.australia.data;

import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;

public class AbstractData {
	public int position = 0;
	public type data_type = null;
	public Channel channel = null;
	public Events event = null;
	public String message = "";

	public enum type {
		NOTHING(-1),
		ADS(0),
		CHANNEL(2),
		PROGRAMME(3),
		SEARCH(4),
		INDICATOR(5);

		private int id;

		type(int id) {
			this.id = id;
		}

		/**
		 * Linear scan by id; an id with no constant, such as 1, falls back to NOTHING.
		 */
		public static type type_from_int(int id) {
			type[] list = type.values();
			for (type t : list) {
				if (t.Compare(id)) {
					return t;
				}
			}
			return NOTHING;
		}

		public int getID() {
			return id;
		}

		public boolean IsEmpty() {
			return this.equals(type.NOTHING);
		}

		public boolean Compare(int id) {
			return this.id == id;
		}
	}


}

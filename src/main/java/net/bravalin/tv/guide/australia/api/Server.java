package net.bravalin.tv.guide.australia.api;

/**
 * The Authorization value the backend expects, taken from the system property server_key.
 */
public class Server {

    public static String server_key() {
        return System.getProperty("server_key", "");
    }
}

package net.bravalin.tv.guide.australia.api.data;

/**
 * The backend's answer to insert/user; the app only logs that the call came back.
 */
public class ApiResponse {
}

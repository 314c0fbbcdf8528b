package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to insert/user.
 */
public class ApiResponse {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}

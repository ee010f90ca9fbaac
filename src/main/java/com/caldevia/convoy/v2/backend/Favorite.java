/*
 * Request and response bodies for the favorites endpoint: each Request serializes to one
 * {"podcast_id": n} object, and the response carries a result string and an error string.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.annotations.SerializedName;

public class Favorite {

    public static class Request {

        @SerializedName("podcast_id")
        public final int podcast_id;

        public Request(int podcast_id) {
            this.podcast_id = podcast_id;
        }
    }

    public static class Response {
        @SerializedName("favorites_request_result")
        public String favorites_request_result;

        @SerializedName("favorites_error")
        public String favorites_error;
    }
}

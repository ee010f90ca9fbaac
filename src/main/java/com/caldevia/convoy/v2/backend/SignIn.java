/*
 * Gson shapes for the sign-in call: a request with credentials for the chosen provider, and a
 * response with the auth status, the user API token and an error message.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.annotations.SerializedName;

public class SignIn {

    public SignIn() {
    }

    public static class Response {
        @SerializedName("auth_status")
        public String auth_status;
        @SerializedName("user_api_token")
        public String user_api_token;
        /**
         * The JSON key is the capitalised "Error", so a lowercase "error" key would not be read
         * into this field.
         */
        @SerializedName("Error")
        public String Error;

        public Response() {
        }
    }

    /**
     * Which credential fields are filled depends on provider. Gson leaves null fields out of the
     * JSON by default.
     */
    public static class Request {
        @SerializedName("provider")
        public String provider;
        @SerializedName("username")
        public String username;
        @SerializedName("password")
        public String password;
        @SerializedName("authorization_code")
        public String authorization_code;
        @SerializedName("idToken")
        public String idToken;
        @SerializedName("access_token")
        public String access_token;
        @SerializedName("oauth_token")
        public String oauth_token;
        @SerializedName("oauth_token_secret")
        public String oauth_token_secret;

        public Request() {
        }
    }
}

package com.sdk.admobMeditationSdk.token;

/**
 * Gson model of the splash API reply: {"token": "..."}.
 */
public class Token {
    public String token;

    public String getToken() {
        return token;
    }
}

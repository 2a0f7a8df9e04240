// Stand-in for Firebase Analytics: getInstance and the obfuscated event call a(Bundle, String), which logs the event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void a(Bundle params, String name) {
        Log.d("FirebaseAnalytics", "event " + name + ": " + params);
    }
}

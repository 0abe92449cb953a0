// Stand-in for Google Play Games services' client, a sign-in service that isn't rebuilt here:
// connect() signs in at once, and the client keeps what Games is told. No network.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public final class GoogleApiClient {
    public final Map<String, Long> bestScores = new HashMap<>();
    public final TreeSet<String> unlockedAchievements = new TreeSet<>();
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}

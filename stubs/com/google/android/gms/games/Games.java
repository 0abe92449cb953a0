// Stand-in for Google Play Games services, a game service that isn't rebuilt here: scores and
// achievements are kept in the client, and the intents name what a screen would show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public final class Games {
    public static final Object API = new Object();

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.bestScores.merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId)
                    .putExtra("bestScore", client.bestScores.get(leaderboardId));
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String achievementId) {
            client.unlockedAchievements.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putStringArrayListExtra("unlocked", new ArrayList<>(client.unlockedAchievements));
        }
    }
}

// Stand-in for the Play Games leaderboards client: keeps the last submitted score per leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> scores = new HashMap<>();

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent().putExtra("leaderboardId", leaderboardId));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        Long score = scores.get(leaderboardId);
        return Tasks.forResult(new AnnotatedData<>(score == null ? null : new LeaderboardScore(score)));
    }

    public Task<Void> submitScoreImmediate(String leaderboardId, long score) {
        // Overwrites with the last score even if it is lower, whereas Play Games keeps the
        // player's best.
        scores.put(leaderboardId, score);
        return Tasks.forResult(null);
    }
}

/*
 * Checks the Play Games leaderboard calls the engine makes, reading the player's all-time score
 * back through LeaderboardsClient.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 17-18: Play Games leaderboard. */
public class LeaderboardTest extends AppTestBase {

    private long remoteScore() {
        AnnotatedData<LeaderboardScore> d = new LeaderboardsClient()
                .loadCurrentPlayerLeaderboardScore(activity.getString(R.string.leaderboard_id_all_time), 0, 0).getResult();
        // A player with no score yet counts as 0.
        return d.get() == null ? 0 : d.get().getRawScore();
    }

    @Test
    public void sendScoresSubmitsOnlyTheGrowthPerPlayer() {
        startApp();
        // The remote total is relative, so each check adds to this starting value.
        long base = remoteScore(); // the stand-in's board outlives a test
        GL2JNIActivity.sendScores(100);
        settle();
        // Only the growth over the last local score is submitted, and the local value is saved
        // under lb_last_local_for_local_player: 100 adds 100, 130 adds 30, and 120 adds nothing.
        assertEquals(base + 100, remoteScore());
        assertEquals(100, GL2JNIActivity.loadIntForKey("lb_last_local_for_local_player"));
        GL2JNIActivity.sendScores(130);
        settle();
        assertEquals(base + 130, remoteScore());
        GL2JNIActivity.sendScores(120); // lower: nothing
        settle();
        assertEquals(base + 130, remoteScore());
        assertEquals(130, GL2JNIActivity.loadIntForKey("lb_last_local_for_local_player"));
    }

    @Test
    public void showLeaderbordsOpensTheLeaderboard() {
        startApp();
        GL2JNIActivity.showLeaderbords();
        settle();
        // The board is opened for a result, with the all-time board id as the leaderboardId extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.getString(R.string.leaderboard_id_all_time), started.intent.getStringExtra("leaderboardId"));
    }
}

// Stand-in for the Play Games leaderboard variant constants.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    public static final int TIME_SPAN_ALL_TIME = 0;
    public static final int COLLECTION_PUBLIC = 0;
}

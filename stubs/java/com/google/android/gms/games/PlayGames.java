// Stand-in for Play Games: hands out the sign-in, players and leaderboards clients.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    public static GamesSignInClient getGamesSignInClient(Activity activity) { return new GamesSignInClient(); }

    public static PlayersClient getPlayersClient(Activity activity) { return new PlayersClient(); }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) { return new LeaderboardsClient(); }
}

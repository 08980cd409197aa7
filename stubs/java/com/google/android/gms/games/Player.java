// Stand-in for the Play Games player.
package com.google.android.gms.games;

public class Player {
    private final String playerId;

    public Player(String playerId) { this.playerId = playerId; }

    public String getPlayerId() { return playerId; }
}

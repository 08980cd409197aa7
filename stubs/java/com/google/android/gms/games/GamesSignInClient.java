// Stand-in for the Play Games sign-in client: sign-in succeeds for the local player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private static boolean signedIn;

    public static class Result {
        private final boolean authenticated;

        Result(boolean authenticated) { this.authenticated = authenticated; }

        public boolean isAuthenticated() { return authenticated; }
    }

    public Task<Result> isAuthenticated() { return Tasks.forResult(new Result(signedIn)); }

    public Task<Result> signIn() {
        // Succeeds at once here with no sign-in screen, unlike Play Games.
        signedIn = true;
        return Tasks.forResult(new Result(true));
    }
}

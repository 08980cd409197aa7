// Stand-in for the RuStore billing SDK client: the user is authorised; products and purchases come from ph.a_2 and ph.b_2.
package rg;

import android.content.Intent;

public class a_2 {
    public static class AuthStatus {
        public boolean getAuthorized() { return true; }
    }

    public static class Auth {
        public StoreTask<AuthStatus> b() { return new StoreTask<>(new AuthStatus()); }
    }

    public Auth a() { return new Auth(); }

    public void b(Intent intent) {}

    public ph.b_2 c() { return new ph.b_2(); }

    public ph.a_2 d() { return new ph.a_2(); }
}

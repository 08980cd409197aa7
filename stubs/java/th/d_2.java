// Stand-in for the RuStore billing SDK's store check: the store is present.
package th;

import android.content.Context;

public class d_2 {
    public static class a {
        public static boolean a(Context context) { return true; }
    }
}

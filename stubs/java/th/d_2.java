// Stand-in for the RuStore billing SDK's store check: the store is present unless a test clears the hook.
package th;

import android.content.Context;

public class d_2 {
    public static class a {
        /** Test hook: whether the store is installed. */
        public static boolean present = true;

        public static boolean a(Context context) { return present; }
    }
}

// Stand-in for the RuStore billing SDK client factory.
package rg;

import android.content.Context;

public class b_2 {
    public static class a {
        public static a_2 a(Context context, String consoleApplicationId, String deeplinkScheme,
                            Object a, Object b, boolean c, Object d) {
            return new a_2();
        }
    }
}

package c.d.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for the first ad network's ad request: a holds its extras, a_2 builds it.
 */
public class d_2 {

    public final Bundle a;

    public d_2(Bundle extras) {
        a = extras;
    }

    public static class a_2 {

        public d_2 a() {
            return new d_2(new Bundle());
        }
    }
}

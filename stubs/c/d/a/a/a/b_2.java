package c.d.a.a.a;

/**
 * Stand-in for the first ad network's listener, which the app names only in scrambled form
 * (no ad SDK is served here). a(int) is the load failure, d() the load; a(), c() and e() are the
 * network's other events.
 */
public abstract class b_2 {

    public void a(int code) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

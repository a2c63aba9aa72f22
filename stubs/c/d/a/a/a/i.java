package c.d.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the first ad network's interstitial. There is no ad server here: every load
 * reports a failure to the listener on the main looper, and nothing is ever loaded to show.
 */
public class i {

    /**
     * The failure code that loads report: no ad to fill the request.
     */
    public static final int NO_FILL = 3;

    public String unitId;
    public b_2 listener;
    public Loader a_5 = new Loader(this);

    public i(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /**
     * a loads, b tells whether an ad is loaded, c shows it.
     */
    public static class Loader {

        public final i ad;

        public Loader(i ad) {
            this.ad = ad;
        }

        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The listener set by then hears of it, as with a real network reply.
                    if (ad.listener != null) {
                        ad.listener.a(NO_FILL);
                    }
                }
            });
        }

        public boolean b() {
            return false;
        }

        public void c() {
        }
    }
}

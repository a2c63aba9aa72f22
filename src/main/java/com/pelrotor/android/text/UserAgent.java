/*
 * Fetches the device's WebView user agent string once and caches it in a static field for every
 * later call. The first call posts WebView creation to the main looper and blocks the calling
 * thread on a queue until the main thread offers either the real string or "undefined" on failure.
 */
package com.pelrotor.android.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles getting and caching of system user agent.
 */
public final class UserAgent {
    public static final Companion Companion = new Companion();
    /**
     * This is the simple name of the nested class, so log lines are tagged "Companion".
     */
    public static final String TAG = Companion.class.getSimpleName();
    public static String userAgent;

    public static final String getUserAgent() {
        return userAgent;
    }

    public static final void setUserAgent(String value) {
        userAgent = value;
    }

    public static final String getTAG() {
        return TAG;
    }

    public static final class Companion {
        /**
         * Returns the system user agent string.
         */
        public static String resolveUserAgent(final Context context) {
            try {
                Intrinsics.checkParameterIsNotNull(context, "context");
                // Any cached value returns at once, whether set through setUserAgent or by an
                // earlier resolve, including the "undefined" fallback.
                if (userAgent != null) {
                    return userAgent;
                } else {
                    // Serves as a one-shot hand-off from the main thread to the waiting caller.
                    final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<String>();
                    (new Handler(Looper.getMainLooper())).post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                WebSettings settings = (new WebView(context)).getSettings();
                                Intrinsics.checkExpressionValueIsNotNull(settings, "WebView(context).settings");
                                queue.offer(settings.getUserAgentString());
                            } catch (Exception e) {
                                Log.e(UserAgent.TAG, e.getMessage());
                                queue.offer("undefined");
                            }

                        }
                    });
                    // take waits until the posted runnable offers a value, so this must be called
                    // off the main thread; the main looper runs the runnable only after its
                    // current task returns.
                    userAgent = queue.take();
                    return userAgent;
                }
            } catch (Throwable thrown) {
                // Rethrows checked exceptions such as InterruptedException from take without
                // wrapping them.
                throw rethrow(thrown);
            }
        }

        public Companion() {
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T)thrown;
        }
    }
}

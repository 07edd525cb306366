package com.welbelio;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton holding one state object and one ag per config key, plus a shared worker
 * executor.
 */
public final class ae {
    private static final ae a = new ae();

    private static final ThreadFactory d = new ThreadFactory() {
        private final AtomicInteger a = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "amapD#" + a.getAndIncrement());
        }
    };

    private ExecutorService e = null;
    private final Map<String, ag> b = new HashMap<String, ag>();
    private final Map<String, a> c = new HashMap<String, a>();

    private ae() {
    }

    public static ae b() {
        return a;
    }

    /**
     * A config is usable only when both a() and b() are non-empty.
     */
    private static boolean b(do_ config) {
        if (config == null || TextUtils.isEmpty(config.b()) || TextUtils.isEmpty(config.a())) return false;
        return true;
    }

    final a a(do_ config) {
        a state = null;
        synchronized (c) {
            // Returns null for an unusable config, or when creating the state throws, in which
            // case nothing is stored.
            if (!b(config)) return null;
            String key = config.a();
            state = c.get(key);
            if (state == null) {
                try {
                    state = new a();
                    c.put(key, state);
                } catch (Throwable e) {
                }
            }
        }
        return state;
    }

    final ag a(Context context, do_ config) {
        if (!b(config) || context == null) return null;
        ag instance = null;
        String key = config.a();
        synchronized (b) {
            instance = b.get(key);
            if (instance == null) {
                try {
                    // Uses the application context; z.a runs only when the instance is first
                    // created for this key.
                    instance = new ai(context.getApplicationContext(), config);
                    b.put(key, instance);
                    z.a(context, config);
                } catch (Throwable e) {
                }
            }
        }
        return instance;
    }

    public final synchronized ExecutorService a() {
        try {
            if (e == null || e.isShutdown()) {
                // One worker thread with at most 128 queued tasks; further submissions are
                // rejected by the default abort policy. A shut-down executor is replaced on the
                // next call.
                e = new ThreadPoolExecutor(
                        1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        d);
            }
        } catch (Throwable e) {
        }
        return e;
    }

    final class a {

        /**
         * Both flags start false and are volatile so that writes are visible across threads.
         */
        volatile boolean a = false;
        volatile boolean b = false;

        a() {
        }
    }
}

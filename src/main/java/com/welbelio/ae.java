/*
 * Process-wide singleton that lazily caches one State and one ag per Config key and hands out a
 * shared single-thread executor. Each map is guarded by its own lock, so the two caches can be
 * filled at the same time. A Config must have non-empty getKey() and b() or both lookups return
 * null. Creation errors are swallowed, and the lookup then returns null without caching anything.
 */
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

public final class ae {
    private static final ae INSTANCE = new ae();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            // The counter is never reset, so threads of a recreated pool keep numbering on from
            // the last one.
            return new Thread(runnable, "amapD#" + threadNumber.getAndIncrement());
        }
    };

    private ExecutorService executor = null;
    /**
     * Both maps are keyed by getKey() alone, so two configs with the same key but different b()
     * share one entry.
     */
    private final Map<String, ag> instances = new HashMap<String, ag>();
    private final Map<String, State> states = new HashMap<String, State>();

    private ae() {
    }

    public static ae getInstance() {
        return INSTANCE;
    }

    /**
     * A config is usable only when both getKey() and b() are non-empty.
     */
    private static boolean isUsable(Config config) {
        if (config == null || TextUtils.isEmpty(config.b()) || TextUtils.isEmpty(config.getKey())) return false;
        return true;
    }

    final State stateFor(Config config) {
        State state = null;
        synchronized (states) {
            if (!isUsable(config)) return null;
            String key = config.getKey();
            state = states.get(key);
            if (state == null) {
                // If construction throws, nothing is stored, null is returned, and the next call
                // tries again.
                try {
                    state = new State();
                    states.put(key, state);
                } catch (Throwable e) {
                }
            }
        }
        return state;
    }

    final ag instanceFor(Context context, Config config) {
        if (!isUsable(config) || context == null) return null;
        ag instance = null;
        String key = config.getKey();
        synchronized (instances) {
            instance = instances.get(key);
            if (instance == null) {
                try {
                    // The instance gets the application context, not the context passed in.
                    instance = new ai(context.getApplicationContext(), config);
                    instances.put(key, instance);
                    // z.a runs only when a key is first created. The instance is already stored,
                    // so if z.a throws, this instance is still returned and cached.
                    z.a(context, config);
                } catch (Throwable e) {
                }
            }
        }
        return instance;
    }

    public final synchronized ExecutorService getExecutor() {
        try {
            if (executor == null || executor.isShutdown()) {
                // One worker plus a queue of 128: with one task running and 128 waiting, the next
                // submit is refused by the default policy with RejectedExecutionException. A
                // shut-down pool is replaced on the next call.
                executor = new ThreadPoolExecutor(
                        1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        THREAD_FACTORY);
            }
        } catch (Throwable e) {
        }
        return executor;
    }

    final class State {

        /**
         * Both flags are volatile, so a write from one thread is seen by others without holding
         * the states lock.
         */
        volatile boolean a = false;
        volatile boolean b = false;

        State() {
        }
    }
}

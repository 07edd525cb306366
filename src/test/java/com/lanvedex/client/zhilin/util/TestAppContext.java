package com.lanvedex.client.zhilin.util;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.FileProvider;
import android.util.PrintStreamPrinter;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.login.bean.response.LoginResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.model.database.DatabaseHelper;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;
import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.storage.UserSession;

import indi.toaok.utils.core.ActivityStack;
import indi.toaok.utils.core.SPUtils;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import server.ZhilinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application under Robolectric (robolectric.properties): the stand-in server is started
 * once for the run and the app pointed at it before ServerUrls loads; each test starts as a fresh
 * install, with no user stored and the guide not yet seen, and ends as the app's process does: the
 * activities it left are destroyed, so none of their work lands in the next test.
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {

    public static final ZhilinServer server;

    /** The test's Rx tasks (the app's requests, and their answers on the main thread) not yet run. */
    private static volatile AtomicInteger rxWork = new AtomicInteger();

    static {
        try {
            server = ZhilinServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("zhilin.server", server.url);
        RxJavaPlugins.setScheduleHandler(task -> {
            AtomicInteger work = rxWork;
            work.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    work.decrementAndGet();
                }
            };
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rxWork = new AtomicInteger();
        UserSession.getInstance().clearUserInfo();
        AppSettings.getInstance().setEnabled(false);
        ShadowWorkQueue.reset();
        // Static state that outlives one test's application: ButterKnife drops taps until a
        // runnable it posts has run, and one left queued would keep dropping them in the next
        // test; FileProvider keeps the folders, JobIntentService the job scheduler, the string
        // stores their SharedPreferences, and the card history its database, of the install that
        // first used them.
        try {
            staticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").setBoolean(null, true);
            clear(FileProvider.class, "sCache");
            clear(JobIntentService.class, "sClassWorkEnqueuer");
            clear(SPUtils.class, "STORES");
            staticField(DatabaseHelper.class, "instance").set(null, null);
            Constructor<CardPackageCache> cache = CardPackageCache.class.getDeclaredConstructor();
            cache.setAccessible(true);
            staticField(CardPackageCache.CardPackageCacheHolder.class, "instance").set(null, cache.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String mapField) throws ReflectiveOperationException {
        ((Map<?, ?>) staticField(type, mapField).get(null)).clear();
    }

    private static Field staticField(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Lets the answers to the test's requests land in the test itself, while its screens still hold
     * their views, then destroys the activities it left (ActivityStack keeps them), as the end of
     * the app's process would stop them: the home banner's scroll thread of a MainActivity left
     * running would go on touching the main thread's Choreographer in the tests after it.
     */
    @Override
    public void afterTest(Method method) {
        idleUntilAnswered();
        try {
            for (Object activity : new ArrayList<>((List<?>) staticField(ActivityStack.class, "STACK").get(null))) {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy((Activity) activity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the test's requests have answered and their answers have run. */
    public static void idleUntilAnswered() {
        idleUntil(() -> rxWork.get() == 0);
    }

    /**
     * Stores the server's seeded user (13800000001, password zhilin123) as the logged-in user, as a
     * login does.
     */
    public static void signInSeedUser() {
        UserInfo user = new UserInfo();
        user.setUid("10001");
        user.setUphone("13800000001");
        user.setUname("林同学");
        user.setCity("北京市");
        user.setHeadPath("");
        UserSession.getInstance().save(user);
        AppSettings.getInstance().setEnabled(true);
    }

    /**
     * Signs a new user in by SMS code with the app's LoginApi (the server makes the user) and
     * stores them as logged in, for tests that change a user's data on the server.
     */
    public static void signInNewUser(String phone) {
        LoginApi api = new LoginApi();
        api.requestMessageCode(phone, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
        idleUntil(() -> server.codes.containsKey(phone));
        api.loginByCode(phone, server.codes.get(phone), new SimpleObserver<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean result) {
                UserSession.getInstance().save(result.getUserinfo());
            }
        });
        idleUntil(() -> UserSession.getInstance().isLoggedIn());
        AppSettings.getInstance().setEnabled(true);
    }

    /**
     * Runs the main looper until the condition holds, while the app's calls to the server answer
     * on their own threads; fails after ten seconds. The looper runs at least once, so what a tap
     * posted (ButterKnife's re-enabling of taps among it) has run when this returns.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                dumpState();
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Prints what each thread is doing and what the main looper holds, for a wait that ran out. */
    private static void dumpState() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            System.err.println("thread " + thread.getKey().getName() + " " + thread.getKey().getState());
            for (StackTraceElement frame : thread.getValue()) {
                System.err.println("    at " + frame);
            }
        }
        Looper.getMainLooper().dump(new PrintStreamPrinter(System.err), "main looper: ");
    }

    /**
     * Checks that an option row is shown as a user sees it: laid out at a height a finger can tap
     * (40 dp or more), with its title shown.
     */
    public static void assertRowShown(View row, String title) {
        assertTrue(title, row.isShown() && row.getHeight() >= 40 * row.getResources().getDisplayMetrics().density);
        assertTextShown(((CoustomOptionBarView) row).getTitle(), title);
    }

    /** Checks that the text view is shown and laid out, reading the expected text. */
    public static void assertTextShown(TextView text, String expected) {
        assertTrue(expected, text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        assertEquals(expected, text.getText().toString());
    }
}

/*
 * Drives the video player screen end to end under Robolectric. Screens are built and tapped as a
 * user would, the page the WebView loaded is fetched again from the test server to read its video
 * list, and videos are handed to the screen through its javatojs bridge. hand waits for the
 * player's credentials after each handoff, play advances the main looper's clock as watching time,
 * and leave destroys the screen, runs the queued SaveVideoService job and waits for its history
 * broadcast. The first test checks that a resumed video's saved position adds up; the second
 * checks that unparsable video JSON saves nothing.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.module.common.service.SaveVideoService;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.vo.HomeCurriculumBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMultipleItem;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.ShadowWorkQueue;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPlayerActivityTest {

    /**
     * POSTs body as UTF-8 JSON to path under the test server's URL and returns the reply; setting
     * doOutput makes HttpURLConnection send a POST instead of a GET once the output stream is
     * opened.
     */
    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestAppContext.server.url + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return read(c.getInputStream());
    }

    /**
     * The \\A delimiter matches only at the start of input, so the single token next() returns is
     * the whole stream; an empty stream makes next() throw NoSuchElementException.
     */
    private static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static WebView webView(WebPlayerActivity activity) {
        // The screen's WebView is taken as child 0 of fragment_container, so this cast fails if
        // another view comes before it.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /** What a browser does with the page: the JSON of each video it can hand to javatojs.onPlayMay. */
    private static JsonArray pageVideos(WebPlayerActivity activity) throws Exception {
        // The shadow WebView keeps only the URL it was asked to load, so the page is fetched again
        // straight from that URL to read its script.
        String page = read(new URL(shadowOf(webView(activity)).getLastLoadedUrl()).openStream());
        Matcher m = Pattern.compile("var videos = (.*);").matcher(page);
        // The regex's . stops at line ends, so the greedy group runs to the last semicolon on the
        // videos line; the find result is not checked, so a page without that line fails at group
        // with IllegalStateException.
        m.find();
        return new JsonParser().parse(m.group(1)).getAsJsonArray();
    }

    private static JsHandler javatojs(WebPlayerActivity activity) {
        return (JsHandler) shadowOf(webView(activity)).getJavascriptInterface("javatojs");
    }

    /** Hands the page's video to the screen as the page does, and waits for its credentials. */
    private static void hand(WebPlayerActivity activity, JsonObject video) {
        // The static token is cleared first so the wait below ends only on credentials fetched for
        // this video, not on ones left from an earlier hand.
        com.aliyun.vodplayerview.constants.PlayParameter.securityToken = null;
        javatojs(activity).onPlayMay(video.toString());
        TestAppContext.idleUntil(() -> com.aliyun.vodplayerview.constants.PlayParameter.securityToken != null);
        assertEquals(video.get("vid").getAsString(), activity.getVid());
    }

    private static void play(long ms) {
        // Advances the main looper's clock by ms so callbacks posted for that span run; the first
        // test plays 5000 ms and later reads back a position of 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ActivityController<WebPlayerActivity> open(Intent intent) {
        return Robolectric.buildActivity(WebPlayerActivity.class, intent).setup();
    }

    /** Leaves the screen, runs the save job it queued and waits for the save to be told. */
    private static void leave(ActivityController<WebPlayerActivity> player) throws Exception {
        // The receiver is registered after destroy but before the job runs, so the broadcast the
        // job sends cannot be missed; the save job is expected to be queued by the time the screen
        // is destroyed.
        player.pause().stop().destroy();
        int[] saved = {0};
        LocalBroadcastManager.getInstance(player.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                saved[0]++;
            }
        }, new IntentFilter("com.lanvedex.client.zhilin.video_history"));
        // Exactly one SaveVideoService job must run, and exactly one broadcast must follow it.
        assertEquals(1, ShadowWorkQueue.run(SaveVideoService.class));
        TestAppContext.idleUntil(() -> saved[0] == 1);
    }

    /** Taps the view childId in the list's item at index, with the whole list laid out. */
    private static void tap(RecyclerView list, int index, int childId) {
        // A 20000 px exact height lets the RecyclerView lay out and bind every item, so
        // findViewHolderForAdapterPosition finds items far down the list; at a screen's height it
        // returns null for unbound items and itemView would throw.
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), spec);
        list.layout(0, 0, 1080, 20000);
        View item = list.findViewHolderForAdapterPosition(index).itemView;
        (item.getId() == childId ? item : item.findViewById(childId)).performClick();
    }

    @Test
    public void trialVideoFromHomePlaysAndReplaysFromHistoryWhereItWasLeft() throws Exception {
        TestAppContext.signInNewUser("13913000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler_home);
        int[] course = {-1};
        // Scans the home adapter until a HomeCurriculumBean with id 2 appears; course[0] keeps the
        // last such index, and the array lets the lambda write it.
        TestAppContext.idleUntil(() -> {
            List<?> items = ((BaseQuickAdapter<?, ?>) home.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                Object data = ((HomeMultipleItem) items.get(i)).getData();
                course[0] = data instanceof HomeCurriculumBean && ((HomeCurriculumBean) data).getId() == 2 ? i : course[0];
            }
            return course[0] >= 0;
        });
        tap(home, course[0], R.id.item_home_curriculum);
        ActivityController<WebPlayerActivity> player = open(shadowOf(main).getNextStartedActivity());
        WebPlayerActivity activity = player.get();

        // Index 1 of the page's videos must be marked needToBuy, so the trial path is the one
        // played.
        JsonObject trial = pageVideos(activity).get(1).getAsJsonObject();
        assertEquals(true, trial.get("needToBuy").getAsBoolean());
        hand(activity, trial);
        play(5000);
        leave(player);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tab_mine).performClick();
        RecyclerView history = again.findViewById(R.id.video_histroy);
        TestAppContext.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        tap(history, 0, R.id.item_video_history_layout);
        Intent replay = shadowOf(again).getNextStartedActivity();
        // The history item carries the position in seconds: 5000 ms played gives 5.
        assertEquals(5, replay.getLongExtra(WebPlayerActivity.EXTRA_POSITION, -1));
        player = open(replay);
        activity = player.get();
        WebView web = webView(activity);
        // Progress 100 is how the chrome client learns the page finished loading; after idle the
        // screen must have asked the page to resume with playRecord.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // matches() needs the whole last script to be a playRecord call with a numeric id,
        // captured as group 1.
        Matcher record = Pattern.compile("javascript:playRecord\\('(\\d+)'\\)").matcher(shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(true, record.matches());
        // The page's video whose recordId equals that id is handed over.
        for (JsonElement video : pageVideos(activity)) {
            if (video.getAsJsonObject().get("recordId").getAsString().equals(record.group(1))) {
                hand(activity, video.getAsJsonObject());
            }
        }
        play(2000);
        leave(player);
        // The server's record for this user must now hold 7: the replay resumed at the saved 5 s
        // and played 2 s more.
        JsonObject saved = new JsonParser().parse(post("getVideoRecord", "{\"uid\":\"" + UserSession.getInstance().getUid() + "\"}"))
                .getAsJsonObject().getAsJsonArray("user_history").get(0).getAsJsonObject();
        assertEquals("7", saved.get("complete_time").getAsString());
    }

    @Test
    public void videoInfoThatIsNoSuchJsonShowsAnErrorAndNothingIsSaved() throws Exception {
        TestAppContext.signInSeedUser();
        com.aliyun.vodplayerview.constants.PlayParameter.vid = null;
        ActivityController<WebPlayerActivity> player = open(new Intent().putExtra(WebPlayerActivity.EXTRA_URL, ServerUrls.detailUrl("1")));
        // The JSON is cut off after its first key, so parsing fails: the screen must show its
        // error toast, keep no vid, and queue no save job when destroyed.
        javatojs(player.get()).onPlayMay("{\"vid\":");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频地址错误", ShadowToast.getTextOfLatestToast());
        assertNull(player.get().getVid());
        player.pause().stop().destroy();
        // Zero jobs run means leaving after a failed handoff queues no save.
        assertEquals(0, ShadowWorkQueue.run(SaveVideoService.class));
    }
}

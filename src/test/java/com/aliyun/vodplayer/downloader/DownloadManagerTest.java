/*
 * Exercises the download manager under Robolectric. Each test builds the manager with a save
 * directory inside a temporary folder and a Recorder as listener, calls add and start, and then
 * pumps the main looper so that callbacks posted there reach the Recorder before anything is
 * asserted. The first test prepares a VidSts source and downloads the first prepared item to
 * completion. The second gives the manager a save path that is an existing regular file and
 * expects an error callback and no download.
 */
package com.aliyun.vodplayer.downloader;

import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.core.download.DownloadUtils;
import com.aliyun.vodplayer.media.VidStsSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * JUnit creates a fresh root for each test and deletes it afterwards, so files written by one
     * test never show up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Keeps what the manager reports. */
    static class Recorder implements DownloadListener {
        /**
         * Holds every item from each onPrepared call in arrival order, so get(0) is the first item
         * reported.
         */
        final List<AliyunDownloadMediaInfo> prepared = new ArrayList<>();
        /**
         * Error codes in the order they were reported; an empty list means the run had no errors.
         */
        final List<Integer> errors = new ArrayList<>();
        /**
         * Starts at -1 so that "no progress was ever reported" can be told apart from a report of
         * 0 percent.
         */
        int lastPercent = -1;

        public void onPrepared(List<AliyunDownloadMediaInfo> infos) { prepared.addAll(infos); }

        public void onStart(AliyunDownloadMediaInfo info) { }

        public void onProgress(AliyunDownloadMediaInfo info, int percent) { lastPercent = percent; }

        public void onStop(AliyunDownloadMediaInfo info) { }

        public void onCompletion(AliyunDownloadMediaInfo info) { }

        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) { errors.add(code); }

        public void onWait(AliyunDownloadMediaInfo info) { }

        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) { }
    }

    private static DownloadManager manager(String dir, Recorder recorder) {
        // The config and the listener are set after getInstance on every call, so the directory
        // and recorder of the calling test are the ones in force.
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        DownloadConfig config = new DownloadConfig();
        config.setDownloadDir(dir);
        manager.setDownloadConfig(config);
        manager.setDownloadInfoListener(recorder);
        return manager;
    }

    @Test
    public void preparedItemDownloadsIntoTheSaveDir() throws Exception {
        File dir = new File(tmp.getRoot(), "videos");
        Recorder recorder = new Recorder();
        DownloadManager manager = manager(dir.getPath(), recorder);
        VidStsSource source = new VidStsSource();
        source.setVid("v-dl");
        source.setAccessKeyId("id");
        source.setAccessKeySecret("secret");
        source.setSecurityToken("token");

        manager.prepareDownloadVidSts(source);
        // Runs the tasks queued on the main looper so that callbacks posted there have reached the
        // recorder before the prepared count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, recorder.prepared.size());
        AliyunDownloadMediaInfo item = recorder.prepared.get(0);
        manager.addDownloadMedia(item);
        manager.startDownload(item);
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, and idles the looper
        // each round so that status changes posted to the main thread can land; the loop stops
        // early once the item is Complete.
        for (int i = 0; i < 500 && item.getStatus() != AliyunDownloadMediaInfo.Status.Complete; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(AliyunDownloadMediaInfo.Status.Complete, item.getStatus());
        assertEquals(100, recorder.lastPercent);
        File file = new File(item.getSavePath());
        // Canonical forms are compared so that two spellings of the same directory, such as
        // relative parts or links, do not fail the check.
        assertEquals(dir.getCanonicalFile(), file.getParentFile().getCanonicalFile());
        // The file on disk is exactly as long as the size the item reports, so the whole item was
        // written.
        assertEquals(item.getSize(), file.length());
        // Checks the manager's own list as well as the item object the test holds.
        assertEquals(AliyunDownloadMediaInfo.Status.Complete, manager.getDownloadMediaInfos().get(0).getStatus());
        assertTrue(recorder.errors.isEmpty());
    }

    @Test
    public void aSaveDirThatIsAFileIsRefused() throws Exception {
        // newFile creates an empty regular file, so the path exists but is not a directory.
        File file = tmp.newFile("not-a-dir");
        Recorder recorder = new Recorder();
        DownloadManager manager = manager(file.getPath(), recorder);
        // The item is built directly with a quality and a size instead of being prepared from a
        // source, so no prepare step or looper pump is needed before it is added.
        AliyunDownloadMediaInfo item = DownloadUtils.createMediaInfo("v-file");
        item.setQuality("FD");
        item.setSize(1000);

        manager.addDownloadMedia(item);
        manager.startDownload(item);
        shadowOf(Looper.getMainLooper()).idle();

        // errors.get(0) throws if no error was reported, which fails the test as well.
        assertEquals(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(), (int) recorder.errors.get(0));
        assertEquals(AliyunDownloadMediaInfo.Status.Error, item.getStatus());
        // The file is still a regular file afterwards, so the manager neither deleted it nor
        // replaced it with a directory.
        assertTrue(file.isFile());
    }
}

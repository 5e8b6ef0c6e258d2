/*
 * Follows catalogue games through download, pause, failure, removal and unpacking under
 * Robolectric. Each test starts the catalogue server on a free port and gives the shadow file
 * system free space. It also sets prefs that allow mobile data and keep games under
 * Downloader/Download on external storage; teardown removes both prefs. Progress is read from the
 * detail screen's button and from list rows. Stored state is read from the app row fetched through
 * the DAO, so each test checks both what is shown and what is kept.
 */
package com.telnotro.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.download.AppPrefs;
import catalogue.CatalogueServer;
import common.util.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.logic.database.AppDatabase;
import com.telnotro.downloader.ui.activity.AppDetailActivity;
import com.telnotro.downloader.ui.activity.MainActivity;
import com.telnotro.downloader.ui.activity.SearchActivity;
import com.telnotro.downloader.view.TextProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** A catalogue game's download from its progress button: unpacking, pause and continue, failure, the downloading list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private CatalogueServer server;
    private File root;

    @Before
    public void setUp() throws IOException {
        server = CatalogueServer.start(0);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        // root is the app's Downloader folder; the download-folder pref below points into its
        // Download subfolder.
        root = new File(Environment.getExternalStorageDirectory(), "Downloader");
        // the platform's part: storage with room for the games (Robolectric reports none free)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // commit writes synchronously, so the prefs are in place before any activity reads them.
        AppPrefs.prefs.edit().putBoolean("use_mobile_data", true)
                .putString("external_storage_dir", new File(root, "Download").getPath()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.api.baseUrl");
        // Removing both keys keeps these settings from leaking into the next test.
        AppPrefs.prefs.edit().remove("use_mobile_data").remove("external_storage_dir").commit();
    }

    @Test
    public void gameDownloadsAndUnpacksWithItsLibAndSupportFiles() {
        AppDetailActivity detail = detail("101", "下载");
        detail.binding.progressView.performClick();
        // A percentage on the button shows that the download is running before completion is
        // awaited.
        assertTrue(TestHost.idleUntil(() -> shown(detail).endsWith("%")));
        // Status 5 is stored once the archive has been unpacked; the button label changes at the
        // same point.
        assertTrue(TestHost.idleUntil(() -> "导入".equals(shown(detail)) && status("101") == 5));
        // The archive ends up inside a folder named after itself, not beside that folder.
        assertTrue(new File(root, "Download/fc/starracer/starracer.zip").isFile());
        assertFalse(new File(root, "Download/fc/starracer.zip").exists());
        // The fckeys archive for the fc type is unpacked under fc/.lib, and its zip is not kept.
        assertTrue(TestHost.idleUntil(() -> new File(root, "fc/.lib/fckeys/keys.cfg").isFile()));
        assertFalse(new File(root, "fc/.lib/fckeys.zip").exists());
        assertTrue(TestHost.idleUntil(() -> new File(root, "fc/starracer/fc.cfg").isFile()));
    }

    @Test
    public void pausedDownloadKeepsItsProgressAndContinues() {
        AppDetailActivity detail = detail("105", "下载");
        detail.binding.progressView.performClick();
        assertTrue(TestHost.idleUntil(() -> shown(detail).endsWith("%")));
        // A second click while the download is running pauses it.
        detail.binding.progressView.performClick();
        assertTrue(TestHost.idleUntil(() -> "继续".equals(shown(detail)) && status("105") == 2));
        // The stored progress must lie strictly between 0 and 100, so the pause really came
        // mid-download.
        float saved = stored("105").getProgress();
        assertTrue(saved > 0 && saved < 100);
        // the game opened again shows the paused download and continues it
        AppDetailActivity again = detail("105", "继续");
        // A new detail screen reads the progress from the stored row exactly, with a delta of 0.
        assertEquals(saved, again.app.getProgress(), 0f);
        again.binding.progressView.performClick();
        // Both screens reach the final label, so progress reaches every open screen for this game,
        // not just the one that was tapped.
        assertTrue(TestHost.idleUntil(() -> "导入".equals(shown(again)) && "导入".equals(shown(detail)) && status("105") == 5));
        assertTrue(new File(root, "Download/fc/moongolf/moongolf.zip").isFile());
    }

    @Test
    public void failedDownloadShowsFailureAndIsRetried() throws IOException {
        AppDetailActivity detail = detail("104", "下载");
        // The port is kept so the restarted server answers at the same address the failed download
        // used.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        detail.binding.progressView.performClick();
        // With the server stopped, the download fails and status 9 is stored.
        assertTrue(TestHost.idleUntil(() -> "失败".equals(shown(detail)) && status("104") == 9));
        server = CatalogueServer.start(port);
        // the game opened again shows the failure and retries it
        AppDetailActivity again = detail("104", "失败");
        again.binding.progressView.performClick();
        // The retry succeeds against the restarted server, and the first screen updates as well.
        assertTrue(TestHost.idleUntil(() -> "导入".equals(shown(again)) && "导入".equals(shown(detail)) && status("104") == 5));
        assertTrue(new File(root, "Download/fc/dinoland/dinoland.zip").isFile());
    }

    @Test
    public void mobileDataRefusesTheDownloadWhenNotAllowed() {
        // With mobile data disallowed, the click only shows a toast: the button keeps its label
        // and no row is stored.
        AppPrefs.prefs.edit().putBoolean("use_mobile_data", false).commit();
        AppDetailActivity detail = detail("202", "下载");
        detail.binding.progressView.performClick();
        assertTrue(TestHost.idleUntil(() -> "当前为移动网络！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("下载", shown(detail));
        assertNull(stored("202"));
    }

    @Test
    public void downloadingListFollowsOpensContinuesAndDeletesTheTask() {
        AppDetailActivity detail = detail("103", "下载");
        detail.binding.progressView.performClick();
        assertTrue(TestHost.idleUntil(() -> shown(detail).endsWith("%")));
        detail.binding.progressView.performClick();
        assertTrue(TestHost.idleUntil(() -> "继续".equals(shown(detail)) && status("103") == 2));

        // The list is opened only after the pause is stored, so it has to show the paused task.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainDownload).performClick();
        // The idles before and after selecting tab 0 let the page, and then the tab's fragment,
        // attach before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.downloadTabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.downloadingRecyclerView);
        assertTrue(TestHost.idleUntil(() -> "继续".equals(rowProgress(list, "Sky Pilot"))));
        row(list, "Sky Pilot").itemView.performClick();
        // A tap on the row opens the game's detail with its id.
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra("appid"));
        // the row's button continues the download, shown live on the row and the detail screen
        row(list, "Sky Pilot").itemView.findViewById(R.id.itemVerticalGameProgress).performClick();
        assertTrue(TestHost.idleUntil(() -> rowProgress(list, "Sky Pilot").endsWith("%") && shown(detail).endsWith("%")));
        // The partial data sits in a .temp file next to the target until the download completes.
        File temp = new File(root, "Download/fc/skypilot.zip.temp");
        assertTrue(temp.isFile());

        row(list, "Sky Pilot").itemView.performLongClick();
        // The long click asks for confirmation first; the positive button confirms it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该下载任务吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.idleUntil(() -> row(list, "Sky Pilot") == null));
        // Idling continues for one more second whatever happens, so a record stored late by a
        // download callback would still be caught by the checks below.
        long settled = System.currentTimeMillis() + 1000;
        TestHost.idleUntil(() -> System.currentTimeMillis() > settled);
        assertNull(stored("103"));
        assertFalse(temp.exists());
        // The detail screen opened earlier falls back to its initial label once the task is gone.
        assertEquals("下载", shown(detail));
    }

    @Test
    public void searchResultRowFollowsItsDownload() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.searchResultRV);
        EditText box = search.findViewById(R.id.search);
        // puzzle finds Block Puzzle, id 202, whose row carries its own progress button.
        box.setText("puzzle");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestHost.idleUntil(() -> "下载".equals(rowProgress(results, "Block Puzzle"))));
        row(results, "Block Puzzle").itemView.findViewById(R.id.itemVerticalGameProgress).performClick();
        assertTrue(TestHost.idleUntil(() -> rowProgress(results, "Block Puzzle").endsWith("%")));
        // The row follows the download to the end, just as the detail screen does.
        assertTrue(TestHost.idleUntil(() -> "导入".equals(rowProgress(results, "Block Puzzle")) && status("202") == 5));
    }

    @Test
    public void checkAppFromDatabaseRecognisesUnpackedGames() throws IOException {
        // Files are laid out as already unpacked games: an fc folder holding its archive, and an
        // n64 folder holding a .z64 file.
        assertTrue(new File(root, "Download/fc/karthero").mkdirs());
        assertTrue(new File(root, "Download/fc/karthero/karthero.zip").createNewFile());
        assertTrue(new File(root, "Download/n64/starpilot").mkdirs());
        assertTrue(new File(root, "Download/n64/starpilot/starpilot.z64").createNewFile());
        detail("102", "导入");
        assertTrue(TestHost.idleUntil(() -> status("102") == 5));
        // The stored save path is the archive's path beside the folder, not the file inside it.
        assertEquals(new File(root, "Download/fc/karthero.zip").getPath(), stored("102").getSavePath());
        // 801 is recognised as well, while 201, with nothing on disk, still offers a download.
        detail("801", "导入");
        detail("201", "下载");
    }

    @Test
    public void archiveWithAnEntryOutsideItsFolderIsNotUnpacked() throws IOException {
        File archive = new File(root, "Download/gba/blockpuzzle.zip");
        assertTrue(archive.getParentFile().mkdirs());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // The entry's ../ would resolve to Download/gba/outside.txt, which must not be
            // created.
            zip.putNextEntry(new ZipEntry("../outside.txt"));
            zip.write(1);
        }
        App app = new App();
        app.setAppStatus(4);
        // installApp hands the work to the pool, so the failure toast has to be awaited.
        ToastUtils.installApp(archive.getPath(), app);
        assertTrue(TestHost.idleUntil(() -> "解压失败，请检查！".equals(ShadowToast.getTextOfLatestToast())));
        // A failure leaves the status at 4 and the archive in place.
        assertEquals(4, app.getAppStatus());
        assertFalse(new File(root, "Download/gba/outside.txt").exists());
        assertTrue(archive.isFile());
    }

    @Test
    public void gameFolderIsTheArchiveNameWithoutItsExtension() {
        App app = new App();
        app.setMoniqibaoming("emu.fc");
        app.setMoniqileixing("fc");
        app.setNewdownurl("http://app.example/rom/starracer.zip");
        // The folder name is the link's last path segment with its extension dropped:
        // starracer.zip gives starracer.
        assertEquals("starracer", app.getSourceurl());
        // a link with no extension after its last '/' names the folder whole
        app.setNewdownurl("http://app.example/rom.v2/get?id=9");
        assertEquals("get?id=9", app.getSourceurl());
    }

    /** The game's detail screen, once its progress button shows the expected text. */
    private static AppDetailActivity detail(String id, String expected) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppDetailActivity.class).putExtra("appid", id);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        // Waits for both the loaded app and the expected button text, since the text can change
        // after the app arrives.
        assertTrue(TestHost.idleUntil(() -> detail.app != null && expected.equals(shown(detail))));
        return detail;
    }

    private static String shown(AppDetailActivity detail) {
        return detail.binding.progressView.getText().toString();
    }

    private static App stored(String id) {
        try {
            // runBlocking calls the suspend DAO method from Java, passing in the continuation it
            // provides, and returns the row or null.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AppDatabase.getDatabase().getAppDao().getAppById(id, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored status of the game, -1 while it has no row. */
    private static int status(String id) {
        App app = stored(id);
        return app == null ? -1 : app.getAppStatus();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.itemVerticalGameName);
            // contentEquals compares the name view's CharSequence without converting it first.
            if (name.contentEquals(title.getText())) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        return null;
    }

    private static String rowProgress(RecyclerView list, String name) {
        // An empty string when the row is absent lets equals and endsWith checks simply fail while
        // polling.
        return row(list, name) == null ? "" : ((TextProgress) row(list, name).itemView.findViewById(R.id.itemVerticalGameProgress)).getText().toString();
    }
}

/*
 * Drives the download page's 下载完成 tab end to end under Robolectric. Each test seeds the app
 * database with finished rows, plus matching files on external storage, through finished. It then
 * opens MainActivity and presses the download button with openDownloaded, clicks rows, buttons and
 * dialogs, and checks the rows, files and toasts that result. setUp points the app.api.baseUrl
 * property at a fresh CatalogueServer, clears the saved storage folder and empties the
 * completed-app table. openDownloaded sets main and page, which every row helper reads, so it must
 * run before row, rows, name or isShown.
 */
package com.telnotro.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.data.repository.AppRepository;
import app.dialog.DownloadSettingDialog;
import app.download.AppPrefs;
import app.download.fragment.DownloadFragment;
import app.model.AppInfo;

import com.google.android.material.tabs.TabLayout;
import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;
import com.telnotro.downloader.ui.activity.MainActivity;
import com.telnotro.downloader.view.TextProgress;

import catalogue.CatalogueServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The download page's 下载完成 tab, reached from the main screen's download button, and the import dialog. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTest {
    private CatalogueServer server;
    private MainActivity main;
    /**
     * The root view of the 下载完成 page; helpers cast it to SwipeRefreshLayout to read its refreshing
     * state.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which baseUrl then carries into the system
        // property.
        server = CatalogueServer.start(0);
        System.setProperty("app.api.baseUrl", server.baseUrl());
        // With the key removed, AppPrefs.getExternalStorageDir gives its default folder, so the
        // save paths that finished builds and the Downloader/fc folder made by the import test
        // agree.
        AppPrefs.prefs.edit().remove("external_storage_dir").commit();
        // stored(0) reads only the first page of completed rows, so the loop deletes that page and
        // reads again, ending once a read comes back empty.
        for (List<App> left; !(left = stored(0)).isEmpty(); ) {
            for (App app : left) {
                // runBlocking waits for each suspend delete, so the next read sees the table
                // without it.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> AppRepository.INSTANCE.deleteApp(app, c));
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test never reads the address of a server that has stopped.
        System.clearProperty("app.api.baseUrl");
    }

    @Test
    public void tabsShowFinishedPageAndSettings() {
        openDownloaded();
        View download = downloadFragment().requireView();
        TabLayout tabs = download.findViewById(R.id.downloadTabLayout);
        // Tab 0 keeps plain text; tab 1, selected after openDownloaded, carries a custom TextView
        // whose style marks the selection.
        assertEquals("下载中", tabs.getTabAt(0).getText());
        TextView selected = (TextView) tabs.getTabAt(1).getCustomView();
        assertEquals("下载完成", selected.getText());
        assertEquals(Typeface.DEFAULT_BOLD, selected.getTypeface());
        // Pixel size divided by scaledDensity gives sp back: 16 sp at a scaledDensity of 2 is 32
        // px, and 32 / 2 = 16.
        assertEquals(16f, selected.getTextSize() / selected.getResources().getDisplayMetrics().scaledDensity, 0.01);
        download.findViewById(R.id.downloadSetting).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadSettingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the page's view made again keeps its two pages and tabs
        DownloadFragment fragment = downloadFragment();
        // Detaching and then attaching destroys and re-creates the view on the same fragment
        // instance, so the checks below cover the view being built a second time.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Runs work that the new view posted before the pages and tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages and two tabs, not four, show that building the view again does not add its
        // pages a second time.
        assertEquals(2, ((ViewPager2) fragment.requireView().findViewById(R.id.downloadVP)).getAdapter().getItemCount());
        assertEquals(2, ((TabLayout) fragment.requireView().findViewById(R.id.downloadTabLayout)).getTabCount());
    }

    @Test
    public void scrollToTheEndLoadsTheNextTwentyThenNoMore() throws Exception {
        for (int i = 0; i < 25; i++) {
            // i % 2 alternates the status between 4 and 5. Save times 1000 to 1024 make page24 the
            // newest row and page0 the oldest.
            finished("page" + i, 4 + i % 2, 1000 + i);
        }
        openDownloaded();
        // The first read holds 20 of the 25 rows.
        assertEquals(20, rows());
        assertEquals("Game page24", name(0));
        RecyclerView list = page.findViewById(R.id.downloadedRV);
        // Position 20 is the footer after the first 20 rows; reaching it loads the next page, so
        // the count grows to 25 with page0 last.
        list.smoothScrollToPosition(20);
        assertTrue(TestHost.idleUntil(() -> rows() == 25));
        assertEquals("Game page0", name(24));
        list.smoothScrollToPosition(25);
        // A second scroll to the end finds nothing more, so the footer switches to loadStateNoMore
        // and the count stays at 25.
        assertTrue(TestHost.idleUntil(() -> isShown(R.id.loadStateNoMore)));
        assertEquals(25, rows());
    }

    @Test
    public void pullToRefreshReloadsFromTheStart() throws Exception {
        finished("old", 5, 1000);
        openDownloaded();
        assertEquals(1, rows());
        // Added after the first read, so only a reload can show it.
        finished("new", 5, 2000);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page;
        // setRefreshing alone does not call the listener, so the test reads the listener and calls
        // it itself, as a pull gesture would.
        refresh.setRefreshing(true);
        onRefresh(refresh).onRefresh();
        // Waiting for both the second row and the spinner to stop means the check sees the end of
        // the reload, not its start.
        assertTrue(TestHost.idleUntil(() -> rows() == 2 && !refresh.isRefreshing()));
        // A save time of 2000 puts new ahead of old.
        assertEquals("Game new", name(0));
    }

    @Test
    public void selectOneAllAndNoneShowAndHideTheOperationBar() throws Exception {
        finished("sel1", 5, 1000);
        finished("sel2", 5, 1001);
        openDownloaded();
        row(0).findViewById(R.id.selectView).performClick();
        assertTrue(row(0).findViewById(R.id.selectView).isSelected());
        assertTrue(isShown(R.id.downloadedOperationBar));
        // A second click on the same select view clears it, and with nothing selected the
        // operation bar hides.
        row(0).findViewById(R.id.selectView).performClick();
        assertFalse(isShown(R.id.downloadedOperationBar));
        page.findViewById(R.id.selectAll).performClick();
        // selectAll can reach rows after the click returns, so the test waits on the last row
        // before checking the first.
        TestHost.idleUntil(() -> row(1).findViewById(R.id.selectView).isSelected());
        assertTrue(row(0).findViewById(R.id.selectView).isSelected());
        assertTrue(isShown(R.id.downloadedOperationBar));
        page.findViewById(R.id.selectNone).performClick();
        TestHost.idleUntil(() -> !row(1).findViewById(R.id.selectView).isSelected());
        assertFalse(row(0).findViewById(R.id.selectView).isSelected());
        assertFalse(isShown(R.id.downloadedOperationBar));
    }

    @Test
    public void deleteTheSelectedRemovesRowsAndFiles() throws Exception {
        App kept = finished("keep", 5, 1000);
        App gone1 = finished("gone1", 5, 1001);
        // Rows sort newest first, gone2 (1002), gone1 (1001), keep (1000), so positions 0 and 1
        // are the two rows deleted below.
        App gone2 = finished("gone2", 4, 1002);
        openDownloaded();
        row(0).findViewById(R.id.selectView).performClick();
        row(1).findViewById(R.id.selectView).performClick();
        page.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除选中的游戏吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for one row and for the refresh to finish, so the list checked is the reloaded
        // one.
        assertTrue(TestHost.idleUntil(() -> rows() == 1 && !((SwipeRefreshLayout) page).isRefreshing()));
        assertEquals("Game keep", name(0));
        assertFalse(dialog.isShowing());
        assertFalse(isShown(R.id.downloadedOperationBar));
        // Both the database and the disk lose the two deleted games; the kept game's folder stays.
        assertEquals(1, stored(0).size());
        assertFalse(folder(gone1).exists());
        assertFalse(folder(gone2).exists());
        assertTrue(folder(kept).exists());
    }

    @Test
    public void longPressDeletesOneGame() throws Exception {
        App kept = finished("one1", 5, 1000);
        App gone = finished("one2", 5, 1001);
        openDownloaded();
        // Row 0 is one2 (save time 1001), the game expected to go.
        row(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该下载任务吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.idleUntil(() -> rows() == 1));
        assertEquals("Game one1", name(0));
        // The folder can disappear after the row does, so the test waits for it before asserting.
        TestHost.idleUntil(() -> !folder(gone).exists());
        assertFalse(folder(gone).exists());
        assertTrue(folder(kept).exists());
        assertEquals(1, stored(0).size());
    }

    @Test
    public void importOneFromItsDetailProgressButton() throws Exception {
        // Type fc and source starracer give the save path <dir>/fc/starracer.zip, so the archive
        // lands in <dir>/fc/starracer.
        finished("101", "fc", "starracer", 5, 1000);
        File fc = new File(Environment.getExternalStorageDirectory(), "Downloader/fc");
        // The .lib/fckeys folder and starracer/fc.cfg are laid down beside the archive before the
        // page opens; && stops at the first failed mkdirs.
        assertTrue(new File(fc, ".lib/fckeys").mkdirs() && new File(fc, "starracer").mkdirs());
        assertTrue(new File(fc, "starracer/fc.cfg").createNewFile());
        openDownloaded();
        row(0).performClick();
        // Robolectric records a started activity instead of launching it, so the detail page is
        // built by hand from the recorded intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, opened).setup().get();
        TextProgress button = detail.findViewById(R.id.appDetailProgress);
        // The progress button reaches 导入 only after the detail page has read the game's state.
        assertTrue(TestHost.idleUntil(() -> "导入".equals(button.getText())));
        button.performClick();
        // The button opens an AppInfo dialog; its detailBtn confirms the import.
        AppInfo dialog = (AppInfo) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.detailBtn).performClick();
        assertTrue(TestHost.idleUntil(() -> !dialog.isShowing()));
        assertEquals("导入成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Downloader/fc/starracer/starracer.zip").isFile());
    }

    @Test
    public void importTheSelectedCopiesEachAndRefreshes() throws Exception {
        finished("imp1", 5, 1000);
        finished("imp2", 5, 1001);
        openDownloaded();
        // Rows 0 and 1 are imp2 (1001) and imp1 (1000); both are imported.
        assertEquals("导入成功！", importSelected(0, 1));
        // The confirm dialog listed the selected names, one per line, in the order they were
        // selected.
        assertEquals("Game imp2\nGame imp1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subTitle)).getText().toString());
        for (String id : new String[]{"imp1", "imp2"}) {
            // Each archive is at Downloader/gba/<id>/<id>.zip, the folder that finished made for
            // that id.
            assertTrue(new File(Environment.getExternalStorageDirectory(), "Downloader/gba/" + id + "/" + id + ".zip").isFile());
        }
        // A finished import clears the selection, so the bar hides.
        assertFalse(isShown(R.id.downloadedOperationBar));
    }

    @Test
    public void customDownloadsAndMissingFoldersAreNotImported() throws Exception {
        // Save times put cust at row 0, good at row 1 and lost at row 2.
        App custom = finished("cust", 4, 1002);
        custom.setCustom(true);
        save(custom);
        finished("good", 5, 1001);
        App lost = finished("lost", 5, 1000);
        // The archive goes first because File.delete removes a directory only when it is empty.
        assertTrue(new File(folder(lost), "lost.zip").delete() && folder(lost).delete());
        openDownloaded();
        row(0).performClick();
        // A custom row opens no detail page.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Importing only the custom row is refused outright.
        assertEquals("该文件不支持导入！", importSelected(0));
        // Of the three rows only good imports; the custom row and the row with no folder count as
        // the two failures.
        assertEquals("导入完成：成功 1 个，失败 2 个", importSelected(0, 1, 2));
    }

    /** Selects the rows, imports them with the 导入 button and returns what the app said. */
    private String importSelected(int... rows) {
        // Each click toggles its row, so a position already selected would be cleared rather than
        // added.
        for (int position : rows) {
            row(position).findViewById(R.id.selectView).performClick();
        }
        page.findViewById(R.id.importF).performClick();
        AppInfo dialog = (AppInfo) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.detailBtn).performClick();
        // Waits for the dialog to close and the list to finish refreshing, so the toast read is
        // the import's result.
        assertTrue(TestHost.idleUntil(() -> !dialog.isShowing() && !((SwipeRefreshLayout) page).isRefreshing()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the main screen's download page; its 下载完成 tab shows once the first page is read. */
    private void openDownloaded() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainDownload).performClick();
        // page is fetched again on every poll, because the second page's view may not exist yet
        // when the button is pressed.
        assertTrue(TestHost.idleUntil(() -> {
            page = downloadedView();
            return page != null && !((SwipeRefreshLayout) page).isRefreshing();
        }));
    }

    /**
     * Returns null while no DownloadFragment is attached, which downloadedView passes on.
     */
    private DownloadFragment downloadFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                return (DownloadFragment) f;
            }
        }
        return null;
    }

    private View downloadedView() {
        DownloadFragment download = downloadFragment();
        // Index 1 of fragments is the 下载完成 page; its view is null until the pager creates it.
        return download == null ? null : download.fragments.get(1).getView();
    }

    private int rows() {
        RecyclerView list = page.findViewById(R.id.downloadedRV);
        // The adapter holds one item beyond the games, the load-state footer, so 20 games report a
        // count of 21.
        return list.getAdapter().getItemCount() - 1;
    }

    private View row(int position) {
        RecyclerView list = page.findViewById(R.id.downloadedRV);
        // The holder is null until the position has been laid out, so the test scrolls there and
        // polls before reading it.
        list.scrollToPosition(position);
        TestHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    private boolean isShown(int id) {
        View view = page.findViewById(id);
        // False when the id is absent from the page, as well as when the view or any of its
        // ancestors is hidden.
        return view != null && view.isShown();
    }

    private static SwipeRefreshLayout.OnRefreshListener onRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from the private mListener field by reflection, since setRefreshing
        // never calls it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    private static File folder(App app) {
        // Drops the extension from the save path: <dir>/gba/imp1.zip gives the folder
        // <dir>/gba/imp1.
        return new File(app.getSavePath().substring(0, app.getSavePath().lastIndexOf('.')));
    }

    @SuppressWarnings("unchecked")
    private static List<App> stored(int offset) throws Exception {
        // offset is passed to the repository's paged read; the result is copied into an ArrayList
        // the test owns.
        return new ArrayList<>((List<App>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> AppRepository.INSTANCE.getPaginatedCompletedAppList(offset, c)));
    }

    /** A row as a finished download leaves it: the archive unpacked into the folder of the same name. */
    private static App finished(String id, int status, long saveTime) throws Exception {
        // Type gba, with the source equal to the id: finished("imp1", …) saves <dir>/gba/imp1.zip
        // and writes <dir>/gba/imp1/imp1.zip.
        return finished(id, "gba", id, status, saveTime);
    }

    private static App finished(String id, String type, String source, int status, long saveTime) throws Exception {
        App app = new App();
        app.setId(id);
        app.setName("Game " + id);
        app.setMoniqileixing(type);
        app.setSourceurl(source);
        app.setNewdownurl("http://app.example/rom/" + source + ".zip");
        app.setSavePath(AppPrefs.getExternalStorageDir() + "/" + type + "/" + source + ".zip");
        app.setAppStatus(status);
        app.setProgress(100f);
        // Stored as a string; every test uses four-digit times, so string order and numeric order
        // agree.
        app.setSaveTime(String.valueOf(saveTime));
        File folder = folder(app);
        // mkdirs returns false for a folder that already exists, so isDirectory accepts a second
        // game in the same folder.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, source + ".zip"))) {
            // Writing the source's bytes makes the archive non-empty.
            out.write(source.getBytes());
        }
        save(app);
        return app;
    }

    private static void save(App app) {
        Job saved = AppRepository.INSTANCE.insertOrUpdateApp(app);
        // insertOrUpdateApp returns a Job; waiting for it to complete means the row exists before
        // any page reads the table.
        assertTrue(TestHost.idleUntil(saved::isCompleted));
    }
}

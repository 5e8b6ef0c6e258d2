/*
 * Exercises the home page's tools and the link checks against two local servers: a CatalogueServer
 * for the app's API, and an HttpServer whose serve method hands out zip downloads, a web page, a
 * file with no content type and 404s. setUp binds FileDownloader's service. It also saves
 * Downloader/links as the download folder, allows mobile data and sets the limit to 3. Paths
 * containing "slow" stall at 16 KB on the shared gate, so a test can see a download running or
 * waiting before it counts the gate down. The helpers addLink, nextToast, row and progressText
 * drive the dialogs and read back toasts and list rows.
 */
package com.telnotro.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AddLinkDialog;
import app.dialog.DownloadSettingDialog;
import app.download.AppPrefs;
import app.download.HttpDownloadCallback;
import app.model.LoadingDialog;
import catalogue.CatalogueServer;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.Intents;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnotro.downloader.ui.activity.H5Activity;
import com.telnotro.downloader.ui.activity.MainActivity;
import com.telnotro.downloader.view.TextProgress;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home page's tools: add a download by link, scan, the browser, the download settings, open-BT;
 * then the link rules of DownloadHelper.checkLink and HttpDownloadCallback. Links point at a local
 * HttpServer on 127.0.0.1 only.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsTest {
    /**
     * Every download is exactly 64 KB, sent as 16 chunks of 4096, so a complete file's length
     * equals SIZE.
     */
    private static final int SIZE = 64 * 1024;
    private CatalogueServer catalogue;
    private HttpServer server;
    /**
     * Ends with a slash, so paths such as files/x join on directly.
     */
    private String base;
    /** Downloads whose name holds "slow" send their first 16 KB, then wait for this gate. */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Destination of link downloads; setUp saves it as external_storage_dir.
     */
    private File folder;
    /**
     * Counts requests for page.html, so a test can show that a link was never fetched.
     */
    private final AtomicInteger pageFetches = new AtomicInteger();

    @Before
    public void setUp() throws IOException {
        catalogue = CatalogueServer.start(0);
        System.setProperty("app.api.baseUrl", catalogue.baseUrl());
        // Bound to loopback on a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a handler stalled on the gate does
        // not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        folder = new File(Environment.getExternalStorageDirectory(), "Downloader/links");
        // mkdirs must create the folder, so each test starts with the folder absent.
        assertTrue(folder.mkdirs());
        AppPrefs.prefs.edit().putBoolean("use_mobile_data", true).putInt("max_download_count", 3)
                .putString("external_storage_dir", folder.getPath()).commit();
        // FileDownloader's service has run in the app's life before, so a file already at a path
        // counts as downloaded
        FileDownloader.getImpl().bindService();
        // Tests add downloads only once the service is connected.
        assertTrue(TestHost.idleUntil(FileDownloader.getImpl()::isServiceConnected));
        // Drops toasts raised during startup, so later checks see only the test's own.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // Frees any handler still stalled, so its thread is not left waiting when the server
        // stops.
        gate.countDown();
        // FileDownloader's running service outlives the test: its limit goes back to the default
        FileDownloader.getImpl().setMaxNetworkThreadCount(3);
        server.stop(0);
        catalogue.stop();
        System.clearProperty("app.api.baseUrl");
    }

    /** files/NAME: a download (Range honoured); page.html: a web page; notype.zip: no content type. */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (HttpExchange ex = exchange) {
            if (path.startsWith("/files/")) {
                String range = ex.getRequestHeaders().getFirst("Range");
                // A header of "bytes=16384-" keeps just the start digits, giving 16384; with no
                // header the download starts at 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                ex.getResponseHeaders().set("Content-Type", "application/zip");
                // A resumed request from 16384 gets 206 with "bytes 16384-65535/65536" and a body
                // length of 49152.
                if (from > 0) {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
                }
                ex.sendResponseHeaders(from > 0 ? 206 : 200, SIZE - from);
                OutputStream out = ex.getResponseBody();
                // The chunk loop starts at from, so a resumed request sends only the remainder.
                for (int i = from; i < SIZE; i += 4096) {
                    // On a slow path, once 16384 bytes (four chunks) have gone out, they are
                    // flushed so the client holds them, and the handler then waits on the gate.
                    if (i >= 16384 && path.contains("slow")) {
                        out.flush();
                        // The await's result is ignored, so after 20 s without a countDown the
                        // rest is sent anyway.
                        gate.await(20, TimeUnit.SECONDS);
                    }
                    // The bytes are all zero; only the length matters to the tests.
                    out.write(new byte[Math.min(4096, SIZE - i)]);
                }
            } else if (path.equals("/page.html")) {
                pageFetches.incrementAndGet();
                ex.getResponseHeaders().set("Content-Type", "text/html");
                // Length 4 matches the body "<p/>".
                ex.sendResponseHeaders(200, 4);
                ex.getResponseBody().write("<p/>".getBytes());
            } else if (path.equals("/notype.zip")) {
                // No Content-Type header is set, which the link checks treat as a failure.
                ex.sendResponseHeaders(200, 1);
                ex.getResponseBody().write(1);
            } else {
                // -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static MainActivity main() {
        // setup drives the activity through create, start and resume; idling then runs the work it
        // posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Types the link into the add-link dialog the button opened and confirms it. */
    private static AddLinkDialog addLink(View button, String link) {
        // The caller passes whichever button opens the add-link dialog; the dialog is returned so
        // the caller can wait for it to close.
        button.performClick();
        AddLinkDialog dialog = (AddLinkDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.addLinkInput)).setText(link);
        dialog.findViewById(R.id.addLinkConfirm).performClick();
        return dialog;
    }

    /** The next toast's text, or null when none comes within about 20 s. */
    private static String nextToast() {
        // Resetting before the wait keeps an older toast from ending it, and resetting after
        // leaves the next call starting clean.
        ShadowToast.reset();
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The list's row that shows the name. */
    private static View row(RecyclerView list, String name) {
        // Only rows currently laid out are searched, so a row off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains name, ignoring case.
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String progressText(RecyclerView list, String name) {
        View row = row(list, name);
        // Null when no shown row has the name, so idleUntil keeps polling.
        return row == null ? null : ((TextProgress) row.findViewById(R.id.itemVerticalGameProgress)).getText();
    }

    @Test
    public void addLinkFromDownloadingPageDownloadsPausesContinuesAndLands() {
        // one download at a time: the first slow link holds the only slot, so the added one waits
        assertTrue(TestHost.idleUntil(() -> FileDownloader.getImpl().setMaxNetworkThreadCount(1)));
        MainActivity main = main();
        main.findViewById(R.id.mainDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.downloadTabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        View button = main.findViewById(R.id.downloadFloatingActionButton);
        // %20 decodes to a space, so the file is named "slow first.zip".
        addLink(button, base + "files/slow%20first.zip");
        assertEquals("开始下载！", nextToast());
        // A growing .temp file shows the first download has taken the only thread and stalled on
        // the gate.
        assertTrue(TestHost.idleUntil(() -> new File(folder, "slow first.zip.temp").length() > 0));
        AddLinkDialog dialog = addLink(button, base + "files/slow%20game.zip");
        // While the second link is checked, a LoadingDialog is the latest dialog; it closes once
        // the check answers.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("链接验证中", loading.getText());
        assertEquals("开始下载！", nextToast());
        assertFalse(loading.isShowing());
        assertTrue(TestHost.idleUntil(() -> !dialog.isShowing()));
        RecyclerView list = main.findViewById(R.id.downloadingRecyclerView);
        // the list reloads when the dialog closes: the row shows the download waiting
        assertTrue(TestHost.idleUntil(() -> "等待...".equals(progressText(list, "slow game.zip"))));
        // Clicking the progress button pauses the waiting download (继续); clicking it again queues
        // it once more (等待...).
        row(list, "slow game.zip").findViewById(R.id.itemVerticalGameProgress).performClick();
        assertTrue(TestHost.idleUntil(() -> "继续".equals(progressText(list, "slow game.zip"))));
        row(list, "slow game.zip").findViewById(R.id.itemVerticalGameProgress).performClick();
        assertTrue(TestHost.idleUntil(() -> "等待...".equals(progressText(list, "slow game.zip"))));
        // Opening the gate lets the first download finish, which frees the thread; the second then
        // runs until its row shows 导入 and its file reaches 65536 bytes.
        gate.countDown();
        assertTrue(TestHost.idleUntil(() -> "导入".equals(progressText(list, "slow game.zip"))));
        assertEquals(SIZE, new File(folder, "slow game.zip").length());
        // a new start shows it in the downloaded list
        MainActivity again = main();
        again.findViewById(R.id.mainDownload).performClick();
        assertTrue(TestHost.idleUntil(() -> again.findViewById(R.id.downloadedRV) != null
                && row(again.findViewById(R.id.downloadedRV), "slow game.zip") != null));
    }

    @Test
    public void scanLaunchesQrCaptureAndOpensTheScannedAddressInTheBrowser() {
        MainActivity main = main();
        main.findViewById(R.id.homePageScan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan is limited to QR codes.
        assertEquals("QR_CODE", scan.getStringExtra(Intents.Scan.FORMATS));
        // a cancelled scan does nothing
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.homePageScan).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        String page = base + "page.html";
        // A successful scan hands its text to H5Activity as the url extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, page));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("url"));
        H5Activity browser = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        assertEquals(page, shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void browserOpensPagesDownloadsHttpLinksAndHandsOthersToTheSystem() {
        MainActivity main = main();
        main.findViewById(R.id.homePageBrowser).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), open.getComponent().getClassName());
        H5Activity browser = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        // Opened with no url extra, the browser loads its default page.
        assertEquals("https://www.baidu.com", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        String page = base + "page.html";
        browser = Robolectric.buildActivity(H5Activity.class, new Intent(main, H5Activity.class)
                .putExtra("url", page).putExtra("title", "页面")).setup().get();
        WebView web = browser.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("页面", browser.getSupportActionBar().getTitle());
        // One history entry, so the first up press below has somewhere to go back to.
        shadowOf(web).pushEntryToHistory(page);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertFalse(web.getSettings().getAllowFileAccess());
        // an http link loads as a page, unfetched; what the page can't show is checked and
        // downloaded; any other link goes to the system
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "page.html"));
        // The zip link also returns false: the WebView hands what it can't show to the download
        // listener, which the test calls directly on the next line.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "files/web%20game.zip"));
        shadowOf(web).getDownloadListener().onDownloadStart(base + "files/web%20game.zip", "", "", "application/zip", SIZE);
        assertEquals("开始下载！", nextToast());
        assertTrue(TestHost.idleUntil(() -> new File(folder, "web game.zip").length() == SIZE));
        // Neither the page link nor the download check asked the server for page.html.
        assertEquals(0, pageFetches.get());
        // A non-http link returns true and goes out as ACTION_VIEW carrying the same address.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b.example"));
        Intent system = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals("mailto:a@b.example", system.getDataString());
        // the menu
        shadowOf(browser).clickMenuItem(R.id.h5Refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(browser).clickMenuItem(R.id.h5CopyLink);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy-link puts the current page's address on the clipboard.
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(browser).clickMenuItem(R.id.h5OpenInBrowser);
        assertEquals(page, shadowOf(browser).getNextStartedActivity().getDataString());
        shadowOf(browser).clickMenuItem(R.id.h5ClearCache);
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertEquals("已清空缓存", nextToast());
        // up goes back in the page's history, then closes
        web.loadUrl(base + "next.html");
        shadowOf(web).pushEntryToHistory(base + "next.html");
        // With next.html on top of page.html, up goes back; after that there is no earlier entry,
        // so the second press finishes the activity.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void settingsShowAndSaveMobileDataCountAndFolder() {
        File other = new File(Environment.getExternalStorageDirectory(), "Downloader/other");
        // A sibling of links inside Downloader, chosen as the new folder below.
        assertTrue(other.mkdirs());
        MainActivity main = main();
        main.findViewById(R.id.homePageSetting).performClick();
        DownloadSettingDialog dialog = (DownloadSettingDialog) ShadowDialog.getLatestDialog();
        SwitchCompat mobile = dialog.findViewById(R.id.settingMobileData);
        TextView count = dialog.findViewById(R.id.settingCountValue);
        TextView dir = dialog.findViewById(R.id.settingDir);
        // The dialog shows the values saved in setUp.
        assertTrue(mobile.isChecked());
        assertEquals("3", count.getText().toString());
        assertEquals(folder.getPath(), dir.getText().toString());
        // Toggling the switch saves at once, with no confirm step.
        mobile.performClick();
        assertFalse(AppPrefs.isMobileDataEnabled());
        // Three presses from 3 stop at 1: 3 → 2 → 1 → 1.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.settingCountMinus).performClick();
        }
        assertEquals("1", count.getText().toString());
        assertEquals(1, AppPrefs.getMaxDownloadCount());
        // the folder: ".." goes up, never above external storage; the current folder is marked
        dir.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView paths = chooser.findViewById(R.id.selectPathList);
        TextView shown = chooser.findViewById(R.id.selectPathTitle);
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser opens on the current folder's parent, Downloader, and tags links as the
        // current folder.
        assertEquals(folder.getParent(), shown.getText().toString());
        assertEquals(View.VISIBLE, row(paths, "links").findViewById(R.id.tag).getVisibility());
        assertEquals(View.GONE, row(paths, "other").findViewById(R.id.tag).getVisibility());
        // ".." climbs to the external storage root, which lists Downloader.
        row(paths, "../").performClick();
        assertTrue(TestHost.idleUntil(() -> row(paths, "Downloader") != null));
        assertEquals(Environment.getExternalStorageDirectory().getPath(), shown.getText().toString());
        row(paths, "../").performClick();
        // A second ".." at the root is refused with a toast, and the listing stays put.
        assertEquals("没有上级目录！", nextToast());
        // gone exists when Downloader is listed but is deleted before being clicked, so the click
        // leaves the chooser in Downloader.
        File gone = new File(Environment.getExternalStorageDirectory(), "Downloader/gone");
        assertTrue(gone.mkdirs());
        row(paths, "Downloader").performClick();
        assertTrue(TestHost.idleUntil(() -> row(paths, "other") != null && row(paths, "gone") != null));
        assertTrue(gone.delete());
        row(paths, "gone").performClick();
        assertEquals(gone.getParent(), shown.getText().toString());
        row(paths, "other").performClick();
        assertEquals(other.getPath(), shown.getText().toString());
        // OK saves the folder shown and closes the chooser; the settings dialog shows it at once.
        chooser.findViewById(R.id.selectPathOk).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(other.getPath(), AppPrefs.getExternalStorageDir());
        assertEquals(other.getPath(), dir.getText().toString());
        dialog.findViewById(R.id.settingClose).performClick();
        assertFalse(dialog.isShowing());
        // the saved values take effect: the network check, then (mobile data on again from the
        // download page's settings) the new download's folder
        addLink(main.findViewById(R.id.homePageAddLink), base + "files/set.zip");
        // With mobile data switched off, adding a link is refused.
        assertEquals("当前为移动网络！", nextToast());
        main.findViewById(R.id.mainDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.downloadSetting).performClick();
        DownloadSettingDialog second = (DownloadSettingDialog) ShadowDialog.getLatestDialog();
        assertEquals(other.getPath(), ((TextView) second.findViewById(R.id.settingDir)).getText().toString());
        // Switching mobile data back on from the download page's settings saves the same shared
        // preference.
        second.findViewById(R.id.settingMobileData).performClick();
        assertTrue(AppPrefs.isMobileDataEnabled());
        main.findViewById(R.id.mainPage).performClick();
        addLink(main.findViewById(R.id.homePageAddLink), base + "files/set.zip");
        assertEquals("开始下载！", nextToast());
        // The new download lands in the folder chosen above.
        assertTrue(TestHost.idleUntil(() -> new File(other, "set.zip").length() == SIZE));
    }

    @Test
    public void openBtIsNotReadyYet() {
        // The open-BT button only raises a toast.
        main().findViewById(R.id.homePageOpenBT).performClick();
        assertEquals("功能正在开发中...", nextToast());
    }

    @Test
    public void checkLinkRejectsBadLinksAndKnownDownloads() throws IOException {
        View button = main().findViewById(R.id.homePageAddLink);
        int closed;
        // The socket is closed again at once, leaving a port with no listener for the timeout
        // case.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Blank and non-http links, HTML pages, names without an extension and an encoded "../"
        // are link errors; unknown schemes, 404s and a missing content type fail verification; an
        // unreachable port times out; surrounding whitespace is trimmed before the download
        // starts.
        String[][] cases = {
                {"  ", "链接错误！"},
                {"ftp://127.0.0.1/a.zip", "链接错误！"},
                {"httpx://127.0.0.1/a.zip", "链接验证失败！"},
                {base + "missing.zip", "链接验证失败！"},
                {base + "notype.zip", "链接验证失败！"},
                {base + "page.html", "链接错误！"},
                {base + "files/noextension", "链接错误！"},
                {base + "files/..%2Fescape.zip", "链接错误！"},
                {"http://127.0.0.1:" + closed + "/a.zip", "链接验证超时！"},
                {" " + base + "files/spaced.zip\n", "开始下载！"},
                {base + "files/slow.zip", "开始下载！"},
        };
        for (String[] c : cases) {
            addLink(button, c[0]);
            // c[0] serves as the assertion message, so a failure names the link that broke.
            assertEquals(c[0], c[1], nextToast());
        }
        assertTrue(TestHost.idleUntil(() -> new File(folder, "slow.zip.temp").length() > 0));
        assertTrue(TestHost.idleUntil(() -> new File(folder, "spaced.zip").length() == SIZE));
        // While slow.zip is still stalled, adding it again is refused as a running task; once it
        // is complete, it is refused as already present.
        addLink(button, base + "files/slow.zip");
        assertEquals("已有下载任务！", nextToast());
        gate.countDown();
        assertTrue(TestHost.idleUntil(() -> new File(folder, "slow.zip").length() == SIZE));
        addLink(button, base + "files/slow.zip");
        assertEquals("安装包已存在！", nextToast());
        // Turning mobile data off is checked last, after the link itself passed.
        AppPrefs.prefs.edit().putBoolean("use_mobile_data", false).commit();
        addLink(button, base + "files/other.zip");
        assertEquals("当前为移动网络！", nextToast());
    }

    /** What the browser's callback says for a link: it runs on the answer as OkHttp gives it. */
    private String browserAnswer(String link) throws IOException {
        // The call is run synchronously on the test thread, and the callback is then given the
        // response directly, as OkHttp would on its own thread.
        Call call = new OkHttpClient().newCall(new Request.Builder().url(link).build());
        ShadowToast.reset();
        Response response = call.execute();
        new HttpDownloadCallback(link).onResponse(call, response);
        // the answer's connection is released
        assertFalse(response.body().source().isOpen());
        // Toasts posted to the main looper are shown before reading; null means the callback
        // stayed silent.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browserCallbackChecksStatusTypeNameAndKnownDownloads() throws IOException {
        // A 404, a missing content type, an HTML page and a name with no extension all pass
        // without a toast; the encoded "../" name fails the download.
        assertNull(browserAnswer(base + "missing.zip"));
        assertNull(browserAnswer(base + "notype.zip"));
        assertNull(browserAnswer(base + "page.html"));
        assertNull(browserAnswer(base + "files/noextension"));
        assertEquals("下载失败！", browserAnswer(base + "files/..%2Fescape.zip"));
        assertEquals("开始下载！", browserAnswer(base + "files/slow.zip"));
        assertTrue(TestHost.idleUntil(() -> new File(folder, "slow.zip.temp").length() > 0));
        // The same link, still stalled, reports a download in progress; once the gate opens and
        // the file is complete, it reports already downloaded.
        assertEquals("文件下载中！", browserAnswer(base + "files/slow.zip"));
        gate.countDown();
        assertTrue(TestHost.idleUntil(() -> new File(folder, "slow.zip").length() == SIZE));
        assertEquals("文件已下载！", browserAnswer(base + "files/slow.zip"));
    }

    @Test
    public void downloadLimitFromSettingsHoldsBackTheNextDownload() {
        // The limit starts at 2, and one minus press in the settings brings it to 1.
        AppPrefs.prefs.edit().putInt("max_download_count", 2).commit();
        MainActivity main = main();
        main.findViewById(R.id.homePageSetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.settingCountMinus).performClick();
        settings.findViewById(R.id.settingClose).performClick();
        // the platform starts the download service the dialog asked for
        assertTrue(TestHost.idleUntil(FileDownloader.getImpl()::isServiceConnected));
        View button = main.findViewById(R.id.homePageAddLink);
        addLink(button, base + "files/first-slow.zip");
        assertEquals("开始下载！", nextToast());
        addLink(button, base + "files/second.zip");
        assertEquals("开始下载！", nextToast());
        assertTrue(TestHost.idleUntil(() -> new File(folder, "first-slow.zip.temp").length() > 0));
        // One further second of idling gives the second download time to start, had the limit of 1
        // not been kept; it must still be pending.
        long later = System.nanoTime() + 1_000_000_000L;
        TestHost.idleUntil(() -> System.nanoTime() > later);
        String second = new File(folder, "second.zip").getPath();
        // FileDownloader looks the task up by its url and save path.
        assertEquals(FileDownloadStatus.pending, FileDownloader.getImpl().getStatus(base + "files/second.zip", second));
        gate.countDown();
        // Opening the gate finishes the first download, and the second then completes.
        assertTrue(TestHost.idleUntil(() -> new File(second).length() == SIZE));
    }
}

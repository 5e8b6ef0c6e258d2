/*
 * Drives the find page, the search screen and the game detail under Robolectric. A catalogue
 * server is started on a free port for each test and stopped afterwards. Tests that page through
 * categories route the app through line(), a local relay that delays every answer and can fail
 * later pages on demand. Helpers read game ids from the list's paging snapshot, find the
 * load-state footer among the list's children, and take the next activity started within the app.
 * Each test can therefore assert on what the user sees and where a tap leads.
 */
package com.telnotro.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppDetailBinding;
import app.download.AppPrefs;
import app.download.fragment.FindFragment;
import catalogue.CatalogueServer;

import com.telnotro.downloader.logic.database.App;
import com.telnotro.downloader.ui.activity.AppDetailActivity;
import com.telnotro.downloader.ui.activity.MainActivity;
import com.telnotro.downloader.ui.activity.SearchActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The find page, search and game detail against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private CatalogueServer server;
    /**
     * The relay from line() is created only by tests that need it, hence the null check at
     * teardown.
     */
    private HttpServer line;
    /**
     * Read on the relay's server thread and set from the test thread, hence atomic.
     */
    private final AtomicBoolean lineDown = new AtomicBoolean();

    @Before
    public void startCatalogue() throws Exception {
        server = CatalogueServer.start(0);
        // Each test gets a fresh base URL here. Tests that use the relay set it again to the
        // relay's address before any activity starts.
        System.setProperty("app.api.baseUrl", server.baseUrl());
    }

    @After
    public void stopCatalogue() {
        if (line != null) {
            line.stop(0);
        }
        server.stop();
        // Clearing the property keeps one test's address from reaching the next test.
        System.clearProperty("app.api.baseUrl");
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void findPageShowsCategoriesPageByPageAndOpensDetailAndSearch() throws Exception {
        // Set before MainActivity is built, so that all of its requests pass through the relay.
        System.setProperty("app.api.baseUrl", line());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainFind).performClick();
        RecyclerView grid = main.findViewById(R.id.findRV);
        // Category "1" holds five games over two pages; the third page is empty and ends the list
        assertTrue(TestHost.idleUntil(() -> ids(grid).size() == 5 && footerShows(grid, R.id.loadStateNoMore)));
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), ids(grid));

        // The children of this Job are the coroutines running in the fragment's view lifecycle
        // scope. The count taken now is the baseline for after the category switch.
        Job scope = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(find(main).getViewLifecycleOwner()).getCoroutineContext());
        int running = SequencesKt.count(scope.getChildren());
        main.findViewById(R.id.findTile3).performClick();
        // findTile3 selects the category titled GBA, whose two games replace the five.
        assertTrue(TestHost.idleUntil(() -> ids(grid).equals(Arrays.asList("201", "202"))));
        assertEquals("GBA", ((TextView) main.findViewById(R.id.findTitle)).getText().toString());
        // each category's games are collected while it is chosen, and no longer
        assertEquals(running, SequencesKt.count(scope.getChildren()));

        // Child 1 of the grid is the second game, 202, because 201 comes first.
        grid.getChildAt(1).performClick();
        Intent detail = started(main);
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the game's id in the appid extra.
        assertEquals("202", detail.getStringExtra("appid"));
        main.findViewById(R.id.findSearch).performClick();
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void findPageFooterRetriesAFailedPage() throws Exception {
        // While the relay is down only requests ending in page=1 get an answer, so the first page
        // loads and the second one fails.
        lineDown.set(true);
        System.setProperty("app.api.baseUrl", line());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainFind).performClick();
        RecyclerView grid = main.findViewById(R.id.findRV);
        // Four games arrive from page one, and the footer then offers retry for the failed second
        // page.
        assertTrue(TestHost.idleUntil(() -> ids(grid).size() == 4 && footerShows(grid, R.id.loadStateRetry)));
        lineDown.set(false);
        // Retry is pressed after the relay is back up, so the second page now arrives and the
        // empty third page ends the list.
        footer(grid).findViewById(R.id.loadStateRetry).performClick();
        assertTrue(TestHost.idleUntil(() -> ids(grid).size() == 5 && footerShows(grid, R.id.loadStateNoMore)));
    }

    @Test
    public void searchFillsBoxKeepsHistoryAndShowsEmulatorGames() {
        // Saving null empties the stored history, so the test starts with none.
        AppPrefs.saveSearchHistory(null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search);
        RecyclerView results = search.findViewById(R.id.searchResultRV);
        RecyclerView history = search.findViewById(R.id.searchHistoryRV);
        box.setText("racing");
        // The keyboard's search action runs the query. Results for racing include 801 besides the
        // two category-one games 101 and 102.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestHost.idleUntil(() -> ids(results).equals(Arrays.asList("101", "102", "801"))));
        assertEquals(View.GONE, history.getVisibility());

        RecyclerView hot = search.findViewById(R.id.searchHotSearchRV);
        // Emptying the box switches back to hot searches and history at once, without any idling.
        box.setText("");
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        // History now holds the single term just searched.
        assertTrue(TestHost.idleUntil(() -> hot.getChildCount() > 0 && history.getChildCount() == 1));
        ((ViewGroup) hot.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("拳皇97", box.getText().toString());
        // The tapped hot term is stored ahead of the older term, racing.
        assertEquals(Arrays.asList("拳皇97", "racing"), AppPrefs.getSearchHistory());

        box.setText("");
        // Row 1 is racing, now second in the list. Tapping its text fills the box and runs that
        // search again.
        assertTrue(TestHost.idleUntil(() -> history.getChildCount() == 2));
        ((ViewGroup) history.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("racing", box.getText().toString());
        assertTrue(TestHost.idleUntil(() -> ids(results).size() == 3));
        // Child 2 of the results is 801, the third id.
        results.getChildAt(2).performClick();
        assertEquals("801", started(search).getStringExtra("appid"));

        box.setText("");
        assertTrue(TestHost.idleUntil(() -> history.getChildCount() == 2));
        // Deleting row 1 removes racing and leaves only the other term stored.
        history.getChildAt(1).findViewById(R.id.itemSearchHistoryDelete).performClick();
        assertEquals(Arrays.asList("拳皇97"), AppPrefs.getSearchHistory());
        search.findViewById(R.id.searchHistoryClear).performClick();
        // Clearing everything stores null rather than an empty list.
        assertNull(AppPrefs.getSearchHistory());
        search.findViewById(R.id.searchCancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchHistoryPutsANewTermFirstKeepsARepeatedOneInPlaceAndIgnoresBlankInput() {
        AppPrefs.saveSearchHistory(new ArrayList<>(Arrays.asList("golf")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search);
        // " golf " with spaces matches the stored golf, so the term is trimmed before the
        // duplicate check and golf stays a single entry.
        for (String term : new String[]{"racing", " golf "}) {
            box.setText(term);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(Arrays.asList("racing", "golf"), AppPrefs.getSearchHistory());

        box.setText("");
        box.setText("   ");
        // A blank query is neither searched nor stored, and the screen stays on history.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("racing", "golf"), AppPrefs.getSearchHistory());
        assertEquals(View.GONE, search.findViewById(R.id.searchResultRV).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchHistoryRV).getVisibility());
    }

    @Test
    public void detailShowsTheGameAndBackCloses() {
        AppDetailActivity detail = detail("101");
        // Game 101 loads asynchronously, so the test waits for its name before reading the other
        // fields.
        assertTrue(TestHost.idleUntil(() -> "Star Racer".contentEquals(detail.binding.nameView.getText())));
        AppDetailBinding shown = (AppDetailBinding) detail.binding;
        // Summary, size, source folder name, emulator type and status, as the detail binding shows
        // them for 101.
        assertEquals(Arrays.asList("Race around the stars.", "2.1M", "starracer", "fc", "否"), Arrays.asList(
                shown.summaryView.getText().toString(), shown.sizeView.getText().toString(),
                shown.sourceUrlView.getText().toString(), shown.moniqueTypeView.getText().toString(),
                shown.statusView.getText().toString()));
        assertTrue(TestHost.idleUntil(() -> "下载".contentEquals(detail.binding.progressView.getText())));
        detail.findViewById(R.id.appDetailBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailOfAnUnknownIdIsToldNotThrown() {
        // 999 is not in the catalogue, so loading fails. The test expects a toast, a null app and
        // a screen that stays open.
        AppDetailActivity detail = detail("999");
        assertTrue(TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("游戏详情加载失败")));
        assertNull(detail.app);
        assertFalse(detail.isFinishing());
    }

    /**
     * A line to the catalogue whose answers take 100 ms, as over a network (an answer quicker than
     * the list's next frame can overtake the paging footer's deferred state); while it is down,
     * pages after the first fail.
     */
    private String line() throws Exception {
        line = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        line.createContext("/", exchange -> {
            // Dropping the leading slash lets the rest of the request, query included, be appended
            // to the server's base URL.
            String path = exchange.getRequestURI().toString().substring(1);
            // A null body marks a failure. While the line is down, any request whose path does not
            // end in page=1 gets no body.
            byte[] body = lineDown.get() && !path.endsWith("page=1") ? null
                    : new URL(server.baseUrl() + path).openStream().readAllBytes();
            try {
                // The delay comes before anything is sent, so every response, failed or not, takes
                // at least 100 ms.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible on the server's
                // thread after the answer is sent.
                Thread.currentThread().interrupt();
            }
            // A length of -1 means the 503 has no body; the empty write then adds nothing.
            exchange.sendResponseHeaders(body == null ? 503 : 200, body == null ? -1 : body.length);
            exchange.getResponseBody().write(body == null ? new byte[0] : body);
            exchange.close();
        });
        line.start();
        return "http://127.0.0.1:" + line.getAddress().getPort() + "/";
    }

    private static AppDetailActivity detail(String id) {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                AppDetailActivity.class).putExtra("appid", id);
        // setup takes the activity through create, start and resume, so loading has already begun
        // when this returns.
        return Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
    }

    private static FindFragment find(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                return (FindFragment) fragment;
            }
        }
        return null;
    }

    /** The ids of the games the list's paging adapter holds. */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // The paging adapter is the first adapter in the list's ConcatAdapter. snapshot gives only
        // the items loaded so far, which is why callers poll on its size.
        for (Object app : ((PagingDataAdapter<?, ?>) ((ConcatAdapter) list.getAdapter()).getAdapters().get(0)).snapshot()) {
            ids.add(((App) app).getId());
        }
        return ids;
    }

    private static View footer(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The footer is taken to be the first child that contains a retry view.
            if (list.getChildAt(i).findViewById(R.id.loadStateRetry) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean footerShows(RecyclerView list, int id) {
        View footer = footer(list);
        // Returns false while no footer is laid out, so waits keep polling instead of failing.
        return footer != null && footer.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next activity this one started within the app. */
    private static Intent started(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents with no component, or one outside the app's package, are skipped. The result
            // is null once the queue is empty.
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.telnotro")) {
                return next;
            }
        }
        return null;
    }
}

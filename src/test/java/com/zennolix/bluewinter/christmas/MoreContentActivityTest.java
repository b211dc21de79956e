/*
 * Robolectric tests of MoreContentActivity, checking that it shows one tab and one fragment grid
 * per category from category_list, each grid paging through category_theme_list. Each test starts
 * a fresh ThemeServer through Start.startServer before building the activity, and the @After hook
 * stops it. Start.settle waits until no progress bar shows. Grids are found through the fragment
 * manager, keyed by each fragment's Id argument, and read with MainActivityTest's rows and told
 * helpers.
 */
package com.zennolix.bluewinter.christmas;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.themeserver.ThemeServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.zennolix.bluewinter.christmas.MainActivityTest.FIRST_PAGE;
import static com.zennolix.bluewinter.christmas.MainActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreContentActivityTest {

    /**
     * Holds the file written by MainActivityTest.emptyData.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ThemeServer server;

    @After
    public void stopServer() {
        // Every test here calls start, so server is set. A test that restarted the server leaves
        // the newer one here to be stopped.
        server.stop();
    }

    MoreContentActivity start(String data) throws Exception {
        server = Start.startServer(data);
        MoreContentActivity activity = Robolectric.buildActivity(MoreContentActivity.class).setup().get();
        Start.settle(activity);
        return activity;
    }

    /** Each category grid, by the category id that its tab was made with. */
    static Map<String, RecyclerView> grids(MoreContentActivity activity) {
        Map<String, RecyclerView> grids = new HashMap<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager must have arguments and a view. Two fragments with the
            // same Id would leave only the later grid.
            grids.put(fragment.getArguments().getString("Id"), fragment.getView().findViewById(R.id.wallpapergrid));
        }
        return grids;
    }

    @Test
    public void theTabsAreTheCategoriesAndEachGridShowsItsThemes() throws Exception {
        MoreContentActivity activity = start(Start.DATA);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("CHRISTMAS", "WINTER", "SNOWMAN", "SANTA"), titles);
        Map<String, RecyclerView> grids = grids(activity);
        // Four entries means every category's grid exists, not only the selected tab's.
        assertEquals(4, grids.size());
        // Category 1's first ten themes are group 2's first page. The other categories hold fewer
        // than ten, and no grid here has a header row.
        assertEquals(FIRST_PAGE, rows(grids.get("1")));
        assertEquals(Arrays.asList("Ice Crystal", "Blue Frost", "Polar Night", "Cold Breeze"), rows(grids.get("2")));
        assertEquals(Arrays.asList("Carrot Nose", "Top Hat", "Coal Smile"), rows(grids.get("3")));
        assertEquals(Arrays.asList("Red Suit", "Gift Bag"), rows(grids.get("4")));
    }

    @Test
    public void scrollingACategoryGridAppendsItsNextPage() throws Exception {
        MoreContentActivity activity = start(Start.DATA);
        RecyclerView grid = grids(activity).get("1");
        int[] told = MainActivityTest.told(grid.getAdapter());

        // Each scroll to the end, followed by settle, fetches one more page of category 1: page 1,
        // then page 2.
        grid.scrollBy(0, 100000);
        Start.settle(activity);
        grid.scrollBy(0, 100000);
        Start.settle(activity);

        List<String> rows = rows(grid);
        // 23 is 10 + 10 + 3 with no loading row left, and the HashSet check shows no page was
        // appended twice.
        assertEquals(23, rows.size());
        assertEquals(23, new HashSet<>(rows).size());
        assertEquals(FIRST_PAGE, rows.subList(0, 10));
        assertEquals("Evergreen", rows.get(22));
        assertEquals("the grid is told of the last page", 23, told[0]);
    }

    @Test
    public void aFailedPageOfACategoryDropsItsLoadingRowAndTheNextScrollAsksAgain() throws Exception {
        MoreContentActivity activity = start(Start.DATA);
        RecyclerView grid = grids(activity).get("1");
        // Stopping the server makes the next page request fail.
        server.stop();

        grid.scrollBy(0, 100000);
        Start.settle(activity);
        // The failed page leaves exactly the first ten themes, its loading row removed.
        assertEquals(FIRST_PAGE, rows(grid));

        server = Start.startServer(Start.DATA);
        grid.scrollBy(0, -50);
        grid.scrollBy(0, 100000);
        Start.settle(activity);
        // With no header, the next page starts at position 10.
        assertEquals("Reindeer", rows(grid).get(10));
    }

    @Test
    public void aCategoryListWithAnotherStatusCodeShowsItsMsgAndNoTabs() throws Exception {
        MoreContentActivity activity = start(MainActivityTest.emptyData(folder));

        // The msg of the status_code 0 answer is shown as a toast.
        assertEquals("No categories found", ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());
        assertEquals(0, activity.<TabLayout>findViewById(R.id.tabs).getTabCount());
    }

    @Test
    public void upFinishesWithResultOk() throws Exception {
        MoreContentActivity activity = start(Start.DATA);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The Up arrow is the toolbar's ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withNoNetworkACategoryGridKeepsItsNoConnectionTextAndRequestsNothing() throws Exception {
        // The server still runs, but the grids are expected to make no request.
        MainActivityTest.goOffline();
        MoreContentActivity activity = start(Start.DATA);

        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tvDataConnection).getVisibility());
            assertNull(((RecyclerView) fragment.getView().findViewById(R.id.wallpapergrid)).getAdapter());
        }
        // Checked after the loop, so an empty fragment list cannot pass the loop without testing
        // anything.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }
}

/*
 * Robolectric tests of MainActivity's theme grid against a local ThemeServer. Start.startServer
 * starts the server and repoints the app's endpoint constants, and the @After hook stops it. Each
 * test builds the activity and lets Start.settle run the main looper until no progress bar shows.
 * The grid is then read by creating and binding a holder for every adapter position, not from
 * laid-out children. The offline tests instead clear the shadow ConnectivityManager's active
 * network before the activity is built.
 */
package com.zennolix.bluewinter.christmas;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.themeserver.ThemeServer;
import com.utils.Constant;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The first ten themes of group 2 in the stand-in's data, which are also category 1's. */
    static final List<String> FIRST_PAGE = Arrays.asList("Snowfall", "Silent Night", "Jingle Bells", "Candy Cane",
            "Frosty Glass", "Northern Star", "Holly Wreath", "Gingerbread", "Mistletoe", "Sleigh Ride");

    /**
     * A fresh folder per test, holding the file that emptyData writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by start or by a test that restarts the server; offline tests never set it, hence the
     * null check on stop.
     */
    ThemeServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector.isConnectingToInternet returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Data in which the stand-in has no categories and no themes, so it answers status_code 0. */
    static String emptyData(TemporaryFolder folder) throws Exception {
        File file = folder.newFile("empty.json");
        // Both arrays are empty, so category_list and theme_list each answer status_code 0 with no
        // info.
        Files.write(file.toPath(), "{\"categories\": [], \"themes\": []}".getBytes("UTF-8"));
        return file.getPath();
    }

    /** What the grid shows at each position: a cell's text, or null for the loading row. */
    static List<String> rows(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets a fresh holder of its view type and is bound, so entries
            // scrolled off screen are listed too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Header and theme cells are TextViews; the loading row is not, so it comes out as
            // null.
            rows.add(holder.itemView instanceof TextView ? ((TextView) holder.itemView).getText().toString() : null);
        }
        return rows;
    }

    /** Holds the item count that adapter last told its observers of. */
    static int[] told(final RecyclerView.Adapter adapter) {
        // Starts at the count at registration. The base AdapterDataObserver's other callbacks,
        // inserts included, do nothing, so only onChanged and removals update it.
        final int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // A removal is recorded like a full change, by reading the count afterwards.
                onChanged();
            }
        });
        return count;
    }

    MainActivity start(String data) throws Exception {
        // The endpoints must point at the server before setup() takes the activity through create,
        // start and resume.
        server = Start.startServer(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle(activity);
        return activity;
    }

    @Test
    public void withNoNetworkTheNoConnectionTextStaysAndTheGridIsEmpty() {
        // Offline before the activity is built, so the grid never gets an adapter.
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDataConnection).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.wallpapergrid);
        assertNull(grid.getAdapter());
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void firstPageShowsTheHeaderAndTheGroupsFirstThemesAndSavesTheColour() throws Exception {
        MainActivity activity = start(Start.DATA);

        assertEquals(View.GONE, activity.findViewById(R.id.tvDataConnection).getVisibility());
        List<String> rows = rows(activity.wallpapergrid);
        // Position 0 is the header banner; positions 1 to 10 are the first page, PAGE_SIZE being
        // 10.
        assertEquals("More themes", rows.get(0));
        assertEquals(FIRST_PAGE, rows.subList(1, rows.size()));
        String saved = activity.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).getString("color", null);
        // The colour is stored as the decimal string of the resource's int value.
        assertEquals(String.valueOf(activity.getResources().getColor(R.color.color_code)), saved);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPagesUntilTheLast() throws Exception {
        MainActivity activity = start(Start.DATA);
        RecyclerView grid = activity.wallpapergrid;
        // Registered before scrolling, so every later notification is seen.
        int[] told = told(grid.getAdapter());

        // A scroll far past the end shows the last position and fires load-more. 11 rows become
        // 12, with the loading row at 11, checked before settle lets the answer in.
        grid.scrollBy(0, 100000);
        assertEquals(12, rows(grid).size());
        assertNull("the loading row", rows(grid).get(11));
        Start.settle(activity);
        // After settle the loading row has given way to page 1's ten themes, at positions 11 to
        // 20.
        assertEquals(Arrays.asList("Reindeer", "Fireplace", "Ornament", "Tinsel", "Carol", "Eggnog", "Stocking",
                "Nutcracker", "Poinsettia", "Yule Log"), rows(grid).subList(11, 21));

        grid.scrollBy(0, 100000);
        Start.settle(activity);
        // Page 2 holds five themes, so the grid ends at 1 + 10 + 10 + 5 = 26.
        assertEquals(Arrays.asList("Angel", "Bell Tower", "Evergreen", "Red Suit", "Gift Bag"),
                rows(grid).subList(21, rows(grid).size()));

        // The last page held fewer than ten themes: no more is asked for.
        grid.scrollBy(0, 100000);
        Start.settle(activity);
        assertEquals(26, rows(grid).size());
        // This checks that the adapter was notified of a change or removal that left 26 rows, not
        // only that the list grew.
        assertEquals("the grid is told of the last page", 26, told[0]);
    }

    @Test
    public void aFailedPageDropsItsLoadingRowAndTheNextScrollAsksAgain() throws Exception {
        MainActivity activity = start(Start.DATA);
        RecyclerView grid = activity.wallpapergrid;
        // Stopping the server makes the next page request fail.
        server.stop();

        grid.scrollBy(0, 100000);
        Start.settle(activity);
        // The loading row is gone after the failure, leaving the header and the first page: 11
        // rows ending with Sleigh Ride.
        assertEquals(11, rows(grid).size());
        assertEquals("Sleigh Ride", rows(grid).get(10));

        // A new server on a new port; startServer rewrites the endpoint constants, so the retry
        // reaches it.
        server = Start.startServer(Start.DATA);
        // Scrolling back a little and then to the end again makes onScrolled see the last position
        // anew. It asks again only if setLoaded was called after the failure.
        grid.scrollBy(0, -50);
        grid.scrollBy(0, 100000);
        Start.settle(activity);
        assertEquals("Reindeer", rows(grid).get(11));
    }

    @Test
    public void anAnswerWithAnotherStatusCodeAddsNoRows() throws Exception {
        MainActivity activity = start(emptyData(folder));

        assertTrue(activity.themeDatas.isEmpty());
        // With no rows the grid never gets an adapter.
        assertNull(activity.wallpapergrid.getAdapter());
    }

    @Test
    public void theInterstitialIsShownOnceItHasLoaded() {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the onAdLoaded callback that InterstitialAd.loadAd posted to the main
        // looper; show() logs under the InterstitialAd tag.
        shadowOf(activity.getMainLooper()).idle();

        String shown = "show " + activity.getString(R.string.intersial_id);
        assertEquals(shown, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void tappingTheHeaderStartsMoreContent() throws Exception {
        MainActivity activity = start(Start.DATA);

        // Position 0 is the header, whose click listener was attached in onCreateViewHolder.
        activity.wallpapergrid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The shadow records startActivityForResult calls instead of launching anything.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MoreContentActivity.class.getName(), started.getComponent().getClassName());
    }
}

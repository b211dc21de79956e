/*
 * Shows a two-column grid of themes fetched page by page from a server, and shows an interstitial
 * ad as soon as one loads. onCreate calls init, which checks connectivity once and requests page
 * 0. The response handler turns each returned item into a ThemeData row: it builds the adapter on
 * the first page and appends to the same list on later pages. When the adapter reports the end of
 * the list it calls onLoadMore, which appends a null placeholder row and requests the next page,
 * and the success or failure handler removes that placeholder. pagecount, totalCount and
 * themeDatas are shared by the handler and onLoadMore, and pagecount advances only after a page's
 * rows have been added.
 */
package com.zennolix.bluewinter.christmas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adapter.ThemeListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tordavex.ThemeData;
import com.tordavex.ThemeInfo;
import com.utils.ConnectionDetector;
import com.utils.Constant;
import com.utils.OnLoadMoreListener;
import com.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnLoadMoreListener {

    ProgressBar pb;
    Gson gson = new Gson();
    GridLayoutManager mLayoutManager;
    /**
     * Rows backing the adapter: a type-5 header row first, then type-1 theme rows, and a trailing
     * null while a later page is being fetched.
     */
    ArrayList<ThemeData> themeDatas = new ArrayList<ThemeData>();
    ThemeInfo themeInfo;
    ThemeListAdapter themeListAdapter;

    RecyclerView wallpapergrid;
    private InterstitialAd interstitialAds;
    /**
     * Upper bound on rows that onLoadMore compares against: 13 after the first page, then 12 more
     * after each later page.
     */
    private int totalCount;
    /**
     * Next page number, sent as the "filter" request parameter; it starts at 0.
     */
    int pagecount = 0;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    TextView tvDataConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        init();
        firsttimeloadad();
    }

    public void init() {
        pb = findViewById(R.id.pb);
        tvDataConnection = findViewById(R.id.tvDataConnection);
        wallpapergrid = findViewById(R.id.wallpapergrid);
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        wallpapergrid.setLayoutManager(mLayoutManager);

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is read once here, and onLoadMore reuses this value. Without a connection
        // no request is made and tvDataConnection keeps the visibility the layout gave it.
        isInternetPresent = cd.isConnectingToInternet();

        Utils.saveColor(getApplicationContext(),"color",String.valueOf(getResources().getColor(R.color.color_code)));

        if (isInternetPresent) {
            tvDataConnection.setVisibility(View.GONE);
            getTheme(pagecount);
        }
    }

    /**
     * Posts page_no as "filter" with a fixed group_id of 2 and a 60-second timeout; the result is
     * delivered to OnlineWallpaperResponseHandler.
     */
    public void getTheme(int page_no) {
        pb.setVisibility(View.VISIBLE);
        RequestParams rp = new RequestParams();
        rp.put("filter", page_no);
        rp.put("group_id", 2);
        Log.e("request params", "" + rp.toString());
        AsyncHttpClient ahc = new AsyncHttpClient();
        ahc.setTimeout(60000);
        ahc.post(Constant.LIST_THEME, rp, new OnlineWallpaperResponseHandler());
    }

    public class OnlineWallpaperResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            pb.setVisibility(View.VISIBLE);
            super.onStart();
        }

        public void onFinish() {
            pb.setVisibility(View.GONE);
            super.onFinish();
        }

        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            // The body is decoded with the platform default charset before Gson parses it into
            // ThemeInfo.
            String response = new String(responseBody);
            Log.e("Theme", "" + response);
            themeInfo = gson.fromJson(response, ThemeInfo.class);
            // With a first page of 10 themes, themeDatas holds 11 rows against a limit of 13, so
            // onLoadMore may ask for page 1; after page 1 the limit becomes 25.
            if (pagecount == 0) {
                totalCount = 13;
            } else {
                totalCount = totalCount + 12;
            }

            if (pagecount == 0)
                pb.setVisibility(View.GONE);
            if (pagecount == 0) {
                // If the first page's status_code is not 1, no adapter is created and pagecount
                // stays at 0.
                if (themeInfo.status_code == 1) {
                    // The header row carries only its type, so it always sits at position 0 ahead
                    // of the themes.
                    ThemeData img_obj = new ThemeData();
                    img_obj.setType(5);
                    themeDatas.add(img_obj);

                    for (int i = 0; i < themeInfo.listInfo.size(); i++) {
                        ThemeData td = new ThemeData();
                        td.setTheme_banner(themeInfo.listInfo.get(i).theme_banner);
                        td.setType(1);
                        td.setTheme_name(themeInfo.listInfo.get(i).theme_name);
                        td.setTheme_id(themeInfo.listInfo.get(i).theme_id);
                        td.setTheme_package_name(themeInfo.listInfo.get(i).theme_package_name);
                        td.setTheme_img_zip(themeInfo.listInfo.get(i).theme_img_zip);
                        td.setTheme_icon(themeInfo.listInfo.get(i).theme_icon);
                        td.setIs_download(false);
                        themeDatas.add(td);

                    }
                    // The adapter is created once, here; later pages only notify this same
                    // instance.
                    themeListAdapter = new ThemeListAdapter(MainActivity.this, themeDatas, wallpapergrid);
                    wallpapergrid.setAdapter(themeListAdapter);
                    // Page 0 is done, so the next request asks for page 1.
                    pagecount = pagecount + 1;

                    // View types 5 and 0 span both grid columns; every other type takes one
                    // column.
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (themeDatas != null)
                                return ((themeListAdapter.getItemViewType(position) == 5 ||
                                        themeListAdapter.getItemViewType(position) == 0) ? 2 : 1);
                            else
                                return (themeListAdapter.getItemViewType(position) == 0 ? 2 : 1);
                        }
                    });

                    // The load-more listener is attached only when the first page has at least 10
                    // themes, so a shorter first page turns paging off.
                    if (themeInfo.listInfo.size() >= 10) {
                        themeListAdapter.setOnLoadMoreListener(MainActivity.this);
                    }
                }
            } else {
                // Drops the null placeholder from onLoadMore before appending; after the removal,
                // size() equals the old last index, which is the position passed to
                // notifyItemRemoved.
                if (themeDatas.get(themeDatas.size() - 1) == null) {
                    themeDatas.remove(themeDatas.size() - 1);
                    themeListAdapter.notifyItemRemoved(themeDatas.size());
                }
                if (themeInfo.status_code == 1) {
                    for (int i = 0; i < themeInfo.listInfo.size(); i++) {
                        ThemeData td = new ThemeData();
                        td.setTheme_banner(themeInfo.listInfo.get(i).theme_banner);
                        td.setType(1);
                        td.setTheme_name(themeInfo.listInfo.get(i).theme_name);
                        td.setTheme_id(themeInfo.listInfo.get(i).theme_id);
                        td.setTheme_package_name(themeInfo.listInfo.get(i).theme_package_name);
                        td.setTheme_img_zip(themeInfo.listInfo.get(i).theme_img_zip);
                        td.setTheme_icon(themeInfo.listInfo.get(i).theme_icon);
                        td.setIs_download(false);
                        themeDatas.add(td);
                    }
                    // The whole list is refreshed because many rows were appended at once.
                    themeListAdapter.notifyDataSetChanged();
                    // Only a page of 10 or more themes triggers setLoaded and the page increment,
                    // so a shorter page is the last one asked for.
                    if (themeInfo.listInfo.size() >= 10) {

                        themeListAdapter.setLoaded();
                    pagecount = pagecount + 1;
                    }
                }
            }

        }

        /**
         * Hides the progress bar and drops a placeholder null added by onLoadMore, so that the
         * next scroll to the end asks for the page again.
         */
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            pb.setVisibility(View.GONE);
            // If the first page fails there is no adapter yet, so only the progress bar is hidden.
            if (themeListAdapter != null && themeDatas.get(themeDatas.size() - 1) == null) {
                themeDatas.remove(themeDatas.size() - 1);
                themeListAdapter.notifyItemRemoved(themeDatas.size());
                themeListAdapter.setLoaded();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row whenever the activity returns to the foreground; before the first page
        // arrives there is no adapter to refresh.
        if (themeListAdapter != null) {
            themeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // A trailing null means a page request is already pending, so only one page is fetched at
        // a time. The list is never empty here, because the listener is attached only after the
        // header and themes have been added.
        if (themeDatas.get(themeDatas.size() - 1) != null) {
            if (themeDatas.size() < totalCount) {
                themeDatas.add(null);
                themeListAdapter.notifyItemInserted(themeDatas.size() - 1);
                if (pagecount != -1 && isInternetPresent) {
                    getTheme(pagecount);
                }
            }
        }
    }

    /**
     * Requests an interstitial ad and shows it as soon as it reports loaded; a failure is passed
     * to the base listener, which ignores it.
     */
    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}

/*
 * Fetches a list of theme categories and shows one swipeable tab per category, each tab holding a
 * CategoryListFragment for that category's id, and shows an interstitial ad as soon as one loads.
 * onCreate calls init, which sets up the toolbar and starts the request. On success the response
 * handler fills categoryDatas and only then attaches MyPagerAdapter and links the TabLayout,
 * because the adapter reads its page count, fragments and titles from that list.
 */
package com.zennolix.bluewinter.christmas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarevex.CategoryListFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tordavex.CategoryData;
import com.tordavex.CategoryInfo;
import com.utils.Constant;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class MoreContentActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    Toolbar toolbar;
    /**
     * Replaced by a new list on every successful response; MyPagerAdapter indexes into it by tab
     * position.
     */
    ArrayList<CategoryData> categoryDatas;
    CategoryInfo categoryInfo;
    ProgressBar pb;
    ViewPager viewPager;
    MyPagerAdapter adapter;
    private InterstitialAd interstitialAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_content);
        init();
        firsttimeloadad();
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow reports RESULT_OK to the caller and closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        });
        pb = findViewById(R.id.pb);
        viewPager = findViewById(R.id.viewpager);
        getCategoryList();

    }

    /**
     * Posts an empty parameter set to CATEGORY_LIST with a 60-second timeout; the result is
     * delivered to CateoryResponseHandler.
     */
    public void getCategoryList() {
        pb.setVisibility(View.VISIBLE);
        RequestParams rp = new RequestParams();
        AsyncHttpClient ahc = new AsyncHttpClient();
        ahc.setTimeout(60000);
        ahc.post(Constant.CATEGORY_LIST, rp, new CateoryResponseHandler());
    }

    public class CateoryResponseHandler extends AsyncHttpResponseHandler {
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
            categoryDatas = new ArrayList<CategoryData>();
            String response = new String(responseBody);
            Log.e("Category Theme", "" + response);
            categoryInfo = new Gson().fromJson(response, CategoryInfo.class);
            // A status_code of 1 means the list is usable; any other code shows the server's msg
            // as a toast and builds no tabs.
            if (categoryInfo.status_code == 1) {

                // Each listInfo entry's tc_id, tc_name, tc_image and tc_created are copied into a
                // CategoryData, in server order.
                for (int i = 0; i < categoryInfo.listInfo.size(); i++) {
                    CategoryData categoryData = new CategoryData();
                    categoryData.setId(categoryInfo.listInfo.get(i).tc_id);
                    categoryData.setName(categoryInfo.listInfo.get(i).tc_name);
                    categoryData.setImage(categoryInfo.listInfo.get(i).tc_image);
                    categoryData.setCreated(categoryInfo.listInfo.get(i).tc_created);
                    categoryDatas.add(categoryData);
                }
                // The adapter is set only after categoryDatas is filled, because getCount, getItem
                // and getPageTitle all read it.
                adapter = new MyPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
                // The offscreen limit equals the tab count, so every category fragment stays
                // alive.
                viewPager.setOffscreenPageLimit(categoryDatas.size());
                tabLayout = findViewById(R.id.tabs);
                // Tab labels come from MyPagerAdapter.getPageTitle.
                tabLayout.setupWithViewPager(viewPager);

            } else {
                Toast.makeText(getApplicationContext(), categoryInfo.msg, Toast.LENGTH_SHORT).show();
            }

        }

        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            // On failure only the progress bar is hidden, leaving the pager with no adapter and no
            // tabs.
            pb.setVisibility(View.GONE);
        }
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // The fragment for a tab receives only that category's id.
            return CategoryListFragment.newInstance(categoryDatas.get(pos).getId());
        }

        @Override
        public int getCount() {
            return categoryDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the category name upper-cased with the default locale.
            return categoryDatas.get(position).getName().toUpperCase();
        }

    }

    /**
     * Requests an interstitial ad and shows it as soon as it reports loaded; failures are passed
     * to the base listener, which ignores them.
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

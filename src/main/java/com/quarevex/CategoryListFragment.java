/*
 * Shows one category's themes in a two-column grid and loads further pages as the user scrolls.
 * newInstance stores the category id in the arguments, onCreate reads it back, and init, run from
 * onCreateView, sets up the grid and requests page 0 when a connection is found. getTheme posts
 * the id and page number, and the inner handler parses each JSON reply into ThemeData rows
 * appended to themeDatas. The first successful page creates the adapter and, if it has at least
 * ten items, registers this fragment for load-more. onLoadMore then appends a null placeholder row
 * and requests the next page, and the handler removes that row again.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adapter.CategoryThemeListAdapter;
import com.zennolix.bluewinter.christmas.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tordavex.ThemeData;
import com.tordavex.ThemeInfo;
import com.utils.ConnectionDetector;
import com.utils.Constant;
import com.utils.OnLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class CategoryListFragment extends Fragment implements OnLoadMoreListener{
    Gson gson=new Gson();
    ProgressBar pb;
    /**
     * Category id read from the fragment arguments in onCreate and sent as category_id with every
     * page request.
     */
    String Id;
    RecyclerView wallpapergrid;
    /**
     * Rows shared with the adapter; a null entry at the end is the loading placeholder that
     * onLoadMore adds and the response handler removes.
     */
    ArrayList<ThemeData> themeDatas = new ArrayList<>();
    GridLayoutManager mLayoutManager;
    TextView tvDataConnection;
    ConnectionDetector cd;
    /**
     * Next page number to request, sent as the filter parameter; it becomes 1 after the first
     * page, then rises by one for each later page of ten or more items.
     */
    int pagecount=0;
    Boolean isInternetPresent=false;
    CategoryThemeListAdapter themeListAdapter;
    View view;
    ThemeInfo themeInfo;
    /**
     * Size limit that onLoadMore compares against; it is set on each successful reply in
     * onSuccess.
     */
    private int totalCount;

    /**
     * Stores the id in the argument Bundle under "Id", so onCreate can read it again when the
     * system recreates the fragment.
     */
    public static CategoryListFragment newInstance(String ID){
        CategoryListFragment categoryListFragment =new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString("Id", ID);
        categoryListFragment.setArguments(args);
        return categoryListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() returns null.
        Id =getArguments().getString("Id");
        Log.e("Id",""+ Id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_categoirylist, container, false);
        init();
        return view;
    }

    public void init(){
        pb=view.findViewById(R.id.pb);
        tvDataConnection= view.findViewById(R.id.tvDataConnection);
        wallpapergrid=view.findViewById(R.id.wallpapergrid);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        wallpapergrid.setLayoutManager(mLayoutManager);
        cd=new ConnectionDetector(getActivity());
        // With no connection nothing is requested and tvDataConnection is not hidden, so the grid
        // stays empty.
        isInternetPresent=cd.isConnectingToInternet();
        if(isInternetPresent){
            tvDataConnection.setVisibility(View.GONE);
            getTheme(pagecount);
        }
    }

    public void getTheme(int page_no)
    {
        pb.setVisibility(View.VISIBLE);
        RequestParams params=new RequestParams();
        params.put("category_id", Id);
        params.put("filter", page_no);
        Log.e("request params",""+params.toString());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        client.post(Constant.CATEGORY_THEME_LIST, params, new OnlineWallpaperResponseHandler());
    }

    /**
     * Callbacks for one page request: onStart and onFinish bracket each reply with the progress
     * bar, and onSuccess or onFailure changes themeDatas.
     */
    public class OnlineWallpaperResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            pb.setVisibility(View.VISIBLE);
            super.onStart();
        }

        @Override
        public void onFinish() {
            pb.setVisibility(View.GONE);
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response=new String(responseBody);
            Log.e("Theme",""+ response);
            themeInfo = gson.fromJson(response, ThemeInfo.class);
            // Example: after page 0 totalCount is 13, and each later successful reply adds 12,
            // giving 25, then 37. This runs before status_code is checked.
            if (pagecount==0) {
                totalCount = 13;
            } else {
                totalCount +=12;
            }
            if(pagecount==0) {
                pb.setVisibility(View.GONE);
            }
                if(pagecount==0) {
                    // status_code 1 is the only value treated as success; any other leaves the
                    // list empty and creates no adapter.
                    if (themeInfo.status_code==1) {
                        for (int i = 0; i < themeInfo.listInfo.size(); i++) {
                            ThemeData themeData1=new ThemeData();
                            themeData1.setTheme_banner(themeInfo.listInfo.get(i).theme_banner);
                            themeData1.setType(1);
                            themeData1.setTheme_name(themeInfo.listInfo.get(i).theme_name);
                            themeData1.setTheme_id(themeInfo.listInfo.get(i).theme_id);
                            themeData1.setTheme_package_name(themeInfo.listInfo.get(i).theme_package_name);
                            themeData1.setTheme_img_zip(themeInfo.listInfo.get(i).theme_img_zip);
                            themeData1.setTheme_icon(themeInfo.listInfo.get(i).theme_icon);
                            themeData1.setIs_download(false);
                            themeDatas.add(themeData1);
                        }

                        // The adapter is created once, on the first successful page; later pages
                        // append to the same themeDatas list and notify it.
                        themeListAdapter = new CategoryThemeListAdapter(getActivity(), themeDatas,wallpapergrid);
                        wallpapergrid.setAdapter(themeListAdapter);
                        pagecount = pagecount + 1;
                        // Rows the adapter reports as view type 0 or 5 take 2 spans, a full row of
                        // the two-column grid; every other row takes 1.
                        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // view types 0 and 5 span the full row
                                return (themeDatas != null && (themeListAdapter.getItemViewType(position) == 0 ||
                                        themeListAdapter.getItemViewType(position) == 5)) ? 2 : (themeDatas == null && themeListAdapter.getItemViewType(position) == 0) ? 2 : 1;
                            }

                        });
                        // A first page of fewer than ten items is treated as the whole category,
                        // so no load-more listener is registered.
                        if(themeInfo.listInfo.size()>=10){
                            themeListAdapter.setOnLoadMoreListener(CategoryListFragment.this);
                        }
                    }
                }else
                    {
                    // Drops the null placeholder added by onLoadMore before appending. Example:
                    // size 13 with null at index 12 becomes size 12, and notifyItemRemoved(12)
                    // names the removed index.
                    if(themeDatas.get(themeDatas.size() - 1)==null) {
                        themeDatas.remove(themeDatas.size() - 1);
                        themeListAdapter.notifyItemRemoved(themeDatas.size());
                    }
                    if (themeInfo.status_code==1) {
                        for (int i = 0; i < themeInfo.listInfo.size(); i++) {
                            ThemeData themeData1=new ThemeData();
                            themeData1.setTheme_banner(themeInfo.listInfo.get(i).theme_banner);
                            themeData1.setType(1);
                            themeData1.setTheme_name(themeInfo.listInfo.get(i).theme_name);
                            themeData1.setTheme_id(themeInfo.listInfo.get(i).theme_id);
                            themeData1.setTheme_package_name(themeInfo.listInfo.get(i).theme_package_name);
                            themeData1.setTheme_img_zip(themeInfo.listInfo.get(i).theme_img_zip);
                            themeData1.setTheme_icon(themeInfo.listInfo.get(i).theme_icon);
                            themeData1.setIs_download(false);
                            themeDatas.add(themeData1);
                        }
                        themeListAdapter.notifyDataSetChanged();
                        // Only a page of ten or more items resets the adapter's loading state and
                        // advances pagecount; a shorter page leaves both unchanged.
                        if(themeInfo.listInfo.size()>=10){
                            themeListAdapter.setLoaded();
                            pagecount=pagecount+1;
                        }
                    }
                }
        }


        /**
         * Resets the progress bar and drops the null loading row, so that the next scroll to the
         * end asks for the page again.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            pb.setVisibility(View.GONE);
            // The adapter check skips this cleanup when the first page fails, since no adapter
            // exists yet.
            if(themeListAdapter!=null && themeDatas.get(themeDatas.size() - 1)==null) {
                themeDatas.remove(themeDatas.size() - 1);
                themeListAdapter.notifyItemRemoved(themeDatas.size());
                themeListAdapter.setLoaded();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows whenever the fragment resumes; before the first page has built the
        // adapter there is nothing to refresh.
        if(themeListAdapter!=null){
            themeListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore() {
        // Does nothing while the null placeholder is still last, so a second request is not
        // started while one is pending.
        if(themeDatas.get(themeDatas.size()-1)!=null)
        { if(themeDatas.size() < totalCount) {
            themeDatas.add(null);
            themeListAdapter.notifyItemInserted(themeDatas.size() - 1);
            if (pagecount != -1) {
                if (isInternetPresent) {
                    getTheme(pagecount);
                }
            }
        }
        }
    }
}

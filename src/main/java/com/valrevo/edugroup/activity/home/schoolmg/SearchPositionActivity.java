/*
 * Searches for places in one city through the Baidu PoiSearch service and returns the place the
 * user picks to the calling screen. Typing, pull-to-refresh and a new city from
 * ChooseProvinceActivity each reset the page to 1 and start a fresh search, and scrolling to the
 * end asks for the next page. Each reply reaches poiSearchListener, which stores it in
 * latestResults and calls showResults. The loadingMore flag then decides whether the rows replace
 * the list or are appended to it. Tapping a row puts its region, address, coordinates and name
 * into the result intent and closes the screen.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPositionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are filled by SearchPositionActivity_ViewBinding, so each id must exist in
     * activity_search_position.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_choose_city)
    LinearLayout ll_choose_city;
    @BindView(R.id.tv_choose_city)
    TextView tv_choose_city;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.srl_search)
    SwipeRefreshLayout srl_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;

    /**
     * Created in initData with poiSearchListener attached. searchPoi needs it to be set.
     */
    private PoiSearch poiSearch;
    /**
     * Null until the first reply arrives. After that it wraps the current PoiAdapter and carries
     * the load state.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private String cityName;//城市名字
    private String cityCode;//城市号码
    private String keyword;//关键字
    /**
     * This is the shared list that PoiAdapter reads. It is only cleared and refilled, never
     * replaced, so a wrapper built on it always sees the current rows.
     */
    private List<PoiInfo> poiItems = new ArrayList<>();//poi数据
    /**
     * Holds the rows of the most recent reply. The code allows for null.
     */
    private List<PoiInfo> latestResults;
    /**
     * Starts at 1 and is reset to 1 by each new search. Each load-more raises it, so two scrolls
     * to the end ask for pages 2 and then 3.
     */
    private int pageNum = 1;//搜索页码数
    /**
     * This is true only after a load-more request. showResults reads it to append instead of
     * replace.
     */
    private boolean loadingMore = false;//是否加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_position;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("chooseCityCode");
        cityName = intent.getStringExtra("chooseCityName");
        // The passed city is shown only on Wi-Fi, and otherwise a prompt is shown. cityName keeps
        // the passed value either way and is still used by searches.
        if (CommonUtil.isNetWifiConnect(this)){
            tv_choose_city.setText(cityName);
        } else {
            tv_choose_city.setText("选择城市");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_search.setLayoutManager(manager);
        srl_search.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srl_search.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_search.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the search from the first page, so the old rows are dropped
                // before new results come in. The wrapper is still null before the first result.
                poiItems.clear();
                pageNum = 1;
                loadingMore = false;
                if (loadMoreWrapper != null)
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                searchPoi();
            }
        });
        rv_search.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // The reply to this request is appended by showResults, because loadingMore is set
                // before the search is sent.
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                loadingMore = true;
                pageNum++;
                searchPoi();
            }
        });

        iv_back.setOnClickListener(this);
        ll_choose_city.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the text starts a new search from page 1 with the trimmed text,
                // including when the field becomes empty.
                keyword = et_search_content.getText().toString().trim();
                poiItems.clear();
                pageNum = 1;
                loadingMore = false;
                if (loadMoreWrapper != null)
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                searchPoi();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // searchPoi relies on this instance and the listener attached to it.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    private void searchPoi(){
        LogUtil.isE("chooseCityName是："+cityName);
        // The search is asynchronous. Its reply comes back through
        // poiSearchListener.onGetPoiResult, not as a return value.
        poiSearch.searchInCity(new PoiCitySearchOption().city(cityName).keyword(keyword)
                .pageNum(pageNum));
    }

    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            LogUtil.isE("onGetPoiResult");
            // Only the list-search callback updates the screen. The detail and indoor callbacks
            // only log or do nothing.
            latestResults = poiResult.getAllPoi();
            showResults();
        }
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            LogUtil.isE("onGetPoiDetailResult");
        }
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            LogUtil.isE("onGetPoiIndoorResult");
        }
    };

    private void showResults(){
        // A new search replaces the rows of the shared poiItems list (no earlier keyword's reply
        // stays), builds a new wrapper over it and stops the refresh spinner. A load-more page is
        // appended in place and keeps the same wrapper.
        if (!loadingMore){
            poiItems.clear();
            if (latestResults != null)
                poiItems.addAll(latestResults);
            // A fresh adapter and wrapper reset the list's load state for the new query.
            PoiAdapter adapter = new PoiAdapter();
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            rv_search.setAdapter(loadMoreWrapper);
            srl_search.setRefreshing(false);
        } else {
            // A null or empty page sets LOADING_END on the wrapper and adds nothing. A page with
            // rows is appended and sets LOADING_COMPLETE.
            if (latestResults != null && latestResults.size() != 0){
                poiItems.addAll(latestResults);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            } else
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            // Redraws the appended rows and the new load state.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose_city:
                // Request code 100 is matched in onActivityResult to take the chosen city.
                startActivityForResult(new Intent(this, ChooseProvinceActivity.class), 100);
                break;
            case R.id.tv_cancel:
                // With an empty field, Cancel closes the screen. Otherwise it clears the text,
                // which fires the TextWatcher and starts a new search with an empty keyword.
                if (TextUtils.isEmpty(et_search_content.getText().toString().trim()))
                    finish();
                 else
                     et_search_content.setText("");
                break;
        }
    }

    public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiViewHolder>{
        @Override
        public void onBindViewHolder(@NonNull PoiViewHolder poiViewHolder, int position) {
            // Reads the shared poiItems list when the row is bound, so it shows the rows current
            // at that time.
            final PoiInfo poiInfo = poiItems.get(position);
            poiViewHolder.tv_poi_name.setText(poiInfo.getName());
            poiViewHolder.tv_poi_address.setText(poiInfo.getAddress());
            poiViewHolder.ll_poi_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while a refresh runs, since poiItems is being cleared and
                    // refilled then.
                    if (!srl_search.isRefreshing()){
                        Intent intent = new Intent();
                        String region;
                        if (!TextUtils.isEmpty(null))
                            region = poiInfo.getProvince() + "  "+poiInfo.getCity()+"  "+poiInfo.getArea();
                        else
                            region = poiInfo.getCity() + "  " + poiInfo.getArea();
                        // The caller reads these keys: "region" and "address" as strings, "lon"
                        // and "lat" as doubles, and "searchName".
                        intent.putExtra("region", region);
                        intent.putExtra("address", poiInfo.getAddress());
                        LatLng location = poiInfo.getLocation();
                        intent.putExtra("lon", location.longitude);
                        intent.putExtra("lat", location.latitude);
                        intent.putExtra("searchName", poiInfo.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }

        @NonNull
        @Override
        public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated with the parent for layout parameters but not attached, because
            // the RecyclerView adds it itself.
            View view = LayoutInflater.from(SearchPositionActivity.this).inflate(R.layout.item_poi, parent, false);
            PoiViewHolder viewHolder = new PoiViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so appending to poiItems and notifying grows the
            // list without a new adapter.
            return poiItems.size();
        }

        class PoiViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.ll_poi_item)
            LinearLayout ll_poi_item;
            @BindView(R.id.tv_poi_name)
            TextView tv_poi_name;
            @BindView(R.id.tv_poi_address)
            TextView tv_poi_address;

            public PoiViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled. A cancelled city choice keeps the old city.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 100:
                    cityName = data.getStringExtra("city");
                    tv_choose_city.setText(cityName);
                    // A new city reruns the search from page 1 only when a keyword has been typed.
                    // Without one, only the label changes.
                    if (!TextUtils.isEmpty(keyword)){
                        poiItems.clear();
                        pageNum = 1;
                        loadingMore = false;
                        if (loadMoreWrapper != null)
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        searchPoi();
                    }
                    break;
            }
        }
    }
}

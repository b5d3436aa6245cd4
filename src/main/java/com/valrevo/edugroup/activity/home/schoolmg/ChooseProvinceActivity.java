/*
 * Shows a list of provinces fetched from a web endpoint, sorted by pinyin, with a letter header
 * over each group and a side bar linked to each letter. initData sets up the list and calls
 * loadProvinces. When CommonUtil.isNetWifiConnect reports false, loadProvinces shows a retry
 * panel; otherwise it fetches and parses the data and hands it to setupProvinceList. Tapping a
 * province opens the city chooser for a result. When that returns OK, the chosen city details go
 * back to this screen's caller and the screen closes.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.CityData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.PhoneBookSideBar;
import com.valrevo.edugroup.widget.SideBarHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChooseProvinceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_province)
    RecyclerView rv_province;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    private ProvinceAdapter adapter;
    private List<CityData.City> cities;
    /**
     * Maps each header word to the index of its first row in the sorted cities list; it is filled
     * in setupProvinceList and handed to the side bar helper.
     */
    private Map<String,Integer> headerPositions = new HashMap<String, Integer>();
    /**
     * The same manager drives the RecyclerView and is passed to SideBarHelper together with
     * headerPositions.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_province;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("位置");
        layoutManager = new LinearLayoutManager(ChooseProvinceActivity.this);
        rv_province.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadProvinces();
    }

    private void loadProvinces() {
        // With no connection only the retry panel is shown, and its button calls this method
        // again.
        if (!CommonUtil.isNetWifiConnect(ChooseProvinceActivity.this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getAsync("http://school.example/api/common/area/province", new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChooseProvinceActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取省数据的结果是：" + response);
                    // A response code of 200 selects the list path; any other code passes the raw
                    // response to ToastUtil.handleErrorResponse.
                    CityData cityData = mGson.fromJson(response, CityData.class);
                    if (cityData.getCode() == 200) {
                        cities = cityData.getData();
                        setupProvinceList();
                    } else {
                        ToastUtil.handleErrorResponse(ChooseProvinceActivity.this, response);
                    }
                }
            });
        }
    }

    private void setupProvinceList() {
        // Sorts cities in place with String.compareTo on pinyin, which is lexicographic and
        // case-sensitive, so the adapter and headerPositions both see this order.
        Collections.sort(cities, new Comparator<CityData.City>() {
            @Override
            public int compare(CityData.City o1, CityData.City o2) {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        // Cleared so that a later call records only this list's indices.
        headerPositions.clear();
        for (int i = 0; i < cities.size(); i++) {
            // Only the first index seen for each header word is kept; for sorted header words A,
            // A, B the map becomes {A=0, B=2}.
            if (!headerPositions.containsKey(cities.get(i).getHeaderWord())) {
                headerPositions.put(cities.get(i).getHeaderWord(), i);
            }
        }
        // The adapter is created only after cities has been assigned, so getItemCount reads a
        // loaded list.
        adapter = new ProvinceAdapter();
        rv_province.setAdapter(adapter);
        // links the letter side bar to the first list position of each letter
        new SideBarHelper(pbs_letter, layoutManager, headerPositions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                loadProvinces();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 100 is the one used when a province row starts the city chooser.
                case 100:
                    String city = data.getStringExtra("cityName");
                    String parentName = data.getStringExtra("parentName");
                    // Missing coordinates default to 0, and the city name is forwarded under the
                    // key city instead of cityName.
                    double lat = data.getDoubleExtra("lat", 0);
                    double lon = data.getDoubleExtra("lon", 0);
                    String code = data.getStringExtra("code");
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("code", code);
                    intent.putExtra("parentName", parentName);
                    // Returning RESULT_OK and finishing passes the city chooser's choice straight
                    // through to whoever started this screen.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

            }
        }
    }

    /**
     * A raw RecyclerView.Adapter, so the two overrides cast to and from ProvinceViewHolder; every
     * row uses the same layout and view type.
     */
    public class ProvinceAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindProvinceViewHolder((ProvinceViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createProvinceViewHolder(parent, viewType);
        }

        @NonNull
        public ProvinceViewHolder createProvinceViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChooseProvinceActivity.this).inflate(R.layout.item_province, parent, false);
            return new ProvinceViewHolder(view);
        }

        public void bindProvinceViewHolder(@NonNull ProvinceViewHolder holder, int position) {
            // city is final so that the click listener below can capture it.
            final CityData.City city = cities.get(position);
            holder.tv_header.setText(city.getHeaderWord());
            holder.tv_province.setText(city.getName());
            // A header shows on the first row and wherever the header word differs from the row
            // above; for rows A, A, B, rows 0 and 2 show it and row 1 hides it. Both branches set
            // visibility because a recycled holder keeps the last row's state.
            if (position == 0) {
                holder.tv_header.setVisibility(View.VISIBLE);
            } else {
                CityData.City cityPrevious = cities.get(position - 1);
                if (TextUtils.equals(city.getHeaderWord(), cityPrevious.getHeaderWord())) {
                    holder.tv_header.setVisibility(View.GONE);
                } else {
                    holder.tv_header.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is set on each bind so that a recycled holder opens the cities of its
            // current row.
            holder.tv_province.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseProvinceActivity.this, ChooseCityActivity.class)
                            .putExtra("provinceCode", city.getCode());
                    startActivityForResult(intent, 100);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        class ProvinceViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_header)
            TextView tv_header;
            @BindView(R.id.tv_province)
            TextView tv_province;

            public ProvinceViewHolder(View view) {
                super(view);
                // ButterKnife fills tv_header and tv_province through the generated holder
                // binding.
                ButterKnife.bind(this, view);
            }
        }

    }
}

/*
 * Shows the sub-areas of the province passed in the provinceCode extra as a pinyin-sorted list
 * with letter headers and a side letter index, and returns the tapped city to the caller as an
 * activity result. initData sets up the list, then loadCities fetches the sub-areas
 * asynchronously. On a 200 response, showCities sorts them, attaches a CityAdapter and builds a
 * map from each header letter to its first position for SideBarController. The cities field is
 * shared: the callback fills it and the adapter reads it on each bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.CityData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.PhoneBookSideBar;
import com.valrevo.edugroup.widget.SideBarController;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;

    /**
     * Province code taken from the launching Intent and appended as it is to the sub-area request
     * URL.
     */
    private String provinceCode;
    /**
     * Kept as a field because the same manager serves both the RecyclerView and SideBarController.
     */
    private LinearLayoutManager layoutManager;
    //城市数据的list集合
    private List<CityData.City> cities;
    /**
     * Maps each header letter to the index of its first city in the sorted list; for example,
     * sorted headers A, A, B give {A=0, B=2}.
     */
    private Map<String, Integer> letterPositions = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initData() {
        provinceCode = getIntent().getStringExtra("provinceCode");

        tv_common_title.setText("位置");
        layoutManager = new LinearLayoutManager(ChooseCityActivity.this);
        rv_city.setLayoutManager(layoutManager);

        iv_common_back.setOnClickListener(ChooseCityActivity.this);

        //获取城市数据
        loadCities();
    }

    private void loadCities() {
        //获取下级城市
        String url = "http://school-service.example/api/common/area/getSubArea?code=" + provinceCode;

        // The callback runs later; until it succeeds, cities stays null and no adapter is set, so
        // the list shows nothing.
        OkHttpUtil.getAsync(url, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseCityActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取下级市的结果市：" + result);
                //解析数据
                CityData cityData = mGson.fromJson(result, CityData.class);
                //判断是否请求成功
                if (cityData.getCode() == 200) {
                    // Assigned before showCities, which then sorts this same list in place.
                    cities = cityData.getData();
                    //更新数据
                    showCities();
                } else {
                    // Any code other than 200 passes the raw body to the shared error handler, and
                    // no adapter is attached.
                    ToastUtil.handleErrorResponse(ChooseCityActivity.this, result);
                }
            }
        });
    }

    /**
     * Must run only after cities is set; sorting before the adapter and letter map are built keeps
     * the rows and the stored indexes in the same order.
     */
    private void showCities() {
        //排序
        Collections.sort(cities, new Comparator<CityData.City>() {
            @Override
            public int compare(CityData.City city, CityData.City t1) {
                //咱们按顺序显示
                return city.getPinyin().compareTo(t1.getPinyin());
            }
        });

        //更新数据
        CityAdapter cityAdapter = new CityAdapter();
        // A new adapter is created on each call rather than refreshing an existing one.
        rv_city.setAdapter(cityAdapter);

        //添加字母索引条
        //遍历cities,记录下对应首字母的列表位置
        letterPositions.clear();
        // Only the first index seen for each header letter is stored, so jumping to a letter lands
        // on the top of its rows.
        for (int i = 0; i < cities.size(); i++) {
            if (!letterPositions.containsKey(cities.get(i).getHeaderWord())) {
                letterPositions.put(cities.get(i).getHeaderWord(), i);
            }
        }
        //控制RV和字母索引条的逻辑
        new SideBarController(pbs_letter, layoutManager, letterPositions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * Reads the activity's cities list directly, so that list must be non-null by the time the
     * adapter is attached.
     */
    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
        //创建ViewHolder
        @NonNull
        @Override
        public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(ChooseCityActivity.this).inflate(R.layout.item_province, parent, false);
            return new ChooseCityActivity.CityAdapter.CityViewHolder(convertView);
        }

        //绑定ViewHolder
        @Override
        public void onBindViewHolder(@NonNull CityViewHolder holder, final int position) {
            final CityData.City city = cities.get(position);
            holder.tv_header.setText(city.getHeaderWord());
            holder.tv_province.setText(city.getName());
            //设置字母索引条的显示逻辑
            if (position == 0) {
                // Row 0 has no row above it, so it always shows its letter.
                holder.tv_header.setVisibility(View.VISIBLE);
            } else {
                // Compares with the row above; for example, headers A, A, B show the header on
                // rows 0 and 2 and hide it on row 1.
                CityData.City city3 = cities.get(position - 1);
                if (TextUtils.equals(city.getHeaderWord(), city3.getHeaderWord())) {
                    //说明当前字母和上一个字母相等，则隐藏显示字母索引
                    holder.tv_header.setVisibility(View.GONE);
                } else {
                    // Both branches set the visibility explicitly, because a recycled holder keeps
                    // whatever state it had for its previous row.
                    holder.tv_header.setVisibility(View.VISIBLE);
                }
            }

            // Only the name view is clickable, not the whole row.
            holder.tv_province.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 结束当前Activity，并返回上一层Activity的回调方法
                    Intent intent = new Intent();
                    intent.putExtra("cityName", city.getName());
                    intent.putExtra("parentName", city.getParentName()); //上级城市
                    intent.putExtra("lat", city.getLat());
                    intent.putExtra("lon", city.getLon());
                    intent.putExtra("code", city.getCode());
                    // The caller receives RESULT_OK with these five extras; leaving through the
                    // back button in onClick finishes without setting any result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is attached only after cities has been assigned, so this count is not
            // read while the list is null.
            return cities.size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_header)
            TextView tv_header;
            @BindView(R.id.tv_province)
            TextView tv_province;

            public CityViewHolder(View itemView) {
                super(itemView);
                // Fills tv_header and tv_province from the row view by way of the generated
                // CityViewHolder binding.
                ButterKnife.bind(CityViewHolder.this, itemView);
            }
        }
    }


}

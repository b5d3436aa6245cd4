/*
 * Shows the cities that campuses can be filtered by and returns the user's choice to the caller
 * through the activity result. initData marks the current city from the intent extra, wires the
 * back button and the all-cities row, and then calls loadCityData, which fetches the city list
 * asynchronously. On success, bindCityList totals the campus counts, sorts the cities by pinyin
 * and attaches the adapter. The adapter reads the shared cityList field and shows a letter header
 * only where the header changes from the row above. Tapping a row or the all-cities entry ends the
 * activity with RESULT_OK, and only a row tap adds the city name and code.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.schoolmg.SchoolFiltrate;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Request;

/**
 * 功能描述：校区筛选
 */

public class SchoolFiltrateActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.tv_all_school_num)
    TextView tv_all_school_num;
    @BindView(R.id.tv_all_city)
    TextView tv_all_city;
    @BindView(R.id.rv_school_filtrate)
    RecyclerView rv_school_filtrate;
    @BindView(R.id.rl_all_city)
    RelativeLayout rl_all_city;

    /**
     * This is the city passed in by the caller. The adapter compares it with each row's name to
     * highlight the current city.
     */
    private String cityName;
    private String token;
    private int schoolTotal;
    /**
     * This stays null until a request succeeds. The adapter reads it directly, so the adapter is
     * created only after it is set.
     */
    private ArrayList<SchoolFiltrate.SchoolFiltrateData> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_filtrate;
    }

    @Override
    protected void initData() {
        // The stored token, or null if none was saved, is sent with the city request.
        token = SharedPrefsUtil.getString(this,"token",null);
        cityName = getIntent().getStringExtra("cityName");
        // An empty city or the all-campuses label means no city is chosen, so the label reads all
        // cities and that entry gets the highlight color. Otherwise the city name shows and the
        // all-cities entry is grayed.
        if(TextUtils.isEmpty(cityName) || TextUtils.equals("全部校区",cityName)){
            tv_current_city.setText("全部城市");
            tv_all_city.setTextColor(getResources().getColor(R.color.feedback_submit));
        }else{
            tv_current_city.setText(cityName);
            tv_all_city.setTextColor(getResources().getColor(R.color.bg_gray));
        }
        tv_common_title.setText("筛选");
        iv_common_back.setOnClickListener(this);
        rl_all_city.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_school_filtrate.setLayoutManager(manager);
        // Loading starts last, so every view is configured before a result can arrive.
        loadCityData();
    }

    /*
     * 加载校区筛选的城市数据
     */
    private void loadCityData(){
        // On failure only a toast is shown. The list stays empty and no retry is made.
        OkHttpUtil.getWithTokenAsync("http://app.example/api/organization/org/cityData", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolFiltrateActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String string) {
                LogUtil.isE("校区筛选返回的结果是：" + string);
                SchoolFiltrate schoolFiltrate = mGson.fromJson(string, SchoolFiltrate.class);
                // Only code 200 fills the list. Any other code passes the raw body to the shared
                // error handler.
                if(schoolFiltrate.getCode() == 200){
                    cityList = schoolFiltrate.getData();
                    // An empty list leaves no adapter attached, and the campus total keeps its
                    // previous text.
                    if(cityList.size() > 0 && cityList.size() > 0){
                        bindCityList();
                    }
                }else{
                    ToastUtil.handleErrorResponse(SchoolFiltrateActivity.this,string);
                }
            }
        });
    }

    /*
     * 绑定城市数据
     */
    private void bindCityList(){
        // The total is reset before summing so a repeated call does not add to an earlier sum. For
        // example, cities with 3 and 5 campuses give a header of 8 followed by the campus suffix.
        schoolTotal = 0;
        for(int i = 0;i < cityList.size();i++){
            schoolTotal += cityList.get(i).getOrgNum();
        }
        tv_all_school_num.setText(schoolTotal + "个校区");

        //按城市拼音排序
        Collections.sort(cityList, new Comparator<SchoolFiltrate.SchoolFiltrateData>() {
            @Override
            public int compare(SchoolFiltrate.SchoolFiltrateData o1, SchoolFiltrate.SchoolFiltrateData o2) {
                return comparePinyin(o1, o2);
            }
            // String.compareTo orders by character code, so uppercase sorts before lowercase. The
            // adapter's header logic expects rows that share a header word to sit next to each
            // other after this sort.
            public int comparePinyin(SchoolFiltrate.SchoolFiltrateData obj1, SchoolFiltrate.SchoolFiltrateData obj2) {
                return obj1.getPinyin().compareTo(obj2.getPinyin());
            }
        });

        // A new adapter is attached after each successful load, replacing any earlier one.
        SchoolFiltrateAdapter schoolFiltrateAdapter = new SchoolFiltrateAdapter();
        rv_school_filtrate.setAdapter(schoolFiltrateAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_all_city:
                // This result carries no intent, unlike a row tap, which adds a name and a code. A
                // result without extras therefore stands for all cities.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The adapter is declared with the raw holder type, so onBindViewHolder has to cast the holder
     * it receives.
     */
    public class SchoolFiltrateAdapter extends RecyclerView.Adapter{

        @Override
        public SchoolFiltrateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SchoolFiltrateActivity.this).inflate(R.layout.item_school_filtrate,parent,false);
            return new SchoolFiltrateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SchoolFiltrateViewHolder schoolFiltrateViewHolder = (SchoolFiltrateViewHolder) holder;
            final SchoolFiltrate.SchoolFiltrateData currentCity = cityList.get(position);
            schoolFiltrateViewHolder.tv_head_name.setText(currentCity.getHeaderWord().toUpperCase());
            String cityName = currentCity.getCityName();
            schoolFiltrateViewHolder.tv_city_name.setText(cityName);
            schoolFiltrateViewHolder.tv_school_amount.setText(currentCity.getOrgNum() + "个校区");
            // The row that matches the passed-in city gets the highlight color. Every other row is
            // explicitly reset to the normal color, because holders are reused across positions
            // and would otherwise keep a stale highlight.
            if(TextUtils.equals(SchoolFiltrateActivity.this.cityName,currentCity.getCityName())){
                schoolFiltrateViewHolder.tv_city_name.setTextColor(getResources().getColor(R.color.feedback_submit));
            }else{
                schoolFiltrateViewHolder.tv_city_name.setTextColor(getResources().getColor(R.color.dialog_bg));
            }

            // A header shows on the first row and on any row whose header word differs from the
            // row above. For header words A, A, B, the second row hides its header and the third
            // shows B.
            if(position == 0){
                schoolFiltrateViewHolder.tv_head_name.setVisibility(View.VISIBLE);
            }else{
                SchoolFiltrate.SchoolFiltrateData lastCity = cityList.get(position - 1);
                String headerWord = currentCity.getHeaderWord();
                String lastHeaderWord = lastCity.getHeaderWord();
                if (TextUtils.equals(headerWord, lastHeaderWord)) {
                    schoolFiltrateViewHolder.tv_head_name.setVisibility(View.GONE);
                } else {
                    schoolFiltrateViewHolder.tv_head_name.setVisibility(View.VISIBLE);
                }
            }
            // The listener captures this row's final city and is replaced on each bind, so a
            // reused holder never returns an earlier row's city.
            schoolFiltrateViewHolder.rl_school_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("cityName",currentCity.getCityName());
                    intent.putExtra("cityCode",currentCity.getCityCode());
                    // The caller receives the city name and code in the result, and finish hands
                    // control back to it.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This is reached only after cityList has been set, since the adapter is created only
            // in bindCityList.
            return cityList.size();
        }

        class SchoolFiltrateViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_head_name)
            TextView tv_head_name;
            @BindView(R.id.rl_school_item)
            RelativeLayout rl_school_item;
            @BindView(R.id.tv_city_name)
            TextView tv_city_name;
            @BindView(R.id.tv_school_amount)
            TextView tv_school_amount;

            public SchoolFiltrateViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the four annotated fields from itemView through the matching
                // view binding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}

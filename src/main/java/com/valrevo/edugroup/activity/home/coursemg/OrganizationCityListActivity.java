/*
 * Shows a list of cities handed in by the caller, sorted by pinyin, and returns the tapped city to
 * the caller. initData reads the list from the intent, sorts it, attaches the adapter, records the
 * first index of each header letter and hooks the side letter bar to scroll there. The adapter
 * reads the activity's shared cities list, so the list is sorted before any row is bound, and a
 * header letter is shown only on the first row of each letter group. Tapping a name sets RESULT_OK
 * with the city code and name and finishes, while the back icon finishes without a result.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.OrganizationCommonData;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OrganizationCityListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_organization_city)
    RecyclerView rv_organization_city;

    @BindView(R.id.phone_slide_bar)
    PhoneBookSideBar phone_slide_bar;

    /**
     * Maps each header letter to the index of its first city in the sorted list. It is filled only
     * when the list is non-empty and stays null otherwise.
     */
    ArrayMap<String, Integer> wordPositions;

    /**
     * Set once from the intent extra "cityList" and sorted in place. Its order is the order that
     * both the rows and the letter positions use.
     */
    private ArrayList<OrganizationCommonData.OrganizationCity> cities;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_city_list;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initData() {

        tv_common_title.setText("选择城市");

        cities = getIntent().getParcelableArrayListExtra("cityList");

        iv_common_back.setOnClickListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rv_organization_city.setLayoutManager(layoutManager);
        // An empty or missing list gets no adapter and the side bar is hidden, so getItemCount is
        // never called on a null list.
        if (cities != null && cities.size() > 0) {
            // Sorting puts cities with the same pinyin next to each other. The header rule in
            // bindCityViewHolder relies on this order, because it compares each row only with the
            // row before it.
            Collections.sort(cities, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByPinyin((OrganizationCommonData.OrganizationCity) o1, (OrganizationCommonData.OrganizationCity) o2);
                }

                public int compareByPinyin(OrganizationCommonData.OrganizationCity o1, OrganizationCommonData.OrganizationCity o2) {
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
            final OrganizationCityAdapter adapter = new OrganizationCityAdapter();
            rv_organization_city.setAdapter(adapter);
            wordPositions = new ArrayMap<>();
            // Because the list is already sorted, the first put for each letter is its lowest
            // index, and containsKey skips later cities with the same letter. For example, letters
            // A, A, B give A→0 and B→2.
            for (int index = 0; index < cities.size(); index++) {
                if (!wordPositions.containsKey(cities.get(index).getHeaderWord())) {
                    wordPositions.put(cities.get(index).getHeaderWord(), index);
                }
            }
            phone_slide_bar.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    //该字母首次出现的位置
                    layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(letter),0);
                }
            });
        } else {
            phone_slide_bar.setVisibility(View.GONE);
        }
    }

    public class OrganizationCityAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCityViewHolder((OrganizationCityViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCityViewHolder(parent, viewType);
        }

        @NonNull
        public OrganizationCityViewHolder createCityViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrganizationCityListActivity.this).inflate(R.layout.item_organization_city,
                    parent, false);
            return new OrganizationCityViewHolder(view);
        }

        public void bindCityViewHolder(@NonNull final OrganizationCityViewHolder holder, final int position) {
            final OrganizationCommonData.OrganizationCity city = cities.get(position);
            holder.tv_word.setText(city.getHeaderWord());
            holder.tv_city_name.setText(city.getName());
            // Example: rows with letters A, A, B show the letter on rows 0 and 2 and hide it on
            // row 1. Visibility is set in every branch because the holder is recycled and may
            // still carry a previous row's state.
            if (position == 0){//第一个Item 显示首字母
                holder.tv_word.setVisibility(View.VISIBLE);
            }else{
                OrganizationCommonData.OrganizationCity preCity = cities.get(position-1);
                if (TextUtils.equals(city.getHeaderWord(), preCity.getHeaderWord())) { //如果同前一个item 的首字母一样则不显示否则显示
                    holder.tv_word.setVisibility(View.GONE);
                } else {
                    holder.tv_word.setVisibility(View.VISIBLE);
                }
            }

            // The listener captures this row's city, and a new listener replaces the old one each
            // time a recycled holder is bound.
            holder.tv_city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("cityCode", city.getCode());
                    intent.putExtra("cityName", city.getName());
                    OrganizationCityListActivity.this.setResult(RESULT_OK, intent);
                    OrganizationCityListActivity.this.finish();
                }
            });
        }
        //获取当前字母出现的首次位置
        public int getPositionForLetter(String letter) {
             // The map serves only as a membership test, and the method then scans the list for
             // the first match. For a letter with no city it returns -1, which the side bar
             // listener passes straight to scrollToPositionWithOffset.
             if(wordPositions.containsKey(letter)) {
                 for (int position = 0; position < cities.size(); position++) {
                     if (cities.get(position).getHeaderWord().equals(letter)) {
                         return position;
                     }
                 }
             }
            return -1;
        }

        class OrganizationCityViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_word)
            TextView tv_word;

            @BindView(R.id.tv_city_name)
            TextView tv_city_name;

            public OrganizationCityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                OrganizationCityListActivity.this.finish();
                break;
        }
    }
}

/*
 * Shows the child areas of the area whose code arrives in the launching intent's "code" extra, as
 * a vertical list. initData sets up the title and click handlers, stores the code and calls
 * loadSubAreas. loadSubAreas shows a retry panel when there is no connection; otherwise it fetches
 * the child areas and fills the RecyclerView. The back arrow and the retry button share one
 * onClick, and retry reruns loadSubAreas with the same stored code.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mine.CityAdapter;
import com.valrevo.edugroup.bean.mine.CityData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 下级区域界面
 */

public class SelectSubAreaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parent area code, read once in initData and reused on every retry; it is appended to the
     * query unencoded, so a missing extra sends the text "null".
     */
    String areaCode;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_subArea)
    RecyclerView rv_subArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sub_area;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("位置");
        iv_common_back.setOnClickListener(this);
        // Must be read before loadSubAreas on the next line, because the request URL is built from
        // it.
        areaCode = getIntent().getStringExtra("code");
        btn_get_net_again.setOnClickListener(this);
        loadSubAreas();
    }

    private void loadSubAreas() {
        // With no connection the retry panel is shown and no request goes out; when connected the
        // panel is hidden, so a successful retry also clears it.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        // The body is parsed with the base class's Gson instance into CityData; only code 200
        // fills the list, and any other code passes the raw body to ToastUtil.handleErrorResponse.
        OkHttpUtil.getAsync("http://server.example/api/common/area/getSubArea?code=" + areaCode, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SelectSubAreaActivity.this, "获取行政划分失败");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                CityData cityData = mGson.fromJson(response, CityData.class);
                if (200 == cityData.getCode()) {
                    List<CityData.City> cities = cityData.getData();
                    // A new adapter and layout manager are set on each successful load, so a retry
                    // replaces the shown list instead of adding to it; the value 1 is passed
                    // straight to CityAdapter.
                    CityAdapter adapter = new CityAdapter(cities, SelectSubAreaActivity.this, 1);
                    rv_subArea.setLayoutManager(new LinearLayoutManager(SelectSubAreaActivity.this));
                    rv_subArea.setAdapter(adapter);
                } else {
                    ToastUtil.handleErrorResponse(SelectSubAreaActivity.this, response);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                loadSubAreas();
                break;
            default:
                break;
        }
    }
}

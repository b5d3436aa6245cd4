/*
 * Loads the list of provinces from the server and shows it through CityAdapter under the title
 * "位置". loadProvinces first checks connectivity: with none it only shows a retry panel, whose
 * button calls loadProvinces again; otherwise it hides the panel and makes an asynchronous GET
 * request. A reply whose parsed code is 200 gets a new layout manager and adapter; any other code
 * is passed to ToastUtil's error handling, and a failed request only shows a toast.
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

public class SelectProvinceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_provice)
    RecyclerView rv_provice;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("位置");
        btn_get_net_again.setOnClickListener(this);

        loadProvinces();
    }

    private void loadProvinces() {
        // 判断网络连接
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getAsync("http://school.example/api/common/area/province", new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On a failed request the retry panel stays hidden, so nothing is shown but
                    // this toast.
                    ToastUtil.showToast(SelectProvinceActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    // The body is parsed with the Gson instance from the base activity, and the
                    // result is judged by the code field inside the body.
                    CityData cityData = mGson.fromJson(response, CityData.class);
                    if (200 == cityData.getCode()) {
                        List<CityData.City> data = cityData.getData();
                        CityAdapter cityAdapter = new CityAdapter(data, SelectProvinceActivity.this,0);
                        // A fresh layout manager and adapter are set on each successful load, so a
                        // repeated load replaces the earlier list.
                        rv_provice.setLayoutManager(new LinearLayoutManager(SelectProvinceActivity.this));
                        rv_provice.setAdapter(cityAdapter);
                    } else {
                        // Any code other than 200 passes the raw response text to
                        // ToastUtil.handleErrorResponse.
                        ToastUtil.handleErrorResponse(SelectProvinceActivity.this, response);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // Retrying repeats the full connectivity check, so the panel stays visible while
                // there is still no connection.
                loadProvinces();
                break;
        }
    }

}

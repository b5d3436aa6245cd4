/*
 * Shows the description text of one app version. initData sets the title and the back button, then
 * passes the "id" extra to loadDetail; FunctionListActivity puts that extra on the intent when a
 * row is tapped. loadDetail posts the id without a token and writes the response's
 * data.description into tv_function_detail. Clicking the back view finishes the activity.
 */
package com.valrevo.edugroup.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_function_detail)
    TextView tv_function_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_detail;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("功能介绍");
        iv_common_back.setOnClickListener(this);
        // A missing extra gives null, which is still put into the request parameters.
        String id = getIntent().getStringExtra("id");
        loadDetail(id);
    }

    private void loadDetail(String versionId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", versionId);
        // A failure produces no message.
        OkHttpUtil.postAsync("http://school.example/api/common/version/versionDetail", params, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {

                LogUtil.isE(response);
                try {
                    // A body that is not JSON, or lacks data or description, throws JSONException
                    // and shows the load-failure toast; for example, {"data":{"description":"x"}}
                    // shows x.
                    tv_function_detail.setText(new JSONObject(response).getJSONObject("data").getString("description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(FunctionDetailActivity.this, "加载失败");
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

        }
    }
}

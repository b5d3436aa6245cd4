/*
 * Lists the versions of the app named in the launching intent. loadVersions posts that name and a
 * fixed operating system without a token. On a 200 response it stores the list in versions and
 * only then attaches a FunctionAdapter, which counts and binds rows straight from that shared
 * field. Each row shows name, version number and update time, and tapping it opens
 * FunctionDetailActivity with that version's id; the back view finishes the activity.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.VersionInfo;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FunctionListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_functionList)
    public RecyclerView rv_functionList;
    private String appName;
    private List<VersionInfo.Version> versions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_list;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("功能介绍");
        iv_common_back.setOnClickListener(this);
        // The "appName" extra is sent unchanged in the request; a missing extra sends null.
        appName = getIntent().getStringExtra("appName");
        loadVersions();
    }

    private void loadVersions() {
        Map<String, String> params = new HashMap<>();
        params.put("appName", appName);
        params.put("operatingSystem","android");
        OkHttpUtil.postAsync("http://school.example/api/common/version/versionList", params, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(FunctionListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                LogUtil.isE(response);
                VersionInfo v = mGson.fromJson(response, VersionInfo.class);
                // Only a 200 code in the body fills versions and attaches the adapter; otherwise
                // the list stays empty and the raw response goes to ToastUtil.handleErrorResponse.
                if (200==v.getCode()){
                    versions=v.getData();
                    // A new adapter and layout manager are created on each successful load, after
                    // versions is assigned, so the first item count sees the loaded list.
                    FunctionAdapter adapter = new FunctionAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(FunctionListActivity.this);
                    rv_functionList.setLayoutManager(layoutManager);
                    rv_functionList.setAdapter(adapter);
                }else {
                    ToastUtil.handleErrorResponse(FunctionListActivity.this,response);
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

    public class FunctionAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createFunctionHolder, so the cast to FunctionHolder matches.
            bindFunctionHolder((FunctionHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createFunctionHolder(parent, viewType);
        }


        @NonNull
        public FunctionHolder createFunctionHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FunctionListActivity.this).inflate(R.layout.function_list_item, null);
            return new FunctionHolder(view);

        }

        public void bindFunctionHolder(@NonNull FunctionHolder holder, final int position) {
            // The title joins app name and version number with nothing between them; for example,
            // "App" and "2.1" give "App2.1".
            holder.tv_app_name.setText(versions.get(position).getAppName() + versions.get(position).getVersionNum());
            holder.tv_time.setText(versions.get(position).getUpdateTime());
            // A new listener is set on each bind and captures that bind's position; the id is read
            // from versions only when the row is tapped.
            holder.function_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(FunctionListActivity.this,FunctionDetailActivity.class);
                    // FunctionDetailActivity reads this "id" extra and sends it to the server.
                    intent.putExtra("id",versions.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return versions.size();
        }
    }

    public class FunctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.function_item)
        View function_item;

        public FunctionHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields through
            // FunctionListActivity$FunctionHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Search screen for an organization's students. A clear icon is shown only while the trimmed input
 * is non-empty. On the keyboard's search action it shows a loading overlay and requests one page
 * of up to 200 students, sending the stored token. A body whose code is 200 and whose list is
 * non-empty is kept in staffList and passed on to onStudentsLoaded; any other code goes to
 * ToastUtil's error handling. The overlay is hidden on both the success and failure callbacks. The
 * cancel text finishes the screen and the close icon empties the input.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * 搜索机构下的学生
 */

public class ClassSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    /**
     * Read once in initData from shared preferences, null when nothing is stored, and passed with
     * the student request.
     */
    private String token;
    /**
     * Stays null until a response with code 200 arrives, then is replaced by that response's list.
     */
    private ArrayList<OrgStaff.StaffInfo> staffList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_search;
    }

    @Override
    protected void initData() {
        // Read before any listener is attached, so it is already set when the first search can
        // fire.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_search_cancel.setOnClickListener(this);
        iv_search_close.setOnClickListener(this);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so whitespace-only input such as "   " counts as empty and hides the
                // clear icon.
                String search = et_search_content.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean res = false;
                // Only the search action is handled; any other action returns false so the default
                // editor handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String search = et_search_content.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.showToast(ClassSearchActivity.this, "请输入搜索内容");
                    } else{
                        // Shown before the request starts; both callbacks hide it again.
                        rl_loading.setVisibility(View.VISIBLE);
                        loadStudents();
                    }
                    // The search action is reported as consumed even when the input was empty and
                    // only a toast was shown.
                    res = true;
                }
                return res;
            }
        });
    }

    private void loadStudents() {
        String api = "https://edu.example/api/organization/student/orgStudents?pageSize=200&page=1";
        OkHttpUtil.getWithTokenAsync(api, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("获取机构下学生列表的结果是：" + response);
                OrgStaff staff = mGson.fromJson(response, OrgStaff.class);
                // Success is judged by the code field inside the JSON body, not by the HTTP
                // status.
                if(staff.getCode() == 200){
                    staffList = staff.getData().getData();
                    // An empty list is still stored, but onStudentsLoaded is not called for it.
                    if(staffList.size() > 0){
                        onStudentsLoaded();
                    }
                } else{
                    ToastUtil.handleErrorResponse(ClassSearchActivity.this, response);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(ClassSearchActivity.this, "网络请求失败");
            }
        });
    }

    private void onStudentsLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_cancel: //返回
                finish();
                break;
            case R.id.iv_search_close: //清除内容
                // Clearing the text triggers onTextChanged, which hides this close icon again.
                et_search_content.setText(null);
                break;
        }
    }
}

/*
 * Lets the user type an organization number, looks it up on the school service, and opens
 * SearchBindBranchSchoolActivity with the returned data when it matches. initData reads the saved
 * token, sets the title, hides the loading overlay and the complete button, and wires the
 * keyboard's search action to searchSchool. searchSchool shows the gray loading overlay and sends
 * an asynchronous GET carrying the token and the trimmed, URI-encoded number. Its callback hides
 * the overlay again, then either navigates or shows the not-found text. The token read once in
 * initData is the one sent with each search.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.schoolmg.SearchOrgData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class BindBranchSchoolActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_not_exit_school)
    TextView tv_not_exit_school;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Login token read from shared preferences in initData; it is null when none was saved, and it
     * is passed to each lookup request as it is.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_branch_school;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(BindBranchSchoolActivity.this, "token", null);

        tv_common_title.setText("绑定校区");
        rl_loading_gray.setVisibility(View.GONE);
        iv_common_back.setOnClickListener(BindBranchSchoolActivity.this);
        tv_complete.setVisibility(View.GONE);
        //软键盘的搜索键触发搜索
        et_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The return value tells the EditText whether the action was consumed; any action
                // other than search returns false, so default handling still runs.
                boolean b = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is toggled away before the empty check, so even a blank search
                    // closes it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input consumes the action but sends no request; for
                    // example, "  " trims to empty and stops here.
                    if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                        b = true;
                        return b;
                    }
                    searchSchool();
                    b = true;
                }

                return b;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // A click less than 1000 ms after the previous accepted one is dropped, so a
                // double tap sends one request; because lastClickTime starts at 0, the first click
                // always passes.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    searchSchool();
                }
                break;

        }
    }
    /**
     * Time in milliseconds of the last accepted complete-button click, read and written only by
     * the debounce in onClick.
     */
    private long lastClickTime;
    private void searchSchool() {
        // Clears any earlier not-found message, so it does not stay visible under the new loading
        // overlay.
        tv_not_exit_school.setVisibility(View.GONE);
        tv_notice_gray.setText("搜索中...");
        // The overlay stays up until one of the callbacks hides it; the request below Uri-encodes
        // the trimmed number, so spaces or characters such as & stay inside the orgNumber
        // parameter.
        rl_loading_gray.setVisibility(View.VISIBLE);
        //获取机构信息
        OkHttpUtil.getWithTokenAsync("https://school-service.example/api/organization/org/getInfoByNumber?orgNumber="
                + Uri.encode(et_number.getText().toString().trim()), token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure hides the overlay and shows a toast, but it leaves the
                // not-found text hidden.
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(BindBranchSchoolActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                // The overlay is hidden before anything else, so every response, matched or not,
                // ends the loading state.
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("根据识别号获取机构信息的结果是："+result);
                // Only code 200 with non-null data counts as a match; any other code, or a null
                // data field, shows the not-found text.
                SearchOrgData searchOrgData = mGson.fromJson(result, SearchOrgData.class);
                if (searchOrgData.getCode() == 200) {
                    SearchOrgData.OrgData data = searchOrgData.getData();
                    if (data != null) {
                        Intent intent = new Intent(BindBranchSchoolActivity.this, SearchBindBranchSchoolActivity.class);
                        // The OrgData object travels as an Intent extra under the key schoolData,
                        // so it must be Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("schoolData", data);
                        startActivity(intent);
                        // This activity is not finished, so going back from the next screen
                        // returns here with the number still typed.
                        CommonUtil.hideSoftKeyboard(BindBranchSchoolActivity.this);
                    } else {
                        tv_not_exit_school.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_not_exit_school.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

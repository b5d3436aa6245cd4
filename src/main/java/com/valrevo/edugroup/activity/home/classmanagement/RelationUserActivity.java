/*
 * Shows the app users bound to one student. initData sets the title and back button, then asks the
 * server for the users linked to the student id taken from the id extra, sending the saved token.
 * A reply with code 200 goes to showUsers, which turns each user into one text row for a plain
 * list. Any other code goes to the shared error toast, and a network failure shows a retry toast.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.RelationUser;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 学员的关联用户（绑定了该学员的App用户）
 * extras: id 学员id, interNum 学员互动号, type (stuMg: 从学员管理进入)
 */
public class RelationUserActivity extends BaseActivity {

    private ListView lv_relation_user;
    private TextView tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_user;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("关联用户");
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_relation_user = findViewById(R.id.lv_relation_user);
        tv_empty = findViewById(R.id.tv_empty);
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync("http://api.campushub.example/api/organization/student/getOrgStBindingUser?stuId="
                + getIntent().getStringExtra("id"), token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(RelationUserActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("关联用户" + response);
                // The whole reply is parsed before the code is checked, so both branches start
                // from the same raw response string.
                RelationUser relationUser = mGson.fromJson(response, RelationUser.class);
                if (relationUser.getCode() == 200) {
                    showUsers(relationUser.getData());
                } else {
                    ToastUtil.handleErrorResponse(RelationUserActivity.this, response);
                }
            }
        });
    }

    /**
     * Each row joins nickname, phone and interaction number with two spaces, so nickname nick,
     * phone 138 and number 7 give "nick  138  互动号:7". A null list is treated like an empty one.
     */
    private void showUsers(List<RelationUser.RelationUserData> users) {
        List<String> rows = new ArrayList<>();
        if (users != null) {
            for (RelationUser.RelationUserData user : users) {
                rows.add(user.getNickName() + "  " + user.getMobilePhone() + "  互动号:" + user.getInteractionNumber());
            }
        }
        // The empty hint is shown exactly when no row was built, so a null or empty list both show
        // it. The adapter is still set in that case, which replaces any earlier rows with none.
        tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        lv_relation_user.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

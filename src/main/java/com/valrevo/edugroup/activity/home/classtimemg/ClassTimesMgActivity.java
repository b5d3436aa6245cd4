/*
 * Class-hours management screen with a title, a back icon, a records text and rows for adding and
 * subtracting hours. The launching intent's tag selects the mode. With "student", the add and
 * subtract rows open StaffClassActivity and pass staffId, staffName, the StaffInfo and a type of
 * add or sub, and the records text is hidden. With any other tag, each action opens
 * MgClassTimeActivity carrying only a type of add, sub or mg. onClick depends on the tag that
 * initData stores.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;

/**
 * 课时管理
 */

public class ClassTimesMgActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The intent must carry this extra, since tag.equals is called on it without a null check here
     * and in onClick.
     */
    private String tag;
    private String staffId;
    private String staffName;
    /**
     * Not used on this screen; it is forwarded unchanged as the "data" extra in student mode.
     */
    private OrgStaff.StaffInfo staffInfo;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.rl_add_layout)
    View rl_add_layout;
    @BindView(R.id.rl_sub_layout)
    View rl_sub_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_times_mg;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("课时管理");
        tv_common_text.setText("管理记录");
        iv_common_back.setOnClickListener(this);
        rl_add_layout.setOnClickListener(this);
        rl_sub_layout.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);

        tag = getIntent().getStringExtra("tag");
        staffId = getIntent().getStringExtra("staffId");
        staffName = getIntent().getStringExtra("staffName");
        // The cast expects the "data" extra to be a StaffInfo; if the extra is absent the field is
        // null.
        staffInfo = (OrgStaff.StaffInfo) getIntent().getSerializableExtra("data");

        if(tag.equals("student")){
            tv_common_text.setVisibility(View.GONE);
        } else{
            tv_common_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // One variable serves every branch, and each branch assigns it before starting an
        // activity.
        Intent intent;
        switch (v.getId()){
            case R.id.iv_common_back: //返回
                finish();
                break;
            case R.id.rl_add_layout: //增加课时
                // The add and subtract branches differ only in the type extra they pass, add or
                // sub.
                if(tag.equals("student")){ //当前页面是学生的
                    intent = new Intent(this, StaffClassActivity.class);
                    intent.putExtra("staffId", staffId);
                    intent.putExtra("staffName", staffName);
                    intent.putExtra("data", staffInfo);
                    intent.putExtra("type", "add");
                    startActivity(intent);
                } else{
                    intent = new Intent(this, MgClassTimeActivity.class);
                    intent.putExtra("type", "add");
                    startActivity(intent);
                }
                break;
            case R.id.rl_sub_layout: //减少课时
                if(tag.equals("student")){ //当前页面是学生的
                    intent = new Intent(this, StaffClassActivity.class);
                    intent.putExtra("staffId", staffId);
                    intent.putExtra("staffName", staffName);
                    intent.putExtra("data", staffInfo);
                    intent.putExtra("type", "sub");
                    startActivity(intent);
                } else{
                    intent = new Intent(this, MgClassTimeActivity.class);
                    intent.putExtra("type", "sub");
                    startActivity(intent);
                }
                break;
            case R.id.tv_common_text: //管理记录
                if(tag.equals("student")){ //当前页面是学生的
                    intent = new Intent(this, ClassOperationDetailActivity.class);
                    intent.putExtra("staffId", staffId);
                    intent.putExtra("staffName", staffName);
                    startActivity(intent);
                } else{
                    // In non-student mode, records reuse MgClassTimeActivity, told apart by the
                    // type "mg".
                    intent = new Intent(this, MgClassTimeActivity.class);
                    intent.putExtra("type", "mg");
                    startActivity(intent);
                }
                break;
        }
    }
}

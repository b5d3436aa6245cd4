/*
 * Shows a searched user's profile before inviting them as staff, and sends the action button to
 * one of two screens. initData reads the intent extras and sets up the click listeners, then
 * bindStaffInfo fills the views from the serialized search result and sets type, selectSource and
 * memberId. onClick reads those same fields later, so it relies on bindStaffInfo having run first.
 * A type of -1 opens the invite-sending screen, and any other value opens the staff detail screen.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.InviteStaff;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it holds whichever instance last ran initData, and other classes can reach it
     * without a reference to the activity.
     */
    public static Activity mContext;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.civ_staff_portrait)
    CircleImageView civ_staff_portrait;
    @BindView(R.id.tv_staff_name)
    TextView tv_staff_name;
    @BindView(R.id.iv_staff_gender)
    ImageView iv_staff_gender;
    @BindView(R.id.tv_staff_interaction)
    TextView tv_staff_interaction;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.rl_setting_remark)
    RelativeLayout rl_setting_remark;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_source)
    TextView tv_source;

    /**
     * Starts from the intent's "type" extra (default -1) but is replaced by data.getType()
     * whenever data is present. In onClick, -1 selects the invite path and every other value the
     * profile path.
     */
    private int type;
    private String content;
    private InviteStaff.ObjectInfo staffInfo;
    private InviteStaff.Data data;
    private String memberId;
    /**
     * Either "interaction" or "phone", set from the search type. It stays null when no data extra
     * arrived and is then passed on as a null extra.
     */
    private String selectSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_staff_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        Intent intent = getIntent();
        // May be null if the caller passed no "data" extra; bindStaffInfo then leaves every view
        // as the layout defines it.
        data = (InviteStaff.Data) intent.getSerializableExtra("data");
        type = intent.getIntExtra("type", -1);
        content = intent.getStringExtra("content");

        iv_common_back.setOnClickListener(this);
        rl_setting_remark.setOnClickListener(this);
        tv_operation.setOnClickListener(this);

        tv_common_title.setText("邀请员工");
        bindStaffInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindStaffInfo() {
        // 绑定员工信息
        if (null != data) {
            staffInfo = data.getObject();
            // Overrides the intent's type extra, so the value read in initData only counts when
            // data is null.
            type = data.getType();
            // Search type 0 marks a search by interaction number; any other value, e.g. 1 or 2, is
            // treated as a phone search.
            if (data.getSearchType() == 0) {
                tv_source.setText("来自互动号搜索");
                selectSource = "interaction";
            } else {
                tv_source.setText("来自手机号搜索");
                selectSource = "phone";
            }
            memberId = data.getMemberId();
        }

        if (null != staffInfo) {
            // Any type other than -1 or 1 keeps the button text from the layout.
            if (type == -1) {
                tv_operation.setText("发送邀请设置");
            } else if (type == 1) {
                tv_operation.setText("查看TA的岗位资料");
            }

            // Skips Glide for an empty or null address so the layout's own image stays; a failed
            // load shows the placeholder image.
            if (!TextUtils.isEmpty(staffInfo.getPortraitAddress())) {
                Glide.with(this)
                        .load(staffInfo.getPortraitAddress())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(civ_staff_portrait);
            }

            tv_staff_name.setText(staffInfo.getNickName());
            int gender = staffInfo.getGender();    // 0：女，1：男
            if (gender == 0) {
                iv_staff_gender.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            } else if (gender == 1) {
                iv_staff_gender.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            } else {
                // Any gender value outside 0 and 1 hides the icon entirely.
                iv_staff_gender.setVisibility(View.GONE);
            }
            tv_staff_interaction.setText("互动号：" + staffInfo.getInteractionNumber());
            // A null or empty city name shows the not-set text instead of a bare label.
            if (TextUtils.isEmpty(staffInfo.getCityFullName())) {
                tv_region.setText("地区：未设置地区");
            } else {
                tv_region.setText("地区：" + staffInfo.getCityFullName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_operation:
                // Every type except -1, including 1 and any unexpected value, takes the profile
                // branch.
                if (type == -1) {
                    // 发送邀请
                    Intent intent = new Intent(this, SuperInviteStaffActivity.class);
                    intent.putExtra("userId", staffInfo.getId());
                    intent.putExtra("selectSource", selectSource);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, StaffInfoActivity.class);
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("tag", "invite");
                    // The current organisation id comes from shared preferences and is null if
                    // none was stored.
                    intent.putExtra("orgId", SharedPrefsUtil.getString(this, "currentOrgId", null));
                    startActivity(intent);
                }
                break;
        }
    }
}

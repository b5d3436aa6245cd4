/*
 * The screen for a user who has joined no organization. Three entries lead to the organization
 * settle-in application, a QR scan for joining as staff, and the invite messages. The scan is
 * started for a result, and onActivityResult routes the scanned text by its content. Share links
 * go to the settle-in screen or the scan-client screen according to their type parameter, and
 * anything else is shown as plain text.
 */
package com.valrevo.edugroup.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.agreement.ApplyAgreementActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.activity.mine.ScanIntentClientActivity;
import com.valrevo.edugroup.activity.mine.ScanTextActivity;
import com.valrevo.edugroup.activity.mine.SettledSchoolActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 还没有加入机构时的页面：机构入驻申请、员工申请（扫机构的邀请码）、我的消息
 */
public class NewNoOrganizationActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_common_back;
    TextView tv_common_title;
    TextView tv_org_applay;
    TextView tv_staff_applay;
    TextView tv_mindmsg;
    TextView tv_bind_number;
    RelativeLayout rl_mindmsg;
    /**
     * Ties the scan screen's result back to onActivityResult; a result with any other request code
     * is ignored there.
     */
    private static final int scanRequestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_no_organization;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("加入机构");
        iv_common_back.setOnClickListener(this);
        tv_org_applay.setOnClickListener(this);
        tv_staff_applay.setOnClickListener(this);
        rl_mindmsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_org_applay://机构入驻申请
                startActivity(new Intent(this, ApplyAgreementActivity.class));
                break;
            case R.id.tv_staff_applay://员工申请：扫描机构的邀请二维码
                startActivityForResult(new Intent(this, CaptureActivity.class), scanRequestCode);
                break;
            case R.id.rl_mindmsg://我的消息（邀请）
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("tag", "noOrg");
                intent.putExtra("position", 0);
                intent.putExtra("title", "邀请消息");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled scan, a result for another request, or a missing result intent,
        // before any extra is read.
        if (resultCode != RESULT_OK || requestCode != scanRequestCode || data == null) {
            return;
        }
        // codedContent holds the scanned text. Empty or missing content ends here without opening
        // anything.
        String content = data.getStringExtra("codedContent");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent intent;
        // Matches the share host anywhere in the text, then reads its query parameters. For a
        // scanned share link with type orgInvite and id 42, SettledSchoolActivity receives code
        // 42.
        if (content.contains("http://share.example")) {
            Uri uri = Uri.parse(content);
            String type = uri.getQueryParameter("type");
            if ("orgInvite".equals(type)) {//扫码入驻
                intent = new Intent(this, SettledSchoolActivity.class);
                intent.putExtra("code", uri.getQueryParameter("id"));
            } else {
                intent = new Intent(this, ScanIntentClientActivity.class);
                intent.putExtra("id", uri.getQueryParameter("id"));
                intent.putExtra("type", type);
                intent.putExtra("tag", "noOrg");
            }
        } else {
            // Scanned text that is not a share link is passed over whole as the text extra.
            intent = new Intent(this, ScanTextActivity.class);
            intent.putExtra("text", content);
        }
        startActivity(intent);
    }
}

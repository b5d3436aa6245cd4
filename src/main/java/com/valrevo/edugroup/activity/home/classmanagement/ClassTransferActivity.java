/*
 * Lets the user move one scheduled lesson to a new date and a new start and end time. initData
 * reads the login token from shared preferences and the lesson's current time text and id from the
 * launching Intent, then routes clicks to onClick. The date field and the two time fields open
 * picker dialogs that write their choice back into the EditTexts. The complete button reads the
 * fields back, stops at the first empty one and otherwise posts them with the lesson id. On a 200
 * code the screen returns RESULT_OK and closes; other codes go to ToastUtil.handleErrorResponse.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.dialog.TimePickerDialog;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
* 调课
* */
public class ClassTransferActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    /**
     * Read once in initData and sent with the submit request; null when no "token" preference is
     * stored, since null is the default passed.
     */
    private String token;
    @BindView(R.id.tv_class_time_transfer)
    TextView tv_class_time_transfer;//原本上课时间
    @BindView(R.id.et_transfer_date)
    EditText et_transfer_date;//上课日期
    @BindView(R.id.et_add_endtime)
    EditText et_add_endtime;//下课时间
    @BindView(R.id.et_add_begintime)
    EditText et_add_begintime;//上课时间
    /**
     * Only displayed in tv_class_time_transfer as the lesson's current time; it is never sent to
     * the server.
     */
    private String curDateTime;
    /**
     * Sent as "scheduleId" in submitTransfer; null if the launching Intent carries no
     * "classTimeId" extra.
     */
    private String classTimeId;

    /**
     * Results of compareTimes; onTimeSet rejects only codeEqual and codeReversed, so every other
     * value accepts the picked times.
     */
    private final int codeNone = 0;
    private final int codeReserved = 1;
    private final int codeEqual = 2;
    private final int codeReversed = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_transfer;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(ClassTransferActivity.this, "token", null);
        curDateTime = getIntent().getStringExtra("curDateTime");
        classTimeId = getIntent().getStringExtra("classTimeId");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        et_transfer_date.setOnClickListener(this);
        et_add_endtime.setOnClickListener(this);
        et_add_begintime.setOnClickListener(this);
        tv_common_title.setText("调课");
        tv_class_time_transfer.setText(curDateTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                submitTransfer();
                break;
            case R.id.et_transfer_date:
                // The dialog starts at today's date, and the chosen string goes into the field as
                // given, with no comparison against the lesson's original date.
                String currentDate = CommonUtil.getCurrentDate();
                SchoolDetailChooseDateDialog mSchoolDetailChooseDateDialog = new SchoolDetailChooseDateDialog(ClassTransferActivity.this, R.style.NewDialog, currentDate,0,false);
                mSchoolDetailChooseDateDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String date) {
                        et_transfer_date.setText(date);
                    }
                });
                mSchoolDetailChooseDateDialog.show();
                break;
            // Both time fields open the same dialog, seeded with both current values, so begin and
            // end are always picked and written as a pair.
            case R.id.et_add_begintime:
            case R.id.et_add_endtime:
                TimePickerDialog mTimePicktimePickerDialog = new TimePickerDialog(this, R.style.NewDialog, et_add_begintime.getText().toString(), et_add_endtime.getText().toString());
                mTimePicktimePickerDialog.setTimeSetListener(new TimePickerDialog.TimeSetListener() {
                    @Override
                    public void onTimeSet(String begin, String end) {
                        // Example: "09:00" and "09:00" give codeEqual, and "10:00" and "09:00"
                        // give codeReversed; each shows a toast and leaves both fields unchanged.
                        // "09:00" and "10:00" give codeNone, so both fields are filled.
                        if (compareTimes(begin, end) == codeEqual) {
                            ToastUtil.showToast(ClassTransferActivity.this, "上课时间不能等于下课时间");
                        } else if (compareTimes(begin, end) == codeReversed) {
                            ToastUtil.showToast(ClassTransferActivity.this, "下课时间必须大于上课时间");
                        } else {
                            et_add_begintime.setText(begin);
                            et_add_endtime.setText(end);
                        }
                    }
                });
                mTimePicktimePickerDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 比较上课／下课时间
     */
    private int compareTimes(String startTime, String endTime) {
        // Both strings parse with the same pattern onto the same base day, so getTime compares
        // minutes of the day only; "23:30" to "00:15" is codeReversed, because a span past
        // midnight cannot be expressed.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date now = sdf.parse(startTime);
            Date date = sdf.parse(endTime);
            if (now.getTime() == date.getTime()) {
                return codeEqual;
            } else if (now.getTime() > date.getTime()) {
                return codeReversed;
            }
        } catch (ParseException e) {
            // Text that does not parse as HH:mm falls through to codeNone, which onTimeSet treats
            // as an accepted pair.
            e.printStackTrace();
        }
        return codeNone;
    }

    /**
     * 输入完成后，提交事务
     */
    private void submitTransfer() {
        String transfer_date = et_transfer_date.getText().toString();
        String add_begintime = et_add_begintime.getText().toString();
        String add_endtime = et_add_endtime.getText().toString();
        // Fields are checked in the order date, begin, end; only the first empty one is reported,
        // and no request is sent.
        if (TextUtils.isEmpty(transfer_date)) {
            ToastUtil.showToast(ClassTransferActivity.this, "请选择日期");
        } else if (TextUtils.isEmpty(add_begintime)) {
            ToastUtil.showToast(ClassTransferActivity.this, "开始时间不能为空");
        } else if (TextUtils.isEmpty(add_endtime)) {
            ToastUtil.showToast(ClassTransferActivity.this, "结束时间不能为空");
        } else {
            // These keys are what the server receives; the values are the same field texts already
            // checked as non-empty above.
            Map<String, String> mParams = new HashMap<>();
            mParams.put("scheduleId", classTimeId);
            mParams.put("transferDate", et_transfer_date.getText().toString());//调课日期
            mParams.put("beginTime", et_add_begintime.getText().toString());//课程开始时间
            mParams.put("endTime", et_add_endtime.getText().toString());//课程结束时间
            String url = "https://school.example/api/organization/classSchedule/transferSchedule";
            OkHttpUtil.postWithTokenAsync(url, mParams, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, final IOException e) {
                    ToastUtil.showToast(ClassTransferActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    // mGson is inherited from BaseActivity; only the top-level code decides the
                    // outcome, and the rest of the body is ignored.
                    HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                    if (bean.getCode() == 200) {
                        ToastUtil.showToast(ClassTransferActivity.this, "调课成功");
                        Intent intent = new Intent();
                        // The caller's onActivityResult gets RESULT_OK plus a "result" extra of
                        // "200"; finish() follows so the result is delivered.
                        intent.putExtra("result", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                        LogUtil.isE("result:" + result);
                    } else {
                        ToastUtil.handleErrorResponse(ClassTransferActivity.this,result);
                    }
                }
            });
        }
    }
}

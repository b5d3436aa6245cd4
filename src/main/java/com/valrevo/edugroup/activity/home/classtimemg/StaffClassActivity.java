/*
 * Lists the classes a member belongs to, with remaining class times and a status for each, and
 * sends a tap on a class to UpdateClassActivity to add or subtract class times. initData reads the
 * token from shared preferences and the member id, name, mode ("type") and member info from the
 * launching intent. onResume shows a loading overlay and fetches the list each time the screen
 * comes to the front. A successful non-empty response is stored in classStates and a fresh inner
 * adapter then reads rows and count from it. The mode is passed on to the next screen and also
 * decides which rows can be chosen.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.bean.classtimemg.StaffState;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

// 成员名下的班级
public class StaffClassActivity extends BaseActivity implements View.OnClickListener {


  @BindView(R.id.iv_common_back)
  ImageView iv_common_back;
  @BindView(R.id.tv_common_title)
  TextView tv_common_title;
  @BindView(R.id.tv_detail)
  TextView tv_detail;
  @BindView(R.id.rv_class)
  RecyclerView rv_class;
  @BindView(R.id.rl_loading_gray)
  View rl_loading;
  @BindView(R.id.rl_queshengye)
  RelativeLayout rl_queshengye;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.iv_empty)
  ImageView iv_empty;
  @BindView(R.id.rl_get_net_again)
  RelativeLayout rl_get_net_again;
  @BindView(R.id.btn_get_net_again)
  Button btn_get_net_again;
  private String staffId;
  private String staffName;
  private String token;
  /**
   * Filled only from a response with code 200; the adapter reads this field directly rather than a
   * copy.
   */
  private ArrayList<StaffState.StateInfo> classStates;
  /**
   * Compared below against "add" and "sub", and forwarded as "tag" to UpdateClassActivity.
   */
  private String type;
  /**
   * Not shown here; forwarded unchanged as "data" to UpdateClassActivity.
   */
  private OrgStaff.StaffInfo staffInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_staff_class;
  }

  @Override
  protected void initData() {
    // Defaults to null when no token was saved, and is sent with the request as it is.
    token =
        SharedPrefsUtil.getString(this, "token", null);
    Intent intent = getIntent();
    staffId = intent.getStringExtra("staffId");
    staffName = intent.getStringExtra("staffName");
    type = getIntent().getStringExtra("type");
    staffInfo = (OrgStaff.StaffInfo) getIntent().getSerializableExtra("data");

    tv_common_title.setText(staffName);
    btn_get_net_again.setOnClickListener(this);

    LinearLayoutManager llm = new LinearLayoutManager(this);
    rv_class.setLayoutManager(llm);
    iv_common_back.setOnClickListener(this);
    tv_detail.setOnClickListener(this);// 详情
  }

  /**
   * Because the list loads in onResume, coming back from UpdateClassActivity fetches the remaining
   * times again.
   */
  @Override
  protected void onResume() {
    super.onResume();
    // The request callbacks, or the no-network branch, hide this overlay again.
    rl_loading.setVisibility(View.VISIBLE);
    loadClassStates();
  }

  /**
   * Without a network connection this shows the retry panel, hides the loading overlay and sends no request; the retry
   * button calls back here.
   */
  private void loadClassStates() {
    boolean netWifiConnect = CommonUtil.isNetWifiConnect(this);
    if (!netWifiConnect) {
      rl_get_net_again.setVisibility(View.VISIBLE);
      rl_loading.setVisibility(View.GONE);
    } else {
      rl_get_net_again.setVisibility(View.GONE);
      // staffId is appended to the query unencoded; a missing extra becomes the text "null"
      // through string concatenation.
      OkHttpUtil.getWithTokenAsync(
          "https://api.example/api/organization/classTime/studentAllClassTime?memberId=" + staffId, token,
          new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
              // A failure only hides the overlay, so any list or empty page from an earlier load
              // stays on screen.
              rl_loading.setVisibility(View.GONE);
              ToastUtil.showToast(StaffClassActivity.this, "网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String response) {
              rl_loading.setVisibility(View.GONE);
              LogUtil.isE("学生课时状态的数据是：" + response);
              // A code other than 200 goes to the shared error handler and leaves classStates and
              // the views unchanged.
              StaffState ss = mGson.fromJson(response, StaffState.class);
              if (ss.getCode() == 200) {
                classStates = ss.getData();
                if (classStates != null && classStates.size() > 0) { // 有数据时隐藏缺省页
                  rl_queshengye.setVisibility(View.GONE);
                  showClassList();

                } else {
                  // Both a null and an empty data list show the empty page.
                  rl_queshengye.setVisibility(View.VISIBLE);
                  tv_empty.setText("无班级列表");
                  iv_empty.setImageResource(R.mipmap.img_empty_class);
                }
              } else {
                ToastUtil.handleErrorResponse(StaffClassActivity.this, response);
              }

            }
          });

    }
  }

  /**
   * A new adapter on each successful load replaces the old one, so no change notification is
   * needed after classStates is reassigned.
   */
  private void showClassList() {
    ClassStateAdapter csa = new ClassStateAdapter();
    rv_class.setAdapter(csa);
  }

  /**
   * An inner, non-static class, so it can read the activity's classStates, type and staffInfo.
   */
  public class ClassStateAdapter extends RecyclerView.Adapter<ClassStateAdapter.ClassStateViewHolder> {

    @Override
    @NonNull
    public ClassStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflating with the parent but without attaching gives the row the RecyclerView's layout
      // params and leaves attaching to the RecyclerView.
      View inflate = LayoutInflater.from(StaffClassActivity.this)
          .inflate(R.layout.item_class_state, parent, false);
      ClassStateViewHolder hd = new ClassStateViewHolder(inflate);
      return hd;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassStateViewHolder holder, final int position) {
      // Declared final so the click listener below captures this row's data rather than a position
      // that may later change.
      final StaffState.StateInfo info = classStates.get(position);
      holder.tv_class_name.setText(info.getClassName());
      holder.tv_class_amount.setText("剩余课时 " + info.getClassTimes());
      // Example: 9 remaining times shows in the yellow color and 10 in the other color; statuses 1
      // and 2 then override both with grey.
      if (info.getClassTimes() < 10) {
        holder.tv_class_amount.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
      } else {
        holder.tv_class_amount.setTextColor(getResources().getColor(R.color.feedback_submit));

      }
      int status = info.getStatus();
      // Made visible before the status checks so a recycled row that the status-2 case hid shows
      // the choose icon again.
      holder.iv_choose.setVisibility(View.VISIBLE);
      if (status == 0) {//正常
        holder.tv_class_close_type.setVisibility(View.GONE);
        // nameColors holds the layout's original colors, which undoes the grey that status 1 or 2
        // may have left on a recycled row.
        holder.tv_class_name.setTextColor(holder.nameColors);
        holder.rl_class_item.setEnabled(true);
      } else if (status == 1) {//学生结课
        holder.tv_class_close_type.setVisibility(View.VISIBLE);
        holder.tv_class_close_type.setText("学生结课");
        holder.tv_class_name.setTextColor(getResources().getColor(R.color.bg_stroke));
        holder.tv_class_amount.setTextColor(getResources().getColor(R.color.bg_stroke));
        holder.rl_class_item.setEnabled(true);
      } else if (status == 2) {//班级结课
        holder.rl_class_item.setEnabled(true);
        holder.tv_class_close_type.setVisibility(View.VISIBLE);
        holder.tv_class_close_type.setText("班级结课");
        holder.tv_class_name.setTextColor(getResources().getColor(R.color.bg_stroke));
        holder.tv_class_amount.setTextColor(getResources().getColor(R.color.bg_stroke));
        if (TextUtils.equals("add", type)) {
          holder.iv_choose.setVisibility(View.GONE);
          holder.rl_class_item.setEnabled(false);
        }// 增加课时时,结课过的班级不可选
      }

      // The listener is attached for every status. A row disabled in the status-2 branch does not
      // deliver taps, so its listener is never called.
      holder.rl_class_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(StaffClassActivity.this, UpdateClassActivity.class);
          intent.putExtra("tag", type);
          intent.putExtra("data", staffInfo);
          intent.putExtra("classTime", info.getClassTimes());
          intent.putExtra("classMemberId", info.getClassMemberId());
          intent.putExtra("className", info.getClassName());
          // In "sub" mode a class with 0 remaining times only shows a toast. Any other mode,
          // including a null type, opens the next screen. startActivity is used, not
          // startActivityForResult, so refreshing relies on onResume.
          if ("sub".equals(type)) {
            if (info.getClassTimes() == 0) {
              ToastUtil.showToast(StaffClassActivity.this, "剩余课时为0,无法扣除");
            } else {
              startActivity(intent);
            }
          } else {
            startActivity(intent);
          }

        }
      });

    }

    @Override
    public int getItemCount() {
      // Reports zero while no list has been loaded.
      return classStates == null ? 0 : classStates.size();
    }

    class ClassStateViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.rl_class_item)
      RelativeLayout rl_class_item;
      @BindView(R.id.tv_class_name)
      TextView tv_class_name;
      @BindView(R.id.tv_class_close_type)
      TextView tv_class_close_type;
      @BindView(R.id.tv_class_amount)
      TextView tv_class_amount;
      @BindView(R.id.iv_choose)
      ImageView iv_choose;
      /**
       * Read right after binding, before any row sets a color, so it holds the layout's default
       * text colors.
       */
      ColorStateList nameColors;

      public ClassStateViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before tv_class_name's colors are read on the next line.
        ButterKnife.bind(this, itemView);
        nameColors = tv_class_name.getTextColors();
      }
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_common_back:
        finish();
        break;
      case R.id.tv_detail:
        // The detail screen receives only the member id and name, not the mode or the member info.
        Intent intent = new Intent(StaffClassActivity.this, ClassOperationDetailActivity.class);
        intent.putExtra("staffId", staffId);
        intent.putExtra("staffName", staffName);
        startActivity(intent);
        break;
      case R.id.btn_get_net_again:
        // The retry path does not show the loading overlay, because only onResume sets it visible.
        loadClassStates();
        break;
      default:
        break;
    }
  }
}

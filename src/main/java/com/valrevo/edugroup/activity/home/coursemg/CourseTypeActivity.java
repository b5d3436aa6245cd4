/*
 * Shows a three-level course type picker and passes the chosen third-level code and name onward.
 * initData reads the token and the tag and type extras, then loadCourseTypes fetches the whole
 * type tree and showLevels fills the left list with level-one entries and the right list with the
 * level-two entries of the selected one. Each level-two row shows its level-three entries as tags,
 * and tapping a tag stores its code and name in activity fields and refreshes every row, so only
 * one level-three choice exists at a time. The next button either returns the choice to the caller
 * or opens CreateCourseActivity; back, the back icon or an EventBus message close the page.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.valrevo.edugroup.bean.coursemg.AllCourseType;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.rv_level_one)
    RecyclerView rv_level_one;
    @BindView(R.id.rv_level_two)
    RecyclerView rv_level_two;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    public ArrayList<AllCourseType.LevelOne> levelOneList;// 一级课程类型集合
    private ArrayList<AllCourseType.LevelTwo> levelTwoList;// 二级课程类型集合
    private String token;// 令牌
    private LevelTwoAdapter levelTwoAdapter;// 二级课程类型的适配器
    /**
     * Empty until a tag is tapped, and tv_complete refuses to go on while it is empty.
     */
    private String selectedLevelThreeCode;// 选中的三级课程类型code
    private String selectedLevelThreeName;// 选中的三级课程类型name
    /**
     * Static reference to the live instance, set in initData and cleared in onDestroy only while
     * it still points at this instance.
     */
    public static Activity mContext;// 当前页面上下文
    private String tag;// 从创建课程的页面跳入的tag标识,还是从其他页面跳入此页面的标识
    private String type;// 是从那种类型的创建课程的页面跳入的type
    private CourseTypeReceiver receiver;// 接收关闭页面的广播
    /**
     * Nothing here reassigns it, so every load marks the first level-one entry as selected.
     */
    private int selectedLevelOnePosition = 0;// 当前选中的一级分类index

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_type;
    }

    @Override
    protected void initData() {// 初始化数据
        // A missing token leaves this null, and it is passed unchanged to getWithTokenAsync.
        token = SharedPrefsUtil.getString(this, "token", null);

        mContext = this;

        tv_common_title.setText("课程分类");

        tv_complete.setText("下一步");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // 初始化一级课程类型rv
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_level_one.setLayoutManager(layoutManager);
        // 初始化二级rv
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_level_two.setLayoutManager(layoutManager2);

        Intent intent = getIntent();
        // tag decides in onClick whether the choice is returned with setResult or sent to
        // CreateCourseActivity; type is forwarded only in the second case.
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");

        // Both RecyclerViews get their layout managers above, before this load can reach
        // showLevels and set adapters.
        loadCourseTypes();

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated initData from registering this subscriber a
            // second time.
            EventBus.getDefault().register(this);
        }
    }

    // 加载所有课程类型
    private void loadCourseTypes() {
        // When CommonUtil.isNetWifiConnect reports false no request is sent; the retry button
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {// 没有网络的情况
            rl_get_net_again.setVisibility(View.VISIBLE);//显示重新获取页面
        } else {
            rl_get_net_again.setVisibility(View.GONE);//隐藏重新获取页面

            // The gray loading cover stays up until one of the two callbacks hides it.
            rl_loading_gray.setVisibility(View.VISIBLE);// 显示加载中的灰色view

            String url = "https://course-service.example/api/common/courseType/all";// http头+服务器地址+资源访问
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the lists keep their earlier content and only a toast is shown;
                    // the retry panel stays hidden on this path.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(CourseTypeActivity.this, "请求失败,请检查网络状态");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取全部课程类型的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);

                    // mGson comes from BaseActivity, and the code field in the parsed body decides
                    // which branch runs.
                    AllCourseType allCourseType = mGson.fromJson(response, AllCourseType.class);
                    if (allCourseType.getCode() == 200) {
                        // showLevels reads the entry at selectedLevelOnePosition only when the
                        // list is long enough for that index; a missing list is shown as empty.
                        levelOneList = allCourseType.getData();
                        if (levelOneList == null) {
                            levelOneList = new ArrayList<>();
                        }
                        // 展示数据
                        showLevels();
                    } else {// 对result中非200情况的响应的处理
                        // Non-200 replies are passed whole to ToastUtil.handleErrorResponse and
                        // neither list is changed.
                        ToastUtil.handleErrorResponse(CourseTypeActivity.this, response);
                    }

                }
            });
        }
    }

    // 展示一级 二级 三级 课程分类的数据
    private void showLevels() {
        // 每次展示更新所有一级分类的selected值
        for (int i = 0; i < levelOneList.size(); i++) {
            // Example: with three entries and selectedLevelOnePosition 0, entry 0 gets select true
            // and entries 1 and 2 get false, so LevelOneAdapter highlights only the first row.
            if (i == selectedLevelOnePosition) {
                levelOneList.get(i).setSelect(true);
            } else {
                levelOneList.get(i).setSelect(false);
            }
        }
        // New adapters are created on each call, so every successful load rebuilds both lists from
        // scratch.
        LevelOneAdapter levelOneAdapter = new LevelOneAdapter();
        rv_level_one.setAdapter(levelOneAdapter);

        // With an empty level-one list the index check yields null, and
        // LevelTwoAdapter.getItemCount then reports zero rows.
        levelTwoList = selectedLevelOnePosition < levelOneList.size() ? levelOneList.get(selectedLevelOnePosition).getSubCourse() : null;
        // levelTwoAdapter must be assigned before any tag or level-one tap, because both handlers
        // call notifyDataSetChanged on it.
        levelTwoAdapter = new LevelTwoAdapter();
        rv_level_two.setAdapter(levelTwoAdapter);
    }

    /**
     * Clears the same saved course-creation draft keys as the back icon in onClick before
     * finishing, so both ways out leave no draft behind.
     */
    @Override
    public void onBackPressed() {
        // 删除保存的创建课程的基本信息
        SharedPrefsUtil.saveString(this, "createCourseName", null);
        SharedPrefsUtil.saveString(this, "createCourseSubhead", null);
        SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");
        // 重置isCanReturn状态值
        SharedPrefsUtil.saveBoolean(this, "isCanReturn", false);
        // 删除保存的创建推荐课程的信息
        SharedPrefsUtil.saveCourseInfoList(this, null, "createCourseRecommendCourse");
        SharedPrefsUtil.saveString(this, "createCourseVideo", null);
        SharedPrefsUtil.saveImageList(this, null, "image");
        SharedPrefsUtil.saveString(this, "createCourseDescribe", null);
        SharedPrefsUtil.saveString(this, "createCourseRecommend", null);
        SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");// 删除课程售价的集合数据
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:// 重新获取课程类型
                loadCourseTypes();
                break;
            case R.id.iv_common_back:
                // 删除保存的创建课程的基本信息
                SharedPrefsUtil.saveString(this, "createCourseName", null);
                SharedPrefsUtil.saveString(this, "createCourseSubhead", null);
                SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");
                // 重置isCanReturn状态值
                SharedPrefsUtil.saveBoolean(this, "isCanReturn", false);
                // 删除保存的创建推荐课程的信息
                SharedPrefsUtil.saveCourseInfoList(this, null, "createCourseRecommendCourse");
                SharedPrefsUtil.saveString(this, "createCourseRecommend", null);
                SharedPrefsUtil.saveString(this, "createCourseVideo", null);
                SharedPrefsUtil.saveImageList(this, null, "image");
                SharedPrefsUtil.saveString(this, "createCourseDescribe", null);
                SharedPrefsUtil.saveCreateCoursePriceList(this, null, "coursePrice");// 删除课程售价的集合数据
                finish();
                break;
            case R.id.tv_complete:
                // Nothing is sent on until a level-three tag has been tapped.
                if (TextUtils.isEmpty(selectedLevelThreeCode)) {
                    ToastUtil.showToast(this, "请先选择课程类型");
                    return;
                }
                // A tag extra of addCourse means the caller is waiting for a result; any other or
                // missing tag starts the creation flow instead.
                if (TextUtils.equals(tag, "addCourse")) {
                    // 关闭当前页面并回传数据
                    Intent intent = new Intent();
                    intent.putExtra("levelThreeCode", selectedLevelThreeCode);
                    intent.putExtra("levelThreeName", selectedLevelThreeName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 否则跳转到创建课程页面
                    Intent intent = new Intent(CourseTypeActivity.this, CreateCourseActivity.class);
                    intent.putExtra("levelThreeCode", selectedLevelThreeCode);
                    intent.putExtra("levelThreeName", selectedLevelThreeName);
                    intent.putExtra("type", type);
                    // This page is left open here; getCourseType can finish it later when a
                    // courseType message arrives.
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 第二级分类的rv的适配器
     */
    public class LevelTwoAdapter extends RecyclerView.Adapter<LevelTwoAdapter.LevelTwoViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull LevelTwoViewHolder holder, int position) {
            bindLevelTwoViewHolder(holder, position);
        }

        @NonNull
        @Override
        public LevelTwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLevelTwoViewHolder(parent, viewType);
        }

        /**
         * Holds a level-two title and the flow of level-three tags beneath it; ButterKnife.bind
         * fills both fields from itemView.
         */
        class LevelTwoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_level_two)
            TextView tv_level_two;
            @BindView(R.id.tfl_level_two)
            TagFlowLayout tfl_level_two;

            public LevelTwoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public LevelTwoViewHolder createLevelTwoViewHolder(@NonNull ViewGroup parent, int position) {
            // Inflating with parent and false gives the row the RecyclerView's layout params
            // without attaching it, since the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(CourseTypeActivity.this).inflate(R.layout.item_level_two, parent, false);
            LevelTwoViewHolder viewHolder = new LevelTwoViewHolder(itemView);
            return viewHolder;
        }

        public void bindLevelTwoViewHolder(@NonNull LevelTwoViewHolder holder, int position) {
            // levelTwoList is non-null here because getItemCount returns 0 whenever it is null.
            final AllCourseType.LevelTwo levelTwo = levelTwoList.get(position);
            holder.tv_level_two.setText(levelTwo.getTypeName());

            // A new TagAdapter is built on every bind, so each notifyDataSetChanged rebuilds every
            // row's tags from the current selectedLevelThreeCode.
            holder.tfl_level_two.setAdapter(new TagAdapter(levelTwo.getSubCourse()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    AllCourseType.LevelThree levelThree = (AllCourseType.LevelThree) o;

                    TextView textView = (TextView) LayoutInflater.from(CourseTypeActivity.this).inflate(R.layout.item_level_three, holder.tfl_level_two, false);
                    // Highlighting compares codes with the single activity-wide selection, so a
                    // tag looks selected in any row where its code equals the stored one.
                    if (TextUtils.equals(selectedLevelThreeCode, levelThree.getCode())) {// 选中后
                        textView.setBackgroundResource(R.drawable.bg_effdf5_second);
                        textView.setTextColor(getResources().getColor(R.color.bg_green_line));
                    } else {// 未选中
                        textView.setBackgroundResource(R.drawable.bg_f5f7fa_second);
                        textView.setTextColor(getResources().getColor(R.color.bg_888897));
                    }
                    textView.setText(levelThree.getTypeName());
                    return textView;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Example: tapping the third tag of a row stores the code and name of
                    // getSubCourse().get(2), then the full refresh repaints every row so the
                    // earlier choice loses its highlight.
                    selectedLevelThreeCode = levelTwo.getSubCourse().get(position).getCode();
                    selectedLevelThreeName = levelTwo.getSubCourse().get(position).getTypeName();
                    levelTwoAdapter.notifyDataSetChanged();// 更新一遍UI,显示选中效果
                }
            });

        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give zero rows, which covers the state before loading and
            // a level-one entry with no sub-courses.
            return levelTwoList != null && levelTwoList.size() > 0 ? levelTwoList.size() : 0;
        }
    }

    /**
     * 一级分类的rv的适配器
     */
    public class LevelOneAdapter extends RecyclerView.Adapter<LevelOneAdapter.LevelOneViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull LevelOneViewHolder holder, int position) {
            bindLevelOneViewHolder(holder, position);
        }

        @NonNull
        @Override
        public LevelOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLevelOneViewHolder(parent, viewType);
        }

        /**
         * Holds one level-one name; ButterKnife.bind fills tv_level_one from itemView.
         */
        class LevelOneViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_level_one)
            TextView tv_level_one;

            public LevelOneViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public LevelOneViewHolder createLevelOneViewHolder(@NonNull ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(CourseTypeActivity.this).inflate(R.layout.item_level_one, parent, false);
            LevelOneViewHolder viewHolder = new LevelOneViewHolder(itemView);
            return viewHolder;
        }

        public void bindLevelOneViewHolder(@NonNull LevelOneViewHolder holder, int position) {
            // levelOneList is made non-null in the success callback before this adapter is
            // attached, so get is safe for any position below getItemCount.
            final AllCourseType.LevelOne levelOne = levelOneList.get(position);
            holder.tv_level_one.setText(levelOne.getTypeName());
            // 判断类型是否选中,切换选中效果
            if (levelOne.isSelect()) {
                holder.tv_level_one.setBackground(getResources().getDrawable(R.color.bg_course_type));
                holder.tv_level_one.setTextColor(getResources().getColor(R.color.bg_green_line));
            } else {
                holder.tv_level_one.setBackground(getResources().getDrawable(R.color.bg_white));
                holder.tv_level_one.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            }

            holder.tv_level_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 刷新选中效果
                    for (AllCourseType.LevelOne levelOne1 : levelOneList) {
                        // Selection is matched by typeName, not by position; for example, if two
                        // entries share a name, tapping either marks both as selected.
                        if (TextUtils.equals(levelOne.getTypeName(), levelOne1.getTypeName())) {
                            levelOne1.setSelect(true);
                        } else {
                            levelOne1.setSelect(false);
                        }
                    }
                    // Rebinds every level-one row so the new select flags are repainted.
                    notifyDataSetChanged();

                    // The right list switches to the tapped entry's subCourse;
                    // selectedLevelOnePosition and selectedLevelThreeCode are left as they were.
                    levelTwoList = levelOne.getSubCourse();
                    levelTwoAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Relies on showLevels being the only place this adapter is created, after a null list
            // has been replaced with an empty one.
            return levelOneList.size();
        }
    }

    /*
          关闭当前Activity的广播接收器
    */
    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast delivered to this receiver finishes the page, whatever the intent
            // holds.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent messageEvent) {
        // Only messages tagged courseType close the page; ThreadMode.MAIN makes finish run on the
        // main thread.
        if (TextUtils.equals("courseType", messageEvent.getTag())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Matches the registration in initData so the bus stops holding this instance after it
            // is destroyed.
            EventBus.getDefault().unregister(this);
        }
        // The identity check keeps a newer instance, which may already have set mContext, from
        // losing its reference.
        if (mContext == this) {
            mContext = null;
        }
    }
}

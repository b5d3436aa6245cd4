/*
 * Hosts a chat-history screen with four tabs, where each tab shows one of four fragments in a
 * single container. initData reads the conversation id and contact details from the launching
 * Intent and the signed-in user's ids and token from shared preferences. It also derives several
 * screen-size measures and shows the "all" fragment. Tab clicks restyle the four labels and call
 * showFragment, which keeps exactly one fragment from the fragments list visible. The public
 * getters expose the stored ids, token and measures to callers holding this activity.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.fragment.chatrecord.AllChatRecordFragment;
import com.valrevo.edugroup.fragment.chatrecord.DateChatRecordFragment;
import com.valrevo.edugroup.fragment.chatrecord.GoodsChatRecordFragment;
import com.valrevo.edugroup.fragment.chatrecord.PictureVideoChatRecordFragment;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_picture_video)
    TextView tv_picture_video;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Only allFragment exists from the start; the other three stay null until their tab is first
     * clicked, and null is how onClick tells whether to create and add one.
     */
    private AllChatRecordFragment allFragment;
    private PictureVideoChatRecordFragment pictureVideoFragment;
    private GoodsChatRecordFragment goodsFragment;
    private DateChatRecordFragment dateFragment;
    /**
     * Every fragment already added to the container, in the order it was created; showFragment
     * walks this list to show one fragment and hide the rest.
     */
    private List<Fragment> fragments;
    private long conversationId;
    private long userNo;
    private String currentOrgId;
    private String studentId;
    private String token;
    private String nickName;
    private String photoUrl;
    /**
     * Pixel measures derived once in initData from the default display's width and height, and
     * only read back through the getters below.
     */
    private int thirdScreenWidth;
    private int halfScreenHeight;
    private int leftPanelWidth;
    private int rightPanelWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("聊天记录");
        tv_complete.setVisibility(View.GONE);
        Intent intent = getIntent();
        // A missing "conversationid" extra gives 0, and missing string extras give null, so
        // getters can return 0 or null when the caller passed nothing.
        conversationId = intent.getLongExtra("conversationid", 0);
        nickName = intent.getStringExtra("nickName");
        photoUrl = intent.getStringExtra("photo");
        // The preference defaults (0 for the user number, null for the strings) are what the
        // getters return when no value has been stored yet.
        userNo = SharedPrefsUtil.getLong(this, "userno", 0);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(this, "studentId", null);
        token = SharedPrefsUtil.getString(this, "token", null);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Integer division truncates: on a 1080 by 1920 display thirdScreenWidth is 360 and
        // halfScreenHeight is 960.
        thirdScreenWidth = windowManager.getDefaultDisplay().getWidth() / 3;
        halfScreenHeight = windowManager.getDefaultDisplay().getHeight() / 2;
        // The float product is truncated by the cast: 1080 * 0.16f gives 172.8, so leftPanelWidth
        // is 172, and 1080 * 0.64f gives 691.2, so rightPanelWidth is 691.
        leftPanelWidth = (int) (windowManager.getDefaultDisplay().getWidth() * 0.16f);
        rightPanelWidth = (int) (windowManager.getDefaultDisplay().getWidth() * 0.64f);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        allFragment = new AllChatRecordFragment();
        // The fragment goes into the list before showFragment runs, so the loop there shows it
        // instead of skipping it.
        fragments.add(allFragment);
        showFragment(allFragment, true);
        iv_common_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_picture_video.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        tv_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab case applies the same pattern: the chosen label becomes green at 15sp with the
        // drawable background, and the other three turn gray at 14sp on white.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_all:
                tv_all.setTextColor(getResources().getColor(R.color.bg_green_line));
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv_all.setBackgroundResource(R.drawable.bg_213bb371_13dp);
                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_picture_video.setBackgroundResource(R.color.bg_white);
                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_goods.setBackgroundResource(R.color.bg_white);
                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_date.setBackgroundResource(R.color.bg_white);
                // allFragment is created and added in initData, so this tab only needs to switch
                // visibility, never to add.
                showFragment(allFragment, false);
                break;
            case R.id.tv_picture_video:
                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_all.setBackgroundResource(R.color.bg_white);
                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_green_line));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv_picture_video.setBackgroundResource(R.drawable.bg_213bb371_13dp);
                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_goods.setBackgroundResource(R.color.bg_white);
                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_date.setBackgroundResource(R.color.bg_white);
                // The fragment is built on the first click only; later clicks reuse the same
                // instance, so its state survives switching tabs and it is never added to the
                // container twice.
                if (pictureVideoFragment == null) {
                    pictureVideoFragment = new PictureVideoChatRecordFragment();
                    fragments.add(pictureVideoFragment);
                    showFragment(pictureVideoFragment, true);
                } else {
                    showFragment(pictureVideoFragment, false);
                }
                break;
            case R.id.tv_goods:
                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_all.setBackgroundResource(R.color.bg_white);
                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_picture_video.setBackgroundResource(R.color.bg_white);
                tv_goods.setTextColor(getResources().getColor(R.color.bg_green_line));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv_goods.setBackgroundResource(R.drawable.bg_213bb371_13dp);
                tv_date.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_date.setBackgroundResource(R.color.bg_white);
                if (goodsFragment == null) {
                    goodsFragment = new GoodsChatRecordFragment();
                    fragments.add(goodsFragment);
                    showFragment(goodsFragment, true);
                } else {
                    showFragment(goodsFragment, false);
                }
                break;
            case R.id.tv_date:
                tv_all.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_all.setBackgroundResource(R.color.bg_white);
                tv_picture_video.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_picture_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_picture_video.setBackgroundResource(R.color.bg_white);
                tv_goods.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_goods.setBackgroundResource(R.color.bg_white);
                tv_date.setTextColor(getResources().getColor(R.color.bg_green_line));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tv_date.setBackgroundResource(R.drawable.bg_213bb371_13dp);
                if (dateFragment == null) {
                    dateFragment = new DateChatRecordFragment();
                    fragments.add(dateFragment);
                    showFragment(dateFragment, true);
                } else {
                    showFragment(dateFragment, false);
                }
                break;
        }
    }

    // Adds the fragment if needed, then shows it and hides all others.
    private void showFragment(Fragment fragment, boolean needAdd) {
        // A fresh transaction is needed on each call because a transaction cannot be reused after
        // commit; the field only holds the latest one.
        fragmentTransaction = fragmentManager.beginTransaction();
        // needAdd must be true exactly once per fragment; adding an instance that is already added
        // makes the fragment manager throw.
        if (needAdd) {
            fragmentTransaction.add(R.id.fl_container_content, fragment);
        }
        // Only fragments in the list are touched, so a fragment that was added but not listed
        // would stay visible on top of the others.
        for (Fragment fragment1 : fragments) {
            if (fragment.equals(fragment1)) {
                fragmentTransaction.show(fragment1);
            } else {
                fragmentTransaction.hide(fragment1);
            }
        }
        // commit() schedules the transaction rather than running it at once, and calling it after
        // the activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    public long getConversationId() {
        return conversationId;
    }

    public long getUserNo() {
        return userNo;
    }

    public String getCurrentOrgId() {
        return currentOrgId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getToken() {
        return token;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getThirdScreenWidth() {
        return thirdScreenWidth;
    }

    public int getHalfScreenHeight() {
        return halfScreenHeight;
    }

    public int getLeftPanelWidth() {
        return leftPanelWidth;
    }

    public int getRightPanelWidth() {
        return rightPanelWidth;
    }
}

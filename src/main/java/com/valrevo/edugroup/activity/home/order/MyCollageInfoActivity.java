/*
 * Shows the group-buy details of one order. initData reads status, ids, counts and the member list
 * from the launching intent, then refreshViews sets the status text and the count area and fills
 * two lists. The horizontal strip uses ImageAdapter over displayMembers, a trimmed copy of the
 * members with an optional trailing add or more tile. The vertical list uses CollageInfoAdapter
 * over every member in groupMembers. Both adapters read the activity's fields directly, so those
 * fields must be set before the adapters are attached. Tapping tv_add_group opens a confirmation
 * dialog whose callback flags two other screens for refresh and closes this one.
 */
package com.valrevo.edugroup.activity.home.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.order.OrderDetail;
import com.valrevo.edugroup.dialog.CancelAppointDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的订单的拼单信息
 */
public class MyCollageInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_image_list)
    RecyclerView rv_image_list;
    @BindView(R.id.tv_group_code)
    TextView tv_group_code;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_add_group)
    TextView tv_add_group;
    @BindView(R.id.rv_people_list)
    RecyclerView rv_people_list;
    @BindView(R.id.rv_count_layout)
    RelativeLayout rv_count_layout;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Copied from intent extras in initData; num and totalNum default to 0 when absent, and status
     * selects every branch in refreshViews.
     */
    private int count;
    private int totalCount;
    private String status;
    private String groupId;
    private String code;
    private String userId;
    /**
     * groupMembers is the full list from the intent and may be null; displayMembers holds at most
     * five entries for the strip and is rebuilt on each refreshViews call.
     */
    private ArrayList<OrderDetail.GroupMembers> groupMembers;
    private List<OrderDetail.GroupMembers> displayMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collage_info;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("拼单信息");

        iv_common_back.setOnClickListener(this);
        tv_add_group.setOnClickListener(this);

        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        groupId = intent.getStringExtra("groupId");
        userId = intent.getStringExtra("userId");
        code = intent.getStringExtra("code");
        count = intent.getIntExtra("num", 0);
        totalCount = intent.getIntExtra("totalNum", 0);
        // The extra is cast unchecked; if it is absent the list is null and refreshViews attaches
        // no adapters.
        groupMembers = (ArrayList<OrderDetail.GroupMembers>) intent.getSerializableExtra("data");

        refreshViews();
    }

    private void refreshViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_image_list.setLayoutManager(manager);
        tv_group_code.setText("拼团编号：" + code);
        // Only recruiting shows the joined count and the button that asks to form the group
        // directly; every other status hides both and may show a result text instead.
        if (TextUtils.equals("recruiting", status)) {
            tv_status.setVisibility(View.GONE);
            rv_count_layout.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the int into text; passing an int alone to setText
            // would be read as a string resource id.
            tv_count.setText("" + count);
            tv_add_group.setVisibility(View.VISIBLE);
        } else {
            rv_count_layout.setVisibility(View.GONE);
            tv_add_group.setVisibility(View.GONE);
            // recruited and confirmed both show the success text; a status matching none of these
            // branches, such as deleted, leaves tv_status as the layout set it.
            if (TextUtils.equals("recruited", status)) {//拼单完成
                tv_status.setText("拼团成功！");
                tv_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("grouponFail", status)) {//拼团失败
                tv_status.setText("拼团失败！");
                tv_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("confirmed", status)) {//已完成
                tv_status.setText("拼团成功！");
                tv_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("cancelled", status)) {//已取消
                tv_status.setVisibility(View.GONE);
            } else if (TextUtils.equals("initialization", status)) {//待支付
                tv_status.setText("待支付！");
                tv_status.setVisibility(View.VISIBLE);
            }
        }
        // Cleared first so a repeated call does not append the same members twice.
        displayMembers.clear();
        // With no members neither RecyclerView gets an adapter, so both lists stay empty.
        if (groupMembers != null && groupMembers.size() > 0) {
            ImageAdapter adapter;
            if (TextUtils.equals("recruiting", status)) {//未达到拼单数     判断要不要加号
                // While recruiting, more than four members show four avatars and a more tile, so
                // six members give five items. Four or fewer show all of them, followed by an add
                // tile only while the group is below totalCount: three members of a five-person
                // group give three avatars plus one tile.
                if (groupMembers.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        displayMembers.add(groupMembers.get(i));
                    }
                    adapter = new ImageAdapter("more");
                } else {
                    for (int i = 0; i < groupMembers.size(); i++) {
                        displayMembers.add(groupMembers.get(i));
                    }
                    if (displayMembers.size() < totalCount) {
                        adapter = new ImageAdapter("add");
                    } else {
                        adapter = new ImageAdapter("normal");
                    }
                }
            } else {
                // Outside recruiting, up to five avatars fit without a tile; from six members on,
                // the strip shows four plus a more tile, so it never exceeds five items.
                if (groupMembers.size() > 5) {
                    for (int i = 0; i < 4; i++) {
                        displayMembers.add(groupMembers.get(i));
                    }
                    adapter = new ImageAdapter("more");
                } else {
                    for (int i = 0; i < groupMembers.size(); i++) {
                        displayMembers.add(groupMembers.get(i));
                    }
                    adapter = new ImageAdapter("normal");
                }
            }
            rv_image_list.setAdapter(adapter);

            LinearLayoutManager peopleManager = new LinearLayoutManager(this);
            rv_people_list.setLayoutManager(peopleManager);
            // CollageInfoAdapter reads groupMembers itself, so it lists every member even when the
            // strip is trimmed.
            CollageInfoAdapter peopleAdapter = new CollageInfoAdapter();
            rv_people_list.setAdapter(peopleAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_add_group:
                // The dialog receives the group id and the group mode string; the listener below
                // runs only when the dialog calls onCancelAppoint.
                CancelAppointDialog dialog = new CancelAppointDialog(this, R.style.NewDialog, "", "确定直接成团吗?", "group", groupId);
                dialog.setListener(new CancelAppointDialog.OnAppointCancelListener() {
                    @Override
                    public void onCancelAppoint() {
                        // Sets the static isRefresh flags of OrderDetialsActivity and
                        // MgOrderActivity, then closes this screen.
                        OrderDetialsActivity.isRefresh = true;
                        MgOrderActivity.isRefresh = true;
                        finish();
                    }
                });
                dialog.show();
                break;

        }

    }

    /**
     * Feeds the avatar strip from displayMembers. type decides what follows the avatars: normal
     * adds nothing, add appends a question-mark tile, and any other value, here more, appends the
     * more tile.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

        private String type;

        public ImageAdapter(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyCollageInfoActivity.this).inflate(R.layout.order_collage_image, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Each avatar loads its portrait with Glide and uses the empty-course image while
            // loading, on error and when the address is empty; iv_head shows only for memberType
            // 1.
            if (TextUtils.equals("normal", type)) {
                if (TextUtils.isEmpty(displayMembers.get(position).getPortraitAddress())) {
                    holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                } else {
                    Glide.with(getApplicationContext()).load(displayMembers.get(position).getPortraitAddress())
                            .error(R.mipmap.img_empty_course_type)
                            .placeholder(R.mipmap.img_empty_course_type)
                            .into(holder.civ_icon);
                }
                if (displayMembers.get(position).getMemberType() == 1) {
                    holder.iv_head.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_head.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("add", type)) {
                // position equals displayMembers.size() only for the extra slot that getItemCount
                // adds; with three members, positions 0 to 2 are avatars and 3 is the tile.
                if (position == displayMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.question);
                } else {
                    if (TextUtils.isEmpty(displayMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type)
                                .placeholder(R.mipmap.img_empty_course_type)
                                .into(holder.civ_icon);
                    }
                    if (displayMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            } else {
                if (position == displayMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_more);
                } else {
                    if (TextUtils.isEmpty(displayMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type)
                                .placeholder(R.mipmap.img_empty_course_type)
                                .into(holder.civ_icon);
                    }
                    if (displayMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Every type except normal reserves one slot after the members for the trailing tile.
            if (TextUtils.equals("normal", type)) {
                return displayMembers.size();
            } else {
                return displayMembers.size() + 1;
            }
        }

        class ImageHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.iv_head)
            ImageView iv_head;

            public ImageHolder(View itemView) {
                super(itemView);
                // Fills civ_icon and iv_head from the item view through the matching ImageHolder
                // binding class.
                ButterKnife.bind(this, itemView);
            }

        }

    }

    /**
     * Feeds the vertical list with one row per member in groupMembers, showing avatar, nickname,
     * join time, a badge and that member's own order status.
     */
    class CollageInfoAdapter extends RecyclerView.Adapter<CollageInfoAdapter.CollageHolder> {

        @NonNull
        @Override
        public CollageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyCollageInfoActivity.this).inflate(R.layout.order_collage_item, parent, false);
            return new CollageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CollageHolder holder, int position) {
            // Uses the zhanweifu image when the address is empty, while loading and on error.
            OrderDetail.GroupMembers member = groupMembers.get(position);
            if (TextUtils.isEmpty(member.getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            } else {
                Glide.with(getApplicationContext()).load(member.getPortraitAddress())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.civ_icon);
            }
            holder.tv_name.setText(member.getNickName());
            // getCreateTime is printed as returned, with no date formatting applied here.
            holder.tv_date.setText(member.getCreateTime() + " 拼单");
            // The badge marks rows whose member userId equals the userId extra; TextUtils.equals
            // treats two nulls as equal, so with no extra it also marks members without a userId.
            if (TextUtils.equals(member.getUserId(), userId)) {
                holder.iv_head.setVisibility(View.VISIBLE);
            } else {
                holder.iv_head.setVisibility(View.GONE);
            }
            // Each known order status maps to a label and a colour: pending states use yellow,
            // completion green, and failed, cancelled or deleted the normal black; an unknown
            // status leaves the text and colour unchanged.
            String orderStatus = member.getOrderStatus();
            //recruiting待成团 recruited待确认 initialization待支付 confirmed已完成 cancelled已取消 deleted已删除 grouponFail失败
            if (TextUtils.equals("recruiting", orderStatus)) {
                holder.tv_status.setText("待成团");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            } else if (TextUtils.equals("recruited", orderStatus)) {
                holder.tv_status.setText("待确认");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            } else if (TextUtils.equals("grouponFail", orderStatus)) {
                holder.tv_status.setText("拼单失败");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
            } else if (TextUtils.equals("confirmed", orderStatus)) {
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));
            } else if (TextUtils.equals("cancelled", orderStatus)) {
                holder.tv_status.setText("已取消");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
            } else if (TextUtils.equals("deleted", orderStatus)) {
                holder.tv_status.setText("已删除");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
            } else if (TextUtils.equals("initialization", orderStatus)) {
                holder.tv_status.setText("待支付");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            }

        }

        @Override
        public int getItemCount() {
            // groupMembers is non-null here because this adapter is attached only after
            // refreshViews found a non-empty list.
            return groupMembers.size();
        }

        class CollageHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_order_layout)
            RelativeLayout rl_order_layout;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.iv_head)
            ImageView iv_head;

            /**
             * ButterKnife.bind reaches the CollageHolder binding class, which requires all six
             * views to exist in the row layout.
             */
            public CollageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }


}

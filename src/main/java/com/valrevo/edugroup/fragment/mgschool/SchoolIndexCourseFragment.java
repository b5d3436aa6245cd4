/*
 * Lists a school's courses page by page in a RecyclerView and opens a course's detail screen when
 * a row is tapped. loadData takes the token and school id, then starts loadCourses on page 1. Each
 * successful response goes through showCourses: on the first page it builds a new CourseAdapter
 * wrapped in a LoadMoreWrapper, and on later pages it appends to courses and updates the footer
 * state. Scrolling to the bottom raises pageNumber and loads again, and the retry button restarts
 * from page 1. CourseAdapter reads the shared courses list directly and formats each row's prices,
 * badge, date and sales count.
 */
package com.valrevo.edugroup.fragment.mgschool;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseDetailActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.coursemg.CourseMg;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SchoolIndexCourseFragment extends BaseFragment {

	@BindView (R.id.rv_school_index_course)
	RecyclerView rv_school_index_course;
	@BindView (R.id.tv_empty)
	TextView tv_empty;
	@BindView(R.id.rl_get_net_again)
	RelativeLayout rl_get_net_again;
	@BindView(R.id.btn_get_net_again)
	Button btn_get_net_again;
	/**
	 * Created in showCourses on every first-page load. The scroll listener only touches it after a
	 * non-empty page has arrived, and by then it exists.
	 */
	private LoadMoreWrapper loadMoreWrapper;
	private String token;
	private String schoolId;
	/**
	 * 1-based page sent as the page parameter. It is advanced before each scroll-triggered load
	 * and reset to 1 by loadData and the retry button.
	 */
	private int pageNumber = 1;
	/**
	 * Chooses between replacing the adapter and appending in showCourses. The first
	 * scroll-triggered load sets it true, and it stays true until loadData or a retry resets it,
	 * so every later page appends.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Rows shown by CourseAdapter, in page order. Both the adapter's item count and its binding
	 * read this list.
	 */
	private ArrayList<CourseMg.CourseInfo> courses = new ArrayList<>();
	/**
	 * Items of the most recent successful response, null until the first one arrives.
	 */
	private ArrayList<CourseMg.CourseInfo> fetchedCourses;

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.fragment_school_index_course, null);
		ButterKnife.bind(this, view);
		//滑动到底部时加载下一页
		rv_school_index_course.addOnScrollListener(new LoadMoreScrollListener() {
			@Override
			public void onLoadMore() {
				// No request is made until a page has been received. Once a page comes back empty,
				// the list stops asking for more.
				if (fetchedCourses == null || fetchedCourses.size() <= 0) return;
				// The footer shows loading before the request is sent. showCourses later switches
				// it to complete or end.
				loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
				isLoadingMore = true;
				pageNumber++;
				loadCourses();
			}
		});
		return view;
	}

	@Override
	protected void loadData() {
		token = SharedPrefsUtil.getString(context, "token", null);
		final SchoolIndexActivity activity = (SchoolIndexActivity) getActivity();
		btn_get_net_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry restarts from scratch with page 1, replace mode and an empty list, so the
				// next response builds a fresh adapter.
				pageNumber = 1;
				isLoadingMore = false;
				courses.clear();
				loadCourses();
			}
		});
		// schoolId is read once from the host activity and is sent as orgId on every page request.
		schoolId = activity.schoolId;
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		rv_school_index_course.setLayoutManager(layoutManager);
		pageNumber = 1;
		isLoadingMore = false;
		courses.clear();
		loadCourses();
	}

	private void loadCourses() {
		// When CommonUtil reports no connection, the retry layout is shown and no request is sent.
		if(!CommonUtil.isNetWifiConnect(context)){//都没获取网络数据的情况
			rl_get_net_again.setVisibility(View.VISIBLE);
		}else{
			rl_get_net_again.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<>();
			params.put("orgId", schoolId);
			params.put("page", "" + pageNumber);
			// Each request asks for the given page with status 2. The page size of 15 is fixed in
			// the query string.
			params.put("status", "2");
			LogUtil.isE("page="+pageNumber);
			OkHttpUtil.getWithTokenAndParamsAsync("https://api.example/api/organization/course/courseList?pageSize=15", params, token, new OkHttpUtil.ResultCallback() {
				@Override
				public void onSuccess(String msg) {
					LogUtil.loge("TAG", "校区主页获取课程列表的结果是：" + msg);
					CourseMg courseMg = gson.fromJson(msg, CourseMg.class);
					// Only code 200 counts as success. Any other code passes the raw body to
					// ToastUtil and leaves the list unchanged.
					if (courseMg.getCode() == 200) {
						fetchedCourses = courseMg.getData().getData();
						// A null data list is ignored, so the screen keeps what it showed before.
						if (fetchedCourses != null) {
							showCourses();
						}
					} else {
						ToastUtil.handleErrorResponse(context, msg);
					}
				}

				@Override
				public void onFailure(Request request, IOException e) {
					// On a transport failure only the retry layout is shown. courses and the
					// footer are left as they were.
					rl_get_net_again.setVisibility(View.VISIBLE);

				}
			});
		}
	}

	private void showCourses() {
		// First-page path: the response is added to courses, which every caller cleared
		// beforehand, and a new adapter and wrapper replace the old ones.
		if(!isLoadingMore){
			courses.addAll(fetchedCourses);
			CourseAdapter mCommonAdapter = new CourseAdapter();
			loadMoreWrapper = new LoadMoreWrapper(mCommonAdapter);
			rv_school_index_course.setAdapter(loadMoreWrapper);
		}else{
			// An empty page marks the end of the list in the footer. Otherwise its items are
			// appended and the footer returns to complete.
			if(fetchedCourses.size() == 0){
				loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
			}else{
				courses.addAll(fetchedCourses);
				loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
			}
			loadMoreWrapper.notifyDataSetChanged();
		}
		//设置空页面
		if(courses == null || courses.size() <= 0){
			tv_empty.setVisibility(View.VISIBLE);
		}else {
			tv_empty.setVisibility(View.GONE);
		}
	}

	/**
	 * Adapter over the fragment's courses list; it holds no data of its own.
	 */
	public class CourseAdapter extends RecyclerView.Adapter {

		@Override
		@NonNull
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			CourseViewHolder mViewHolder = createCourseViewHolder(parent, viewType);
			return mViewHolder;
		}
		@NonNull
		public CourseViewHolder createCourseViewHolder(@NonNull ViewGroup parent, int viewType) {
			View layoutView = LayoutInflater.from(context).inflate(R.layout.item_school_index_course, parent, false);
			CourseViewHolder holder = new CourseViewHolder(layoutView);
			return holder;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
			bindCourseViewHolder(courseViewHolder, position);
		}
		public void bindCourseViewHolder(@NonNull CourseViewHolder holder, final int position){
			final CourseMg.CourseInfo courseInfo = courses.get(position);
			Glide.with(context).load(courseInfo.getCourseLogo()).placeholder(R.mipmap.loading).error(R.mipmap.load_fail).into(holder.iv_course_icon);
			if (TextUtils.isEmpty(courseInfo.getSubheading())) {
				holder.tv_subTitle.setText("");
			} else {
				holder.tv_subTitle.setText(courseInfo.getSubheading());
			}
			holder.tv_course_name.setText(courseInfo.getCourseName());
			//价格处理 万根据价格判断是否免费（课程状态）
			double floorPrice;
			double highestPrice = Double.valueOf(courseInfo.getHighestPrice());
			floorPrice = Double.valueOf(courseInfo.getFloorPrice());
			// Above 10000, the price is shown in units of 10000 and cut, not rounded, to two
			// decimals through its string form. For example, 123456 becomes 12.3456 and then
			// 12.34, and the unit label beside the highest price is shown.
			if(highestPrice > 10000){
				highestPrice = highestPrice / 10000;
				String highStr = String.valueOf(highestPrice);
				BigDecimal bg = new BigDecimal(highStr);
				highestPrice = bg.setScale(2, bg.ROUND_DOWN).doubleValue();
				holder.tv_number_unit_highest_price.setVisibility(View.VISIBLE);
			}else {
				holder.tv_number_unit_highest_price.setVisibility(View.GONE);
			}
			// normal hides the badge and trial shows the audition icon. Any other type, including
			// null, shows the group icon.
			if (TextUtils.equals("normal", courseInfo.getCourseType())) {//普通课程
				holder.iv_status.setVisibility(View.GONE);
			} else if (TextUtils.equals("trial", courseInfo.getCourseType())) {//试听课程
				holder.iv_status.setVisibility(View.VISIBLE);
				holder.iv_status.setImageResource(R.mipmap.audition_course);
			} else {
				holder.iv_status.setVisibility(View.VISIBLE);
				holder.iv_status.setImageResource(R.mipmap.group_course);
			}
			if (TextUtils.equals("trial", courseInfo.getCourseType())) {//试听课程
				// A trial course with a floor price of 0 or less shows the free label instead of
				// the price layout.
				if (floorPrice > 0) {//试听课程有可能付费，此时一样显示价格处理
					holder.ll_price_layout.setVisibility(View.VISIBLE);
					holder.tv_free.setVisibility(View.GONE);
					//处理万
					if (floorPrice > 10000) {
						floorPrice = floorPrice / 10000;
						String lowStr = String.valueOf(floorPrice);
						BigDecimal bg = new BigDecimal(lowStr);
						floorPrice = bg.setScale(2, bg.ROUND_DOWN).doubleValue();
						holder.tv_number_unit.setVisibility(View.VISIBLE);
					} else {//最低价不显示"万"
						holder.tv_number_unit.setVisibility(View.GONE);
					}
					// The "0.00" pattern gives two decimals, so splitting on the dot separates the
					// integer part from the two digits. For example, 8000 shows as "8000." and
					// "00".
					DecimalFormat decimalFormat = new DecimalFormat("0.00");
					String formatHighestPrice = decimalFormat.format(highestPrice);//小数后必须两位
					String formatFloorPrice = decimalFormat.format(floorPrice);
					int suite = courseInfo.getSuite();
					// Suite 2 shows only the highest price. The unit label is re-decided from the
					// unscaled highest price, overriding the floor-based choice above.
					if (suite == 2) {
						String highestStr[] = formatHighestPrice.split("\\.");
						holder.tv_integer.setText(highestStr[0] + ".");
						holder.tv_decimal.setText(highestStr[1]);
						holder.ll_highest_price.setVisibility(View.GONE);
						holder.tv_number_unit.setVisibility(Double.valueOf(courseInfo.getHighestPrice()) > 10000 ? View.VISIBLE : View.GONE);
						CommonUtil.setPriceTextType(context, holder.tv_integer);
						CommonUtil.setPriceTextType(context, holder.tv_decimal);
					} else if (suite == 0) {//区间处理
						String floorStr[] = formatFloorPrice.split("\\.");
						holder.tv_integer.setText(floorStr[0] + ".");
						holder.tv_decimal.setText(floorStr[1]);
						CommonUtil.setPriceTextType(context, holder.tv_integer);
						CommonUtil.setPriceTextType(context, holder.tv_decimal);
						if (!TextUtils.equals(formatFloorPrice, formatHighestPrice)) {//最高价
							holder.ll_highest_price.setVisibility(View.VISIBLE);
							String highestStr[] = formatHighestPrice.split("\\.");
							holder.tv_integer_highest.setText(highestStr[0] + ".");
							holder.tv_decimal_highest.setText(highestStr[1]);
							CommonUtil.setPriceTextType(context, holder.tv_integer_highest);
							CommonUtil.setPriceTextType(context, holder.tv_decimal_highest);
						} else {
							holder.ll_highest_price.setVisibility(View.GONE);
						}
					}
				} else {//免费显示
					holder.ll_price_layout.setVisibility(View.GONE);
					holder.tv_free.setVisibility(View.VISIBLE);
				}
			} else {//普通和团队课程
				// Normal and group courses show the price layout even at 0, using the same unit,
				// suite 2 and suite 0 rules as paid trial courses.
				holder.ll_price_layout.setVisibility(View.VISIBLE);
				holder.tv_free.setVisibility(View.GONE);
				//处理万
				if (floorPrice > 10000) {
					floorPrice = floorPrice / 10000;
					String lowStr = String.valueOf(floorPrice);
					BigDecimal bg = new BigDecimal(lowStr);
					floorPrice = bg.setScale(2, bg.ROUND_DOWN).doubleValue();
					holder.tv_number_unit.setVisibility(View.VISIBLE);
				} else {//最低价不显示"万"
					holder.tv_number_unit.setVisibility(View.GONE);
				}
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				String formatHighestPrice = decimalFormat.format(highestPrice);//小数后必须两位
				String formatFloorPrice = decimalFormat.format(floorPrice);
				int suite = courseInfo.getSuite();
				if (suite == 2) {
					String highestStr[] = formatHighestPrice.split("\\.");
					holder.tv_integer.setText(highestStr[0] + ".");
					holder.tv_decimal.setText(highestStr[1]);
					holder.ll_highest_price.setVisibility(View.GONE);
					holder.tv_number_unit.setVisibility(Double.valueOf(courseInfo.getHighestPrice()) > 10000 ? View.VISIBLE : View.GONE);
					CommonUtil.setPriceTextType(context, holder.tv_integer);
					CommonUtil.setPriceTextType(context, holder.tv_decimal);
				} else if (suite == 0) {//区间处理
					String floorStr[] = formatFloorPrice.split("\\.");
					holder.tv_integer.setText(floorStr[0] + ".");
					holder.tv_decimal.setText(floorStr[1]);
					CommonUtil.setPriceTextType(context, holder.tv_integer);
					CommonUtil.setPriceTextType(context, holder.tv_decimal);
					if (!TextUtils.equals(formatFloorPrice, formatHighestPrice)) {//最高价
						holder.ll_highest_price.setVisibility(View.VISIBLE);
						String highestStr[] = formatHighestPrice.split("\\.");
						holder.tv_integer_highest.setText(highestStr[0] + ".");
						holder.tv_decimal_highest.setText(highestStr[1]);
						CommonUtil.setPriceTextType(context, holder.tv_integer_highest);
						CommonUtil.setPriceTextType(context, holder.tv_decimal_highest);
					} else {
						holder.ll_highest_price.setVisibility(View.GONE);
					}
				}
			}
			// updateTime is parsed with the full date-time pattern and shown as its date part
			// only. On a ParseException the stack trace is printed and the time text is not set.
			SimpleDateFormat sdr_l = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdr_s = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			try {
				date = sdr_l.parse(courseInfo.getUpdateTime());
				holder.tv_time.setText(sdr_s.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv_buy_amount.setText(courseInfo.getSalesVolume() + "人购买");
			// The listener captures this row's courseInfo and is replaced on each bind, so a
			// recycled row opens the course it currently shows. The detail screen receives the
			// course id and the tag "school".
			holder.rl_course_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, CourseDetailActivity.class);
					intent.putExtra("courseId", courseInfo.getId());
					intent.putExtra("tag", "school");
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return courses.size();
		}

		/**
		 * Row holder whose fields ButterKnife.bind fills from the item_school_index_course layout,
		 * so every id must exist in that layout.
		 */
		class CourseViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.rl_course_item)
			RelativeLayout rl_course_item;
			@BindView(R.id.iv_course_icon)
			ImageView iv_course_icon;
			@BindView(R.id.tv_course_name)
			TextView tv_course_name;
			@BindView(R.id.tv_integer)
			TextView tv_integer;
			@BindView(R.id.tv_decimal)
			TextView tv_decimal;
			@BindView(R.id.ll_highest_price)
			LinearLayout ll_highest_price;
			@BindView(R.id.tv_integer_highest)
			TextView tv_integer_highest;
			@BindView(R.id.tv_decimal_highest)
			TextView tv_decimal_highest;
			@BindView(R.id.tv_time)
			TextView tv_time;
			@BindView(R.id.tv_buy_amount)
			TextView tv_buy_amount;
			@BindView(R.id.tv_number_unit)
			TextView tv_number_unit;
			@BindView(R.id.tv_number_unit_highest_price)
			TextView tv_number_unit_highest_price;
			@BindView(R.id.tv_subTitle)
			TextView tv_subTitle;
			@BindView(R.id.tv_free)
			TextView tv_free;
			//价格布局
			@BindView(R.id.ll_price_layout)
			LinearLayout ll_price_layout;
			@BindView(R.id.iv_status)
			ImageView iv_status;

			public CourseViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}
}

/*
 * Shows a school's introduction text inside a web view, or an empty-state text when there is none.
 * loadData reads the school details held by the hosting SchoolIndexActivity, puts the description
 * into an HTML template from CommonUtil and loads the result. initImmersionBar makes the status
 * bar transparent with light text, and onDestroy releases that immersion state.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.bean.schoolmg.SchoolDetail;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;

public class SchoolIndexIntroductionFragment extends BaseFragment {

	@BindView(R.id.wv_school_index_introduction)
	WebView wv_school_index_introduction;
	@BindView (R.id.tv_empty)
	TextView tv_empty;
	private SchoolDetail.Data schoolDetail;

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.fragment_school_index_introduction, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void loadData() {
		// The cast assumes the fragment is hosted by SchoolIndexActivity. If the details are null
		// nothing is changed, so both views keep their layout visibility.
		SchoolIndexActivity activity = (SchoolIndexActivity) getActivity();
		schoolDetail = activity.fragmentGetData();
		if(schoolDetail != null){
			String introduction = schoolDetail.getDescription();
			if(!TextUtils.isEmpty(introduction)){//简介为空时显示空页面
				tv_empty.setVisibility(View.GONE);
				wv_school_index_introduction.setVisibility(View.VISIBLE);
				// Every "%@" in the template is replaced with the raw description, which is then
				// rendered as HTML with JavaScript enabled.
				String html = CommonUtil.getFromAssets().replace("%@", introduction);
				WebSettings settings = wv_school_index_introduction.getSettings();
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				settings.setLoadWithOverviewMode(true);
				settings.setJavaScriptEnabled(true);
				wv_school_index_introduction.setWebViewClient(new WebViewClient());
				LogUtil.isE(html);
				// A null base URL loads the page as inline data, and the plain WebViewClient keeps
				// link navigation inside this web view.
				wv_school_index_introduction.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}else{
				tv_empty.setVisibility(View.VISIBLE);
				wv_school_index_introduction.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).fitsSystemWindows(false)
				.transparentStatusBar().statusBarAlpha(0.4f)
				.statusBarDarkFont(false).init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImmersionBar.destroy(this);
	}
}

/*
 * Base for app fragments that defers loading until the fragment is both visible and has its view.
 * onCreateView builds rootView through createView only the first time and returns that same view
 * afterwards. lazyLoad is called from both setUserVisibleHint and onCreateView, so whichever of
 * the two conditions is met last triggers loadData. isViewCreated is never reset, so every later
 * hint of true calls loadData again.
 */
package com.valrevo.edugroup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.LogUtil;

public abstract class BaseFragment extends SimpleImmersionFragment {

    protected Context context;
    protected View rootView;
    private boolean isVisibleToUser;
    private boolean isViewCreated;
    protected Gson gson;

    /**
     * Called once per fragment instance from onCreateView, after context is set. Its result is
     * kept as rootView.
     */
    protected abstract View createView();//创建布局

    protected abstract void loadData();//加载请求的数据

    //记录Fragment对用户是否可见，并尝试懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView that already exists is returned unchanged, so createView and the lazyLoad
        // call are skipped when the view is recreated.
        if (rootView == null) {
            this.context = getContext();
            rootView = createView();
            isViewCreated = true;
            lazyLoad();
        }
        // gson is created lazily here, so subclasses can rely on it from onCreateView onward.
        if (gson == null) {
            gson = new Gson();
        }
        return rootView;
    }
    //Fragment的懒加载处理
    protected void lazyLoad() {
        //只有在fragment被用户可见并且它的UI被初始化后再加载数据
        if (isVisibleToUser && isViewCreated) {
            LogUtil.isE("加载的当前类是：" + getClass().getName());
            loadData();
        }
    }

    /**
     * Releases rootView's drawing cache and the ImmersionBar state bound to this fragment.
     * rootView itself is kept for reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null)
            rootView.destroyDrawingCache();
        ImmersionBar.destroy(this);
    }

    /**
     * 初始化沉浸状态栏
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
    }
}

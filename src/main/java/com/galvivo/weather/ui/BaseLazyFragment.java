/*
 * Defers a fragment's loadData until it is on screen, covering both ViewPager-style visibility
 * hints and show/hide transactions. onActivityCreated, setUserVisibleHint and onHiddenChanged each
 * record a flag and retry the load. isLoaded makes loadData run once per view, and a completed
 * load is pushed on to nested BaseLazyFragment children that were waiting on their parent.
 * onDestroyView resets every flag, so a recreated view loads again.
 */
package com.galvivo.weather.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvivo.weather.presenter.Presenter;

import java.util.List;

public abstract class BaseLazyFragment<T extends Presenter> extends BaseFragment<T> {
    private boolean isViewCreated; // 视图是否已创建
    private boolean isUserVisible; // 对用户是否可见
    private boolean isLoaded; // 是否已经加载过数据
    /**
     * Starts true, so a fragment that has never received onHiddenChanged counts as hidden in its
     * children's isParentHidden check.
     */
    private boolean isHiddenFlag = true; // 记录 hidden 状态

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoadIfVisible(); // 首次显示时尝试懒加载
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        lazyLoadIfVisible(); // 可见时尝试懒加载
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenFlag = hidden;
        if (!hidden) {
            lazyLoadIfHidden(); // 显示时尝试懒加载
        }
    }

    // 检查是否适合懒加载（视图已创建且对用户可见）
    public boolean isFragmentVisible() {
        Fragment parentFragment = getParentFragment();
        // 如果没有父 Fragment
        if (parentFragment == null) {
            // A top-level fragment loads as soon as its view exists, whatever setUserVisibleHint
            // says; a nested one also needs its own hint and its lazy parent's hint.
            return isViewCreated && isParentVisible();
        } else {
            // 有父 Fragment，需双重检查
            return isViewCreated && isUserVisible && isParentVisible();
        }
    }

    public void lazyLoadIfVisible() {
        if (isFragmentVisible()) {
            if (!isLoaded) {
                loadData(); // 执行懒加载
                isLoaded = true;
                dispatchVisibleToChildren(); // 分发可见性给子 Fragment
            }
            // onDataReady fires on every visible check that passes, not only the first load, for
            // example on each setUserVisibleHint(true) after the view exists.
            onDataReady(); // 处理可见事件
        }
    }

    public void lazyLoadIfHidden() {
        // The show/hide path skips isFragmentVisible and onDataReady and needs only a parent that
        // isn't hidden. A non-lazy parent counts as hidden, so children of plain fragments never
        // load this way.
        if (!isParentHidden() && !isLoaded) {
            loadData(); // 执行懒加载
            isLoaded = true;
            dispatchLoadToChildren();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        isUserVisible = false;
        isLoaded = false;
        isHiddenFlag = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 判断父亲Fragment是否隐藏
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return false;
        } else {
            // 检查父 Fragment 是否隐藏
            return !(parent instanceof BaseLazyFragment) ||
                    ((BaseLazyFragment<?>) parent).isHiddenFlag;
        }
    }

    // 判断父Fragment是否可见，是否有父Fragment
    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true; // 无父 Fragment，默认可见
        } else {
            if (parent instanceof BaseLazyFragment) {
                // Non-lazy parents count as visible here, the opposite default to isParentHidden.
                return ((BaseLazyFragment<?>) parent).getUserVisibleHint();
            } else {
                return true;
            }
        }
    }

    /**
     * 由子类实现具体的懒加载数据逻辑
     */
    protected abstract void loadData();

    /**
     * 当对用户可见时触发
     */
    protected void onDataReady() {
    }

    // 分发可见性给子 Fragment（针对嵌套的 BaseLazyFragment）
    private void dispatchVisibleToChildren() {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment child : fragments) {
            if (child instanceof BaseLazyFragment) {
                BaseLazyFragment<?> lazyChild = ((BaseLazyFragment<?>) child);
                // Children whose hint hasn't been set yet are left to load on their own
                // setUserVisibleHint call.
                if (lazyChild.isUserVisible) { // 仅当子 Fragment 已标记为可见时
                    lazyChild.lazyLoadIfVisible();
                }
            }
        }
    }

    // 分发显示状态给子 Fragment（针对嵌套的 BaseLazyFragment）
    private void dispatchLoadToChildren() {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment child : fragments) {
            // 仅处理 BaseLazyFragment 类型的子 Fragment
            if (child instanceof BaseLazyFragment) {
                BaseLazyFragment<?> lazyChild = ((BaseLazyFragment<?>) child);
                if (!lazyChild.isHiddenFlag) {
                    lazyChild.lazyLoadIfHidden();
                }
            }
        }
    }
}

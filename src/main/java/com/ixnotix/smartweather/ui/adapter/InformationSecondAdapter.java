/*
 * Pages one InformationFragment per section through a ViewPager, building the fragments when
 * constructed and then attaching itself to the pager. The offscreen limit is the section count so
 * all pages stay alive. Unlike HomeBottomInformationAdapter, it offers no way to change the
 * sections after construction.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.ui.fragment.InformationFragment;

import java.util.List;
import java.util.Stack;

/**
 * One InformationFragment per section, with arguments keyed by HomeBottomInformationAdapter's
 * constants.
 */
public class InformationSecondAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<IndexBean.SectionBean> data;
    private ViewPager mViewPager;
    private Stack<Fragment> fragStack = new Stack<>();


    public InformationSecondAdapter(FragmentManager fm, ViewPager viewPager, List<IndexBean.SectionBean> data) {
        super(fm);
        context = viewPager.getContext();
        mViewPager = viewPager;
        mViewPager.setOffscreenPageLimit(data.size());
        this.data = data;
        initFrag();
        // The fragments are built before the adapter is attached so that getItem can serve them at
        // once.
        mViewPager.setAdapter(this);
    }


    @Override
    public Fragment getItem(int position) {
        // When the pager asks for a page past the built fragments, the whole stack is cleared and
        // rebuilt from data. Every existing fragment instance is replaced, not just the missing
        // ones.
        if (position + 1 > fragStack.size()) {
            initFrag();
        }
        return fragStack.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 初始化数据
     */
    private void initFrag() {
        fragStack.clear();
        for (int i = 0; i < data.size(); i++) {
            Bundle args = new Bundle();
            args.putInt(HomeBottomInformationAdapter.SECTION_INDEX, i);
            args.putString(HomeBottomInformationAdapter.SECTION_ID, data.get(i).getId());
            args.putString(HomeBottomInformationAdapter.SECTION_TITLE, data.get(i).getSection_name());
            args.putString(HomeBottomInformationAdapter.SECTION_LINK, data.get(i).getLink());
            fragStack.add(Fragment.instantiate(context, InformationFragment.class.getName(), args));
        }
    }
}

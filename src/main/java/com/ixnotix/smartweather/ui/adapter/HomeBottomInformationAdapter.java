/*
 * Pages one InformationFragment per section through a ViewPager, building the fragments up front
 * and keeping them in fragStack in section order. Each fragment's arguments carry its index, id,
 * title and link under the SECTION_ constants. When the section list changes, setData reuses the
 * fragments in place: extra ones are blanked rather than removed, missing ones are appended, and
 * each kept one is repointed only if its section id differs. The offscreen limit is set to the
 * section count so every page stays alive.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.ui.fragment.InformationFragment;

import java.util.List;
import java.util.Stack;

/**
 * 首页资讯
 */
public class HomeBottomInformationAdapter extends DragDetailFragmentPagerAdapter {
    private Context context;
    private List<IndexBean.SectionBean> data;
    private ViewPager mViewPager;
    /**
     * Index i holds the fragment for data.get(i). The stack can be longer than data after setData
     * shrinks the list.
     */
    private Stack<Fragment> fragStack = new Stack<>();
    public final static String SECTION_ID = "SECTION_ID";
    public final static String SECTION_INDEX = "SECTION_INDEX";
    public final static String SECTION_TITLE = "SECTION_TITLE";
    public final static String SECTION_LINK = "SECTION_LINK";


    public HomeBottomInformationAdapter(FragmentManager fm, ViewPager viewPager, List<IndexBean.SectionBean> data) {
        super(fm);
        context = viewPager.getContext();
        mViewPager = viewPager;
        mViewPager.setOffscreenPageLimit(data.size());
        this.data = data;
        initFrag();
        // The fragments must exist before the adapter is attached, because the pager may ask
        // getItem for pages right away.
        mViewPager.setAdapter(this);
    }


    @Override
    public Fragment getItem(int position) {
        // Fills the gap when the pager asks for a page past the built fragments. For example, with
        // 3 fragments and 5 sections, position 3 passes both checks and expandFrag(2) adds the
        // fragments for indexes 3 and 4.
        if (position + 1 > fragStack.size() && data.size() > fragStack.size()) {
            expandFrag(data.size() - fragStack.size());
        }
        return fragStack.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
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
            args.putInt(SECTION_INDEX, i);
            args.putString(SECTION_ID, data.get(i).getId());
            args.putString(SECTION_TITLE, data.get(i).getSection_name());
            args.putString(SECTION_LINK, data.get(i).getLink());
            fragStack.add(Fragment.instantiate(context, InformationFragment.class.getName(), args));
        }
    }

    /**
     * 向Frag列表补充Frag元素 size 数量
     *
     * @param size
     */
    private void expandFrag(int size) {
        // New fragments continue numbering from the current stack size and read their section from
        // data, so data must already hold at least start + size entries.
        int start = fragStack.size();
        for (int i = start; i < start + size; i++) {
            Bundle args = new Bundle();
            args.putInt(SECTION_INDEX, i);
            args.putString(SECTION_ID, data.get(i).getId());
            args.putString(SECTION_TITLE, data.get(i).getSection_name());
            args.putString(SECTION_LINK, data.get(i).getLink());
            fragStack.add(Fragment.instantiate(context, InformationFragment.class.getName(), args));
        }
    }

    /**
     * 将Frag列表最后 size 个元素的页面置为空白
     *
     * @param size
     */
    private void removeFrag(int size) {
        // Loads about:blank into the last size fragments without removing them from the stack, and
        // clears their section id so that setData reloads them when their sections come back.
        for (int i = fragStack.size() - size; i < fragStack.size(); i++) {
            ((InformationFragment) fragStack.get(i)).setUrl("about:blank");
            ((InformationFragment) fragStack.get(i)).setIdSection("");
        }

    }


    public void setData(List<IndexBean.SectionBean> dataList) {

        // When the list shrinks, for example from 5 fragments to 3 sections, removeFrag(2) blanks
        // indexes 3 and 4. The stack stays at 5 while getCount reports 3.
        if (fragStack.size() > dataList.size()) {
            removeFrag(fragStack.size() - dataList.size());

        } else if (fragStack.size() < dataList.size()) {
            // data is replaced before expandFrag because expandFrag reads the new sections by
            // index.
            this.data = dataList;
            expandFrag(dataList.size() - fragStack.size());
        }

        this.data = dataList;
        notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(dataList.size());
        // Each fragment in range gets its new index. Its id, title and url are reset only when its
        // section id changes, so a page whose section stays in place keeps its loaded content.
        for (int i = 0; i < dataList.size(); i++) {
            ((InformationFragment) fragStack.get(i)).setIndex(i);
            try {
                if (!((InformationFragment) fragStack.get(i)).getIdSection().equals(dataList.get(i).getId())) {
                    ((InformationFragment) fragStack.get(i)).setIdSection(dataList.get(i).getId());
                    ((InformationFragment) fragStack.get(i)).setTitle(dataList.get(i).getSection_name());
                    ((InformationFragment) fragStack.get(i)).setUrl(dataList.get(i).getLink());

                }
            } catch (Exception e) {
                // A failure here, such as a fragment whose section id is null, is logged and the
                // loop moves on to the next page.
                e.printStackTrace();
            }
        }
    }
}

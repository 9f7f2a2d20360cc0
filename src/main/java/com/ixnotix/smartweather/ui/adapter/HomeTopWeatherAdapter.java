/*
 * Pages one HomeTopWeatherFragment per title through a ViewPager, building the fragments up front
 * with their index and title as arguments and keeping them in fragStack. fillData hands each
 * weather result to the fragment at the same index, and the two view getters fetch panels from the
 * current page. setData replaces the titles, and because getItemPosition returns POSITION_NONE,
 * the pager rebuilds its pages. The offscreen limit follows the title count so pages stay alive.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.ui.fragment.HomeTopWeatherFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTopWeatherAdapter extends DragDetailFragmentPagerAdapter {
    private Context context;
    private List<String> data;
    private ViewPager mViewPager;
    /**
     * Index i holds the fragment for title i. setData does not touch this list; only getItem
     * appends fragments for titles added later.
     */
    private List<Fragment> fragStack = new ArrayList<>();


    public HomeTopWeatherAdapter(FragmentManager fm, ViewPager viewPager, List<String> data) {
        super(fm);
        context = viewPager.getContext();
        mViewPager = viewPager;
        mViewPager.setOffscreenPageLimit(data.size());
        this.data = data;
        initFrag();
        mViewPager.setAdapter(this);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Appends fragments for any titles added after construction, reading each title from data
        // by its index.
        if (position + 1 > fragStack.size() && data.size() > fragStack.size()) {
            expandFrag(data.size() - fragStack.size());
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
            args.putInt("index", i);
            args.putString("title", data.get(i));
            fragStack.add(Fragment.instantiate(context, HomeTopWeatherFragment.class.getName(), args));
        }
    }

    /**
     * 向Frag列表补充Frag元素 size 数量
     *
     * @param size
     */
    private void expandFrag(int size) {
        int start = fragStack.size();
        for (int i = start; i < start + size; i++) {
            Bundle args = new Bundle();
            args.putInt("index", i);
            args.putString("title", data.get(i));
            fragStack.add(Fragment.instantiate(context, HomeTopWeatherFragment.class.getName(), args));
        }
    }

    /**
     * 移除当前标题中第一个不在 titleList 里的元素
     *
     * @param titleList
     */
    private void removeFrag(List<String> titleList) {
        List<String> list = new ArrayList<>();
        list.addAll(this.data);
        list.removeAll(titleList);
        fragStack.remove(list.get(0));
    }

    public void fillData(List<IndexBean> datalist) {
        // A size mismatch between results and titles shows a short toast but does not stop the
        // update.
        if (datalist.size() != data.size()) {
            Toast.makeText(context, "数据更新", Toast.LENGTH_SHORT).show();
        }
        mViewPager.setOffscreenPageLimit(data.size());
        // Only as many pages as the shorter list holds are filled. For example, 5 results against
        // 3 titles fills pages 0 to 2, and 2 results against 3 titles fills pages 0 and 1.
        if (datalist.size() > data.size()) {
            for (int i = 0; i < data.size(); i++) {
                ((HomeTopWeatherFragment) fragStack.get(i)).fillData(datalist.get(i));
            }
        } else {
            for (int i = 0; i < datalist.size(); i++) {
                ((HomeTopWeatherFragment) fragStack.get(i)).fillData(datalist.get(i));
            }
        }
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(data.size());
    }


    public LinearLayout getMonitorView() {
        try {
            // Returns null when there are no pages. It also returns null when the current fragment
            // cannot supply the view, since any exception is logged and turned into null.
            if (fragStack.isEmpty()) return null;
            return ((HomeTopWeatherFragment) fragStack.get(mViewPager.getCurrentItem())).getMonitorView();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public LinearLayout getQuickColumnView() {
        try {
            // Same lookup as getMonitorView, but with no empty check; an empty stack throws inside
            // the try and yields null.
            return ((HomeTopWeatherFragment) fragStack.get(mViewPager.getCurrentItem())).getQuickColumnView();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}

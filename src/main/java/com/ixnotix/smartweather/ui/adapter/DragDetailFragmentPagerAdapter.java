/*
 * Records the fragment that the pager marks as its current page each time setPrimaryItem runs, and
 * getPrimaryItem returns that fragment's root view.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter that remembers the current page, so DragScrollDetailsLayout can find the
 * scrolling view inside a ViewPager.
 */
public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment primary;

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes the object from instantiateItem, which for a FragmentPagerAdapter is
        // the page's Fragment, so the cast holds.
        primary = (Fragment) object;
    }

    public View getPrimaryItem() {
        return primary == null ? null : primary.getView();
    }
}

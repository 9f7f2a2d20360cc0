// Stand-in for MagicIndicator (not served): moves MagicIndicators to a page selected from code.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class FragmentContainerHelper {
    private final MagicIndicator[] mMagicIndicators;

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        mMagicIndicators = magicIndicators;
    }

    /** The strip scrolls smoothly to the title either way; smooth only matters for the original's indicator animation. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0, 0);
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }
}

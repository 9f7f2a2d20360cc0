/*
 * Fills the main screen's typed fields. mapBindings walks the inflated tree into 22 slots: the
 * DrawerLayout root in slot 0, the included info panel binding in slot 1, and twenty id views in
 * slots 2 to 21. The private constructor casts each slot into the base constructor's parameters.
 * One dirty-flag word, locked on this binding, links invalidateAll, hasPendingBindings, the change
 * callback and executeBindings. Nothing is bound here, so a rebind only clears the flags and runs
 * the panel's pending bindings.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The panel is included directly under the root, slot 0, and its binding takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_info_panel"},
            new int[] {1},
            new int[] {R.layout.layout_info_panel});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot; for example, R.id.guide_view goes to slot 21 and is cast to
        // GuideView, the fourth argument below.
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_bg_blur, 3);
        sViewsWithIds.put(R.id.fake_view, 4);
        sViewsWithIds.put(R.id.ll_loc, 5);
        sViewsWithIds.put(R.id.iv_loc, 6);
        sViewsWithIds.put(R.id.tv_loc, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.iv_my, 9);
        sViewsWithIds.put(R.id.ll_return_top, 10);
        sViewsWithIds.put(R.id.iv_left, 11);
        sViewsWithIds.put(R.id.tv_left, 12);
        sViewsWithIds.put(R.id.iv_my_bottom, 13);
        sViewsWithIds.put(R.id.drag_content, 14);
        sViewsWithIds.put(R.id.vp_top, 15);
        sViewsWithIds.put(R.id.guide_view_place_holder, 16);
        sViewsWithIds.put(R.id.iv_slide_tip, 17);
        sViewsWithIds.put(R.id.indicator_bottom, 18);
        sViewsWithIds.put(R.id.iv_nav_menu, 19);
        sViewsWithIds.put(R.id.vp_bottom, 20);
        sViewsWithIds.put(R.id.guide_view, 21);
    }
    // views

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so dragContent comes
        // first from slot 14 and drawerLayout second from slot 0.
        super(bindingComponent, root, 1
            , (com.ixnotix.smartweather.widget.DragScrollDetailsLayout) bindings[14]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.ixnotix.smartweather.widget.GuideView) bindings[21]
            , (android.view.View) bindings[16]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[18]
            , (com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        setContainedBinding(this.infoPanel);
        // drawerLayout is the root, so clearing its tag here clears the root's mapping tag before
        // setRootTag stores this binding there.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // The binding starts dirty so that the first scheduled pass also runs the panel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding, and the panel is invalidated alongside it so both
                // rebind in one pass.
                mDirtyFlags = 0x2L;
        }
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel's pending work counts here because executeBindings runs it.
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so both arguments are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the panel, the single tracked field that the constructor's 1 reserves;
        // other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPanel((com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoPanel(com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding InfoPanel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; narrower field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the panel runs, so a change during the pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(infoPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoPanel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a layout whose root is a DrawerLayout holding one included info panel and nine views found
 * by id. The public constructor has mapBindings walk the inflated tree into an 11-slot array, and
 * the private constructor casts those slots into the base class's typed fields. A dirty-flag word,
 * locked on this binding, ties invalidateAll, hasPendingBindings, the change callback and
 * executeBindings together. Nothing is bound here, so each pass only clears the flags and runs the
 * panel's pending bindings.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActivityInformationSecondBindingImpl extends ActivityInformationSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included panel binding, and slots 2 to 10 the views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_info_panel"},
            new int[] {1},
            new int[] {R.layout.layout_info_panel});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot; for example R.id.vp_content goes to slot 10 and becomes the
        // CustomViewPager passed last to the base constructor.
        sViewsWithIds.put(R.id.ll_header, 2);
        sViewsWithIds.put(R.id.fake_view, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_left, 5);
        sViewsWithIds.put(R.id.iv_my, 6);
        sViewsWithIds.put(R.id.ll_nav, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.iv_nav_menu, 9);
        sViewsWithIds.put(R.id.vp_content, 10);
    }
    // views

    public ActivityInformationSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityInformationSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the one tracked field, the panel. The casts follow the base parameter
        // order, not slot order, so fakeView comes from slot 3 and indicator from slot 8.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.ixnotix.smartweather.widget.CustomViewPager) bindings[10]
            );
        setContainedBinding(this.infoPanel);
        this.drawerLayout.setTag(null);
        // Once the root's mapping tag is cleared, setRootTag stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding rather than one field, and the panel is invalidated
                // too so both rebind together.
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
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPanel((com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoPanel(com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding InfoPanel, int fieldId) {
        // Only a whole-object panel change (BR._all) sets bit 0x1; any other field id returns
        // false and leaves the flags alone.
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
            // The flags are cleared before the panel runs, so a change that arrives during the
            // pass sets a new bit for the next pass.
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

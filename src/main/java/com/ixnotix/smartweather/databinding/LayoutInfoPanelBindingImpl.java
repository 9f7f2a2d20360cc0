/*
 * Builds the info panel binding from an inflated view tree. sViewsWithIds gives each of the
 * thirteen views with an id a slot from 1 to 13. mapBindings collects them into a fourteen-slot
 * array with the root LinearLayout at 0, and the private constructor passes the slots to the base
 * class. No variables are bound, so the dirty flag only records whether an empty rebind is still
 * pending.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public class LayoutInfoPanelBindingImpl extends LayoutInfoPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.btn_change_avatar, 2);
        sViewsWithIds.put(R.id.ll_my_score, 3);
        sViewsWithIds.put(R.id.ll_my_permissions, 4);
        sViewsWithIds.put(R.id.ll_my_message_notice, 5);
        sViewsWithIds.put(R.id.ll_my_booking_weather, 6);
        sViewsWithIds.put(R.id.ll_my_desktop_plugin, 7);
        sViewsWithIds.put(R.id.ll_my_share, 8);
        sViewsWithIds.put(R.id.ll_my_report, 9);
        sViewsWithIds.put(R.id.ll_my_about_us, 10);
        sViewsWithIds.put(R.id.btn_switch_version, 11);
        sViewsWithIds.put(R.id.btn_logout, 12);
        sViewsWithIds.put(R.id.btn_clear_account, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutInfoPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus the thirteen entries of sViewsWithIds; adding a view to
        // the map means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutInfoPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order.
        // btnChangeAvatar comes first but reads bindings[2], because btn_change_avatar was put at
        // 2, while btnClearAccount reads bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then records this binding on the root view, so the library can look it up
        // again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

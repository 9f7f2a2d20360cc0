/*
 * Binds the splash layout by mapping its view tree into four slots and holding the included
 * general_bg binding as bg. mDirtyFlags tracks pending work: bit 0x1 is set when bg reports a
 * change, and bit 0x2 is set by invalidateAll. executeBindings clears both bits and delegates to
 * bg, and setLifecycleOwner passes the owner on to bg.
 */
package com.ixnotix.smartweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActSplashBindingImpl extends ActSplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: slot 0 is the root FrameLayout, which includes general_bg bound
        // into slot 1, and slots 2 and 3 are the id views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"general_bg"},
            new int[] {1},
            new int[] {R.layout.general_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_view, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the observed bg binding, local field 0. The slot order 1, 3,
        // 2 matches the superclass parameters bg, Button, View.
        super(bindingComponent, root, 1
            , (GeneralBgBinding) bindings[1]
            , (Button) bindings[3]
            , (View) bindings[2]
            );
        setContainedBinding(this.bg);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 rather than ORing it in, so an earlier bg change
                // bit is dropped; bg is invalidated on its own next.
                mDirtyFlags = 0x2L;
        }
        bg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in bg also counts, even when this binding's own flags are zero.
        if (bg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBg((GeneralBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBg(GeneralBgBinding Bg, int fieldId) {
        // Only a BR._all change sets bit 0x1; any other field id returns false and leaves the
        // flags alone.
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
            // Flags are cleared inside the lock before binding, so a change that arrives during
            // executeBindingsOn sets fresh flags for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bg
        flag 1 (0x2L): null
    flag mapping end*/
}

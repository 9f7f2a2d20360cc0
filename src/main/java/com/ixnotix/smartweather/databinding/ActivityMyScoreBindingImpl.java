/*
 * Concrete binding for activity_my_score that resolves the views once and keeps the included
 * header binding in step with this one. The two static tables tell mapBindings where each view
 * goes in the slot array: slot 0 is the root LinearLayout, slot 1 the header include and slot 2
 * the RecyclerView, three slots in all. mDirtyFlags is read and written under synchronized(this).
 * invalidateAll and onChangeHeader set it, and executeBindings clears it. Invalidation, pending
 * checks, lifecycle owner and execution are all passed on to the header binding.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActivityMyScoreBindingImpl extends ActivityMyScoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the slot count given to mapBindings. setIncludes(0, ...) declares
        // that the root view at index 0 holds one include: tag "layout_header", placed in slot 1
        // and inflated from R.layout.layout_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views the binding must expose get an entry here, so rv_my_score maps to slot 2.
        sViewsWithIds.put(R.id.rv_my_score, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyScoreBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an Object[3] filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMyScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; the header uses local field id 0, which
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.ixnotix.smartweather.databinding.LayoutHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.header);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only bit 0x2 is set. Header bit 0x1 stays
                // clear because the header is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock. The header is asked afterwards,
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables are declared, so nothing is stored. It still returns true for every
        // variableId, so callers see each set as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds only while local field 0 is the header; any other id falls
                // through and returns false.
                return onChangeHeader((com.ixnotix.smartweather.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.ixnotix.smartweather.databinding.LayoutHeaderBinding Header, int fieldId) {
        // Only a BR._all notification marks the header dirty and returns true. Any other fieldId
        // returns false and leaves the flags unchanged.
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
            // Flags are cleared before the header executes, so a change raised during
            // executeBindingsOn sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the login screen's typed fields. mapBindings walks the inflated tree into 17 slots: the
 * FrameLayout root in slot 0, the included general_login_bg binding in slot 1, and fifteen id
 * views in slots 2 to 16. The private constructor then casts each slot into the base constructor's
 * parameters. A single dirty-flag word, locked on this binding, links invalidateAll,
 * hasPendingBindings, the change callback and executeBindings. No values are bound, so a rebind
 * only clears the flags and runs the background binding's pending work.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"general_login_bg"},
            new int[] {1},
            new int[] {R.layout.general_login_bg});
        // For example, R.id.et_phone maps to slot 3, which is cast to EditText and passed as
        // etPhone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.ll_verify_code, 4);
        sViewsWithIds.put(R.id.et_verify_code, 5);
        sViewsWithIds.put(R.id.btn_get_verify_code, 6);
        sViewsWithIds.put(R.id.ll_pwd, 7);
        sViewsWithIds.put(R.id.et_pwd, 8);
        sViewsWithIds.put(R.id.tv_login_type, 9);
        sViewsWithIds.put(R.id.tv_forget_pwd, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
        sViewsWithIds.put(R.id.iv_wechat, 13);
        sViewsWithIds.put(R.id.iv_qq, 14);
        sViewsWithIds.put(R.id.cb_rule, 15);
        sViewsWithIds.put(R.id.tv_rule, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: ivQq takes slot 14 and
        // ivWechat slot 13, in that order.
        super(bindingComponent, root, 1
            , (com.ixnotix.smartweather.databinding.GeneralLoginBgBinding) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        setContainedBinding(this.bg);
        // The base class has no public field for the root, so the root is kept here and its
        // mapping tag is cleared next.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty so that the first scheduled pass also runs the background
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for the whole binding, while 0x1 is kept for changes in bg.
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
        // Pending work in bg counts here because executeBindings runs it.
        if (bg.hasPendingBindings()) {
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
        // Passes the owner on so that bg shares this binding's lifecycle.
        bg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBg((com.ixnotix.smartweather.databinding.GeneralLoginBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBg(com.ixnotix.smartweather.databinding.GeneralLoginBgBinding Bg, int fieldId) {
        // Only a whole-object change (BR._all) in bg, local field 0, sets bit 0x1; other field ids
        // return false.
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
            // The flags are cleared before the child runs, so a change during the pass sets a
            // fresh bit for the next pass.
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

/*
 * Builds a concrete binding for a layout whose root is a FrameLayout and which has 22 child views
 * with ids. The public constructor has mapBindings fill an array indexed by the slots in the
 * static table. The private constructor casts each slot to its view class and passes them to the
 * superclass in the superclass's parameter order. The layout has no variables, so the only state
 * is one dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public class FragmentHomeTopBindingImpl extends FragmentHomeTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 22. Adding an id here means giving it the
        // next slot and raising the array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rrl_root, 1);
        sViewsWithIds.put(R.id.sl_root, 2);
        sViewsWithIds.put(R.id.tv_update_time, 3);
        sViewsWithIds.put(R.id.tv_update_source, 4);
        sViewsWithIds.put(R.id.ssw, 5);
        sViewsWithIds.put(R.id.ll_weather_warning, 6);
        sViewsWithIds.put(R.id.vf, 7);
        sViewsWithIds.put(R.id.tv_weather_pm, 8);
        sViewsWithIds.put(R.id.tv_weather_quality, 9);
        sViewsWithIds.put(R.id.tv_weather_state, 10);
        sViewsWithIds.put(R.id.iv_weather_person, 11);
        sViewsWithIds.put(R.id.ll_broadcast, 12);
        sViewsWithIds.put(R.id.tv_quick_column, 13);
        sViewsWithIds.put(R.id.iv_quick_column, 14);
        sViewsWithIds.put(R.id.ll_hourly_forecast, 15);
        sViewsWithIds.put(R.id.tv_hourly, 16);
        sViewsWithIds.put(R.id.rv_hourly, 17);
        sViewsWithIds.put(R.id.tv_dayly, 18);
        sViewsWithIds.put(R.id.weather_view, 19);
        sViewsWithIds.put(R.id.tv_empty, 20);
        sViewsWithIds.put(R.id.fl_loadding, 21);
        sViewsWithIds.put(R.id.iv_loadding, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeTopBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is the highest slot plus one, 22 + 1 = 23; a smaller size would leave no
        // room for the last slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by parameter order, not slot number: the first two are slots 21 and 22, and
        // slot 1 comes eighth as a RefreshRelativeLayout. A cast to a class that the found view is
        // not an instance of throws ClassCastException here, so each cast must match the view
        // class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (com.mbg.library.RefreshRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.ixnotix.smartweather.widget.MyScrollView) bindings[2]
            , (com.ixnotix.smartweather.widget.SunriseSunsetWeather) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ViewFlipper) bindings[7]
            , (com.obvefen.dateweather.WeatherView) bindings[19]
            );
        // The root in slot 0 stays in this class as a field, because the superclass takes only the
        // 22 child views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag narrows to 0x1 and a rebind is scheduled only after every
        // field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the lock so that hasPendingBindings, which reads under
                // the same lock, sees a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones starting value and the 0x1
        // set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted although nothing is stored, since the layout defines no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no expression is evaluated and no view is
            // set, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

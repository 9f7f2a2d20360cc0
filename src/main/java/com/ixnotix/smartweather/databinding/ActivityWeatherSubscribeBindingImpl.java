/*
 * Builds the activity_weather_subscribe binding by mapping the inflated tree into a nine-slot
 * array. It wires three included item bindings as children and keeps a dirty-flag word. Static
 * tables give each id'd view and each include its slot, and the private constructor casts those
 * slots into the base fields. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on all three children, so rebinding this
 * layout also rebinds the included ones.
 */
package com.ixnotix.smartweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.BR;
import com.ixnotix.smartweather.R;

public class ActivityWeatherSubscribeBindingImpl extends ActivityWeatherSubscribeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout, 1–3 are the included bindings, and 4–8 are the
        // id'd views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // All includes sit under slot 0. The three arrays line up by position; for example,
        // item_subscriber_weather_remind lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_weather_subscribe", "item_subscriber_weather_remind", "item_subscriber_rainfall_remind"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_weather_subscribe,
                R.layout.item_subscriber_weather_remind,
                R.layout.item_subscriber_rainfall_remind});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_header, 4);
        sViewsWithIds.put(R.id.iv_left, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWeatherSubscribeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, which the private
        // constructor then unpacks. The 9 must match the table sizes above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included binding, matching cases
        // 0–2 in onFieldChange. Slot order and argument order differ here: rainfall comes from
        // slot 3 and weather from slot 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ixnotix.smartweather.databinding.ItemWeatherSubscribeBinding) bindings[1]
            , (com.ixnotix.smartweather.databinding.ItemSubscriberRainfallRemindBinding) bindings[3]
            , (com.ixnotix.smartweather.databinding.ItemSubscriberWeatherRemindBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering each include as contained routes its rebinds through this binding. This
        // happens before invalidateAll, so the children are already attached when it runs.
        setContainedBinding(this.subscribe);
        setContainedBinding(this.subscriberRainfallRemind);
        setContainedBinding(this.subscriberWeatherRemind);
        // Stores this binding on the root view so later bind or getBinding calls on root find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone marks a full rebind with no child change
                // flagged.
                mDirtyFlags = 0x8L;
        }
        subscribe.invalidateAll();
        subscriberWeatherRemind.invalidateAll();
        subscriberRainfallRemind.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock because the onChange handlers set bits under the same
            // monitor. The children are asked only after this binding's own flags come back zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subscribe.hasPendingBindings()) {
            return true;
        }
        if (subscriberWeatherRemind.hasPendingBindings()) {
            return true;
        }
        if (subscriberRainfallRemind.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        subscribe.setLifecycleOwner(lifecycleOwner);
        subscriberWeatherRemind.setLifecycleOwner(lifecycleOwner);
        subscriberRainfallRemind.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribe((com.ixnotix.smartweather.databinding.ItemWeatherSubscribeBinding) object, fieldId);
            case 1 :
                return onChangeSubscriberWeatherRemind((com.ixnotix.smartweather.databinding.ItemSubscriberWeatherRemindBinding) object, fieldId);
            case 2 :
                return onChangeSubscriberRainfallRemind((com.ixnotix.smartweather.databinding.ItemSubscriberRainfallRemindBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscribe(com.ixnotix.smartweather.databinding.ItemWeatherSubscribeBinding Subscribe, int fieldId) {
        // Only the catch-all BR._all change marks the include dirty. Any other field id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriberWeatherRemind(com.ixnotix.smartweather.databinding.ItemSubscriberWeatherRemindBinding SubscriberWeatherRemind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriberRainfallRemind(com.ixnotix.smartweather.databinding.ItemSubscriberRainfallRemindBinding SubscriberRainfallRemind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child work, so a change raised while the children
            // rebind sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(subscribe);
        executeBindingsOn(subscriberWeatherRemind);
        executeBindingsOn(subscriberRainfallRemind);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscribe
        flag 1 (0x2L): subscriberWeatherRemind
        flag 2 (0x4L): subscriberRainfallRemind
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Callback for a tap on a child view, with its related object.
 */
package com.ixnotix.smartweather.base;

import android.view.View;

public interface OnChildViewClickListener {
    void onChildViewClicked(View childView, Object childObj);
}

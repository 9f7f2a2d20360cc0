/*
 * Implemented by an activity so a picker helper can receive its image results.
 */
package com.ixnotix.smartweather.widget;

public interface PicHasResultActivity {
    void setPicSelectHandler(SelectPicResultHandler selectPicResultHandler);
}

/*
 * Callback that receives an activity's result intent, request code and result code.
 */
package com.ixnotix.smartweather.widget;

import android.content.Intent;

public interface SelectPicResultHandler {
    void onresult(Intent data,int requestCode,int resultCode);
}

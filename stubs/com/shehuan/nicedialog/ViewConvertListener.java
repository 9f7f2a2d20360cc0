// Stand-in for NiceDialog (com.shehuan.nicedialog, not served): fills a dialog's views once they are inflated.
package com.shehuan.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable only so a recreated dialog gets its listener back from the in-process saved state. */
public abstract class ViewConvertListener implements Parcelable {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

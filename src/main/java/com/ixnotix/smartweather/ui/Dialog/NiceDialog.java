/*
 * Subclasses the library NiceDialog so that each dialog resets screen density through
 * RudenessScreenHelper right after the parent's onCreate; init() just returns a new instance.
 */
package com.ixnotix.smartweather.ui.Dialog;

import android.os.Bundle;

import com.ixnotix.supports.utils.RudenessScreenHelper;

public class NiceDialog extends com.shehuan.nicedialog.NiceDialog {

    public NiceDialog() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RudenessScreenHelper.resetDensity(getContext(), 375);
    }

    public static NiceDialog init(){
        return new NiceDialog();
    }
}

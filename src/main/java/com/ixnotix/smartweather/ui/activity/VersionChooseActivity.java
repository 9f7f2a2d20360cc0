/*
 * Screen with two version buttons, public and professional, over a transparent status bar;
 * pressing either button only navigates back.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityVersionBinding;
import com.jaeger.library.StatusBarUtil;

public class VersionChooseActivity extends BaseActivity<ActivityVersionBinding>
        implements View.OnClickListener{

    public static void start(Context context) {
        Intent intent = new Intent(context, VersionChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setonClickListener(this,
                binding.btnPublic,//公众版
                binding.btnProfession);//专业版
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    @Override
    public void onClick(View v) {
        // Both cases behave the same, and which button was pressed is not stored.
        switch (v.getId()) {
            case R.id.btn_public:
                onBackPressed();
                break;
            case R.id.btn_profession:
                onBackPressed();
                break;
        }
    }

}

/*
 * Shows hourly forecast entries in a row layout chosen by the caller. Each entry has a time, a
 * temperature and a weather image loaded by Glide from whatever getImgIdOrUrl returns.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.HourlyWeatherBean;
import com.ixnotix.supports.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 每小时天气预报适配器
 */
public class HourlyWeatherAdapter extends BaseQuickAdapter<HourlyWeatherBean, BaseViewHolder> {
    public HourlyWeatherAdapter(int layoutResId, List<HourlyWeatherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HourlyWeatherBean item) {
        // Each item is one sixth of the screen width, so six hours fit across. On a screen 1080
        // pixels wide that is 180 pixels, and integer division drops any remainder.
        helper.getView(R.id.ll_root)
                .setLayoutParams(new LinearLayout
                        .LayoutParams(ScreenUtils.getScreenWidth() / 6, ViewGroup.LayoutParams.MATCH_PARENT));
        helper.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_temperature, item.getTemperature());
        Glide.with(mContext)
                .load(item.getImgIdOrUrl())
                .into((ImageView) helper.getView(R.id.iv_weather));
    }
}

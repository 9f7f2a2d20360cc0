/*
 * Renders pushed weather messages in one layout whose fields change with remind_type. Type "1"
 * shows the station, warning class and warning level, with the level and the warning text coloured
 * by color_type. Types "2" and "3" hide those fields and their titles, leaving title, date, push
 * time and content.
 */
package com.ixnotix.smartweather.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.model.bean.GetPushListBean;
import com.ixnotix.supports.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class WeatherMsgAdapter extends BaseQuickAdapter<GetPushListBean.ListBean, BaseViewHolder> {

    public WeatherMsgAdapter(List<GetPushListBean.ListBean> data) {
        super(R.layout.item_weather_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPushListBean.ListBean item) {
        // A remind_type outside "1" to "3" matches no case, so the recycled holder keeps the
        // previous row's text and visibility. A null remind_type makes the String switch throw
        // NullPointerException.
        switch (item.getRemind_type()) {
            case "1":
                helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_title_unit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_warm_class).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_title_warm_class).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_warm_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_title_warm_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_warm).setVisibility(View.VISIBLE);
                // addtime is in seconds and is multiplied by 1000 for milliseconds, so "90"
                // becomes 90000. It is shown as month and day in the default time zone, and a
                // non-numeric value throws NumberFormatException.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getAddtime()) * 1000, new SimpleDateFormat("MM月dd日")))
                        .setText(R.id.tv_warm, item.getDesc())
                        .setText(R.id.tv_unit, item.getStation())
                        .setText(R.id.tv_warm_class, item.getWeather_type())
                        .setText(R.id.tv_warm_level, item.getWeather_rank())
                        .setText(R.id.tv_push_time, item.getCreate_time())
                        .setText(R.id.tv_content, item.getContents());
                ((TextView) helper.getView(R.id.tv_warm)).setTextColor(Color.parseColor(item.getColor_type()));
                ((TextView) helper.getView(R.id.tv_warm_level)).setTextColor(Color.parseColor(item.getColor_type()));
                break;
            case "2":
            case "3":
                // Each value and its title label are hidden together so no empty captions remain.
                helper.getView(R.id.tv_unit).setVisibility(View.GONE);
                helper.getView(R.id.tv_title_unit).setVisibility(View.GONE);
                helper.getView(R.id.tv_warm_class).setVisibility(View.GONE);
                helper.getView(R.id.tv_title_warm_class).setVisibility(View.GONE);
                helper.getView(R.id.tv_warm_level).setVisibility(View.GONE);
                helper.getView(R.id.tv_title_warm_level).setVisibility(View.GONE);
                helper.getView(R.id.tv_warm).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getAddtime()) * 1000, new SimpleDateFormat("MM月dd日")))
                        .setText(R.id.tv_push_time, item.getCreate_time())
                        .setText(R.id.tv_content, item.getContents());
                break;
        }

    }
}

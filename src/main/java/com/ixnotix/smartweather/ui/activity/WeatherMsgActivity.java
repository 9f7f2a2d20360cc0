/*
 * Shows pushed weather messages in a pull-to-refresh list that loads pages of 10 starting at
 * offset firstRow. A refresh, and also a SubscribeLocChangeEvent, clears the list and counters and
 * reloads from offset 0. Load-more continues from firstRow, and the count returned by the server
 * decides whether load-more stays enabled. When the list is empty, an empty view offers a button
 * that closes this screen.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetPushListBean;
import com.ixnotix.smartweather.api.param.GetPushListParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityWeatherMsgBinding;
import com.ixnotix.smartweather.event.SubscribeLocChangeEvent;
import com.ixnotix.smartweather.ui.adapter.WeatherMsgAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WeatherMsgActivity extends BaseActivity<ActivityWeatherMsgBinding> implements View.OnClickListener {

    private WeatherMsgAdapter adapter;
    private List<GetPushListBean.ListBean> data;
    private View viewEmpty;
    private Button btnGoSubscribe;

    /**
     * Total message count as last reported by the server.
     */
    private int total = 0;
    /**
     * Offset of the next page, equal to the number of messages loaded so far.
     */
    private int firstRow = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeatherMsgActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_msg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registThis();
        // autoRefresh triggers the refresh listener, which makes the first load.
        binding.smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // Inflated with no parent because the adapter hosts it as its empty view.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.layout_empty_weather_msg, null);
        btnGoSubscribe = viewEmpty.findViewById(R.id.btn_go_subscribe);
        setonClickListener(this, binding.ivLeft, binding.tvRight, btnGoSubscribe);

        initAdapter();
    }

    private void initAdapter() {
        data = new ArrayList<>();
        adapter = new WeatherMsgAdapter(data);
        adapter.setEmptyView(viewEmpty);
        // The adapter's own load-more is off because paging is driven by the refresh layout.
        adapter.setEnableLoadMore(false);
        binding.rvSubscribe.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSubscribe.setAdapter(adapter);
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Cleared before reloading so the new first page is not appended to old items.
            data.clear();
            adapter.notifyDataSetChanged();
            total = 0;
            firstRow = 0;
            loadData();
        });
        binding.smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            loadData();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
            // Both the header action and the empty-view button just close this screen.
            case R.id.btn_go_subscribe:
                finish();
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    private void loadData() {
        GetPushListParam getPushListParam = new GetPushListParam(String.valueOf(firstRow), String.valueOf(10));
        CommonLoader.get(getPushListParam, this, result -> {
            if (result.succ()) {
                GetPushListBean bean = result.getFormatedBean(GetPushListBean.class);
                // The offset advances by the rows actually returned. Example: with count "23",
                // pages of 10, 10 and 3 move firstRow to 10, 20 and 23, and at 23 load-more is
                // disabled.
                firstRow += bean.getList().size();
                total = Integer.parseInt(bean.getCount());
                adapter.addData(bean.getList());
                if (firstRow >= total) {
                    binding.smartRefreshLayout.setEnableLoadmore(false);
                } else {
                    binding.smartRefreshLayout.setEnableLoadmore(true);
                }
            } else {
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            // Both finish calls run after success and after failure, so the spinner stops
            // whichever gesture started the load.
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadmore();
        });
    }

    @Subscribe
    public void refreshMsg(SubscribeLocChangeEvent subscribeLocChangeEvent) {
        data.clear();
        adapter.notifyDataSetChanged();
        total = 0;
        firstRow = 0;
        loadData();
    }
}

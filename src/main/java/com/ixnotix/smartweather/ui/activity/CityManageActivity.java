/*
 * Shows the user's saved cities under a header with an add-city row and a current-location row,
 * and lets the user open, reorder or delete them. The area-name strings in data mirror
 * cities.getList() one for one, so each reorder or delete changes both, saves the list to MMKV and
 * calls the server through CommonLoader. On a successful server call it asks AppWeatherStateUtil
 * for a fresh city list, which comes back through updateCityList and rebuilds the rows. Opening a
 * row posts a JumpWeatherItemEvent with an index and closes the screen.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.utils.LogUtil;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.SortAddressBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.DelAddressParam;
import com.ixnotix.smartweather.api.param.SortAddressParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityCityManageBinding;
import com.ixnotix.smartweather.event.JumpWeatherItemEvent;
import com.ixnotix.smartweather.ui.adapter.CityManageAdapter;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.ixnotix.smartweather.util.MMKVUtils;
import com.ixnotix.supports.utils.EventBusUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CityManageActivity extends BaseActivity<ActivityCityManageBinding>
        implements View.OnClickListener, OnItemDragListener, AppWeatherStateUtil.WeatherInfoListener {


    /**
     * Built in initData over the data list, with headerView as its header, so adapter positions
     * are one higher than data positions.
     */
    private CityManageAdapter adapter;
    /**
     * Area names shown in the rows; modifyCities rebuilds it from cities.
     */
    private List<String> data = new ArrayList<>();
    private View headerView;
    private LinearLayout llAdd, llLoc;
    private TextView tvLoc;
    /**
     * Coordinates of the home location, passed to CityAddActivity; they stay empty when neither
     * home source is available.
     */
    private String lon = "";
    private String lat = "";
    private UserAddresslistBean cities;
    /**
     * Data position where the current drag began, or -1 when no drag is running.
     */
    private int posStart = -1;
    private int posEnd = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CityManageActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        binding.header.tvTitle.setText(getString(R.string.city_manage));

        // The header is inflated without a parent because the adapter attaches it, not a layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_city_manage_header, null);
        llAdd = headerView.findViewById(R.id.ll_add);
        tvLoc = headerView.findViewById(R.id.tv_loc);
        llLoc = headerView.findViewById(R.id.ll_loc);


        setonClickListener(this, binding.header.ivLeft, llAdd, llLoc);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CityManageAdapter(data);
        adapter.addHeaderView(headerView);
        adapter.setEnableLoadMore(false);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvCity);
        // Drag starts only from the iv_move handle, not from a long press on the whole row.
        adapter.enableDragItem(itemTouchHelper, R.id.iv_move, false);
        adapter.setOnItemDragListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The location row posts index 0, so city rows post their data position plus one; the
            // city at data position 2 posts 3.
            EventBusUtil.post(new JumpWeatherItemEvent(position + 1));
            finish();
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        clickDeleteCity(position);
                        break;
                }
            }
        });
        binding.rvCity.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCity.setAdapter(adapter);

        // Home-city info sets the location text and coordinates first, and the cached home
        // weather, when present, overwrites both.
        UserAddresslistBean.ListBean homeCity = AppWeatherStateUtil.getInstance().getHomeCityInfo(true);
        if (homeCity != null) {
            tvLoc.setText(getString(R.string.current_loc) + homeCity.getArea_str());
            lon = homeCity.getLongitude();
            lat = homeCity.getLatitude();
        }
        IndexBean indexBean = AppWeatherStateUtil.getInstance().getHomeWeather();
        if (indexBean != null) {
            LogUtil.e("indexBean", indexBean.getFormatted_address());
            tvLoc.setText(getString(R.string.current_loc) + indexBean.getFormatted_address());
            lon = indexBean.getLon();
            lat = indexBean.getLat();
        }
        AppWeatherStateUtil.getInstance().addListener(this,  this);
        // Takes the list cached so far so rows appear at once; later lists arrive through
        // updateCityList.
        cities = AppWeatherStateUtil.getInstance().getCityList();
        modifyCities();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_add:
                CityAddActivity.start(this, lon, lat);
                break;
            case R.id.ll_loc:
                EventBusUtil.post(new JumpWeatherItemEvent(0));
                finish();
                break;
        }
    }


    /**
     * Empties the list the adapter was built with, then appends each area name through the adapter
     * in the order of cities.getList(). Does nothing while cities is null.
     */
    private void modifyCities() {
        if (cities != null) {
            data.clear();
            for (UserAddresslistBean.ListBean listBean : cities.getList()) {
                adapter.addData(listBean.getArea_str());
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void updateWeatherInfo(List<IndexBean> weatherBean) {

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.d("CityManage", "拖动开始 : " + pos);
        posEnd = -1;
        posStart = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        Log.d("CityManage", "拖动中 : " + from + " 到 " + to);
    }

    /**
     * A drag that ends where it began sends nothing; otherwise the start and end data positions
     * are used as indexes into cities.getList().
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.d("CityManage", "拖动结束 : " + pos);
        posEnd = pos;
        if (pos != posStart) {
            modifyCitySorting(posStart, pos);
        }
        posStart = -1;
        posEnd = -1;
    }

    @Override
    public void updateCityList(UserAddresslistBean listBean) {
        cities = listBean;
        modifyCities();
    }

    /**
     * Moves the city at start to end by inserting a copy first and then removing the old entry.
     * Moving down, with [A,B,C,D], start 0 and end 2: add(3, A) gives [A,B,C,A,D] and remove(0)
     * gives [B,C,A,D]. Moving up, start 3 and end 1: add(1, D) pushes the old D to index 4, which
     * remove(start + 1) drops, giving [A,D,B,C].
     */
    private void modifyCitySorting(int start, int end) {
        List<SortAddressBean> list = new ArrayList<>();
        if (start > end) {
            cities.getList().add(end, cities.getList().get(start));
            cities.getList().remove(start + 1);
        } else {
            cities.getList().add(end + 1, cities.getList().get(start));
            cities.getList().remove(start);
        }
        // Each city's new sort value is its index as a string, so the server gets the full order
        // and not just the moved item.
        for (int i = 0; i < cities.getList().size(); i++) {
            list.add(new SortAddressBean(cities.getList().get(i).getId(), String.valueOf(i)));
        }
        // The new order is saved locally before the request is sent.
        MMKVUtils.saveLocList(new Gson().toJson(cities));
        CommonLoader.get(new SortAddressParam(new Gson().toJson(list)), this,
                result -> {
                    if (result.succ()) {
                        // On success a refresh is requested, and the rows are rebuilt when
                        // updateCityList receives the list.
                        AppWeatherStateUtil.getInstance().updateCityList();
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(CityManageActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the city at this data position and changes local state only when
     * the response reports success. The try block catches exceptions thrown while the request is
     * built, such as an index outside the list or a null cities.
     */
    private void clickDeleteCity(final int position) {
        try {
            CommonLoader.get(new DelAddressParam(cities.getList().get(position).getId()), this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult requestResult) {
                    if (requestResult.succ()) {
                        // The city list and the name list are cut at the same index so they stay
                        // parallel.
                        cities.getList().remove(position);
                        MMKVUtils.saveLocList(new Gson().toJson(cities));
                        data.remove(position);
                        // the adapter's header view takes position 0
                        adapter.notifyItemRemoved(position + 1);
                        // Refreshes the shared city list so other listeners see the deletion.
                        AppWeatherStateUtil.getInstance().updateCityList();
                    } else {
                        if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                            Toast.makeText(CityManageActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

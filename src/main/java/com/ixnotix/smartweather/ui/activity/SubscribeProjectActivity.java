/*
 * Lets the user choose which areas to follow. It reads a city and area list from a bundled JSON
 * asset, loads the saved followed areas from the server, and shows the areas of one chosen city as
 * toggle tags. dataLastSaveLoc is the working selection across all cities: tag clicks add or
 * remove entries, and calcAdapterView enforces the limit of three and refreshes the summary text
 * and save button. Picking a city in the bottom wheel dialog rebuilds the tags (onSelectCity) and
 * re-marks saved areas (onSelecteArea). Saving sends every id in dataLastSaveLoc as one
 * "attention_area" field, posts SubscribeLocChangeEvent and closes the screen.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.AttentionAreaListBean;
import com.ixnotix.smartweather.api.model.bean.CityAndAreaBean;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.param.AttentionAreaListParam;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivitySubscribeProjectBinding;
import com.ixnotix.smartweather.event.SubscribeLocChangeEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribeProjectActivity extends BaseActivity<ActivitySubscribeProjectBinding>
        implements View.OnClickListener {

    /**
     * Parsed from the asset; a list index here is the city index used by indexCity, indexTmpSelect
     * and dataCity.
     */
    private List<CityAndAreaBean> data;
    /**
     * City names in the same order as data, so a wheel position is also an index into data.
     */
    private List<String> dataCity;

    /**
     * Rebuilt only when a different city is confirmed; its items are that city's area list, so a
     * tag position indexes getArea() of data.get(indexCity).
     */
    private TagAdapter<CityAndAreaBean.AreaBean> adapter;

    /**
     * Starts at -1 so the first confirmed pick always differs and builds the adapter.
     */
    private int indexCity = -1;//当前选择的城市标识
    /**
     * Reset to 0 each time the dialog is built, so pressing Done without any wheel selection event
     * picks the first city.
     */
    private int indexTmpSelect = 0;//预选择标识

    /**
     * Filled by the adapter's getView, so it holds only views the flow layout has created; cleared
     * on each city change.
     */
    private HashMap<Integer, View> allArea = new HashMap<>();//所有地点集合，key布局在地点集合中所在位置，value为布局

    private HashMap<Integer, View> selectArea = new HashMap<>();//选中地点集合，key布局所在位置，value为布局

    /**
     * Replaced as a whole when the server list arrives; it spans all cities, not only the one
     * shown.
     */
    private List<AttentionAreaListBean> dataLastSaveLoc = new ArrayList<>(); //最近一次保存的，查询「获取关注地区列表」接口获得

    public static void start(Context context) {
        Intent intent = new Intent(context, SubscribeProjectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_project;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //从assets文件夹中读取地区JSON并解析
        String strCity = getStrFromAssets("city_zhejiang.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List type so Gson builds
        // CityAndAreaBean elements.
        data = gson.fromJson(strCity, new TypeToken<List<CityAndAreaBean>>() {
        }.getType());
        dataCity = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            dataCity.add(data.get(i).getNameCity());
        }
        // The city list is parsed first because this asynchronous request's callback maps saved
        // area ids back to cities.
        requireSelectLoc();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        binding.header.tvTitle.setText(getString(R.string.warning_guard));

        setonClickListener(this,
                binding.header.ivLeft,
                binding.btnSaveLoc,
                binding.llSelectCity,
                binding.llGoSubscribe);

        // A disabled icon means the three-area limit blocks it, so the click is ignored.
        // Deselecting drops every dataLastSaveLoc entry with that area id; selecting appends one.
        // The icon state flips after the list changes, then calcAdapterView recomputes the limit.
        binding.flowlayoutArea.setOnTagClickListener((view, position, parent) -> {
            ImageView ivSelect = view.findViewById(R.id.iv_select);
            if (ivSelect.isEnabled()) {
                if (ivSelect.isSelected()) {
                    selectArea.remove(position);
                    Iterator<AttentionAreaListBean> iterator = dataLastSaveLoc.iterator();
                    while (iterator.hasNext()) {
                        AttentionAreaListBean attentionAreaListBean = iterator.next();
                        // position indexes the area list of the city shown, which is the list the
                        // adapter was built from.
                        if (data.get(indexCity).getArea().get(position).getIdArea()
                                .equals(attentionAreaListBean.getArea_id())) {
                            iterator.remove();
                        }
                    }
                } else {
                    selectArea.put(position, view);
                    dataLastSaveLoc.add(AttentionAreaListBean.Install(
                            data.get(indexCity).getArea().get(position).getIdArea(),
                            data.get(indexCity).getArea().get(position).getNameArea()));
                }
                ivSelect.setSelected(!ivSelect.isSelected());
                // Example: with two saved areas, selecting a third makes the count 3, so every
                // unselected icon is disabled. Deselecting one drops the count to 2 and enables
                // them all again.
                calcAdapterView();
            }
            return false;
        });
        // Placeholder until a city is confirmed in the dialog.
        binding.tvSelectCity.setText("请选择");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_select_city://选择城市
                showSelectCity();
                break;
            case R.id.btn_save_loc://保存地点
                clickSaveSelectLoc();
                break;
            case R.id.ll_go_subscribe://去订阅
                WeatherSubscribeActivity.start(this);
                break;
        }
    }

    /**
     * On success the server list replaces dataLastSaveLoc, then calcLastSaveLocInfo opens the city
     * of the first saved area. On failure the list stays as it was, and the error is shown only if
     * its message is non-empty.
     */
    private void requireSelectLoc() {
        AttentionAreaListParam param = new AttentionAreaListParam();
        CommonLoader.get(param, this, result -> {
            if (result.succ()) {
                dataLastSaveLoc = new Gson()
                        .fromJson(result.getData(), new TypeToken<List<AttentionAreaListBean>>() {
                        }.getType());
                calcLastSaveLocInfo();
            } else {
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 直接读取assets路径下文件里面的内容
     */
    private String getStrFromAssets(String fileName) {
        // Lines are joined without separators, which leaves JSON meaning intact. The method
        // returns null if opening or reading throws IOException.
        AssetManager assetManager = getAssets();
        try {
            InputStream input = assetManager.open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null)
                sb.append(line);
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 这里是选择城市对话框
     */
    private void showSelectCity() {
        // Bottom sheet with a city wheel that also closes on an outside touch. Done runs
        // onSelectCity first because calcAdapterView and onSelecteArea both read the indexCity it
        // sets.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_select_city)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        indexTmpSelect = 0;
                        holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击完成，代表选择城市了，查询城市下属地区
                                onSelectCity();
                                //计算呈现当前城市下的关注地区，更新Selectloc提示
                                calcAdapterView();
                                //按照上次选择，自动选中对应地区
                                onSelecteArea();
                                dialog.dismiss();
                            }
                        });
                        WheelPicker wheelPicker = holder.getView(R.id.wheelpicker);
                        wheelPicker.setData(dataCity);
                        // The lambda's data parameter shadows the field; only position is kept.
                        wheelPicker.setOnItemSelectedListener((picker, data, position) -> {
                            //轮盘选择后，如果点击确定了，就是对应城市
                            //外层 onSelecteArea 方法会动态根据 indexTmpSelect来选择城市
                            indexTmpSelect = position;
                        });
                    }
                })
                .setOutCancel(true)
                .setHeight(262)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());

    }

    /**
     * 选择城市后，展示城市下的所有地区
     */
    private void onSelectCity() {
        // Confirming the city already shown keeps the current tags and their marks.
        if (indexCity != indexTmpSelect) {//选择的城市和之前选择的城市不一样，置空
            indexCity = indexTmpSelect;
            binding.line.setVisibility(View.VISIBLE);
            binding.tvSelectCity.setText(dataCity.get(indexCity));
            // Both maps are keyed by tag position in the old city's list, so they must be emptied
            // before the new city's views arrive.
            allArea.clear();
            selectArea.clear();
            adapter = new TagAdapter<CityAndAreaBean.AreaBean>(data.get(indexCity).getArea()) {
                @Override
                public View getView(FlowLayout parent, int position, CityAndAreaBean.AreaBean listBean) {
                    View view = LayoutInflater.from(SubscribeProjectActivity.this)
                            .inflate(R.layout.item_select_area, binding.flowlayoutArea, false);
                    ((TextView)view.findViewById(R.id.tv_select)).setText(listBean.getNameArea());
                    // Stores the view by position so calcAdapterView and onSelecteArea can reach
                    // its icon.
                    allArea.put(position, view);
                    return view;
                }
            };
            binding.flowlayoutArea.setAdapter(adapter);
        }
    }


    /**
     * Ids come from dataLastSaveLoc, so areas picked in other cities are saved too.
     */
    private void clickSaveSelectLoc() {
        List<EditUserInfoBean> dataList = new ArrayList<>();

        List<String> areaIds = new ArrayList<>();

        for (AttentionAreaListBean attentionAreaListBean: dataLastSaveLoc) {
            areaIds.add(attentionAreaListBean.getArea_id());
        }
        // ArrayList.toString formats the ids as "[a1, a2]", and an empty selection gives "[]".
        // That string is the value of a single attention_area entry.
        EditUserInfoBean selectLoc = new EditUserInfoBean("attention_area", areaIds.toString());
        dataList.add(selectLoc);

        EditUserInfoParam param = new EditUserInfoParam(new Gson().toJson(dataList));
        CommonLoader.get(param, this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (result.succ()) {
                    // The toast wording depends on the areas saved, from all cities.
                    if (dataLastSaveLoc.size() == 0) {
                        Toast.makeText(SubscribeProjectActivity.this,"已清空关注地区",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SubscribeProjectActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }
                    // The event is posted before closing; WeatherMsgActivity.refreshMsg reloads
                    // its list on it.
                    EventBus.getDefault().post(new SubscribeLocChangeEvent());
                    onBackPressed();
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(SubscribeProjectActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Applies the limit to the icons created so far, writes the followed area names, and sets the
     * save button label, which includes the count or uses the empty-selection text.
     */
    private void calcAdapterView() {
        // The count includes other cities, so two areas saved in one city leave one free slot in
        // the next.
        if (dataLastSaveLoc.size() >= 3) {//设置最大选中数量为3个，当到达上限后，将没选中的条目设置为disabled
            onSelecteArea();
            for (int key : allArea.keySet()) {
                allArea.get(key).findViewById(R.id.iv_select)
                        .setEnabled(allArea.get(key).findViewById(R.id.iv_select).isSelected());
            }
        } else {//没到上限，disabled为false
            for (int key : allArea.keySet()) {
                allArea.get(key).findViewById(R.id.iv_select).setEnabled(true);
            }
        }

        //计算选择后的记录
        String selectAreaNames = "";
        for (AttentionAreaListBean attentionAreaListBean: dataLastSaveLoc) {
            // Example: saved names A and B give "A B ", with a trailing space.
            selectAreaNames = selectAreaNames + attentionAreaListBean.getArea_name() + " ";
        }

        binding.tvSelectLoc.setText(selectAreaNames);
        binding.btnSaveLoc.setText(dataLastSaveLoc.size() > 0 ?
                String.format(getResources().getString(R.string.save_loc), dataLastSaveLoc.size()) :
                getResources().getString(R.string.save_loc_str));
    }

    /**
     * Only the first saved entry decides which city opens. An empty list does nothing, and so does
     * an empty first id.
     */
    private void calcLastSaveLocInfo() {
        if (dataLastSaveLoc.size() > 0) {
            String areaId = dataLastSaveLoc.get(0).getArea_id();
            if (TextUtils.isEmpty(areaId)) {
                return;
            }
            // The label lets the first match break out of both loops. If no city holds the id,
            // indexTmpSelect keeps its current value.
            outC:for (int i = 0;i < data.size();i++) {
                for (CityAndAreaBean.AreaBean bean: data.get(i).getArea()) {
                    if (areaId.equals(bean.getIdArea())) {
                        indexTmpSelect = i;
                        break outC;
                    }
                }
            }
            onSelectCity();
            onSelecteArea();
            calcAdapterView();
        }
    }

    /**
     * Marks every area of the shown city indexCity whose id is in dataLastSaveLoc. This needs allArea
     * to hold a view for each matched position.
     */
    private void onSelecteArea() {
        // Each area is compared with every saved entry, so a repeated id only marks the same
        // position again.
        for (int i = 0;i < data.get(indexCity).getArea().size();i++) {
            for (AttentionAreaListBean attentionAreaListBean: dataLastSaveLoc) {
                if (attentionAreaListBean.getArea_id().equals(data.get(indexCity).getArea().get(i).getIdArea())) {
                    allArea.get(i).findViewById(R.id.iv_select).setSelected(true);
                    selectArea.put(i, allArea.get(i));
                }
            }
        }
    }

}

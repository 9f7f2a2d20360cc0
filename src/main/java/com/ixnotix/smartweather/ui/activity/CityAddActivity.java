/*
 * Lets the user pick a region to add to their city list from two sources: a letter-grouped grid
 * built from the bundled area.json asset, and a nearby group fetched with the longitude and
 * latitude passed to start. initData puts the nearby header at index 0. An AsyncTask then parses
 * the asset and sorts it by pinyin, appends letter headers, and computes the index-bar positions;
 * only after that does it request nearby cities, and that response recomputes the positions.
 * Typing in the search box starts a debounced background thread that filters the loaded rows into
 * a second list. Tapping a search result or a grid item sends an AddAddressParam request; on
 * success the home city list is refreshed and the screen closes.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.CityAreaBean;
import com.ixnotix.smartweather.api.model.bean.CityHeaderBean;
import com.ixnotix.smartweather.api.model.bean.CityProvinceBean;
import com.ixnotix.smartweather.api.model.bean.NearbyCityBean;
import com.ixnotix.smartweather.api.param.AddAddressParam;
import com.ixnotix.smartweather.api.param.NearbyCityParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityCityAddBinding;
import com.ixnotix.smartweather.ui.adapter.CityAddAdapter;
import com.ixnotix.smartweather.ui.adapter.CitySearchAdapter;
import com.ixnotix.smartweather.util.AppWeatherStateUtil;
import com.ixnotix.smartweather.util.MyTextWatcher;
import com.ixnotix.smartweather.util.PinyinUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description: CityAddActivity
 */
public class CityAddActivity extends BaseActivity<ActivityCityAddBinding> implements View.OnClickListener,
        CityAddAdapter.onClickCityItemListener {

    /**
     * generateData creates the header at index 0, and requireHotData, calcExpandCount and the
     * search loop all rely on it staying first.
     */
    private List<MultiItemEntity> list;  // 城市数据， 0 为附近热点城市 热点城市固定

    private CityAddAdapter adapter;
    private CitySearchAdapter adapterSearch;
    private PinnedHeaderItemDecoration mItemDecoration;
    private GridLayoutManager manager;
    /**
     * Section names in adapter order; the index bar reports an index into this array, which the
     * listener turns into a position through sectionPos.
     */
    private String[] letters = new String[]{};
    private String lon;
    private String lat;
    /**
     * Last successful nearby-city response; clickCityItem takes the province and city ids from it
     * when a nearby area is tapped, so it must be set before such a tap.
     */
    private NearbyCityBean bean;
    /**
     * Maps each letter header's section name to its adapter position; a recalculation overwrites
     * the old position for the same name.
     */
    private TreeMap<String, Integer> sectionPos = new TreeMap<>();
    private static final String LOC_LON = "LOC_LON";
    private static final String LOC_LAT = "LOC_LAT";

    private List<CityProvinceBean> dataSearch = new ArrayList<>();
    /**
     * Time of the latest edit, written on the UI thread and polled by the search thread to tell
     * when typing has paused.
     */
    private long timeLastSearch = 0;
    /**
     * The one search thread currently referenced; stopThread interrupts it and drops the reference
     * before a new one is made.
     */
    private Thread searchThread;


    /**
     * The coordinates travel as extras that initData reads back; SINGLE_TOP reuses an instance
     * already on top instead of stacking another.
     */
    public static void start(Context context,String lon ,String lat) {
        Intent intent = new Intent(context, CityAddActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(LOC_LON,lon);
        intent.putExtra(LOC_LAT,lat);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this,0);
        StatusBarUtil.setColor(this, Color.WHITE,0);
        setonClickListener(this,binding.tvCancel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        lon = getIntent().getStringExtra(LOC_LON);
        lat = getIntent().getStringExtra(LOC_LAT);
        // Must run before the adapter is built so that the nearby header is at position 0 before
        // the asset rows are appended.
        list = generateData();
        adapter = new CityAddAdapter(list);
        adapter.setListener(this);
        // Three columns: with the lookup below, three type-2 items share one row, while headers
        // and other types take all three spans.
        manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // type=2 的项占一格，其余类型占满一行
                return adapter.getItemViewType(position) == 2 ? 1 : manager.getSpanCount();
            }
        });
        binding.rvCity.setAdapter(adapter);
        binding.rvCity.setLayoutManager(manager);
        mItemDecoration = new PinnedHeaderItemDecoration.Builder(0)
                 .disableHeaderClick(true) // adapter head event block is not necessary
                 .create();
        binding.rvCity.addItemDecoration(mItemDecoration);

        // 加载城市数据
        initAdapterData();
        // 初始化搜索数据
        initSearchAdapter();
        // 搜索框监听
        binding.etSearch.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Stamped on every edit so the new thread measures its wait from this keystroke.
                timeLastSearch = System.currentTimeMillis();
                // Whitespace-only input counts as empty, which hides the result list and cancels
                // any pending search.
                if(binding.etSearch.getText().toString().trim().length()>0) {
                    binding.rvSearch.setVisibility(View.VISIBLE);
                    // startThread replaces any earlier thread, so rapid typing leaves only the
                    // latest search alive.
                    startThread();
                }else {
                    binding.rvSearch.setVisibility(View.GONE);
                    stopThread();
                }
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * @Description: 初始化搜索列表
     **/
    private void initSearchAdapter() {
        adapterSearch = new CitySearchAdapter(dataSearch);
        adapterSearch.setEnableLoadMore(false);
        // Position i indexes dataSearch, the list the search adapter was built on and the search
        // thread refills, so the tapped row and the ids sent come from the same bean.
        adapterSearch.setOnItemClickListener((adapter, view, i) -> {
            CommonLoader.get(new AddAddressParam(dataSearch.get(i).getIdProvince(),
                    dataSearch.get(i).getNameProvince(), dataSearch.get(i).getIdCity(), dataSearch.get(i).getNameCity(), dataSearch.get(i).getIdArea(), dataSearch.get(i).getNameArea()),
                    this, result -> {
                        // On success the home city list is refreshed, a toast is shown and the
                        // screen closes; on failure a toast appears only if the result carries a
                        // message, and the screen stays open.
                        if(result.succ()){
                            AppWeatherStateUtil.getInstance().updateCityList(AppWeatherStateUtil.getInstance().getHomeActivity());
                            Toast.makeText(this,getString(R.string.add_city_success),Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }else {
                            if (!TextUtils.isEmpty(result.getErrorMsg())){
                                Toast.makeText(this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
            });
        });

        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvSearch.setAdapter(adapterSearch);
    }

    private void initAdapterData() {
        new AsyncTask<Void, Void, List<Map.Entry<String, CityProvinceBean>>>() {
            @Override
            protected void onPreExecute() {
                // Pinyin is configured with the city dictionary on the UI thread before
                // doInBackground converts any names.
                Pinyin.init(Pinyin.newConfig()
                        .with(CnCityDict.getInstance(CityAddActivity.this))
                );
            }

            @Override
            protected List<Map.Entry<String, CityProvinceBean>> doInBackground(Void... voids) {
                // IdentityHashMap compares keys by reference, so beans whose pinyin strings are
                // equal but are distinct objects are all kept instead of replacing each other.
                IdentityHashMap<String, CityProvinceBean> pinyinMap = new IdentityHashMap<>();
                String json = getStrFromAssets("area.json");
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<CityProvinceBean>>() {
                }.getType();
                List<CityProvinceBean> dataBean = gson.fromJson(json, type);
                for (CityProvinceBean bean : dataBean) {
                    // allName joins the province, city and area names, and allPinyin is its
                    // pinyin; the search thread matches user input against these two fields.
                    bean.setAllName(bean.getNameProvince() + bean.getNameCity() + bean.getNameArea());
                    bean.setAllPinyin(PinyinUtil.getPingYin(bean.getAllName()));
                    pinyinMap.put(PinyinUtil.getPingYin(bean.getShowWord2()), bean);
                }
                ArrayList<Map.Entry<String, CityProvinceBean>> arrayList =
                        new ArrayList(pinyinMap.entrySet());
                // Ascending String.compareTo on the pinyin key, so entries starting with the same
                // letter end up next to each other.
                Collections.sort(arrayList, new KeyValueComparator(KeyValueComparator.Type.KEY, KeyValueComparator.Order.ASC));
                return arrayList;
            }

            @Override
            protected void onPostExecute(List<Map.Entry<String, CityProvinceBean>> list) {
                // Example: sorted keys "anqing", "anshan", "baoding" produce header A with two
                // children, then header B with one.
                List<MultiItemEntity> dataList = new ArrayList<>();
                String tLetter = "";
                for (Map.Entry<String, CityProvinceBean> bean : list) {
                    // The group letter is the key's first character upper-cased; a new header
                    // starts whenever it differs from the previous entry's letter.
                    String letter = bean.getKey().substring(0, 1).toUpperCase();
                    if (dataList.size() > 0) {
                        if (tLetter.equals(letter)) {
                            ((CityHeaderBean) dataList.get(dataList.size() - 1)).addSubItem(bean.getValue());
                        } else {
                            CityHeaderBean header = new CityHeaderBean(letter);
                            header.addSubItem(bean.getValue());
                            dataList.add(header);
                        }
                    } else {
                        CityHeaderBean header = new CityHeaderBean(letter);
                        header.addSubItem(bean.getValue());
                        dataList.add(header);
                    }
                    tLetter = letter;
                }
                // Appended after the nearby header; expandAll turns the children into rows of
                // adapter.getData(), which calcSectionPos and the search thread scan.
                adapter.addData(dataList);
                adapter.expandAll();

                calcSectionPos();

                // Runs after the section positions are first computed; a successful response
                // inserts rows under header 0 and computes them again.
                requireHotData();
            }
        }.execute();
    }

    /**
     * Joins the asset's lines without separators, which is enough for JSON; returns null on an
     * IOException and an empty string if no stream is obtained.
     */
    private String getStrFromAssets(String fileName) {
        AssetManager assetManager = getAssets();
        String line;
        String resultString = "";
        InputStream is;
        BufferedReader bufferedReader;
        StringBuilder stringBuilder;
        try {
            is = assetManager.open(fileName);
            if (is != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(is));
                stringBuilder = new StringBuilder();
                while (true) {
                    if ((line = bufferedReader.readLine()) == null) {
                        break;
                    }
                    stringBuilder.append(line);
                }
                resultString = stringBuilder.toString();
                bufferedReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return resultString;
    }


    /**
      * @Description: 计算各个字母分组对应的位置
      **/
    private void calcSectionPos() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (adapter != null) {
                    List<String> sectionList = new ArrayList<>();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Every header except one whose section name equals the hot_city string is
                        // recorded, in adapter order.
                        if (adapter.getData().get(i) instanceof CityHeaderBean && !getString(R.string.hot_city).equals(((CityHeaderBean) adapter.getData().get(i)).getSectionName())) {
                            sectionPos.put(((CityHeaderBean) adapter.getData().get(i)).getSectionName(), i);
                            sectionList.add(((CityHeaderBean) adapter.getData().get(i)).getSectionName());
                        }
                    }
                    // Rebuilt from scratch each run, so the index bar always matches the latest
                    // list.
                    letters = new String[sectionList.size()];
                    sectionList.toArray(letters);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                binding.indexBar.setLetters(letters);
                // Offset 0 puts the target header at the top; calcExpandCount is added because
                // rows opened under the nearby group since the positions were recorded push the
                // later headers down.
                binding.indexBar.setListener(index -> manager.scrollToPositionWithOffset(sectionPos.get(letters[index]) + calcExpandCount(), 0));
            }
        }.execute();
    }

    /**
     * 计算展开的项数
     *
     * @return num
     */
    private int calcExpandCount() {
        // Assumes index 0 is the nearby CityHeaderBean, as generateData guarantees.
        List<MultiItemEntity> itemEntities = adapter.getData();
        CityHeaderBean expandHot = (CityHeaderBean) itemEntities.get(0);
        int count = 0;
        if (expandHot.getSubItems() != null) {
            for (int i = 0; i < expandHot.getSubItems().size(); i++) {
                // Example: if the nearby province is expanded and shows 5 areas, and B was
                // recorded at position 40, the index bar scrolls to 45.
                if (((CityProvinceBean) expandHot.getSubItems().get(i)).isExpanded()) {
                    count += ((CityProvinceBean) expandHot.getSubItems().get(i)).getSubItems().size();
                }
            }
        }
        return count;
    }

    /**
      * @Description: 生成新list 此处仅添加附近城市分组
      *  &#064;return List 新类型的数组
      **/
    private List<MultiItemEntity> generateData() {
        // Holds only the nearby header; the letter groups are added later by initAdapterData.
        List<MultiItemEntity> list = new ArrayList<>();

        // 添加附近城市分组
        CityHeaderBean hot = new CityHeaderBean(getString(R.string.near_city));

        list.add(hot);

        return list;
    }

    /**
      * @Description: 请求附近城市数据
      **/
    private void requireHotData() {
        // Without both coordinates no request is made, and the nearby group stays empty.
        if(adapter == null || TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)){
            return;
        }
        CommonLoader.get(new NearbyCityParam(lon,lat),this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if(result.succ()){
                    bean = result.getFormatedBean(NearbyCityBean.class);
                    // The response becomes one province-level item whose children are the nearby
                    // areas, attached under header 0.
                    CityProvinceBean provinceBean = new CityProvinceBean("0", "", bean.getCity_id(), bean.getCity_name(),bean.getProvince_id(),bean.getProvince_name());
                    for (NearbyCityBean.ListBean listBean : bean.getList()) {
                        CityAreaBean cityAreaBean = new CityAreaBean(listBean.getArea_id(), listBean.getArea_name());
                        provinceBean.addSubItem(cityAreaBean);
                    }
                    ((CityHeaderBean) adapter.getData().get(0)).addSubItem(provinceBean);

                    // Collapsing then expanding position 0 redisplays its children, including the
                    // new item; the inserted rows shift every later header, so the positions are
                    // recalculated.
                    adapter.collapse(0, false);
                    adapter.expand(0, false);
                    calcSectionPos();
                }

            }
        });
    }

    /**
     * resumeThread has to run first: it cancels the old thread and creates the one that start
     * launches.
     */
    private void startThread(){
        resumeThread();
        searchThread.start();
    }

    private void stopThread(){
        // Interrupting wakes the thread out of its sleep, which makes its run method return
        // without searching.
        if(searchThread != null){
            if(!searchThread.isInterrupted()){
                searchThread.interrupt();
            }
            searchThread = null;
        }
    }
    private void resumeThread(){
        stopThread();
        searchThread = new Thread(){

            @Override
            public void run() {
                // 等待输入停止 500ms 后再搜索
                do {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // 已被新的搜索取代或已停止
                        return;
                    }
                } while (this.isInterrupted() || System.currentTimeMillis() - timeLastSearch <= 500);
                final List<CityProvinceBean> searchResult = new ArrayList<>();
                PinyinUtil.getPingYin(binding.etSearch.getText().toString().trim());
                // Index 0 is skipped, and only CityProvinceBean rows with a non-null allPinyin are
                // tested.
                for(int i = 0;i < adapter.getData().size();i++) {
                    if(i != 0){
                        if(adapter.getData().get(i) instanceof CityProvinceBean) {
                            if (((CityProvinceBean) adapter.getData().get(i)).getAllPinyin() != null) {
                                // If the query starts with an ASCII letter it is matched
                                // case-sensitively inside allPinyin, otherwise inside allName; for
                                // example "bei" is checked against pinyin, while a Chinese name is
                                // checked against the names.
                                if (binding.etSearch.getText().toString().trim() != null && !binding.etSearch.getText().toString().trim().equals("") && isLetter(binding.etSearch.getText().toString().trim())) {
                                    if (((CityProvinceBean) adapter.getData().get(i)).getAllPinyin().contains(binding.etSearch.getText().toString().trim())) {
                                        searchResult.add((CityProvinceBean) adapter.getData().get(i));
                                    }
                                } else {
                                    if (((CityProvinceBean) adapter.getData().get(i)).getAllName().contains(binding.etSearch.getText().toString().trim())) {
                                        searchResult.add((CityProvinceBean) adapter.getData().get(i));
                                    }
                                }
                            }
                        }
                    }
                }
                // The results are applied on the UI thread: dataSearch is cleared and then
                // refilled with this search's matches.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dataSearch.clear();
                        adapterSearch.addData(searchResult);
                        adapterSearch.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * True only when the first character is an ASCII letter, A–Z (65–90) or a–z (97–122);
     * charAt(0) throws on an empty string, so callers pass non-empty text.
     */
    public static boolean isLetter(String str) {
        char c = str.charAt(0);
        return (c >= 65 && c <=90) || (c >= 97 && c <=122);
    }

    /**
     * 根据key或value排序
     */
    static class KeyValueComparator implements Comparator<Map.Entry<String, CityProvinceBean>> {

        /**
         * Sorts map entries by key using String.compareTo; ASC compares o1 with o2, and DESC swaps
         * the operands.
         */
        enum Type {
            KEY,
            VALUE
        }

        enum Order {
            ASC,
            DESC
        }

        private Type type;
        private Order order;

        public KeyValueComparator(Type type, Order order) {
            this.type = type;
            this.order = order;
        }

        @Override
        public int compare(Map.Entry<String, CityProvinceBean> o1, Map.Entry<String, CityProvinceBean> o2) {
            // Only the KEY branch returns a result; any other type or order reaches a default that
            // throws.
            switch (this.type) {
                case KEY:
                    switch (this.order) {
                        case ASC:
                            return o1.getKey().compareTo(o2.getKey());
                        case DESC:
                            return o2.getKey().compareTo(o1.getKey());
                        default:
                            throw new RuntimeException("顺序参数错误");
                    }
                default:
                    throw new RuntimeException("类型参数错误");
            }
        }
    }

    @Override
    public void clickCityItem(boolean isAreaType, Object bean) {
        // An area tap comes from the nearby group, so the area ids are combined with the province
        // and city from the stored nearby response.
        if (isAreaType){
          CityAreaBean cityAreaBean = (CityAreaBean) bean;
          CommonLoader.get(new AddAddressParam(this.bean.getProvince_id(), this.bean.getProvince_name(),
                  this.bean.getCity_id(), this.bean.getCity_name(), cityAreaBean.getAreaID(), cityAreaBean.getAreaName()),this,
                  result -> {
                      if(result.succ()){
                          AppWeatherStateUtil.getInstance().updateCityList(AppWeatherStateUtil.getInstance().getHomeActivity());
                          Toast.makeText(this,getString(R.string.add_city_success),Toast.LENGTH_SHORT).show();
                          onBackPressed();
                      }else {
                          if (!TextUtils.isEmpty(result.getErrorMsg())){
                              Toast.makeText(this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                          }
                      }
         });
        }else {
           // A province row from the letter groups carries its own province, city and area ids and
           // names, so it is sent as-is.
           CityProvinceBean cityProvinceBean = (CityProvinceBean) bean;
            CommonLoader.get(new AddAddressParam(cityProvinceBean.getIdProvince(),
                            cityProvinceBean.getNameProvince(), cityProvinceBean.getIdCity(), cityProvinceBean.getNameCity(), cityProvinceBean.getIdArea(), cityProvinceBean.getNameArea()),
                    this, result -> {
                        if(result.succ()){
                            AppWeatherStateUtil.getInstance().updateCityList(AppWeatherStateUtil.getInstance().getHomeActivity());
                            Toast.makeText(this,getString(R.string.add_city),Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }else {
                            if (!TextUtils.isEmpty(result.getErrorMsg())){
                                Toast.makeText(this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout used by the binding that the base class creates.
        return R.layout.activity_city_add;
    }
}

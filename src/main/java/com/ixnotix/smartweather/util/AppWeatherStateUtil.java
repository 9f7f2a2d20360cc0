/*
 * Keeps a lazily created singleton that pairs each bound Activity with a WeatherInfoListener in
 * two index-aligned lists and pushes cached weather and city lists to them. Weather requests go
 * through CommonLoader. Results are stored in MMKV: home weather under one fixed key, and every
 * other city under its "lon_lat" key. noticeWeatherUpdate reads these back into one list for each
 * live listener. updateCityList syncs the server address list, drops caches of removed cities and
 * starts updateMultiWeatherInfo, whose background thread waits until every city request is counted
 * before notifying on the home activity's UI thread. Destroyed or null entries are pruned before
 * notifications.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.model.bean.UserAddresslistBean;
import com.ixnotix.smartweather.api.param.IndexParam;
import com.ixnotix.smartweather.api.param.UserAddresslistParam;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.ixnotix.supports.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于界面数据共享，用于天气更新 以及 天气城市栏更新
 */
public class AppWeatherStateUtil {

    /**
     * Set once by getInstance and never cleared in this class, so the bound lists below live as
     * long as the class does.
     */
    private static AppWeatherStateUtil util;
    /**
     * Index i here belongs with index i in listeners; every add, remove and prune changes both
     * lists at the same index.
     */
    private List<Activity> activities = new ArrayList<>();//已经绑定的Activity
    private List<WeatherInfoListener> listeners = new ArrayList<>();//已经绑定的listener
    /**
     * Goes up by exactly one for each non-home request, whether it succeeded, failed or was
     * skipped offline. The waiting thread in updateMultiWeatherInfo compares it with the batch
     * size. Volatile, as it is counted on the main thread and polled by the waiting thread.
     */
    private volatile int updateNotHomeWeatherCount = 0; // 已完成更新的非首页天气数量
    /**
     * True from the start of a multi-city batch until its waiting thread finishes; while it is
     * set, updateMultiWeatherInfo drops any new list it is given.
     */
    private boolean isUpdateMultiWeather = false;

    /**
     * Leaves isUpdateMultiWeather as it is, so a batch in progress keeps its guard until its
     * waiting thread ends it.
     */
    public static AppWeatherStateUtil getInstance() {
        if (util == null) util = new AppWeatherStateUtil();
        return util;
    }

    /**
     * Appends to both lists together so the pair shares an index; the same pair can be added
     * twice, and each copy is then notified.
     */
    public void addListener(Activity activity, WeatherInfoListener weatherInfoListener) {
        activities.add(activity);
        listeners.add(weatherInfoListener);
    }

    /**
     * Matches by reference on both values, and the break removes only the first matching pair, so
     * a pair added twice needs two calls.
     */
    public void removeListener(Activity activity, WeatherInfoListener weatherInfoListener) {
        // Removes the pair at one index, so both lists stay aligned.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == activity && listeners.get(i) == weatherInfoListener) {
                activities.remove(i);
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Returns the first bound HomeActivity that is not destroyed, otherwise the App's current
     * activity, which may be any screen. Callers use it as the context for network checks, the
     * request owner and the thread target for the batch notification.
     */
    public Activity getHomeActivity() {
        for (Activity activity : activities) {
                if (activity instanceof HomeActivity) {
                    if (!activity.isDestroyed()) return activity;
                }
        }
        return ((App) App.getApplication()).getCurrentActivity();
    }

    /**
     * Ties the request to the home activity when the caller has no screen of its own.
     */
    public void updateWeatherInfo(String lon,String lat,String city_name,String area_name,boolean isHome){
        updateWeatherInfo(lon,lat,city_name,area_name,isHome,getHomeActivity());
    }


    //根据用户的点击 获取对应的数据 并通知首页更新
    public void updateWeatherInfo(String lon,String lat,String city_name,String area_name,boolean isHome,Activity self){
        if (NetStatusUtil.getNetStatus(getHomeActivity())) {//有网络
            CommonLoader.get(new IndexParam(lon, lat, city_name, area_name), self, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        if (isHome) {//如果请求的是主页 则通知home的界面进行更新
                            //如果是空 则说明此时为获取当前知道的地址 并不是点击地址获取 将地址保存到home_loc_info
                            if (TextUtils.isEmpty(lon)){
                                IndexBean bean = result.getFormatedBean(IndexBean.class);
                                // The server's formatted address and coordinates become the home
                                // city; MMKV and SPUtils get the same JSON under "loc_home_info",
                                // so getHomeCityInfo finds it whichever store it reads.
                                MMKVUtils.saveLocHomeInfo(new Gson().toJson(new UserAddresslistBean.ListBean("","","","",
                                        bean.getFormatted_address(),
                                        bean.getLon(),
                                        bean.getLat())));
                                SPUtils.getInstance().put("loc_home_info",new Gson().toJson(new UserAddresslistBean.ListBean("","","","",
                                        bean.getFormatted_address(),
                                        bean.getLon(),
                                        bean.getLat())));
                            }
                            // Stores the raw response body, which noticeWeatherUpdate and
                            // getHomeWeather later parse as IndexBean.
                            MMKVUtils.saveLocInfo(result.getData());//将宿主的天气信息保存
                            noticeWeatherUpdate();//通知天气界面更新
                        }else {//缓存该地址的天气信息
                            // The key is lon and lat joined by an underscore, e.g. lon "116.4" and
                            // lat "39.9" give "116.4_39.9"; noticeWeatherUpdate, getCitiesWeather
                            // and updateCityList rebuild the same key from the stored city list,
                            // so the strings must match exactly.
                            MMKVUtils.saveCustomInfo(lon+"_"+lat,result.getData());
                        }
                    }
                    // Counted outside the result.succ() branch, so a failed request still lets a
                    // waiting batch finish.
                    if (!isHome) {//count+1
                        updateNotHomeWeatherCount++;
                    }
                }
            });
        }else {//无网络情况下
            if (isHome) {//如果请求的是主页 则通知home的界面进行更新
                // Offline, home listeners are refreshed from whatever is already cached.
                noticeWeatherUpdate();//通知天气界面更新
            }else {
                updateNotHomeWeatherCount++;//count+1
            }
        }
    }

    //更新多条天气管理界面的天气状态 若正在更新 就不需要再更新 使用一个标记
    public void updateMultiWeatherInfo(List<UserAddresslistBean.ListBean> bean){
        if (isUpdateMultiWeather) return; //正在更新中
        // The count is zeroed and the flag raised before the thread starts and before any request
        // goes out, so each increment belongs to this batch. Example: with three cities the thread
        // polls every 300 ms until three responses or offline skips are counted, then clears the
        // flag and notifies. With an empty list the loop exits at once.
        updateNotHomeWeatherCount = 0;
        isUpdateMultiWeather = true; //标识 正在更新天气信息
        new Thread(){ //循环等待 直到所有天气请求结束
            @Override
            public void run() {
                while (updateNotHomeWeatherCount!=bean.size()){//等待访问结束
                    try {
                        Thread.sleep(300);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                isUpdateMultiWeather = false;
                // noticeWeatherUpdate reads the shared lists and calls listeners, so it is posted
                // to the home activity's UI thread instead of running on this waiting thread.
                getHomeActivity().runOnUiThread(new Runnable() { //请求结束 通知主页更新
                    @Override
                    public void run() {
                        noticeWeatherUpdate();
                    }
                });
            }
        }.start();
        // Each call uses the home activity as owner; offline, each city is counted right away
        // inside the call.
        for (UserAddresslistBean.ListBean bea : bean) {
            updateWeatherInfo(bea.getLongitude(), bea.getLatitude(), bea.getCity_name(), bea.getArea_name(), false);
        }
    }


    /**
     * Builds the list handed to listeners: cached home weather first when present, then one entry
     * per city in the stored address list, in its order. A city whose cache is missing or fails to
     * parse gets a placeholder IndexBean from its coordinates and names, so home weather plus
     * three stored cities gives four entries.
     */
    public void noticeWeatherUpdate(){//获取保存的天气信息
        checkAndRemoveList();
        // Storage is not read at all when no live screen is bound.
        if (activities.size()==0) return;
        String home_info = MMKVUtils.getLocInfo();
        List<IndexBean> homeBean = new ArrayList<>();
        if (!TextUtils.isEmpty(home_info)) {//天气信息有
            homeBean.add(new Gson().fromJson(home_info,IndexBean.class));
        }
        String locList = MMKVUtils.getLocList();
        if (!TextUtils.isEmpty(locList)) {//地址列表有
            UserAddresslistBean bean = new Gson().fromJson(locList,UserAddresslistBean.class);
            for (int i = 0; i < bean.getList().size(); i++) {
                String key = bean.getList().get(i).getLongitude() +"_"+bean.getList().get(i).getLatitude();
                String custom = MMKVUtils.getCustomInfo(key);//解析可能失败 需要try-catch
                if (!TextUtils.isEmpty(custom)) {
                    try {
                        IndexBean data = new Gson().fromJson(custom,IndexBean.class);
                        homeBean.add(data);
                    }catch (Exception e){
                        homeBean.add(new IndexBean(bean.getList().get(i).getLongitude(), bean.getList().get(i).getLatitude(), bean.getList().get(i).getCity_name(), bean.getList().get(i).getArea_name()));
                        e.printStackTrace();
                    }
                }else {
                    homeBean.add(new IndexBean(bean.getList().get(i).getLongitude(), bean.getList().get(i).getLatitude(), bean.getList().get(i).getCity_name(), bean.getList().get(i).getArea_name()));
                }
            }
        }
        // Listeners are skipped only when there is neither home weather nor any stored city.
        if (homeBean.size()>0) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) == null || activities.get(i).isDestroyed() || listeners.get(i)==null) continue;//如果这个已经被销毁了 则不需更新
                listeners.get(i).updateWeatherInfo(homeBean);//更新天气数据
            }
        }
    }

    /**
     * Returns null when no home weather has been saved yet.
     */
    public IndexBean getHomeWeather() {
        //天气信息
        String home_info = MMKVUtils.getLocInfo();
        if (!TextUtils.isEmpty(home_info)) {
            return new Gson().fromJson(home_info,IndexBean.class);
        }
        return null;
    }

    /**
     * Unlike noticeWeatherUpdate, this leaves out the home entry and any city without cached
     * weather instead of adding placeholders.
     */
    public List<IndexBean> getCitiesWeather() {
        //天气信息
        List<IndexBean> homeBean = new ArrayList<>();
        String locList = MMKVUtils.getLocList();
        if (!TextUtils.isEmpty(locList)) {//地址列表有
            UserAddresslistBean bean = new Gson().fromJson(locList,UserAddresslistBean.class);
            for (int i = 0; i < bean.getList().size(); i++) {
                String key = bean.getList().get(i).getLongitude() +"_"+bean.getList().get(i).getLatitude();
                String custom = MMKVUtils.getCustomInfo(key);
                if (!TextUtils.isEmpty(custom)) {
                    IndexBean data = new Gson().fromJson(custom,IndexBean.class);
                    homeBean.add(data);
                }
            }
        }
        return homeBean;
    }

    public void updateCityList(){
        updateCityList(getHomeActivity());
    }


    //获取服务器地址列表 与已缓存的地址列表对比 删除不存在地址的天气缓存 并更新天气
    public void updateCityList(Activity self){
        if (NetStatusUtil.getNetStatus(getHomeActivity())) {
            // Read before the request, so the comparison uses the list as it stood before this
            // sync.
            UserAddresslistBean beanCities = getCityList();
            //有网络 则说明要将最新的地址列表 与之前的对比 删除改变的地址 获取天气
            CommonLoader.get(new UserAddresslistParam(),self,new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        UserAddresslistBean beanNew = result.getFormatedBean(UserAddresslistBean.class);
                        //缓存地址列表不为空 则说明已经有地址列表 且之前地址获取了天气
                        if (beanCities != null) { //将两者地址对比 删除最新不存在的地址
                            // Matches by area_id, and each new entry removes at most one old
                            // entry. Example: old [A, B, C] and new [B, D] leave beanCities as [A,
                            // C], whose lon_lat caches are then removed.
                            for (UserAddresslistBean.ListBean b : beanNew.getList()) {
                                for (int i = 0; i < beanCities.getList().size(); i++) {//最新的地址在之前的列表中 则从之前的列表中移除 剩下的即为已删除的地址
                                    if (b.getArea_id().equals(beanCities.getList().get(i).getArea_id())) {//映射中查找
                                        beanCities.getList().remove(i);
                                        break;
                                    }
                                }
                            }
                            for (UserAddresslistBean.ListBean b : beanCities.getList()) {
                                String key = b.getLongitude() +"_"+b.getLatitude();
                                MMKVUtils.removeCustomInfo(key);//去除这些不存在的地址的缓存
                            }
                        }
                        //获取到了最新的地址 并删除了不存在的地址缓存 原先的缓存为空直接放弃 直接进行更新 不为空 去除同地址信息
                        List<UserAddresslistBean.ListBean> newCities = beanNew.getList();
                        if (beanCities !=null) {
                            for (UserAddresslistBean.ListBean b : beanCities.getList()) {
                                // Drops any new entry whose area_id equals one still left in
                                // beanCities, that is, one of the cities just found missing from
                                // the server list.
                                for (int i = 0; i < newCities.size(); i++) {
                                    if (b.getArea_id().equals(newCities.get(i).getArea_id())) {//映射中查找
                                        newCities.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        //更新地址的天气信息
                        updateMultiWeatherInfo(newCities);
                        // Saved before noticeCityListUpdate because that method reads the list
                        // back from MMKV rather than from this response.
                        MMKVUtils.saveLocList(result.getData());//缓存最新的地址列表
                        noticeCityListUpdate();//通知地址栏更新
                    }
                }
            });
        }else{
            //没有网 读取地址缓存 并进行更新
            UserAddresslistBean beanCities = getCityList();//获取地址缓存
            if (beanCities !=null) {
                // Offline, each city is counted immediately, so the batch thread ends after a poll
                // or two and notifies from cache.
                updateMultiWeatherInfo(beanCities.getList());
                noticeCityListUpdate();
            }
        }
    }

    /**
     * Reads the cached list, so listeners see what saveLocList last stored; nothing is sent when
     * no list has been cached.
     */
    public void noticeCityListUpdate(){
        UserAddresslistBean beanCities = getCityList();//获取地址缓存
        if (beanCities !=null) {
            checkAndRemoveList();
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) == null || activities.get(i).isDestroyed() || listeners.get(i)==null) continue;//如果这个已经被销毁了 则不需更新
                listeners.get(i).updateCityList(beanCities);//更新地址管理界面
            }
        }
    }


    //检查list  用于去除不存在的listener与activity
    public void checkAndRemoveList(){
        // After one removal the scan stops and restarts from index 0 through recursion, because
        // removing shifts later indices; each call removes one stale pair.
        for (int i = 0; i < activities.size(); i++) {
            Log.d(AppStateUtil.class.getSimpleName(), "清理 : " + i);
            if (activities.get(i) == null || activities.get(i).isDestroyed() || listeners.get(i)==null) {//如果这个已经被销毁了 则移除
                activities.remove(i);
                listeners.remove(i);
                checkAndRemoveList();//递归调用
                break;
            }
        }
    }


    public UserAddresslistBean.ListBean getHomeCityInfo(){
        return getHomeCityInfo(false);
    }

    /**
     * false reads the MMKV copy, true the SPUtils copy; updateWeatherInfo writes both together
     * when the home location is first resolved.
     */
    public UserAddresslistBean.ListBean getHomeCityInfo(Boolean fromSP){
        if (!fromSP){//传入的为false 从内存中获取
            String home_info = MMKVUtils.getLocHomeInfo();
            if (!TextUtils.isEmpty(home_info)) {//天气信息有
                return new Gson().fromJson(home_info, UserAddresslistBean.ListBean.class);
            }
            return null;
        }
        String home_info = SPUtils.getInstance().getString("loc_home_info");//获取首页的位置信息
        if (!TextUtils.isEmpty(home_info)) {//天气信息有
            return new Gson().fromJson(home_info, UserAddresslistBean.ListBean.class);
        }
        return null;
    }


    /**
     * Returns null when no address list is cached; callers check for null before use.
     */
    public UserAddresslistBean getCityList(){
        String home_info = MMKVUtils.getLocList();
        if (!TextUtils.isEmpty(home_info)) {//地址列表有
            return new Gson().fromJson(home_info,UserAddresslistBean.class);
        }
        return null;
    }



    /**
     * Implemented by bound screens: updateWeatherInfo gets the merged home-plus-cities list,
     * updateCityList the cached address list.
     */
    public interface WeatherInfoListener {
        void updateWeatherInfo(List<IndexBean> homeInfo);
        void updateCityList(UserAddresslistBean cities);
    }
}

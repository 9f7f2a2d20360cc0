/*
 * Maps Android layout resource ids and root-view tags to the matching ViewDataBinding subclasses
 * for 33 layouts. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag and
 * constructs the binding class for that layout. getLayoutId works the other way, from a tag string
 * back to the layout resource id, through the lazily built InnerLayoutIdLookup map. All tables are
 * static and filled once in class initializers, so every instance shares them, and
 * collectDependencies supplies one further mapper from the base adapters package.
 */
package com.ixnotix.smartweather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.databinding.ActSplashBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityAboutUsBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityChatServiceBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityChatWeatherBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityCityAddBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityCityManageBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityInformationSecondBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityLoginBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityMainBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityMessageNoticeBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityMyScoreBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityRegisterBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityReportBindingImpl;
import com.ixnotix.smartweather.databinding.ActivitySubscribeProjectBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityVersionBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityWeatherMsgBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityWeatherSubscribeBindingImpl;
import com.ixnotix.smartweather.databinding.ActivityWebBindingImpl;
import com.ixnotix.smartweather.databinding.DialogChooseBirthdayBindingImpl;
import com.ixnotix.smartweather.databinding.FragmentHomeTopBindingImpl;
import com.ixnotix.smartweather.databinding.FragmentInformationBindingImpl;
import com.ixnotix.smartweather.databinding.GeneralBgBindingImpl;
import com.ixnotix.smartweather.databinding.GeneralLoginBgBindingImpl;
import com.ixnotix.smartweather.databinding.ItemHourlyForecastBindingImpl;
import com.ixnotix.smartweather.databinding.ItemMonitorAmountBindingImpl;
import com.ixnotix.smartweather.databinding.ItemQuickColumnBindingImpl;
import com.ixnotix.smartweather.databinding.ItemSubscriberRainfallRemindBindingImpl;
import com.ixnotix.smartweather.databinding.ItemSubscriberWeatherRemindBindingImpl;
import com.ixnotix.smartweather.databinding.ItemWeatherSubscribeBindingImpl;
import com.ixnotix.smartweather.databinding.LayoutBaseBottomsheetBindingImpl;
import com.ixnotix.smartweather.databinding.LayoutBottomShareBindingImpl;
import com.ixnotix.smartweather.databinding.LayoutHeaderBindingImpl;
import com.ixnotix.smartweather.databinding.LayoutInfoPanelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract, which the data binding library calls with a
 * layout id or a tag. The constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and
 * InnerLayoutIdLookup must stay in step. A layout present in one but missing from another is
 * either skipped with null or rejected with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 33 without gaps. SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as a layout it does not handle, so a constant set to 0 would make
   * its layout unreachable.
   */
  private static final int LAYOUT_ACTSPLASH = 1;

  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  private static final int LAYOUT_ACTIVITYCHATSERVICE = 3;

  private static final int LAYOUT_ACTIVITYCHATWEATHER = 4;

  private static final int LAYOUT_ACTIVITYCITYADD = 5;

  private static final int LAYOUT_ACTIVITYCITYMANAGE = 6;

  private static final int LAYOUT_ACTIVITYINFORMATIONSECOND = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMESSAGENOTICE = 10;

  private static final int LAYOUT_ACTIVITYMYSCORE = 11;

  private static final int LAYOUT_ACTIVITYREGISTER = 12;

  private static final int LAYOUT_ACTIVITYREPORT = 13;

  private static final int LAYOUT_ACTIVITYSUBSCRIBEPROJECT = 14;

  private static final int LAYOUT_ACTIVITYVERSION = 15;

  private static final int LAYOUT_ACTIVITYWEATHERMSG = 16;

  private static final int LAYOUT_ACTIVITYWEATHERSUBSCRIBE = 17;

  private static final int LAYOUT_ACTIVITYWEB = 18;

  private static final int LAYOUT_DIALOGCHOOSEBIRTHDAY = 19;

  private static final int LAYOUT_FRAGMENTHOMETOP = 20;

  private static final int LAYOUT_FRAGMENTINFORMATION = 21;

  private static final int LAYOUT_GENERALBG = 22;

  private static final int LAYOUT_GENERALLOGINBG = 23;

  private static final int LAYOUT_ITEMHOURLYFORECAST = 24;

  private static final int LAYOUT_ITEMMONITORAMOUNT = 25;

  private static final int LAYOUT_ITEMQUICKCOLUMN = 26;

  private static final int LAYOUT_ITEMSUBSCRIBERRAINFALLREMIND = 27;

  private static final int LAYOUT_ITEMSUBSCRIBERWEATHERREMIND = 28;

  private static final int LAYOUT_ITEMWEATHERSUBSCRIBE = 29;

  private static final int LAYOUT_LAYOUTBASEBOTTOMSHEET = 30;

  private static final int LAYOUT_LAYOUTBOTTOMSHARE = 31;

  private static final int LAYOUT_LAYOUTHEADER = 32;

  private static final int LAYOUT_LAYOUTINFOPANEL = 33;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants. The initial capacity of 33
   * matches the number of put calls below, so the array is sized for every entry up front.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Runs once during class initialization, before any getDataBinder call can read the table.
    // Each R.layout id is put once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_splash, LAYOUT_ACTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_service, LAYOUT_ACTIVITYCHATSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_weather, LAYOUT_ACTIVITYCHATWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_add, LAYOUT_ACTIVITYCITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_manage, LAYOUT_ACTIVITYCITYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_second, LAYOUT_ACTIVITYINFORMATIONSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_notice, LAYOUT_ACTIVITYMESSAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_score, LAYOUT_ACTIVITYMYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_project, LAYOUT_ACTIVITYSUBSCRIBEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version, LAYOUT_ACTIVITYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_msg, LAYOUT_ACTIVITYWEATHERMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_subscribe, LAYOUT_ACTIVITYWEATHERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_birthday, LAYOUT_DIALOGCHOOSEBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_top, LAYOUT_FRAGMENTHOMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_bg, LAYOUT_GENERALBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_login_bg, LAYOUT_GENERALLOGINBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hourly_forecast, LAYOUT_ITEMHOURLYFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_monitor_amount, LAYOUT_ITEMMONITORAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_column, LAYOUT_ITEMQUICKCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscriber_rainfall_remind, LAYOUT_ITEMSUBSCRIBERRAINFALLREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscriber_weather_remind, LAYOUT_ITEMSUBSCRIBERWEATHERREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_subscribe, LAYOUT_ITEMWEATHERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_bottomsheet, LAYOUT_LAYOUTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_share, LAYOUT_LAYOUTBOTTOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_panel, LAYOUT_LAYOUTINFOPANEL);
  }

  /**
   * Builds the binding for a single-root layout. An unknown layoutId yields 0 from the lookup, and
   * the method returns null without touching the view. A known layoutId requires a non-null tag
   * that matches that layout's expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 9 (LAYOUT_ACTIVITYMAIN). Any resource id not in the
    // table, including layouts from other modules, gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // layouts are never checked for a tag.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with a RuntimeException instead of
      // returning null, so the caller sees a bad view rather than a missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0" for its own layout. Any other
      // tag throws an IllegalArgumentException that names the layout and the tag received. The
      // "_0" suffix matches the keys stored in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTSPLASH: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast. A tag that is not a String never matches and falls through to the throw.
          if ("layout/act_splash_0".equals(tag)) {
            return new ActSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSERVICE: {
          if ("layout/activity_chat_service_0".equals(tag)) {
            return new ActivityChatServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATWEATHER: {
          if ("layout/activity_chat_weather_0".equals(tag)) {
            return new ActivityChatWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYADD: {
          if ("layout/activity_city_add_0".equals(tag)) {
            return new ActivityCityAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYMANAGE: {
          if ("layout/activity_city_manage_0".equals(tag)) {
            return new ActivityCityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONSECOND: {
          if ("layout/activity_information_second_0".equals(tag)) {
            return new ActivityInformationSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.activity_main maps to 9, and the root tag
        // "layout/activity_main_0" passes, so an ActivityMainBindingImpl is built from the
        // component and the view. A tag of "layout/activity_web_0" reaching this case would throw
        // instead.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENOTICE: {
          if ("layout/activity_message_notice_0".equals(tag)) {
            return new ActivityMessageNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSCORE: {
          if ("layout/activity_my_score_0".equals(tag)) {
            return new ActivityMyScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBEPROJECT: {
          if ("layout/activity_subscribe_project_0".equals(tag)) {
            return new ActivitySubscribeProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSION: {
          if ("layout/activity_version_0".equals(tag)) {
            return new ActivityVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERMSG: {
          if ("layout/activity_weather_msg_0".equals(tag)) {
            return new ActivityWeatherMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERSUBSCRIBE: {
          if ("layout/activity_weather_subscribe_0".equals(tag)) {
            return new ActivityWeatherSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Dialog, fragment, item and general layouts go through the same tag check as activity
        // layouts. The switch makes no distinction by how the inflated view is used.
        case  LAYOUT_DIALOGCHOOSEBIRTHDAY: {
          if ("layout/dialog_choose_birthday_0".equals(tag)) {
            return new DialogChooseBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETOP: {
          if ("layout/fragment_home_top_0".equals(tag)) {
            return new FragmentHomeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALBG: {
          if ("layout/general_bg_0".equals(tag)) {
            return new GeneralBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALLOGINBG: {
          if ("layout/general_login_bg_0".equals(tag)) {
            return new GeneralLoginBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_login_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOURLYFORECAST: {
          if ("layout/item_hourly_forecast_0".equals(tag)) {
            return new ItemHourlyForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hourly_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONITORAMOUNT: {
          if ("layout/item_monitor_amount_0".equals(tag)) {
            return new ItemMonitorAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_monitor_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKCOLUMN: {
          if ("layout/item_quick_column_0".equals(tag)) {
            return new ItemQuickColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIBERRAINFALLREMIND: {
          if ("layout/item_subscriber_rainfall_remind_0".equals(tag)) {
            return new ItemSubscriberRainfallRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscriber_rainfall_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIBERWEATHERREMIND: {
          if ("layout/item_subscriber_weather_remind_0".equals(tag)) {
            return new ItemSubscriberWeatherRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscriber_weather_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEATHERSUBSCRIBE: {
          if ("layout/item_weather_subscribe_0".equals(tag)) {
            return new ItemWeatherSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weather_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEBOTTOMSHEET: {
          if ("layout/layout_base_bottomsheet_0".equals(tag)) {
            return new LayoutBaseBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHARE: {
          if ("layout/layout_bottom_share_0".equals(tag)) {
            return new LayoutBottomShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        // Last of the 33 cases. Adding a layout needs a new constant, an entry in the static
        // block, a case here and a key in InnerLayoutIdLookup. Without all four, the new layout
        // gets null or is rejected.
        case  LAYOUT_LAYOUTINFOPANEL: {
          if ("layout/layout_info_panel_0".equals(tag)) {
            return new LayoutInfoPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case that
    // matches either returns or throws. Returning null signals that this mapper has no binding for
    // that layout.
    return null;
  }

  /**
   * Overload for layouts whose inflation produces several root views. Only views[0] is checked for
   * a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the later read of views[0] never
    // goes out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown id gives 0 and the method ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout whose first view has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For any of the 33 known layouts with a tagged first view,
      // execution falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id through InnerLayoutIdLookup. The
   * first read of its sKeys here is what loads that holder class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same value as an unknown tag, so callers cannot tell the two apart.
    // HashMap would accept a null key, but this check returns before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/activity_web_0" gives R.layout.activity_web. "layout/activity_web_1", or
    // any other unlisted string, gives null from the map and so 0. The Integer is unboxed only
    // after the null check.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id to its name through InnerBrLookup. Only id 0 is listed, and
   * SparseArray.get returns null for every other id, so that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one fresh mapper from
   * androidx.databinding.library.baseAdapters. That mapper can resolve layouts and ids that this
   * class does not list. A capacity of 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs only on the first access to sKeys. Java guarantees that
   * this happens once and before the read, so the name table costs nothing until
   * convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // With a single key, the array never grows past its initial capacity of 1.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map, loaded on the first getLayoutId call that gets past the null
   * check. Its keys must equal the tag strings tested in getDataBinder, or a tag accepted there
   * would map back to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 33 up to a table of 64 buckets, with a resize threshold of 48.
     * The 33 entries therefore fit without any resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the R.layout name plus "_0", and each value is the R.layout id, the reverse of
      // what INTERNAL_LAYOUT_ID_LOOKUP is keyed by. All keys are distinct, so no put replaces an
      // earlier one.
      sKeys.put("layout/act_splash_0", com.ixnotix.smartweather.R.layout.act_splash);
      sKeys.put("layout/activity_about_us_0", com.ixnotix.smartweather.R.layout.activity_about_us);
      sKeys.put("layout/activity_chat_service_0", com.ixnotix.smartweather.R.layout.activity_chat_service);
      sKeys.put("layout/activity_chat_weather_0", com.ixnotix.smartweather.R.layout.activity_chat_weather);
      sKeys.put("layout/activity_city_add_0", com.ixnotix.smartweather.R.layout.activity_city_add);
      sKeys.put("layout/activity_city_manage_0", com.ixnotix.smartweather.R.layout.activity_city_manage);
      sKeys.put("layout/activity_information_second_0", com.ixnotix.smartweather.R.layout.activity_information_second);
      sKeys.put("layout/activity_login_0", com.ixnotix.smartweather.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.ixnotix.smartweather.R.layout.activity_main);
      sKeys.put("layout/activity_message_notice_0", com.ixnotix.smartweather.R.layout.activity_message_notice);
      sKeys.put("layout/activity_my_score_0", com.ixnotix.smartweather.R.layout.activity_my_score);
      sKeys.put("layout/activity_register_0", com.ixnotix.smartweather.R.layout.activity_register);
      sKeys.put("layout/activity_report_0", com.ixnotix.smartweather.R.layout.activity_report);
      sKeys.put("layout/activity_subscribe_project_0", com.ixnotix.smartweather.R.layout.activity_subscribe_project);
      sKeys.put("layout/activity_version_0", com.ixnotix.smartweather.R.layout.activity_version);
      sKeys.put("layout/activity_weather_msg_0", com.ixnotix.smartweather.R.layout.activity_weather_msg);
      sKeys.put("layout/activity_weather_subscribe_0", com.ixnotix.smartweather.R.layout.activity_weather_subscribe);
      sKeys.put("layout/activity_web_0", com.ixnotix.smartweather.R.layout.activity_web);
      sKeys.put("layout/dialog_choose_birthday_0", com.ixnotix.smartweather.R.layout.dialog_choose_birthday);
      sKeys.put("layout/fragment_home_top_0", com.ixnotix.smartweather.R.layout.fragment_home_top);
      sKeys.put("layout/fragment_information_0", com.ixnotix.smartweather.R.layout.fragment_information);
      sKeys.put("layout/general_bg_0", com.ixnotix.smartweather.R.layout.general_bg);
      sKeys.put("layout/general_login_bg_0", com.ixnotix.smartweather.R.layout.general_login_bg);
      sKeys.put("layout/item_hourly_forecast_0", com.ixnotix.smartweather.R.layout.item_hourly_forecast);
      sKeys.put("layout/item_monitor_amount_0", com.ixnotix.smartweather.R.layout.item_monitor_amount);
      sKeys.put("layout/item_quick_column_0", com.ixnotix.smartweather.R.layout.item_quick_column);
      sKeys.put("layout/item_subscriber_rainfall_remind_0", com.ixnotix.smartweather.R.layout.item_subscriber_rainfall_remind);
      sKeys.put("layout/item_subscriber_weather_remind_0", com.ixnotix.smartweather.R.layout.item_subscriber_weather_remind);
      sKeys.put("layout/item_weather_subscribe_0", com.ixnotix.smartweather.R.layout.item_weather_subscribe);
      sKeys.put("layout/layout_base_bottomsheet_0", com.ixnotix.smartweather.R.layout.layout_base_bottomsheet);
      sKeys.put("layout/layout_bottom_share_0", com.ixnotix.smartweather.R.layout.layout_bottom_share);
      sKeys.put("layout/layout_header_0", com.ixnotix.smartweather.R.layout.layout_header);
      sKeys.put("layout/layout_info_panel_0", com.ixnotix.smartweather.R.layout.layout_info_panel);
    }
  }
}

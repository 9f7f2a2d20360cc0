/*
 * Maps layout resources to their binding classes in both directions. getLayoutId turns a root
 * view's tag string such as "layout/activity_main_0" into a layout id, or 0 when the tag is
 * unknown. getDataBinder takes such an id and the inflated root view, and hands both to the static
 * bind method of the matching binding class. Every nonzero id that getLayoutId can return has a
 * case in getDataBinder, so the two methods can be chained. convertBrIdToString maps numeric
 * binding ids to names through a fixed one-entry table. No method writes any field, so calls need
 * no particular order.
 */
package android.databinding;

import android.view.View;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.databinding.ActSplashBinding;
import com.ixnotix.smartweather.databinding.ActivityAboutUsBinding;
import com.ixnotix.smartweather.databinding.ActivityChatServiceBinding;
import com.ixnotix.smartweather.databinding.ActivityChatWeatherBinding;
import com.ixnotix.smartweather.databinding.ActivityCityAddBinding;
import com.ixnotix.smartweather.databinding.ActivityCityManageBinding;
import com.ixnotix.smartweather.databinding.ActivityInformationSecondBinding;
import com.ixnotix.smartweather.databinding.ActivityLoginBinding;
import com.ixnotix.smartweather.databinding.ActivityMainBinding;
import com.ixnotix.smartweather.databinding.ActivityMessageNoticeBinding;
import com.ixnotix.smartweather.databinding.ActivityMyScoreBinding;
import com.ixnotix.smartweather.databinding.ActivityRegisterBinding;
import com.ixnotix.smartweather.databinding.ActivityReportBinding;
import com.ixnotix.smartweather.databinding.ActivitySubscribeProjectBinding;
import com.ixnotix.smartweather.databinding.ActivityVersionBinding;
import com.ixnotix.smartweather.databinding.ActivityWeatherMsgBinding;
import com.ixnotix.smartweather.databinding.ActivityWeatherSubscribeBinding;
import com.ixnotix.smartweather.databinding.ActivityWebBinding;
import com.ixnotix.smartweather.databinding.DialogChooseBirthdayBinding;
import com.ixnotix.smartweather.databinding.FragmentHomeTopBinding;
import com.ixnotix.smartweather.databinding.FragmentInformationBinding;
import com.ixnotix.smartweather.databinding.GeneralBgBinding;
import com.ixnotix.smartweather.databinding.GeneralLoginBgBinding;
import com.ixnotix.smartweather.databinding.ItemHourlyForecastBinding;
import com.ixnotix.smartweather.databinding.ItemMonitorAmountBinding;
import com.ixnotix.smartweather.databinding.ItemQuickColumnBinding;
import com.ixnotix.smartweather.databinding.ItemSubscriberRainfallRemindBinding;
import com.ixnotix.smartweather.databinding.ItemSubscriberWeatherRemindBinding;
import com.ixnotix.smartweather.databinding.ItemWeatherSubscribeBinding;
import com.ixnotix.smartweather.databinding.LayoutBaseBottomsheetBinding;
import com.ixnotix.smartweather.databinding.LayoutBottomShareBinding;
import com.ixnotix.smartweather.databinding.LayoutHeaderBinding;
import com.ixnotix.smartweather.databinding.LayoutInfoPanelBinding;

/**
 * Holds no instance state, so a single instance can answer any number of lookups. Each method is a
 * pure function of its arguments and the static tables below.
 */
class DataBinderMapper {

  /**
   * Package-private compile-time constant; no method in this class reads it.
   */
  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a layout inflated from a single root view, or null when layoutId is
   * not one of the listed layouts. The view must be the root of that layout, because each bind
   * call wraps the given view as the binding's root. For example, layoutId R.layout.activity_main
   * with its inflated root gives an ActivityMainBinding tied to bindingComponent.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {

    // Java switch labels must be compile-time constants, so this dispatch relies on the R.layout
    // fields being constant ints. Each case returns immediately, so there is no fall-through
    // between layouts.
    switch(layoutId) {
                // bindingComponent is passed unchanged to every bind call; this method does not
                // check it for null.
                case  R.layout.act_splash:
                    return ActSplashBinding.bind(view, bindingComponent);
                case  R.layout.activity_about_us:
                    return ActivityAboutUsBinding.bind(view, bindingComponent);
                case  R.layout.activity_chat_service:
                    return ActivityChatServiceBinding.bind(view, bindingComponent);
                case  R.layout.activity_chat_weather:
                    return ActivityChatWeatherBinding.bind(view, bindingComponent);
                case  R.layout.activity_city_add:
                    return ActivityCityAddBinding.bind(view, bindingComponent);
                case  R.layout.activity_city_manage:
                    return ActivityCityManageBinding.bind(view, bindingComponent);
                case  R.layout.activity_information_second:
                    return ActivityInformationSecondBinding.bind(view, bindingComponent);
                case  R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case  R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case  R.layout.activity_message_notice:
                    return ActivityMessageNoticeBinding.bind(view, bindingComponent);
                case  R.layout.activity_my_score:
                    return ActivityMyScoreBinding.bind(view, bindingComponent);
                case  R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case  R.layout.activity_report:
                    return ActivityReportBinding.bind(view, bindingComponent);
                case  R.layout.activity_subscribe_project:
                    return ActivitySubscribeProjectBinding.bind(view, bindingComponent);
                case  R.layout.activity_version:
                    return ActivityVersionBinding.bind(view, bindingComponent);
                case  R.layout.activity_weather_msg:
                    return ActivityWeatherMsgBinding.bind(view, bindingComponent);
                case  R.layout.activity_weather_subscribe:
                    return ActivityWeatherSubscribeBinding.bind(view, bindingComponent);
                case  R.layout.activity_web:
                    return ActivityWebBinding.bind(view, bindingComponent);
                case  R.layout.dialog_choose_birthday:
                    return DialogChooseBirthdayBinding.bind(view, bindingComponent);
                case  R.layout.fragment_home_top:
                    return FragmentHomeTopBinding.bind(view, bindingComponent);
                case  R.layout.fragment_information:
                    return FragmentInformationBinding.bind(view, bindingComponent);
                case  R.layout.general_bg:
                    return GeneralBgBinding.bind(view, bindingComponent);
                case  R.layout.general_login_bg:
                    return GeneralLoginBgBinding.bind(view, bindingComponent);
                case  R.layout.item_hourly_forecast:
                    return ItemHourlyForecastBinding.bind(view, bindingComponent);
                case  R.layout.item_monitor_amount:
                    return ItemMonitorAmountBinding.bind(view, bindingComponent);
                case  R.layout.item_quick_column:
                    return ItemQuickColumnBinding.bind(view, bindingComponent);
                case  R.layout.item_subscriber_rainfall_remind:
                    return ItemSubscriberRainfallRemindBinding.bind(view, bindingComponent);
                case  R.layout.item_subscriber_weather_remind:
                    return ItemSubscriberWeatherRemindBinding.bind(view, bindingComponent);
                case  R.layout.item_weather_subscribe:
                    return ItemWeatherSubscribeBinding.bind(view, bindingComponent);
                case  R.layout.layout_base_bottomsheet:
                    return LayoutBaseBottomsheetBinding.bind(view, bindingComponent);
                case  R.layout.layout_bottom_share:
                    return LayoutBottomShareBinding.bind(view, bindingComponent);
                case  R.layout.layout_header:
                    return LayoutHeaderBinding.bind(view, bindingComponent);
                case  R.layout.layout_info_panel:
                    return LayoutInfoPanelBinding.bind(view, bindingComponent);
        }
    // Reached for any id without a case, including 0, which getLayoutId returns for an unknown
    // tag. Callers must treat null as "no binding for this layout."
    return null;
  }

  /**
   * Overload for layouts bound from several root views. It ignores all of its arguments, and its
   * body has no case for any layout.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {

    // Always returns null, whatever views or layoutId are passed, so no layout here can be bound
    // from multiple roots.
    return null;
  }

  /**
   * Resolves a view tag to its layout resource id. Only exact tags of the form "layout/<name>_0"
   * for the listed layouts match. Anything else, including null, yields 0, which getDataBinder
   * then maps to null.
   */
  int getLayoutId(String tag) {
    // The null check must come before hashCode, which would throw on a null tag.
    if (tag == null) {
      return 0;
    }
    // Switching on the string's hash code narrows each lookup to one candidate with a single int
    // comparison, so only one equals call runs per tag.
    final int code = tag.hashCode();
    // Each case label is the hash code of the string that the same case compares with equals. When
    // a layout is added or renamed, both the label and the string must change together, or that
    // tag will never match.
    switch(code) {
                // The equals check is still needed, because different strings can share a hash
                // code. Without it, a colliding tag would be misread as this layout.
                case 598515754: {
                if (tag.equals("layout/act_splash_0")) {
                    return R.layout.act_splash;
                }
                // On a hash match that fails equals, control leaves the switch and reaches the
                // final return of 0. No other case is tried, which is correct as long as no two
                // listed tags share a hash.
                break;
            }
                case 1018757388: {
                if (tag.equals("layout/activity_about_us_0")) {
                    return R.layout.activity_about_us;
                }
                break;
            }
                case -1542050742: {
                if (tag.equals("layout/activity_chat_service_0")) {
                    return R.layout.activity_chat_service;
                }
                break;
            }
                case 1852262857: {
                if (tag.equals("layout/activity_chat_weather_0")) {
                    return R.layout.activity_chat_weather;
                }
                break;
            }
                case -362270455: {
                if (tag.equals("layout/activity_city_add_0")) {
                    return R.layout.activity_city_add;
                }
                break;
            }
                case -2080056449: {
                if (tag.equals("layout/activity_city_manage_0")) {
                    return R.layout.activity_city_manage;
                }
                break;
            }
                case -213458973: {
                if (tag.equals("layout/activity_information_second_0")) {
                    return R.layout.activity_information_second;
                }
                break;
            }
                case -237232145: {
                if (tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
                case 423753077: {
                if (tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
                case -610147764: {
                if (tag.equals("layout/activity_message_notice_0")) {
                    return R.layout.activity_message_notice;
                }
                break;
            }
                case -28408069: {
                if (tag.equals("layout/activity_my_score_0")) {
                    return R.layout.activity_my_score;
                }
                break;
            }
                case 2013163103: {
                if (tag.equals("layout/activity_register_0")) {
                    return R.layout.activity_register;
                }
                break;
            }
                case -1214059664: {
                if (tag.equals("layout/activity_report_0")) {
                    return R.layout.activity_report;
                }
                break;
            }
                case 768187242: {
                if (tag.equals("layout/activity_subscribe_project_0")) {
                    return R.layout.activity_subscribe_project;
                }
                break;
            }
                case -34915234: {
                if (tag.equals("layout/activity_version_0")) {
                    return R.layout.activity_version;
                }
                break;
            }
                case -1764711876: {
                if (tag.equals("layout/activity_weather_msg_0")) {
                    return R.layout.activity_weather_msg;
                }
                break;
            }
                case 1121020485: {
                if (tag.equals("layout/activity_weather_subscribe_0")) {
                    return R.layout.activity_weather_subscribe;
                }
                break;
            }
                case -1639551398: {
                if (tag.equals("layout/activity_web_0")) {
                    return R.layout.activity_web;
                }
                break;
            }
                case 174984740: {
                if (tag.equals("layout/dialog_choose_birthday_0")) {
                    return R.layout.dialog_choose_birthday;
                }
                break;
            }
                case -1933131952: {
                if (tag.equals("layout/fragment_home_top_0")) {
                    return R.layout.fragment_home_top;
                }
                break;
            }
                case -122452301: {
                if (tag.equals("layout/fragment_information_0")) {
                    return R.layout.fragment_information;
                }
                break;
            }
                case -1174452622: {
                if (tag.equals("layout/general_bg_0")) {
                    return R.layout.general_bg;
                }
                break;
            }
                case 1977977992: {
                if (tag.equals("layout/general_login_bg_0")) {
                    return R.layout.general_login_bg;
                }
                break;
            }
                case -1091019821: {
                if (tag.equals("layout/item_hourly_forecast_0")) {
                    return R.layout.item_hourly_forecast;
                }
                break;
            }
                case 1177596373: {
                if (tag.equals("layout/item_monitor_amount_0")) {
                    return R.layout.item_monitor_amount;
                }
                break;
            }
                case -320081952: {
                if (tag.equals("layout/item_quick_column_0")) {
                    return R.layout.item_quick_column;
                }
                break;
            }
                case 2039710870: {
                if (tag.equals("layout/item_subscriber_rainfall_remind_0")) {
                    return R.layout.item_subscriber_rainfall_remind;
                }
                break;
            }
                case -1318248079: {
                if (tag.equals("layout/item_subscriber_weather_remind_0")) {
                    return R.layout.item_subscriber_weather_remind;
                }
                break;
            }
                case -2117602615: {
                if (tag.equals("layout/item_weather_subscribe_0")) {
                    return R.layout.item_weather_subscribe;
                }
                break;
            }
                case -524736409: {
                if (tag.equals("layout/layout_base_bottomsheet_0")) {
                    return R.layout.layout_base_bottomsheet;
                }
                break;
            }
                case -638950836: {
                if (tag.equals("layout/layout_bottom_share_0")) {
                    return R.layout.layout_bottom_share;
                }
                break;
            }
                case 208848782: {
                if (tag.equals("layout/layout_header_0")) {
                    return R.layout.layout_header;
                }
                break;
            }
                case 361996980: {
                if (tag.equals("layout/layout_info_panel_0")) {
                    return R.layout.layout_info_panel;
                }
                break;
            }
        }
    // Reached for tags with no matching hash, or whose hash matches but whose text differs. For
    // example, "layout/activity_main_1" can only return R.layout.activity_main if it equals
    // "layout/activity_main_0", which it does not, so it ends here.
    return 0;
  }

  /**
   * Turns a numeric binding id into its name by indexing the static key table. Out-of-range ids
   * give null instead of throwing.
   */
  String convertBrIdToString(int id) {
    // Guards both ends of the array. With the single-entry table below, id 0 passes, while -1 and
    // 1 both return null. Without this check, those ids would throw
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // For id 0 this returns "_all", the only entry in the table.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The nested class keeps the key table in its own static initializer. That array is only built
   * on the first call to convertBrIdToString that reads it.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name in this array is its numeric id, so the order of entries matters.
     * The array is non-final and publicly reachable within the package, and nothing here copies it
     * before indexing.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}

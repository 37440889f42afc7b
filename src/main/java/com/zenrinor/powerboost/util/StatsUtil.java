/*
 * Collects string keys for pages, menus, the locker, notifications, optimizing, cooling, modes,
 * settings, charging and cleaning in one class. Every value is the lowercase snake-case form of
 * its constant's name, except ABOUT_US, whose value is its own uppercase name, so no two values
 * collide. Keys in a group mostly extend a shared base value with an underscore and a suffix.
 */
package com.zenrinor.powerboost.util;

/**
 * Declares no methods; each member is a compile-time String constant, which Java copies into every
 * class that reads it, so a changed value reaches those classes only once they are recompiled.
 */
public class StatsUtil {

    // tab
    public static final String MAIN_PAGE = "main_page";
    /**
     * Each tab key is the main_page value plus a suffix, such as main_page_cooler, so a prefix
     * test on main_page matches the whole group.
     */
    public static final String MAIN_PAGE_MODE = "main_page_mode";
    public static final String MAIN_PAGE_RANK = "main_page_rank";
    public static final String MAIN_PAGE_COOLER = "main_page_cooler";
    public static final String MAIN_PAGE_CHARGE = "main_page_charge";
    public static final String MAIN_PAGE_OPTIMIZE = "main_page_optimize";
    public static final String MAIN_PAGE_MENU = "main_page_menu";
    public static final String MAIN_PAGE_LOCK_SCREEN_TIPS = "main_page_lock_screen_tips";

    // menu 
    public static final String MENU_CATOGORY_SETTINGS = "menu_catogory_settings";
    public static final String MENU_CATOGORY_SHARE = "menu_catogory_share";
    public static final String MENU_CATOGORY_RATE = "menu_catogory_rate";
    /**
     * The bare menu base, shared as a prefix by the settings, share, rate, feedback and about-us
     * menu keys.
     */
    public static final String MENU_CATOGORY = "menu_catogory";
    /**
     * The only uppercase value, so a case-sensitive comparison never matches it against
     * menu_catogory_about_us or about_us_share.
     */
    public static final String ABOUT_US = "ABOUT_US";
    public static final String MENU_CATOGORY_FEEDBACK = "menu_catogory_feedback";
    public static final String MENU_CATOGORY_ABOUT_US = "menu_catogory_about_us";

    /**
     * Unlike other groups, screen keys put their area between a screen_ prefix and a _page suffix.
     */
    public static final String SCREEN_MAIN_PAGE = "screen_main_page";
    public static final String SCREEN_MODE_PAGE = "screen_mode_page";
    public static final String SCREEN_MODE_SETTINGS_PAGE = "screen_mode_settings_page";
    public static final String SCREEN_SETTINGS_PAGE = "screen_settings_page";
    public static final String SCREEN_RANK_PAGE = "screen_rank_page";
    public static final String SCREEN_COOLER_PAGE = "screen_cooler_page";
    public static final String SCREEN_CHARGE_PAGE = "screen_charge_page";
    public static final String SCREEN_CHARGE_LOCKER_PAGE = "screen_charge_locker_page";
    public static final String SCREEN_SMART_CHARGE_PAGE = "screen_smart_charge_page";
    public static final String SCREEN_SIMPLE_LOCKER_PAGE = "screen_simple_locker_page";
    public static final String SCREEN_OPTIMIZE_PAGE = "screen_optimize_page";
    public static final String SCREEN_ABOUT_PAGE = "screen_about_page";
    public static final String SCREEN_DESK_TOP_CLEAN_PAGE = "screen_desk_top_clean_page";
    //Locker
    public static final String LOCKER = "locker";
    public static final String LOCKER_AD = "locker_ad";
    public static final String LOCKER_SHOW = "locker_show";
    public static final String LOCKER_SCREEN_SETTINGS_SWITCH = "locker_screen_settings_switch";
    public static final String LOCKER_SCREEN_SETTINGS = "locker_screen_settings";
    public static final String LOCKER_TEMP_CLICK = "locker_temp_click";
    public static final String LOCKER_BATTERY_CLICK = "locker_battery_click";
    public static final String LOCKER_CHARGE_STATE_CLICK = "locker_charge_state_click";


    //Notification
    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_CLEAN = "notification_clean";
    public static final String NOTIFICATION_COOLER = "notification_cooler";
    /**
     * The threshold appears as digits in the value: notification_30_percent_charge and
     * notification_10_percent_charge.
     */
    public static final String NOTIFICATION_30_PERCENT_CHARGE = "notification_30_percent_charge";
    public static final String NOTIFICATION_10_PERCENT_CHARGE = "notification_10_percent_charge";
    public static final String NOTIFICATION_OVER_CHARGE = "notification_over_charge";
    // 充满电提示
    public static final String NOTIFICATION_FULLY_CHARGE = "notification_fully_charge";


    //Optimize
    public static final String OPTIMIZE = "optimize";
    /**
     * The one optimize-group key that does not begin with optimize.
     */
    public static final String CPU_SCAN_UI = "cpu_scan_ui";
    public static final String OPTIMIZE_SCAN_RESULT = "optimize_scan_result";
    public static final String OPTIMIZE_RESULT = "optimize_result";
    public static final String OPTIMIZE_RESULT_AD = "optimize_result_ad";

    //Cool Down
    public static final String COOL_DOWN_AD = "cool_down_ad";
    public static final String CLICK_COOL_DOWN_BTN = "click_cool_down_btn";
    public static final String COOL_DOWN_RESULT = "cool_down_result";
    public static final String COOL_SNOW_SHOW = "cool_snow_show";
    public static final String COOLER_AD_SHOW = "cooler_ad_show";

    //mode
    public static final String MODE_ITEM = "mode_item";
    public static final String MODE_ITEM_MY_MODE = "mode_item_my_mode";
    public static final String MODE_ITEM_SLEEP_MODE = "mode_item_sleep_mode";
    public static final String MODE_ITEM_BATTERY_SAVING_MODE = "mode_item_battery_saving_mode";
    public static final String MODE_ITEM_GENERAL_MODE = "mode_item_general_mode";

    //Rank
    public static final String RANK_SHOW_SYSTEM = "rank_show_system";

    //Settings
    public static final String SETTINGS_ITEM = "settings_item";
    public static final String SETTINGS_LOCK_SCREEN = "settings_lock_screen";

    public static final String SETTINGS_LOW_BATTERY = "settings_low_battery";
    public static final String SETTINGS_STATUS_BAR = "settings_status_bar";
    public static final String SETTINGS_OVER_CHARGED = "settings_over_charged";
    public static final String SETTINGS_FULLY_CHARGED = "settings_fully_charged";
    public static final String SETTINGS_TEMP_UNIT = "settings_temp_unit";
    public static final String SETTINGS_AUTO_LAUNCHE = "settings_auto_launche";

    //Charge
    public static final String CHARGE_AD = "charge_ad";
    public static final String CHARGE_LEARN_MORE = "charge_learn_more";
    public static final String CHARGE_PLUG_IN = "charge_plug_in";
    public static final String CHARGE_PLUG_IN_AUTO_LAUNCH = "charge_plug_in_auto_launch";

    //About us
    public static final String ABOUT_US_SHARE = "about_us_share";

    //桌面清理
    public static final String DESK_TOP_CLEAN = "desk_top_clean";

    // 通知清理
    public static final String NOTIFICATION_CLEANER = "notification_cleaner";
    public static final String NOTIFICATION_CLEANER_GUIDE = "notification_cleaner_guide";
    // 开启通知清理
    public static final String NOTIFICATION_CLEANER_GUIDE_OPEN_CLEANER = "notification_cleaner_guide_open_cleaner";
    public static final String NOTIFICATION_CLEANER_GUIDE_REQUEST_PERMISSION = "notification_cleaner_guide_request_permission";
    public static final String NOTIFICATION_CLEANER_GUIDE_SCREEN = "notification_cleaner_guide_screen";

    public static final String NOTIFICATION_CLEANER_LIST_SCREEN = "notification_cleaner_list_screen";
    public static final String NOTIFICATION_CLEANER_LIST_CLEAR_ALL = "notification_cleaner_list_clear_all";
    public static final String NOTIFICATION_CLEANER_LIST = "notification_cleaner_list";

    public static final String NOTIFICATION_CLEANER_SETTINGS = "notification_cleaner_settings";
    public static final String NOTIFICATION_CLEANER_SETTINGS_SWITCH = "notification_cleaner_settings_switch";

}

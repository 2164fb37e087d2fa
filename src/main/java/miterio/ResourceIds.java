/*
 * Exposes the package's generated Android resource ids as static final fields grouped by resource
 * kind: dimensions, colors, animations, layouts, drawables, view ids, strings and styleable
 * attributes. There are no methods and no mutable state, and each nested class stands alone, with
 * no field reading another group. The values are ids, not the resources themselves: a size, color,
 * string or layout is obtained only by handing the id to an Android resource lookup. The styleable
 * group differs from the rest because it pairs int[] attribute arrays with int indexes into them.
 */
package miterio;

/**
 * Gathers this package's generated resource ids into nested classes, one per resource type. R is
 * used without an import, so it resolves to miterio.R. Moving this file to another package
 * breaks every initializer unless that R is imported. Each field copies its R value, so it is a
 * compile-time constant only when the R field it reads is one. When it is not, the field cannot
 * serve as a switch case label and is set when its nested class is first initialized.
 */
public final class ResourceIds {
	
	/**
	 * Dimension ids, not sizes: each value is an int handle, and the measurement in pixels comes
	 * only from passing it to a Resources lookup such as getDimensionPixelSize, which applies the
	 * device's density. Using one of these ints directly as a pixel count gives a meaningless
	 * number. Because DimenIds is its own nested class, initializing it does not initialize
	 * ColorIds or any other group.
	 */
	public static final class DimenIds {
		/**
		 * Inner, middle and outer appear twice, once as radius widths and once as line widths, so
		 * there are six separate R.dimen entries; a radius id and a line id for the same ring name
		 * different dimensions and are not interchangeable.
		 */
		public static final int lock_screen_inner_radius_width = R.dimen.lock_screen_inner_radius_width;
		public static final int lock_screen_middle_radius_width = R.dimen.lock_screen_middle_radius_width;
		public static final int lock_screen_outer_radius_width = R.dimen.lock_screen_outer_radius_width;
		public static final int lock_screen_inner_line_width = R.dimen.lock_screen_inner_line_width;
		public static final int lock_screen_middle_line_width = R.dimen.lock_screen_middle_line_width;
		public static final int lock_screen_outer_line_width = R.dimen.lock_screen_outer_line_width;
		public static final int lock_screen_battery_margin_bottom = R.dimen.lock_screen_battery_margin_bottom;
		public static final int lock_screen_battery_margin_top = R.dimen.lock_screen_battery_margin_top;
		public static final int lock_screen_info_cycle_title_margin_top = R.dimen.lock_screen_info_cycle_title_margin_top;
		public static final int lock_screen_info_cycle_img_width = R.dimen.lock_screen_info_cycle_img_width;
		public static final int lock_screen_halo_radius_width = R.dimen.lock_screen_halo_radius_width;
		public static final int lock_screen_info_cycle_width = R.dimen.lock_screen_info_cycle_width;
		public static final int lock_screen_label_margin_top = R.dimen.lock_screen_label_margin_top;
		public static final int lock_screen_current_time = R.dimen.lock_screen_current_time;

		/**
		 * This field and lock_screen_ads_area_margin_bottom_max read two different R.dimen
		 * entries, so changing one resource value leaves the other unchanged.
		 */
		public static final int lock_screen_ads_area_margin_bottom = R.dimen.lock_screen_ads_area_margin_bottom;
		/**
		 * Each field name repeats its R field name exactly. Renaming a field here does not rename
		 * the resource, and renaming the resource requires editing the right-hand side as well, or
		 * the initializer no longer compiles.
		 */
		public static final int lock_scrent_info_view_min_margin_top = R.dimen.lock_scrent_info_view_min_margin_top;
		public static final int lock_screen_ads_area_cover = R.dimen.lock_screen_ads_area_cover;
		public static final int lock_screen_ads_area_shade = R.dimen.lock_screen_ads_area_shade;
		public static final int lock_screen_ads_tips_margin_top = R.dimen.lock_screen_ads_tips_margin_top;
		public static final int lock_screen_charging_time_margin_top = R.dimen.lock_screen_charging_time_margin_top;
		public static final int charge_remain_time_margin_top = R.dimen.charge_remain_time_margin_top;
		public static final int lock_screen_ads_area_margin_bottom_max = R.dimen.lock_screen_ads_area_margin_bottom_max;
		
		public static final int lock_screen_ads_area_translation_y = R.dimen.lock_screen_ads_area_translation_y;
		public static final int sl_big_ad_margin = R.dimen.sl_big_ad_margin;
		public static final int charge_guide_setting_lock_height = R.dimen.charge_guide_setting_lock_height;
		/**
		 * The maximum and minimum button widths are two independent dimension ids; nothing in this
		 * class ties them together, so keeping the minimum no larger than the maximum depends only
		 * on the resource values themselves.
		 */
		public static final int ad_btn_max_width = R.dimen.ad_btn_max_width;
		public static final int ad_btn_min_width = R.dimen.ad_btn_min_width;

		/**
		 * These corner, stroke, height and width entries are dimension ids like the rest; each
		 * still needs a Resources lookup before it can be used as a float radius or pixel length.
		 */
		public static final int lock_screen_battery_view_outline_power_corner = R.dimen.lock_screen_battery_view_outline_power_corner;
		public static final int lock_screen_battery_view_outline_small_part_corner = R.dimen.lock_screen_battery_view_outline_small_part_corner;
		public static final int lock_screen_battery_view_outline_stroke_width = R.dimen.lock_screen_battery_view_outline_stroke_width;
		public static final int lock_screen_power_view_battery_height = R.dimen.lock_screen_power_view_battery_height;
		public static final int lock_screen_power_view_battery_width = R.dimen.lock_screen_power_view_battery_width;
		public static final int lock_screen_charging_status_margin_top = R.dimen.lock_screen_charging_status_margin_top;
		/**
		 * A text size read from Resources comes back in pixels, while TextView.setTextSize with a
		 * single argument treats its number as scaled points. On a screen with scale 2, a 16sp
		 * resource is returned as 32, and setTextSize(32) would then draw 64 pixels, so the pixel
		 * unit has to be passed explicitly.
		 */
		public static final int lock_screen_charging_status_description_title_text_size = R.dimen.lock_screen_charging_status_description_title_text_size;
		public static final int lock_screen_charging_status_description_digital_text_size = R.dimen.lock_screen_charging_status_description_digital_text_size;
		public static final int lock_screen_charging_status_description_sign_text_size = R.dimen.lock_screen_charging_status_description_sign_text_size;
		public static final int lock_screen_current_time_margin_top = R.dimen.lock_screen_current_time_margin_top;
		
		public static final int lock_screen_label_text_size = R.dimen.lock_screen_label_text_size;
		public static final int lock_screen_week_day_margin_top = R.dimen.lock_screen_week_day_margin_top;
		public static final int lock_screen_week_day = R.dimen.lock_screen_week_day;
		public static final int lock_screen_charge_content_margin_bottom = R.dimen.lock_screen_charge_content_margin_bottom;
		public static final int lock_screen_info_cycle_title_text_size = R.dimen.lock_screen_info_cycle_title_text_size;
		public static final int lock_screen_info_cycle_text_size = R.dimen.lock_screen_info_cycle_text_size;
		public static final int lock_screen_info_cycle_max_width = R.dimen.lock_screen_info_cycle_max_width;
		public static final int lock_scrent_info_view_margin_left = R.dimen.lock_scrent_info_view_margin_left;
		public static final int lock_scrent_info_view_margin_top = R.dimen.lock_scrent_info_view_margin_top;
		
		public static final int screenlock_card_shortdes_margin_left = R.dimen.screenlock_card_shortdes_margin_left;
		public static final int screenlock_card_shortdes_min_height = R.dimen.screenlock_card_shortdes_min_height;
		public static final int screenlock_card_icon_margin_left = R.dimen.screenlock_card_icon_margin_left;
		public static final int screenlock_card_btn_height = R.dimen.screenlock_card_btn_height;
		public static final int sl_big_ad_padding_horiziton = R.dimen.sl_big_ad_padding_horiziton;
		public static final int screenlock_card_ic_size = R.dimen.screenlock_card_ic_size;
	}
	
	/**
	 * Color ids rather than ARGB colors: an int from here must go through a lookup such as
	 * getColor before it is used as a paint color. The compiler accepts a resource id wherever a
	 * color int is expected, but drawing with it gives an unrelated color.
	 */
	public static final class ColorIds {
		public static final int lock_screen_digital_time_text_color = R.color.lock_screen_digital_time_text_color;
		public static final int lock_screen_charge_status = R.color.lock_screen_charge_status;
		/**
		 * Gradient start and end colors are separate ids; a gradient built from them needs both,
		 * and swapping the start and end arguments reverses its direction.
		 */
		public static final int lock_screen_ad_gradient_start = R.color.lock_screen_ad_gradient_start;
		public static final int lock_screen_ad_gradient_end = R.color.lock_screen_ad_gradient_end;
		public static final int lock_screen_background_gradient_start = R.color.lock_screen_background_gradient_start;
		public static final int lock_screen_background_gradient_end = R.color.lock_screen_background_gradient_end;
		public static final int charge_current_date = R.color.charge_current_date;
		public static final int charge_current_time = R.color.charge_current_time;
	}
	
	/**
	 * Animation resource ids; an Animation object is obtained only by loading one, for example
	 * with AnimationUtils.loadAnimation.
	 */
	public static final class AnimIds {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
    }

	/**
	 * Layout ids are handed to a LayoutInflater or setContentView. findViewById with a ViewIds
	 * value returns null when the inflated layout has no view with that id, so a ViewIds entry is
	 * only meaningful alongside a layout that declares it.
	 */
	public static final class LayoutIds {

		public static final int view_screenlock_big = R.layout.view_screenlock_big;
		
		public static final int lock_screen_info_view_area_layout = R.layout.lock_screen_info_view_area_layout;
		public static final int lock_screen_info_cycle_view_layout = R.layout.lock_screen_info_cycle_view_layout;
		public static final int lock_screen_layout = R.layout.lock_screen_layout;
		public static final int lock_screen_layout_left_time = R.layout.lock_screen_layout_left_time;
		public static final int lock_screen_setting_view = R.layout.lock_screen_setting_view;
		public static final int lock_screen_slide_layout = R.layout.lock_screen_slide_layout;
		public static final int lock_screen_digital_time_display = R.layout.lock_screen_digital_time_display;
		public static final int lock_screen_empty_layout = R.layout.lock_screen_empty_layout;
		public static final int lock_screen_fragment_tab_activity = R.layout.lock_screen_fragment_tab_activity;
	}

	/**
	 * Normal and pressed images are separate ids, for example screenlock_big_btn_bg and
	 * screenlock_big_btn_bg_press; this class does not combine them into one state-based drawable.
	 */
	public static final class DrawableIds {

		public static final int ic_ad_screenlock_big = R.drawable.ic_ad_screenlock_big;
		public static final int screenlock_big_btn_bg = R.drawable.screenlock_big_btn_bg;
		public static final int screenlock_big_btn_bg_press = R.drawable.screenlock_big_btn_bg_press;
		public static final int screenlock_small_btn_bg = R.drawable.screenlock_small_btn_bg;
		public static final int screenlock_big_img_bg = R.drawable.screenlock_big_img_bg;
		public static final int screenlock_big_bg = R.drawable.screenlock_big_bg;
		public static final int screenlock_samll_icon_default = R.drawable.screenlock_samll_icon_default;
		
		public static final int lock_screen_charge_flash_icon = R.drawable.lock_screen_charge_flash_icon;
		public static final int lock_screen_scan = R.drawable.lock_screen_scan;
		public static final int lock_screen_turbine = R.drawable.lock_screen_turbine;
		public static final int lock_screen_ads_shade = R.drawable.lock_screen_ads_shade;
		public static final int lock_screen_background = R.drawable.lock_screen_background;
		/**
		 * Open and close, and normal and press, come as pairs of ids; each member is a separate
		 * drawable, so changing the shown image means supplying the other id of its pair.
		 */
		public static final int lock_screen_setting_switch_open = R.drawable.lock_screen_setting_switch_open;
		public static final int lock_screen_setting_switch_close = R.drawable.lock_screen_setting_switch_close;
		public static final int lock_screen_setting_back_normal = R.drawable.lock_screen_setting_back_normal;
		public static final int lock_screen_setting_back_press = R.drawable.lock_screen_setting_back_press;
		public static final int charge_setting_weak_drawable_img = R.drawable.charge_setting_weak_drawable_img;
		public static final int charge_setting_weak_img = R.drawable.charge_setting_weak_img;
		public static final int charge_setting_strong_press = R.drawable.charge_setting_strong_press;
		public static final int lock_screensaver_setting_back_clecked = R.drawable.lock_screensaver_setting_back_clecked;
		public static final int dark_privacy_icon = R.drawable.dark_privacy_icon;
        public static final int light_privacy_icon = R.drawable.light_privacy_icon;
	}

	/**
	 * Entries from R.id. Generated R.id values are distinct from one another, so an equality test
	 * between any two of these ints tells their ids apart, whether the entry names a view or, like
	 * the msg_ group, does not.
	 */
	public static final class ViewIds {

		
		public static final int adjust_width = R.id.adjust_width;
		public static final int adjust_height = R.id.adjust_height;
		public static final int charge_view = R.id.charge_view;
		public static final int charging_status_text_hint = R.id.charging_status_text_hint;
		public static final int page_content = R.id.page_content;
		public static final int pager = R.id.pager;
		public static final int lock_screen_background = R.id.lock_screen_background;
		public static final int lock_screen_current_time = R.id.lock_screen_current_time;
		public static final int lock_screen_week_day = R.id.lock_screen_week_day;
		public static final int lockscreen_settings = R.id.lockscreen_settings;
		public static final int lock_screen_info_cycle_progress = R.id.lock_screen_info_cycle_progress;
		public static final int lock_screen_info_cycle_img = R.id.lock_screen_info_cycle_img;
		public static final int lock_screen_info_cycle_text = R.id.lock_screen_info_cycle_text;
		public static final int lock_screen_info_cycle_title = R.id.lock_screen_info_cycle_title;
		public static final int lock_screen_info_first_cycle_view = R.id.lock_screen_info_first_cycle_view;
		public static final int lock_screen_info_second_cycle_view = R.id.lock_screen_info_second_cycle_view;
		public static final int lock_screen_info_third_cycle_view = R.id.lock_screen_info_third_cycle_view;
		public static final int lock_screen_info_cycle = R.id.lock_screen_info_cycle;

		public static final int lock_screen_ads_open = R.id.lock_screen_ads_open;
		public static final int lock_screen_ads_delete = R.id.lock_screen_ads_delete;
		public static final int lock_screen_ads_area = R.id.lock_screen_ads_area;
		public static final int lock_screen_ads_area_drawer = R.id.lock_screen_ads_area_drawer;
		public static final int lock_screen_bottom_slide = R.id.lock_screen_bottom_slide;
		public static final int lock_screen_info_area_view = R.id.lock_screen_info_area_view;
		public static final int charge_clean_view = R.id.charge_clean_view;
		public static final int health_charge_slide_view = R.id.health_charge_slide_view;
		public static final int charge_setting_view = R.id.charge_setting_view;
		public static final int setting_back = R.id.setting_back;
		public static final int main_title = R.id.main_title;
		public static final int setting_switch = R.id.setting_switch;
		public static final int Lock_screen_charging_image = R.id.Lock_screen_charging_image;
		
		public static final int lock_screen_charge_time_left = R.id.lock_screen_charge_time_left;
		public static final int lock_screen_charge_status = R.id.lock_screen_charge_status;
		public static final int lock_screen_label = R.id.lock_screen_label;

		public static final int screen_lock_ad_cover = R.id.screen_lock_ad_cover;
		public static final int screen_lock_ad_gradient = R.id.screen_lock_ad_gradient;
		public static final int screen_lock_ad_item = R.id.screen_lock_ad_item;
		
		public static final int digital_time_text_hours = R.id.digital_time_text_hours;
		public static final int digital_time_text_hours_lable = R.id.digital_time_text_hours_lable;
		public static final int digital_time_text_minutes = R.id.digital_time_text_minutes;
		public static final int digital_time_text_minutes_lable = R.id.digital_time_text_minutes_lable;

		public static final int ic_small = R.id.ic_small;
		public static final int btn_click = R.id.btn_click;
		public static final int big_image_layout = R.id.big_image_layout;
		public static final int tv_ad_title = R.id.tv_ad_title;
		public static final int tv_ad_desc = R.id.tv_ad_desc;
		public static final int ic_applock_big_ad = R.id.ic_applock_big_ad;
		public static final int ic_big_image_bg = R.id.ic_big_image_bg;
		public static final int ic_big_image = R.id.ic_big_image;
		public static final int light = R.id.light;
		public static final int thin = R.id.thin;
		public static final int none = R.id.none;

		/**
		 * The msg_ entries are plain ints from R.id like the view ids above. Nothing in this class
		 * restricts them to views, so they can serve as distinct int keys; their use as case
		 * labels depends on the constant rule stated at the top of the class.
		 */
		public static final int msg_mob_action_clear_webview_cache = R.id.msg_mob_action_clear_webview_cache;
		public static final int msg_mob_action_msg_logout_success = R.id.msg_mob_action_msg_logout_success;
		public static final int msg_mob_message_end = R.id.msg_mob_message_end;
		public static final int msg_mob_response_session_fail = R.id.msg_mob_response_session_fail;
		public static final int msg_mob_status_apk_installed = R.id.msg_mob_status_apk_installed;
		public static final int msg_mob_status_apk_uninstalled = R.id.msg_mob_status_apk_uninstalled;
		public static final int msg_mob_status_check_file_attributes_error = R.id.msg_mob_status_check_file_attributes_error;
		public static final int msg_mob_status_downlaod_common_fail = R.id.msg_mob_status_downlaod_common_fail;
		public static final int msg_mob_status_downlaod_sdcard_cant_write = R.id.msg_mob_status_downlaod_sdcard_cant_write;
		public static final int msg_mob_status_downlaod_sdcard_full = R.id.msg_mob_status_downlaod_sdcard_full;
		public static final int msg_mob_status_download_start = R.id.msg_mob_status_download_start;
		public static final int msg_mob_status_networkinfo_change = R.id.msg_mob_status_networkinfo_change;
		public static final int msg_mob_status_phone_power_connected = R.id.msg_mob_status_phone_power_connected;
		public static final int msg_mob_status_phone_power_disconnected = R.id.msg_mob_status_phone_power_disconnected;
		public static final int msg_mob_status_phone_screen_off = R.id.msg_mob_status_phone_screen_off;
		public static final int msg_mob_status_phone_screen_on = R.id.msg_mob_status_phone_screen_on;
		public static final int msg_mob_status_response_session_fail = R.id.msg_mob_status_response_session_fail;
		public static final int msg_release_memory = R.id.msg_release_memory;
	}
	
	/**
	 * String ids; text comes from a lookup such as getString. Where a resource contains format
	 * placeholders, they are filled only by the getString overload that takes arguments, and a
	 * read without arguments returns them unreplaced.
	 */
	public static final class StringIds {

		public static final int app_name = R.string.app_name;
		
		public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
		public static final int battery_info_remaining_charging_time = R.string.battery_info_remaining_charging_time;
		public static final int battery_info_remaining_discharging_time = R.string.battery_info_remaining_discharging_time;
		public static final int charging_screen_ad_delete = R.string.charging_screen_ad_delete;
		public static final int charging_screen_ad_enter = R.string.charging_screen_ad_enter;
		
		public static final int charging_screen_slide_to_enter = R.string.charging_screen_slide_to_enter;
		public static final int common_time_hour = R.string.common_time_hour;
		public static final int common_time_minute = R.string.common_time_minute;
		public static final int common_time_hour_common = R.string.common_time_hour_common;
		public static final int common_time_minute_common = R.string.common_time_minute_common;
		public static final int charging_screen_charging_complete = R.string.charging_screen_charging_complete;
		
		public static final int info_area_battery_title = R.string.info_area_battery_title;
		public static final int info_area_sd_card_title = R.string.info_area_sd_card_title;
		public static final int info_aree_memory_title = R.string.info_aree_memory_title;
		public static final int screen_lock_charging_boosted_time = R.string.screen_lock_charging_boosted_time;
		public static final int lockscreen_charge_boost_time = R.string.lockscreen_charge_boost_time;
		public static final int lock_screen_setting = R.string.lock_screen_setting;
		public static final int lock_screen_switch = R.string.lock_screen_switch;

	}

	/**
	 * Unlike every other group, four fields here are int[]: writing int LoadingImageView[] gives
	 * the field the type int[], the same as int[] LoadingImageView. An array is never a
	 * compile-time constant, so these four are always assigned when this class is initialized.
	 * Each holds the same array object as its R field, not a copy. Final fixes only the reference,
	 * so an element written through either name is seen through both.
	 */
	public static final class StyleableIds {

		/**
		 * Pass this array to obtainStyledAttributes, read the result with the index fields that
		 * follow, for example getBoolean(StyleableIds.LoadingImageView_circleCrop, false) on the
		 * returned TypedArray, and then recycle it.
		 */
		public static final int LoadingImageView[] = R.styleable.LoadingImageView;
		/**
		 * Each name of the form Styleable_attr is an index into the Styleable array declared just
		 * above it, not an attribute id; the attribute id is the array element at that index. An
		 * index is meaningful only with its own array: reading LoadingImageView_circleCrop from a
		 * TypedArray built with SlideUnlockHintView returns whatever attribute sits at that
		 * position there.
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = R.styleable.LoadingImageView_imageAspectRatioAdjust;
		public static final int LoadingImageView_imageAspectRatio = R.styleable.LoadingImageView_imageAspectRatio;
		public static final int LoadingImageView_circleCrop = R.styleable.LoadingImageView_circleCrop;
		
		/**
		 * Hint text, color and size are three indexes into the SlideUnlockHintView array; each
		 * must be read with the TypedArray accessor that matches its attribute's format, such as
		 * getString for text or getColor for a color.
		 */
		public static final int SlideUnlockHintView[] = R.styleable.SlideUnlockHintView;
		public static final int SlideUnlockHintView_hintText = R.styleable.SlideUnlockHintView_hintText;
		public static final int SlideUnlockHintView_hintTextColor = R.styleable.SlideUnlockHintView_hintTextColor;
		public static final int SlideUnlockHintView_hintTextSize = R.styleable.SlideUnlockHintView_hintTextSize;
		
		/**
		 * The lsFontTextView group has five indexes against one array. lsFontSize1 and lsFontSize2
		 * are separate positions, so each size is read with its own index.
		 */
		public static final int lsFontTextView[] = R.styleable.lsFontTextView;
		public static final int lsFontTextView_lsFontType = R.styleable.lsFontTextView_lsFontType;
		public static final int lsFontTextView_lsAutoResize = R.styleable.lsFontTextView_lsAutoResize;
		public static final int lsFontTextView_lsFontSize1 = R.styleable.lsFontTextView_lsFontSize1;
		public static final int lsFontTextView_lsFontSize2 = R.styleable.lsFontTextView_lsFontSize2;
		public static final int lsFontTextView_lsIsUseFontEver = R.styleable.lsFontTextView_lsIsUseFontEver;
		
		/**
		 * BatteryPercentView pairs its array with a single index field here, so isNormalStyle is
		 * the only one of its attributes that this class exposes.
		 */
		public static final int BatteryPercentView[] = R.styleable.BatteryPercentView;
		public static final int BatteryPercentView_isNormalStyle = R.styleable.BatteryPercentView_isNormalStyle;
	}
}

/*
 * Holds integer identifiers for colour entries, one public static final int field per name,
 * grouped by blank lines but not sorted by value. Each initializer is a constant expression, so
 * Java copies the number into every class that reads it at compile time instead of reading this
 * class at run time; a changed value reaches those classes only once they are recompiled. All
 * values lie between 2131427328 and 2131427478, that is 0x7F0B0000 to 0x7F0B0096, so they share
 * the upper 16 bits 0x7F0B and differ only in the low offset.
 */
package com.evvaro.chemi;

/**
 * Final and with only static members, so subclassing it or creating an instance adds nothing;
 * because the fields are constant expressions, they can also serve as case labels in a switch
 * statement.
 */
public final class R$color {

	/**
	 * 2131427337 is 0x7F0B0009, offset 9 from the base 0x7F0B0000; declared position does not
	 * follow these offsets, so no code should find a neighbouring value by field order.
	 */
	public static final int background_material_light = 2131427337;
	/**
	 * Dark and light variants sit on adjacent numbers here, 2131427342 and 2131427343, and the
	 * same plus-one step appears for several _dark/_light pairs below; it comes from the current
	 * numbering and this class does not enforce it.
	 */
	public static final int bright_foreground_inverse_material_dark = 2131427342;
	public static final int bright_foreground_inverse_material_light = 2131427343;
	public static final int black = 2131427339;
	public static final int background_tab_pressed = 2131427338;
	public static final int dim_foreground_disabled_material_light = 2131427392;

	public static final int color_car_bg = 2131427358;
	/**
	 * Related names need not have close values: abc_search_url_text_selected is 2131427331, offset
	 * 3, while abc_search_url_text further down is 2131427470, offset 142.
	 */
	public static final int abc_search_url_text_selected = 2131427331;
	public static final int abc_primary_text_disable_only_material_light = 2131427467;
	public static final int abc_primary_text_material_light = 2131427469;
	/**
	 * material_deep_teal_500 is 2131427415, one above material_deep_teal_200, which is declared
	 * much later at 2131427414.
	 */
	public static final int material_deep_teal_500 = 2131427415;
	public static final int tab_color_green = 2131427441;
	public static final int abc_secondary_text_material_light = 2131427472;
	public static final int bright_foreground_material_dark = 2131427344;
	public static final int bright_foreground_material_light = 2131427345;

	public static final int color_popularity_list = 2131427377;
	public static final int tab_color_black = 2131427440;
	public static final int text_color_blue = 2131427444;
	public static final int color_nicheng = 2131427375;
	public static final int bright_foreground_disabled_material_dark = 2131427340;
	public static final int bright_foreground_disabled_material_light = 2131427341;
	public static final int btn_text_blue = 2131427473;
	public static final int button_material_dark = 2131427346;
	public static final int button_material_light = 2131427347;
	public static final int dim_foreground_material_dark = 2131427393;
	public static final int dim_foreground_material_light = 2131427394;
	public static final int abc_secondary_text_material_dark = 2131427471;
	public static final int secondary_text_disabled_material_dark = 2131427430;
	public static final int secondary_text_disabled_material_light = 2131427431;
	public static final int secondary_text_default_material_dark = 2131427428;
	public static final int secondary_text_default_material_light = 2131427429;
	public static final int highlighted_text_material_dark = 2131427401;
	public static final int primary_text_disabled_material_dark = 2131427423;
	public static final int primary_text_disabled_material_light = 2131427424;
	public static final int primary_text_default_material_dark = 2131427421;
	public static final int primary_text_default_material_light = 2131427422;
	public static final int abc_search_url_text = 2131427470;
	public static final int dim_foreground_disabled_material_dark = 2131427391;
	/**
	 * abc_search_url_text_normal and _pressed, at 2131427329 and 2131427330, together with
	 * _selected at 2131427331, take offsets 1 to 3, directly after the lowest value.
	 */
	public static final int abc_search_url_text_normal = 2131427329;
	public static final int abc_search_url_text_pressed = 2131427330;
	public static final int abc_primary_text_disable_only_material_dark = 2131427466;
	public static final int abc_primary_text_material_dark = 2131427468;
	public static final int accent_material_dark = 2131427332;
	public static final int accent_material_light = 2131427333;
	public static final int background_floating_material_dark = 2131427334;
	public static final int background_floating_material_light = 2131427335;
	public static final int background_material_dark = 2131427336;
	public static final int hint_foreground_material_dark = 2131427403;
	public static final int hint_foreground_material_light = 2131427404;
	public static final int primary_dark_material_dark = 2131427417;
	public static final int primary_dark_material_light = 2131427418;
	public static final int primary_material_dark = 2131427419;
	public static final int primary_material_light = 2131427420;
	public static final int ripple_material_dark = 2131427426;
	public static final int ripple_material_light = 2131427427;
	public static final int switch_thumb_normal_material_dark = 2131427438;
	public static final int switch_thumb_normal_material_light = 2131427439;

	/**
	 * These disabled thumb values, 2131427436 and 2131427437, lie just below the normal thumb pair
	 * at 2131427438 and 2131427439, even though they are declared after it.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131427436;
	public static final int switch_thumb_disabled_material_light = 2131427437;

	public static final int tb_munion_item_force = 2131427442;

	public static final int text_color_black = 2131427443;
	public static final int text_color_lightgrey = 2131427445;

	/**
	 * The values in this run, from 2131427348 for chat_time to 2131427387 for color_xgcbz, are all
	 * distinct; the three numbers missing from that span, 2131427358, 2131427375 and 2131427377,
	 * belong to color_car_bg, color_nicheng and color_popularity_list declared above.
	 */
	public static final int color_bar_sel = 2131427352;
	public static final int color_bar_div = 2131427351;
	public static final int chat_time = 2131427348;
	public static final int color_bg_chexi = 2131427353;
	public static final int color_div_letter_back = 2131427362;
	public static final int color_warning_red = 2131427381;
	public static final int color_group_bg = 2131427366;
	public static final int color_boy = 2131427356;
	public static final int color_weak_blue = 2131427383;
	public static final int color_carping = 2131427359;
	public static final int color_jieshao = 2131427372;
	public static final int color_gweak_dark = 2131427367;
	public static final int color_dark = 2131427361;
	public static final int color_bg_occupation = 2131427354;
	public static final int color_weak_dark = 2131427384;
	public static final int color_office_bg = 2131427376;
	public static final int color_border = 2131427355;
	public static final int color_weak_gray = 2131427385;
	public static final int color_weak_black = 2131427382;
	public static final int color_grol = 2131427365;
	public static final int color_tab = 2131427379;
	public static final int color_bai = 2131427350;
	public static final int color_buy_bg = 2131427357;
	public static final int color_dongtai = 2131427363;
	public static final int color_learn_bg = 2131427373;
	public static final int color_sp = 2131427378;
	public static final int color_topdivider = 2131427380;
	public static final int color_child_divider = 2131427360;
	public static final int color_xgc_green = 2131427386;
	public static final int color_hei = 2131427368;
	public static final int color_message_div = 2131427374;
	public static final int color_father_group = 2131427364;
	public static final int color_home_app = 2131427369;
	public static final int color_home_huabao = 2131427370;
	public static final int color_home_lanmu = 2131427371;
	public static final int color_xgcbz = 2131427387;
	public static final int color_activity_back = 2131427349;
	/**
	 * skin_black at 2131427476 and skin_aio_send_button at 2131427475 are offsets 148 and 147,
	 * near the top of the range.
	 */
	public static final int skin_black = 2131427476;
	public static final int skin_aio_send_button = 2131427475;
	public static final int title_background = 2131427447;
	public static final int red = 2131427425;
	public static final int white = 2131427463;
	public static final int transparent = 2131427448;
	public static final int main_title_background = 2131427410;
	public static final int pictorial_title_text = 2131427474;
	public static final int niuren_juhuang = 2131427416;

	public static final int material_deep_teal_200 = 2131427414;

	/**
	 * 2131427328 is exactly 0x7F0B0000, offset 0, the lowest value in this class.
	 */
	public static final int abc_input_method_navigation_guard = 2131427328;

	public static final int shadow_start_color = 2131427434;

	/**
	 * 2131427464 and 2131427465 directly follow white at 2131427463, taking offsets 136 and 137.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131427464;
	public static final int abc_background_cache_hint_selector_material_light = 2131427465;

	public static final int highlighted_text_material_light = 2131427402;
	public static final int lightColor = 2131427406;
	public static final int link_text_material_dark = 2131427408;
	public static final int link_text_material_light = 2131427409;
	public static final int material_blue_grey_900 = 2131427412;
	public static final int material_blue_grey_950 = 2131427413;
	/**
	 * Although declared last, material_blue_grey_800 has the lowest of the three blue-grey values:
	 * 2131427411, below 900 at 2131427412 and 950 at 2131427413.
	 */
	public static final int material_blue_grey_800 = 2131427411;
	public static final int divider_color = 2131427395;
	public static final int error_color = 2131427396;
	/**
	 * The four fab_stroke values run backwards against declaration, from 2131427400 down to
	 * 2131427397, and fill offsets 69 to 72.
	 */
	public static final int fab_stroke_top_outer_color = 2131427400;
	public static final int fab_stroke_top_inner_color = 2131427399;
	public static final int fab_stroke_end_outer_color = 2131427398;
	public static final int fab_stroke_end_inner_color = 2131427397;

	public static final int lightgrey = 2131427407;
	public static final int weakblack = 2131427462;
	public static final int thirty_transparent_black = 2131427446;

	/**
	 * shadow_end_color and shadow_mid_color, at 2131427432 and 2131427433, sit just below
	 * shadow_start_color at 2131427434, which is declared earlier.
	 */
	public static final int shadow_end_color = 2131427432;
	public static final int shadow_mid_color = 2131427433;

	public static final int switch_thumb_material_dark = 2131427477;
	/**
	 * At 2131427478, which is offset 150 or 0x96, switch_thumb_material_light is the highest value
	 * in this class.
	 */
	public static final int switch_thumb_material_light = 2131427478;

	/**
	 * The thirteen umeng_socialize values fill 2131427449 to 2131427461 with no gap and no repeat,
	 * though not in declared order.
	 */
	public static final int umeng_socialize_divider = 2131427451;
	public static final int umeng_socialize_comments_bg = 2131427450;
	public static final int umeng_socialize_color_group = 2131427449;
	public static final int umeng_socialize_edit_bg = 2131427452;
	public static final int umeng_socialize_grid_divider_line = 2131427453;
	public static final int umeng_socialize_list_item_bgcolor = 2131427454;
	public static final int umeng_socialize_list_item_textcolor = 2131427455;
	public static final int umeng_socialize_text_friends_list = 2131427456;
	public static final int umeng_socialize_text_share_content = 2131427457;
	public static final int umeng_socialize_text_time = 2131427458;
	public static final int umeng_socialize_text_title = 2131427459;
	public static final int umeng_socialize_text_ucenter = 2131427460;
	public static final int umeng_socialize_ucenter_bg = 2131427461;

	/**
	 * The three circle-indicator values are consecutive, from 2131427388 to 2131427390, and follow
	 * declared order.
	 */
	public static final int default_circle_indicator_fill_color = 2131427388;
	public static final int default_circle_indicator_page_color = 2131427389;
	public static final int default_circle_indicator_stroke_color = 2131427390;

	public static final int letter_selector_color = 2131427405;
	/**
	 * snackbar_background_color at 2131427435 falls between shadow_start_color at 2131427434 and
	 * switch_thumb_disabled_material_dark at 2131427436.
	 */
	public static final int snackbar_background_color = 2131427435;
}

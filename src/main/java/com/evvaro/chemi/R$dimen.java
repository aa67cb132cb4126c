/*
 * Holds integer identifiers for dimension entries as public static final int constants, grouped by
 * blank lines but in no numeric order. Each initializer is a constant expression, so its number is
 * copied into every class that uses it at compile time, and renumbering an entry leaves the old
 * number in any class that is not rebuilt. Values run from 2131099648 to 2131099821, which is
 * 0x7F060000 to 0x7F0600AD. Subtracting 2131099648 gives an offset from 0 to 173 that orders the
 * entries, unlike field position.
 */
package com.evvaro.chemi;

/**
 * Declares only static constants and no methods, so it carries no state; the constants can be used
 * anywhere Java requires a constant expression, such as switch case labels or annotation values.
 */
public final class R$dimen {

	/**
	 * 2131099714 minus the base 2131099648 gives offset 66, or 0x42; neighbouring names such as
	 * abc_alert_dialog_button_bar_height below can be far apart in value.
	 */
	public static final int abc_control_inset_material = 2131099714;
	/**
	 * At 2131099648, exactly 0x7F060000, this is offset 0 and the lowest value in the class.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131099648;
	public static final int abc_action_bar_default_height_material = 2131099676;
	public static final int abc_list_item_padding_horizontal_material = 2131099730;
	public static final int abc_switch_padding = 2131099698;
	public static final int activity_horizontal_margin = 2131099697;
	public static final int abc_panel_menu_list_width = 2131099731;
	public static final int abc_control_corner_material = 2131099713;
	public static final int disabled_alpha_material_light = 2131099760;
	public static final int eightynine_height = 2131099763;
	public static final int appbar_elevation = 2131099753;
	/**
	 * alphabet_size and the three android_spaces values are consecutive, from 2131099749 to
	 * 2131099752, in declared order.
	 */
	public static final int alphabet_size = 2131099749;
	public static final int android_spaces = 2131099750;
	public static final int android_spaces_large = 2131099751;
	public static final int android_spaces_small = 2131099752;

	public static final int five_padding = 2131099773;
	/**
	 * activity_vertical_margin at 2131099748 sits 51 above activity_horizontal_margin at
	 * 2131099697, so the paired margins are not neighbours.
	 */
	public static final int activity_vertical_margin = 2131099748;

	public static final int abc_dropdownitem_text_padding_left = 2131099724;
	public static final int abc_config_prefDialogWidth = 2131099681;
	public static final int tab_max_width = 2131099799;
	public static final int title_size = 2131099674;
	public static final int abc_dialog_padding_top_material = 2131099720;
	public static final int abc_dialog_padding_material = 2131099719;
	public static final int abc_text_size_title_material = 2131099747;
	public static final int selectcity_group_item_padding = 2131099791;
	public static final int abc_text_size_large_material = 2131099742;
	public static final int abc_text_size_subtitle_material_toolbar = 2131099679;
	public static final int abc_text_size_body_2_material = 2131099734;
	public static final int abc_action_bar_progress_bar_size = 2131099678;
	/**
	 * Apart from fifteen_margin and disabled_alpha_material_dark, the entries from here down to
	 * paddingTop_middle, together with title_size above, fill 2131099649 to 2131099675 with one
	 * value each.
	 */
	public static final int marginbottom_small = 2131099658;
	public static final int minWidth_middle = 2131099659;
	public static final int paddingleft_small = 2131099664;
	public static final int tips_redimg_marginLeft = 2131099673;
	public static final int testSize_middle = 2131099668;
	/**
	 * paddingleft_middle is 2131099663, one below paddingleft_small at 2131099664, so the size
	 * words in these names do not set numeric order.
	 */
	public static final int paddingleft_middle = 2131099663;
	public static final int testSize_big = 2131099665;
	public static final int testSize_four = 2131099666;
	public static final int marginLeft_low = 2131099650;
	public static final int testSize_tentyone = 2131099669;
	public static final int testSize_large = 2131099667;
	public static final int marginLeft_middle = 2131099651;
	public static final int testSize_twotenfrom = 2131099671;
	public static final int marginLeft_normal = 2131099652;
	public static final int marginLeft_small = 2131099653;
	public static final int marginRight_large = 2131099654;
	/**
	 * fifteen_margin at 2131099770 stands apart from the surrounding run; it pairs with
	 * fifteen_padding, declared below at 2131099771.
	 */
	public static final int fifteen_margin = 2131099770;
	public static final int padding_middle = 2131099662;
	public static final int disabled_alpha_material_dark = 2131099759;
	public static final int user_img_middle = 2131099675;
	public static final int testSize_twoten = 2131099670;
	public static final int marginRight_middle = 2131099655;
	/**
	 * 2131099649, offset 1, is the second-lowest value in the class.
	 */
	public static final int height_small = 2131099649;

	public static final int tips_redimg_marginBottom = 2131099672;
	public static final int marginTop_big = 2131099656;
	public static final int paddingRight_small = 2131099660;
	public static final int marginTop_middle = 2131099657;
	public static final int paddingTop_middle = 2131099661;

	/**
	 * two_padding at 2131099819 is offset 171, or 0xAB, two below the class maximum.
	 */
	public static final int two_padding = 2131099819;
	public static final int five_margin = 2131099772;
	public static final int ten_margin = 2131099802;
	public static final int ten_padding = 2131099803;
	public static final int twentyfive_margin = 2131099817;
	public static final int twenty_margin = 2131099814;
	public static final int twenty_padding = 2131099815;
	public static final int two_margin = 2131099818;
	public static final int notification_large_icon_width = 2131099789;
	public static final int abc_text_size_small_material = 2131099745;
	public static final int notification_large_icon_height = 2131099788;
	public static final int abc_search_view_text_min_width = 2131099682;
	public static final int notification_subtext_size = 2131099790;
	public static final int snackbar_padding_horizontal = 2131099796;
	public static final int snackbar_padding_vertical = 2131099797;
	/**
	 * snackbar_padding_vertical_2lines is 2131099695, about a hundred below its neighbours
	 * 2131099796 and 2131099797, so related snackbar entries are split across two ranges.
	 */
	public static final int snackbar_padding_vertical_2lines = 2131099695;
	public static final int snackbar_text_size = 2131099798;
	/**
	 * Together with ten_margin, ten_padding and ten_font_size, the ten_ entries fill 2131099800 to
	 * 2131099804.
	 */
	public static final int ten_height = 2131099801;
	public static final int ten_width = 2131099804;
	public static final int thirty_height = 2131099805;
	public static final int thirtyfour_height = 2131099806;
	public static final int thirtyfour_margin = 2131099807;
	public static final int thirtyfour_width = 2131099808;
	public static final int forty_height = 2131099777;
	public static final int forty_width = 2131099778;
	public static final int sixty_margin = 2131099794;
	public static final int abc_text_size_menu_material = 2131099744;
	public static final int abc_edit_text_inset_horizontal_material = 2131099727;
	public static final int header_height = 2131099781;
	/**
	 * The font-size entries do not form a block; they are scattered from 2131099761 for
	 * eighteen_font_size to 2131099812 for twenty_font_size.
	 */
	public static final int forteen_font_size = 2131099776;
	public static final int ten_font_size = 2131099800;
	public static final int abc_text_size_headline_material = 2131099741;
	public static final int twelven_font_size = 2131099811;
	public static final int twenty_font_size = 2131099812;
	public static final int sixteen_font_size = 2131099792;
	public static final int eighteen_font_size = 2131099761;
	public static final int twenty_width = 2131099816;
	public static final int thirtysix_height = 2131099809;
	public static final int thirtysix_width = 2131099810;
	public static final int sixty_height = 2131099793;
	public static final int twenty_height = 2131099813;
	public static final int eighty_height = 2131099762;

	public static final int abc_action_button_min_width_overflow_material = 2131099708;

	public static final int fifteen_padding = 2131099771;
	public static final int fortyeight_height = 2131099779;
	public static final int fortyeight_width = 2131099780;

	/**
	 * umeng_socialize_pad_window_width, at 2131099821, which is offset 173 or 0xAD, is the highest
	 * value in this class and one above the matching height.
	 */
	public static final int umeng_socialize_pad_window_height = 2131099820;
	public static final int umeng_socialize_pad_window_width = 2131099821;
	public static final int abc_text_size_medium_material = 2131099743;
	public static final int abc_control_padding_material = 2131099715;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131099700;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131099705;
	/**
	 * The four dialog_fixed values fill 2131099683 to 2131099686, with the major height lowest at
	 * 2131099683 and the minor width highest at 2131099686.
	 */
	public static final int dialog_fixed_width_minor = 2131099686;
	public static final int abc_text_size_display_3_material = 2131099739;
	public static final int abc_text_size_display_4_material = 2131099740;
	public static final int abc_action_bar_overflow_padding_end_material = 2131099689;
	public static final int dialog_fixed_height_minor = 2131099684;
	public static final int dialog_fixed_height_major = 2131099683;
	public static final int abc_search_view_preferred_width = 2131099732;
	public static final int dialog_fixed_width_major = 2131099685;
	public static final int abc_dialog_min_width_major = 2131099717;
	public static final int abc_text_size_button_material = 2131099735;
	public static final int abc_action_button_min_width_material = 2131099707;

	public static final int abc_dropdownitem_icon_width = 2131099723;

	public static final int abc_dropdownitem_text_padding_right = 2131099725;

	public static final int abc_text_size_subhead_material = 2131099746;
	public static final int abc_action_bar_content_inset_material = 2131099687;
	public static final int abc_action_bar_navigation_padding_start_material = 2131099688;

	public static final int snackbar_background_corner_radius = 2131099691;
	public static final int abc_action_button_min_height_material = 2131099706;

	public static final int abc_floating_window_z = 2131099729;
	public static final int tab_min_width = 2131099696;
	public static final int abc_button_inset_horizontal_material = 2131099709;
	public static final int abc_button_padding_horizontal_material = 2131099711;
	public static final int abc_button_padding_vertical_material = 2131099712;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099704;
	public static final int abc_button_inset_vertical_material = 2131099710;
	public static final int abc_disabled_alpha_material_dark = 2131099721;
	public static final int abc_disabled_alpha_material_light = 2131099722;
	public static final int abc_action_bar_stacked_tab_max_width = 2131099703;
	public static final int abc_text_size_caption_material = 2131099736;
	public static final int abc_dialog_min_width_minor = 2131099718;
	public static final int abc_dialog_list_padding_vertical_material = 2131099716;
	public static final int abc_action_bar_stacked_max_height = 2131099702;
	public static final int abc_edit_text_inset_bottom_material = 2131099726;
	public static final int abc_text_size_title_material_toolbar = 2131099680;
	public static final int abc_action_bar_overflow_padding_start_material = 2131099701;
	public static final int abc_text_size_display_2_material = 2131099738;

	public static final int abc_action_bar_default_padding_material = 2131099677;
	public static final int abc_text_size_display_1_material = 2131099737;
	public static final int abc_edit_text_inset_top_material = 2131099728;

	public static final int abc_text_size_body_1_material = 2131099733;

	/**
	 * Six navigation values fill 2131099782 to 2131099787, while navigation_padding_top_default at
	 * 2131099699 stands apart in the lower range.
	 */
	public static final int navigation_elevation = 2131099782;
	public static final int navigation_icon_padding = 2131099783;
	public static final int navigation_padding_top_default = 2131099699;
	public static final int navigation_max_width = 2131099785;

	public static final int default_circle_indicator_radius = 2131099757;
	public static final int default_circle_indicator_stroke_width = 2131099758;

	/**
	 * The bladeview values 2131099754 to 2131099756 run straight into the circle-indicator radius
	 * and stroke width at 2131099757 and 2131099758.
	 */
	public static final int bladeview_fontsize = 2131099754;
	public static final int bladeview_popup_fontsize = 2131099755;
	public static final int bladeview_popup_height = 2131099756;

	public static final int navigation_separator_vertical_padding = 2131099787;
	public static final int navigation_icon_size = 2131099784;
	public static final int footer_height = 2131099774;
	public static final int footer_padding = 2131099775;

	/**
	 * The six fab values fill 2131099764 to 2131099769 without gaps, with the border width lowest
	 * and the pressed translation highest.
	 */
	public static final int fab_elevation = 2131099766;
	public static final int fab_translation_z_pressed = 2131099769;
	public static final int fab_border_width = 2131099764;
	public static final int fab_size_mini = 2131099767;
	public static final int fab_size_normal = 2131099768;
	public static final int fab_content_size = 2131099765;
	public static final int navigation_padding_bottom = 2131099786;
	public static final int snackbar_elevation = 2131099795;
	/**
	 * These four snackbar widths and spacing values, 2131099690 and 2131099692 to 2131099694,
	 * together with the corner radius at 2131099691 and the two-line padding at 2131099695, occupy
	 * 2131099690 to 2131099695 as one block.
	 */
	public static final int snackbar_action_inline_max_width = 2131099690;
	public static final int snackbar_max_width = 2131099693;
	public static final int snackbar_min_width = 2131099694;
	public static final int snackbar_extra_spacing_horizontal = 2131099692;
}

/*
 * Holds ten int constants, 2131296256 to 2131296265 (0x7F090000 to 0x7F090009), one per number
 * with no gap; their values are copied into each class that uses them at compile time.
 */
package com.evvaro.chemi;

public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131296258;
	public static final int abc_config_activityShortDur = 2131296259;
	/**
	 * Offset 0 and the lowest value, though declared third.
	 */
	public static final int abc_max_action_buttons = 2131296256;
	public static final int cancel_button_image_alpha = 2131296260;
	public static final int default_circle_indicator_orientation = 2131296261;
	public static final int fade_animation_duration = 2131296262;
	public static final int polymeric_slide_left_out_duration = 2131296263;
	public static final int slide_animation_duration = 2131296264;
	public static final int snackbar_text_max_lines = 2131296257;
	public static final int status_bar_notification_info_maxnum = 2131296265;

}

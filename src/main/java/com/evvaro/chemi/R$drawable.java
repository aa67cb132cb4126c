/*
 * Defines a flat table of named int constants for drawable entries; the class has no methods and
 * no instance state, only fields. Each value has 0x7f02 as its high 16 bits. The low 16 bits count
 * up by one from 0x0000 as the field names run in character-code order, so a field's value follows
 * from its place in the sorted list. Three fields break that pattern: actionbar_bg keeps its
 * sorted position but holds 0x7f02046a, and trans and notification_template_icon_bg come last with
 * 0x7f02046c and 0x7f02046b. Each field is a compile-time constant, so any class that reads one of
 * these names gets the number copied into its own bytecode when it is compiled. A changed value
 * here therefore reaches that class only after it is recompiled too.
 */
package com.evvaro.chemi;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance holds nothing, and the fields are read statically as R$drawable.name. Because they are
 * static final ints set from literals, they can be used as case labels in a switch, and they
 * cannot be reassigned. The dollar sign is legal in an identifier, but it matches the binary name
 * Java gives a member type drawable nested in a class R in this package. Such a nested class and
 * this top-level class would both be com.evvaro.chemi.R$drawable and could not be compiled into
 * one program.
 */
public final class R$drawable {
    /**
     * This field opens the sorted run with the base value 0x7f020000, which is 2130837504 in
     * decimal. A value printed with default int formatting appears in that decimal form, so
     * subtracting 2130837504 gives the field's position in the run. For example, 2130837506 minus
     * the base is 2, which is abc_btn_check_material at 0x7f020002.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
    public static final int abc_btn_borderless_material=0x7f020001;
    public static final int abc_btn_check_material=0x7f020002;
    /**
     * The suffixes 000 and 015 here, like 00001 and 00012 a few fields below, are only part of the
     * names. The values 0x7f020003 and 0x7f020004 are adjacent, so no values are set aside for the
     * numbers in between.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
    public static final int abc_btn_default_mtrl_shape=0x7f020005;
    public static final int abc_btn_radio_material=0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
    public static final int abc_cab_background_internal_bg=0x7f02000d;
    public static final int abc_cab_background_top_material=0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
    public static final int abc_dialog_material_background_dark=0x7f020010;
    public static final int abc_dialog_material_background_light=0x7f020011;
    public static final int abc_edit_text_material=0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
    public static final int abc_item_background_holo_dark=0x7f02001f;
    public static final int abc_item_background_holo_light=0x7f020020;
    public static final int abc_list_divider_mtrl_alpha=0x7f020021;
    public static final int abc_list_focused_holo=0x7f020022;
    public static final int abc_list_longpressed_holo=0x7f020023;
    public static final int abc_list_pressed_holo_dark=0x7f020024;
    public static final int abc_list_pressed_holo_light=0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
    public static final int abc_list_selector_disabled_holo_light=0x7f020029;
    public static final int abc_list_selector_holo_dark=0x7f02002a;
    public static final int abc_list_selector_holo_light=0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
    public static final int abc_popup_background_mtrl_mult=0x7f02002d;
    public static final int abc_ratingbar_full_material=0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
    public static final int abc_spinner_textfield_background_material=0x7f020030;
    public static final int abc_switch_thumb_material=0x7f020031;
    public static final int abc_switch_track_mtrl_alpha=0x7f020032;
    public static final int abc_tab_indicator_material=0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
    /**
     * This field closes the run of 59 abc_ fields, which hold 0x7f020000 through 0x7f02003a; 0x3a
     * is 58 when counting from zero. The prefix sorts first because, after the shared 'a', 'b'
     * comes before the 'c' of the names that start with act.
     */
    public static final int abc_textfield_search_material=0x7f02003a;
    /**
     * actionbar_bg sits where its name sorts, between the abc_ fields and activity. Its value,
     * 0x7f02046a, is one above zhen's 0x7f020469, the highest value in the sorted run. Its value
     * therefore cannot be worked out from its neighbours by adding or subtracting one.
     */
    public static final int actionbar_bg=0x7f02046a;
    /**
     * activity resumes the count at 0x7f02003b, exactly one past abc_textfield_search_material's
     * 0x7f02003a. The field above is left out of the numbering and does not shift it.
     */
    public static final int activity=0x7f02003b;
    public static final int add_album=0x7f02003c;
    public static final int add_friend_icon=0x7f02003d;
    public static final int addcattle=0x7f02003e;
    public static final int addcattlebtn_bg=0x7f02003f;
    public static final int album_nopic=0x7f020040;
    public static final int animated_left_waves=0x7f020041;
    public static final int animated_right_waves=0x7f020042;
    public static final int aodi_icon=0x7f020043;
    public static final int apply=0x7f020044;
    public static final int arrangement_blue=0x7f020045;
    public static final int arrangement_red=0x7f020046;
    public static final int arrow=0x7f020047;
    public static final int arrow_check=0x7f020048;
    public static final int arrow_down=0x7f020049;
    public static final int arrow_down_icon=0x7f02004a;
    public static final int arrow_up=0x7f02004b;
    public static final int auto_friends_circle=0x7f02004c;
    /**
     * The three back names sort by character code, not by number. back has no suffix and comes
     * first at 0x7f02004d. back01 follows at 0x7f02004e because '0' sorts before '1', and back1
     * takes 0x7f02004f. background_item_chat_other comes after them because letters sort above
     * digits.
     */
    public static final int back=0x7f02004d;
    public static final int back01=0x7f02004e;
    public static final int back1=0x7f02004f;
    public static final int background_item_chat_other=0x7f020050;
    public static final int background_tab=0x7f020051;
    public static final int banner=0x7f020052;
    public static final int baoming_checked=0x7f020053;
    public static final int bg=0x7f020054;
    public static final int bg_circle=0x7f020055;
    public static final int bgd_relatly_line=0x7f020056;
    /**
     * bjz with no suffix comes before bjz01 because a name that is a prefix of another sorts
     * first, so it takes 0x7f020057 ahead of the numbered pairs.
     */
    public static final int bjz=0x7f020057;
    /**
     * This field starts 48 numbered pairs, in which each bjzNN is followed by bjzNNgif. bjzNN
     * holds 0x7f020058 plus 2 times (NN minus 1), and its gif partner holds one more. For NN = 48:
     * 0x58 plus 94 (0x5e) is 0xb6, which matches bjz48 at 0x7f0200b6 and bjz48gif at 0x7f0200b7.
     * The formula works only because the suffixes are zero-padded to two digits, so text order
     * equals numeric order.
     */
    public static final int bjz01=0x7f020058;
    public static final int bjz01gif=0x7f020059;
    public static final int bjz02=0x7f02005a;
    public static final int bjz02gif=0x7f02005b;
    public static final int bjz03=0x7f02005c;
    public static final int bjz03gif=0x7f02005d;
    public static final int bjz04=0x7f02005e;
    public static final int bjz04gif=0x7f02005f;
    public static final int bjz05=0x7f020060;
    public static final int bjz05gif=0x7f020061;
    public static final int bjz06=0x7f020062;
    public static final int bjz06gif=0x7f020063;
    public static final int bjz07=0x7f020064;
    public static final int bjz07gif=0x7f020065;
    public static final int bjz08=0x7f020066;
    public static final int bjz08gif=0x7f020067;
    public static final int bjz09=0x7f020068;
    public static final int bjz09gif=0x7f020069;
    public static final int bjz10=0x7f02006a;
    public static final int bjz10gif=0x7f02006b;
    public static final int bjz11=0x7f02006c;
    public static final int bjz11gif=0x7f02006d;
    public static final int bjz12=0x7f02006e;
    public static final int bjz12gif=0x7f02006f;
    public static final int bjz13=0x7f020070;
    public static final int bjz13gif=0x7f020071;
    public static final int bjz14=0x7f020072;
    public static final int bjz14gif=0x7f020073;
    public static final int bjz15=0x7f020074;
    public static final int bjz15gif=0x7f020075;
    public static final int bjz16=0x7f020076;
    public static final int bjz16gif=0x7f020077;
    public static final int bjz17=0x7f020078;
    public static final int bjz17gif=0x7f020079;
    public static final int bjz18=0x7f02007a;
    public static final int bjz18gif=0x7f02007b;
    public static final int bjz19=0x7f02007c;
    public static final int bjz19gif=0x7f02007d;
    public static final int bjz20=0x7f02007e;
    public static final int bjz20gif=0x7f02007f;
    public static final int bjz21=0x7f020080;
    public static final int bjz21gif=0x7f020081;
    public static final int bjz22=0x7f020082;
    public static final int bjz22gif=0x7f020083;
    public static final int bjz23=0x7f020084;
    public static final int bjz23gif=0x7f020085;
    public static final int bjz24=0x7f020086;
    public static final int bjz24gif=0x7f020087;
    public static final int bjz25=0x7f020088;
    public static final int bjz25gif=0x7f020089;
    public static final int bjz26=0x7f02008a;
    public static final int bjz26gif=0x7f02008b;
    public static final int bjz27=0x7f02008c;
    public static final int bjz27gif=0x7f02008d;
    public static final int bjz28=0x7f02008e;
    public static final int bjz28gif=0x7f02008f;
    public static final int bjz29=0x7f020090;
    public static final int bjz29gif=0x7f020091;
    public static final int bjz30=0x7f020092;
    public static final int bjz30gif=0x7f020093;
    public static final int bjz31=0x7f020094;
    public static final int bjz31gif=0x7f020095;
    public static final int bjz32=0x7f020096;
    public static final int bjz32gif=0x7f020097;
    public static final int bjz33=0x7f020098;
    public static final int bjz33gif=0x7f020099;
    public static final int bjz34=0x7f02009a;
    public static final int bjz34gif=0x7f02009b;
    public static final int bjz35=0x7f02009c;
    public static final int bjz35gif=0x7f02009d;
    public static final int bjz36=0x7f02009e;
    public static final int bjz36gif=0x7f02009f;
    public static final int bjz37=0x7f0200a0;
    public static final int bjz37gif=0x7f0200a1;
    public static final int bjz38=0x7f0200a2;
    public static final int bjz38gif=0x7f0200a3;
    public static final int bjz39=0x7f0200a4;
    public static final int bjz39gif=0x7f0200a5;
    public static final int bjz40=0x7f0200a6;
    public static final int bjz40gif=0x7f0200a7;
    public static final int bjz41=0x7f0200a8;
    public static final int bjz41gif=0x7f0200a9;
    public static final int bjz42=0x7f0200aa;
    public static final int bjz42gif=0x7f0200ab;
    public static final int bjz43=0x7f0200ac;
    public static final int bjz43gif=0x7f0200ad;
    public static final int bjz44=0x7f0200ae;
    public static final int bjz44gif=0x7f0200af;
    public static final int bjz45=0x7f0200b0;
    public static final int bjz45gif=0x7f0200b1;
    public static final int bjz46=0x7f0200b2;
    public static final int bjz46gif=0x7f0200b3;
    public static final int bjz47=0x7f0200b4;
    public static final int bjz47gif=0x7f0200b5;
    public static final int bjz48=0x7f0200b6;
    public static final int bjz48gif=0x7f0200b7;
    /**
     * bjzgif sorts after every numbered bjz because letters sort above digits, so it lands at
     * 0x7f0200b8 and not next to plain bjz. bjzselector follows at 0x7f0200b9 because 's' sorts
     * after 'g'.
     */
    public static final int bjzgif=0x7f0200b8;
    public static final int bjzselector=0x7f0200b9;
    public static final int blue_bg=0x7f0200ba;
    public static final int blue_selector_dianping=0x7f0200bb;
    public static final int blue_selector_shape=0x7f0200bc;
    public static final int blue_unselector_dianping=0x7f0200bd;
    public static final int blue_unselector_shape=0x7f0200be;
    public static final int bm=0x7f0200bf;
    public static final int bm1=0x7f0200c0;
    public static final int border=0x7f0200c1;
    public static final int boy=0x7f0200c2;
    public static final int boy_bg=0x7f0200c3;
    /**
     * The four bt_ fields, 0x7f0200c4 to 0x7f0200c7, come before btn because the underscore, code
     * 0x5F, sorts below lowercase 'n'.
     */
    public static final int bt_grab_delete=0x7f0200c4;
    public static final int bt_queding=0x7f0200c5;
    public static final int bt_quxiao=0x7f0200c6;
    public static final int bt_shanchu=0x7f0200c7;
    /**
     * btn takes 0x7f0200c8, and the zero-padded btn01 to btn04 follow at 0x7f0200c9 to 0x7f0200cc.
     * btn_ali_search comes next because '_' sorts above every digit.
     */
    public static final int btn=0x7f0200c8;
    public static final int btn01=0x7f0200c9;
    public static final int btn02=0x7f0200ca;
    public static final int btn03=0x7f0200cb;
    public static final int btn04=0x7f0200cc;
    public static final int btn_ali_search=0x7f0200cd;
    public static final int btn_back_selector=0x7f0200ce;
    public static final int btn_back_up=0x7f0200cf;
    public static final int btn_change_next=0x7f0200d0;
    public static final int btn_commet_selector=0x7f0200d1;
    public static final int btn_forward_selector=0x7f0200d2;
    public static final int btn_hover_icon=0x7f0200d3;
    public static final int btn_icon=0x7f0200d4;
    public static final int btn_read_selector=0x7f0200d5;
    public static final int btn_refresh=0x7f0200d6;
    public static final int btn_right_selector=0x7f0200d7;
    public static final int btn_star_down=0x7f0200d8;
    public static final int btn_star_up=0x7f0200d9;
    public static final int btn_text_clean=0x7f0200da;
    public static final int buy=0x7f0200db;
    public static final int calculator=0x7f0200dc;
    public static final int calendar=0x7f0200dd;
    /**
     * camear and camera are separate fields with separate values, 0x7f0200de and 0x7f0200df. They
     * appear in this order because at the fifth character 'a' sorts before 'r'.
     */
    public static final int camear=0x7f0200de;
    public static final int camera=0x7f0200df;
    public static final int cancle_picture=0x7f0200e0;
    public static final int cancle_picture_press=0x7f0200e1;
    public static final int car=0x7f0200e2;
    public static final int car_bg=0x7f0200e3;
    public static final int car_friends_selector=0x7f0200e4;
    public static final int car_type=0x7f0200e5;
    public static final int car_type_hover=0x7f0200e6;
    public static final int car_wrz=0x7f0200e7;
    public static final int cardynamic=0x7f0200e8;
    public static final int carfriend_down=0x7f0200e9;
    public static final int carfriend_up=0x7f0200ea;
    public static final int carlogo_bg=0x7f0200eb;
    public static final int cattle_btn_bg=0x7f0200ec;
    public static final int cattle_edit_bg=0x7f0200ed;
    public static final int certification=0x7f0200ee;
    public static final int change_bg=0x7f0200ef;
    public static final int chat_bg_l=0x7f0200f0;
    public static final int chat_bg_r=0x7f0200f1;
    public static final int chat_hover=0x7f0200f2;
    public static final int chat_item_icon_bg_selector=0x7f0200f3;
    public static final int chat_location_noraml=0x7f0200f4;
    public static final int chat_location_pressed=0x7f0200f5;
    public static final int chat_n=0x7f0200f6;
    public static final int chat_p=0x7f0200f7;
    public static final int chat_selector=0x7f0200f8;
    public static final int chat_text_icon=0x7f0200f9;
    public static final int chat_time_block=0x7f0200fa;
    public static final int chat_up=0x7f0200fb;
    public static final int chat_video_mask_to=0x7f0200fc;
    public static final int chat_white=0x7f0200fd;
    /**
     * chatactivity_voice_gb, at 0x7f0200fe, comes after all the chat_ names because '_' sorts
     * below 'a'. The chatfrom_ fields below come before the chatto_ fields because 'f' sorts below
     * 't'.
     */
    public static final int chatactivity_voice_gb=0x7f0200fe;
    public static final int chatactivity_voice_pressed_gb=0x7f0200ff;
    public static final int chatfrom_bg=0x7f020100;
    public static final int chatfrom_bg_focused=0x7f020101;
    public static final int chatfrom_bg_normal=0x7f020102;
    /**
     * Each voice_playing base name comes before its frames _f1 to _f3. For chatfrom_ these are
     * 0x7f020103 then 0x7f020104 to 0x7f020106; for chatto_ they are 0x7f020110 then 0x7f020111 to
     * 0x7f020113.
     */
    public static final int chatfrom_voice_playing=0x7f020103;
    public static final int chatfrom_voice_playing_f1=0x7f020104;
    public static final int chatfrom_voice_playing_f2=0x7f020105;
    public static final int chatfrom_voice_playing_f3=0x7f020106;
    public static final int chatting_biaoqing_btn_enable=0x7f020107;
    public static final int chatting_biaoqing_btn_normal=0x7f020108;
    public static final int chatting_setmode_keyboard_btn_normal=0x7f020109;
    public static final int chatting_setmode_keyboard_btn_pressed=0x7f02010a;
    public static final int chatting_setmode_voice_btn_normal=0x7f02010b;
    public static final int chatting_setmode_voice_btn_pressed=0x7f02010c;
    public static final int chatto_bg=0x7f02010d;
    public static final int chatto_bg_focused=0x7f02010e;
    public static final int chatto_bg_normal=0x7f02010f;
    public static final int chatto_voice_playing=0x7f020110;
    public static final int chatto_voice_playing_f1=0x7f020111;
    public static final int chatto_voice_playing_f2=0x7f020112;
    public static final int chatto_voice_playing_f3=0x7f020113;
    public static final int check=0x7f020114;
    public static final int check_chose=0x7f020115;
    public static final int check_hover=0x7f020116;
    public static final int checked_rember_pwd=0x7f020117;
    public static final int chexing_selector=0x7f020118;
    public static final int chezhu_renz_selector=0x7f020119;
    public static final int chezhu_renzh_downselector=0x7f02011a;
    public static final int chezhu_renzh_upselector=0x7f02011b;
    public static final int choise=0x7f02011c;
    public static final int choose=0x7f02011d;
    public static final int choosehover=0x7f02011e;
    public static final int close=0x7f02011f;
    public static final int collection=0x7f020120;
    public static final int collection_hover=0x7f020121;
    public static final int color_selector=0x7f020122;
    public static final int comment_titlelayout_bg=0x7f020123;
    public static final int comments=0x7f020124;
    public static final int comments_checked=0x7f020125;
    public static final int comments_hover=0x7f020126;
    public static final int comments_selector=0x7f020127;
    /**
     * common_loading3 comes before its frames, and the frame suffixes are not zero-padded, so they
     * sort as text. _0 is at 0x7f020129 and _1 at 0x7f02012a. Then come _10 and _11 at 0x7f02012b
     * and 0x7f02012c, and only after them _2 at 0x7f02012d through _9 at 0x7f020134.
     */
    public static final int common_loading3=0x7f020128;
    public static final int common_loading3_0=0x7f020129;
    public static final int common_loading3_1=0x7f02012a;
    /**
     * Because of that text order, frame n is not the base plus n. For example, _10 is the third
     * frame field, so it holds 0x7f020129 plus 2, and _2 holds 0x7f020129 plus 4.
     */
    public static final int common_loading3_10=0x7f02012b;
    public static final int common_loading3_11=0x7f02012c;
    public static final int common_loading3_2=0x7f02012d;
    public static final int common_loading3_3=0x7f02012e;
    public static final int common_loading3_4=0x7f02012f;
    public static final int common_loading3_5=0x7f020130;
    public static final int common_loading3_6=0x7f020131;
    public static final int common_loading3_7=0x7f020132;
    public static final int common_loading3_8=0x7f020133;
    public static final int common_loading3_9=0x7f020134;
    public static final int confirm_password=0x7f020135;
    public static final int corners_blue=0x7f020136;
    public static final int cow=0x7f020137;
    public static final int cow_hover=0x7f020138;
    public static final int cow_no_pic=0x7f020139;
    public static final int custom_progress_bar=0x7f02013a;
    public static final int data=0x7f02013b;
    public static final int default_car_bg=0x7f02013c;
    public static final int default_personal_pic_icon=0x7f02013d;
    public static final int default_pic_loading_back=0x7f02013e;
    public static final int del=0x7f02013f;
    public static final int del_pic=0x7f020140;
    public static final int dialog=0x7f020141;
    public static final int dialog_enter=0x7f020142;
    public static final int dialog_exit=0x7f020143;
    public static final int dianping_text_item_selector=0x7f020144;
    public static final int dianpingmore_text_item_selector=0x7f020145;
    public static final int dictionary_shape=0x7f020146;
    public static final int documents=0x7f020147;
    public static final int dongtai=0x7f020148;
    public static final int dot=0x7f020149;
    public static final int dot02=0x7f02014a;
    public static final int down=0x7f02014b;
    public static final int down_dianping=0x7f02014c;
    public static final int down_hover=0x7f02014d;
    public static final int edit=0x7f02014e;
    /**
     * The emoji_ suffixes are unpadded and have gaps, and neither shows in the values. emoji_1
     * takes 0x7f02014f, emoji_10 to emoji_19 follow at 0x7f020150 to 0x7f020159, and emoji_2 comes
     * only then at 0x7f02015a. The values stay consecutive across the missing numbers, so emoji_23
     * directly follows emoji_21 as 0x7f02015d after 0x7f02015c.
     */
    public static final int emoji_1=0x7f02014f;
    public static final int emoji_10=0x7f020150;
    public static final int emoji_11=0x7f020151;
    public static final int emoji_12=0x7f020152;
    public static final int emoji_13=0x7f020153;
    public static final int emoji_14=0x7f020154;
    public static final int emoji_15=0x7f020155;
    public static final int emoji_16=0x7f020156;
    public static final int emoji_17=0x7f020157;
    public static final int emoji_18=0x7f020158;
    public static final int emoji_19=0x7f020159;
    public static final int emoji_2=0x7f02015a;
    public static final int emoji_20=0x7f02015b;
    public static final int emoji_21=0x7f02015c;
    public static final int emoji_23=0x7f02015d;
    public static final int emoji_24=0x7f02015e;
    public static final int emoji_25=0x7f02015f;
    public static final int emoji_26=0x7f020160;
    public static final int emoji_27=0x7f020161;
    public static final int emoji_28=0x7f020162;
    public static final int emoji_29=0x7f020163;
    public static final int emoji_3=0x7f020164;
    public static final int emoji_30=0x7f020165;
    public static final int emoji_31=0x7f020166;
    public static final int emoji_32=0x7f020167;
    public static final int emoji_34=0x7f020168;
    public static final int emoji_35=0x7f020169;
    public static final int emoji_36=0x7f02016a;
    public static final int emoji_37=0x7f02016b;
    public static final int emoji_4=0x7f02016c;
    public static final int emoji_5=0x7f02016d;
    /**
     * emoji_53 falls between emoji_5 and emoji_56 in text order, at 0x7f02016e, and emoji_56 takes
     * the next value, 0x7f02016f. Two-digit numbers above 50 therefore sit next to single-digit
     * ones.
     */
    public static final int emoji_53=0x7f02016e;
    public static final int emoji_56=0x7f02016f;
    public static final int emoji_57=0x7f020170;
    public static final int emoji_58=0x7f020171;
    public static final int emoji_6=0x7f020172;
    public static final int emoji_63=0x7f020173;
    public static final int emoji_65=0x7f020174;
    public static final int emoji_67=0x7f020175;
    public static final int emoji_69=0x7f020176;
    public static final int emoji_7=0x7f020177;
    public static final int emoji_8=0x7f020178;
    public static final int emoji_9=0x7f020179;
    /**
     * emoji_ime_bg follows emoji_9 because 'i' sorts above every digit. It takes 0x7f02017a and is
     * not part of the numbered set.
     */
    public static final int emoji_ime_bg=0x7f02017a;
    public static final int emotion_del_down=0x7f02017b;
    public static final int emotion_del_normal=0x7f02017c;
    public static final int emotion_del_selector=0x7f02017d;
    public static final int expression_icon=0x7f02017e;
    /**
     * This field starts 107 fields, f000 to f106, at 0x7f02017f. The three-digit zero padding
     * keeps text order equal to numeric order, so fNNN holds 0x7f02017f plus NNN. For f106: 0x17f
     * plus 106 (0x6a) is 0x1e9, which matches the last field of the run.
     */
    public static final int f000=0x7f02017f;
    public static final int f001=0x7f020180;
    public static final int f002=0x7f020181;
    public static final int f003=0x7f020182;
    public static final int f004=0x7f020183;
    public static final int f005=0x7f020184;
    public static final int f006=0x7f020185;
    public static final int f007=0x7f020186;
    public static final int f008=0x7f020187;
    public static final int f009=0x7f020188;
    public static final int f010=0x7f020189;
    public static final int f011=0x7f02018a;
    public static final int f012=0x7f02018b;
    public static final int f013=0x7f02018c;
    public static final int f014=0x7f02018d;
    public static final int f015=0x7f02018e;
    public static final int f016=0x7f02018f;
    public static final int f017=0x7f020190;
    public static final int f018=0x7f020191;
    public static final int f019=0x7f020192;
    public static final int f020=0x7f020193;
    public static final int f021=0x7f020194;
    public static final int f022=0x7f020195;
    public static final int f023=0x7f020196;
    public static final int f024=0x7f020197;
    public static final int f025=0x7f020198;
    public static final int f026=0x7f020199;
    public static final int f027=0x7f02019a;
    public static final int f028=0x7f02019b;
    public static final int f029=0x7f02019c;
    public static final int f030=0x7f02019d;
    public static final int f031=0x7f02019e;
    public static final int f032=0x7f02019f;
    public static final int f033=0x7f0201a0;
    public static final int f034=0x7f0201a1;
    public static final int f035=0x7f0201a2;
    public static final int f036=0x7f0201a3;
    public static final int f037=0x7f0201a4;
    public static final int f038=0x7f0201a5;
    public static final int f039=0x7f0201a6;
    public static final int f040=0x7f0201a7;
    public static final int f041=0x7f0201a8;
    public static final int f042=0x7f0201a9;
    public static final int f043=0x7f0201aa;
    public static final int f044=0x7f0201ab;
    public static final int f045=0x7f0201ac;
    public static final int f046=0x7f0201ad;
    public static final int f047=0x7f0201ae;
    public static final int f048=0x7f0201af;
    public static final int f049=0x7f0201b0;
    public static final int f050=0x7f0201b1;
    public static final int f051=0x7f0201b2;
    public static final int f052=0x7f0201b3;
    public static final int f053=0x7f0201b4;
    public static final int f054=0x7f0201b5;
    public static final int f055=0x7f0201b6;
    public static final int f056=0x7f0201b7;
    public static final int f057=0x7f0201b8;
    public static final int f058=0x7f0201b9;
    public static final int f059=0x7f0201ba;
    public static final int f060=0x7f0201bb;
    public static final int f061=0x7f0201bc;
    public static final int f062=0x7f0201bd;
    public static final int f063=0x7f0201be;
    public static final int f064=0x7f0201bf;
    public static final int f065=0x7f0201c0;
    public static final int f066=0x7f0201c1;
    public static final int f067=0x7f0201c2;
    public static final int f068=0x7f0201c3;
    public static final int f069=0x7f0201c4;
    public static final int f070=0x7f0201c5;
    public static final int f071=0x7f0201c6;
    public static final int f072=0x7f0201c7;
    public static final int f073=0x7f0201c8;
    public static final int f074=0x7f0201c9;
    public static final int f075=0x7f0201ca;
    public static final int f076=0x7f0201cb;
    public static final int f077=0x7f0201cc;
    public static final int f078=0x7f0201cd;
    public static final int f079=0x7f0201ce;
    public static final int f080=0x7f0201cf;
    public static final int f081=0x7f0201d0;
    public static final int f082=0x7f0201d1;
    public static final int f083=0x7f0201d2;
    public static final int f084=0x7f0201d3;
    public static final int f085=0x7f0201d4;
    public static final int f086=0x7f0201d5;
    public static final int f087=0x7f0201d6;
    public static final int f088=0x7f0201d7;
    public static final int f089=0x7f0201d8;
    public static final int f090=0x7f0201d9;
    public static final int f091=0x7f0201da;
    public static final int f092=0x7f0201db;
    public static final int f093=0x7f0201dc;
    public static final int f094=0x7f0201dd;
    public static final int f095=0x7f0201de;
    public static final int f096=0x7f0201df;
    public static final int f097=0x7f0201e0;
    public static final int f098=0x7f0201e1;
    public static final int f099=0x7f0201e2;
    /**
     * From f099 to f100 the step is still one, 0x7f0201e2 to 0x7f0201e3, because the padding lets
     * the first differing digit, '0' against '1', decide the order.
     */
    public static final int f100=0x7f0201e3;
    public static final int f101=0x7f0201e4;
    public static final int f102=0x7f0201e5;
    public static final int f103=0x7f0201e6;
    public static final int f104=0x7f0201e7;
    public static final int f105=0x7f0201e8;
    public static final int f106=0x7f0201e9;
    /**
     * The f_static_ run follows f106 because '_' sorts above digits. It matches the fNNN run one
     * to one: f_static_NNN holds 0x7f0201ea plus NNN, which equals fNNN plus 107 (0x6b). For NNN =
     * 0: 0x17f plus 0x6b is 0x1ea. That fixed gap holds only because both runs are unbroken sets
     * of the same 107 numbers with nothing sorted between them.
     */
    public static final int f_static_000=0x7f0201ea;
    public static final int f_static_001=0x7f0201eb;
    public static final int f_static_002=0x7f0201ec;
    public static final int f_static_003=0x7f0201ed;
    public static final int f_static_004=0x7f0201ee;
    public static final int f_static_005=0x7f0201ef;
    public static final int f_static_006=0x7f0201f0;
    public static final int f_static_007=0x7f0201f1;
    public static final int f_static_008=0x7f0201f2;
    public static final int f_static_009=0x7f0201f3;
    public static final int f_static_010=0x7f0201f4;
    public static final int f_static_011=0x7f0201f5;
    public static final int f_static_012=0x7f0201f6;
    public static final int f_static_013=0x7f0201f7;
    public static final int f_static_014=0x7f0201f8;
    public static final int f_static_015=0x7f0201f9;
    public static final int f_static_016=0x7f0201fa;
    public static final int f_static_017=0x7f0201fb;
    public static final int f_static_018=0x7f0201fc;
    public static final int f_static_019=0x7f0201fd;
    public static final int f_static_020=0x7f0201fe;
    public static final int f_static_021=0x7f0201ff;
    public static final int f_static_022=0x7f020200;
    public static final int f_static_023=0x7f020201;
    public static final int f_static_024=0x7f020202;
    public static final int f_static_025=0x7f020203;
    public static final int f_static_026=0x7f020204;
    public static final int f_static_027=0x7f020205;
    public static final int f_static_028=0x7f020206;
    public static final int f_static_029=0x7f020207;
    public static final int f_static_030=0x7f020208;
    public static final int f_static_031=0x7f020209;
    public static final int f_static_032=0x7f02020a;
    public static final int f_static_033=0x7f02020b;
    public static final int f_static_034=0x7f02020c;
    public static final int f_static_035=0x7f02020d;
    public static final int f_static_036=0x7f02020e;
    public static final int f_static_037=0x7f02020f;
    public static final int f_static_038=0x7f020210;
    public static final int f_static_039=0x7f020211;
    public static final int f_static_040=0x7f020212;
    public static final int f_static_041=0x7f020213;
    public static final int f_static_042=0x7f020214;
    public static final int f_static_043=0x7f020215;
    public static final int f_static_044=0x7f020216;
    public static final int f_static_045=0x7f020217;
    public static final int f_static_046=0x7f020218;
    public static final int f_static_047=0x7f020219;
    public static final int f_static_048=0x7f02021a;
    public static final int f_static_049=0x7f02021b;
    public static final int f_static_050=0x7f02021c;
    public static final int f_static_051=0x7f02021d;
    public static final int f_static_052=0x7f02021e;
    public static final int f_static_053=0x7f02021f;
    public static final int f_static_054=0x7f020220;
    public static final int f_static_055=0x7f020221;
    public static final int f_static_056=0x7f020222;
    public static final int f_static_057=0x7f020223;
    public static final int f_static_058=0x7f020224;
    public static final int f_static_059=0x7f020225;
    public static final int f_static_060=0x7f020226;
    public static final int f_static_061=0x7f020227;
    public static final int f_static_062=0x7f020228;
    public static final int f_static_063=0x7f020229;
    public static final int f_static_064=0x7f02022a;
    public static final int f_static_065=0x7f02022b;
    public static final int f_static_066=0x7f02022c;
    public static final int f_static_067=0x7f02022d;
    public static final int f_static_068=0x7f02022e;
    public static final int f_static_069=0x7f02022f;
    public static final int f_static_070=0x7f020230;
    public static final int f_static_071=0x7f020231;
    public static final int f_static_072=0x7f020232;
    public static final int f_static_073=0x7f020233;
    public static final int f_static_074=0x7f020234;
    public static final int f_static_075=0x7f020235;
    public static final int f_static_076=0x7f020236;
    public static final int f_static_077=0x7f020237;
    public static final int f_static_078=0x7f020238;
    public static final int f_static_079=0x7f020239;
    public static final int f_static_080=0x7f02023a;
    public static final int f_static_081=0x7f02023b;
    public static final int f_static_082=0x7f02023c;
    public static final int f_static_083=0x7f02023d;
    public static final int f_static_084=0x7f02023e;
    public static final int f_static_085=0x7f02023f;
    public static final int f_static_086=0x7f020240;
    public static final int f_static_087=0x7f020241;
    public static final int f_static_088=0x7f020242;
    public static final int f_static_089=0x7f020243;
    public static final int f_static_090=0x7f020244;
    public static final int f_static_091=0x7f020245;
    public static final int f_static_092=0x7f020246;
    public static final int f_static_093=0x7f020247;
    public static final int f_static_094=0x7f020248;
    public static final int f_static_095=0x7f020249;
    public static final int f_static_096=0x7f02024a;
    public static final int f_static_097=0x7f02024b;
    public static final int f_static_098=0x7f02024c;
    public static final int f_static_099=0x7f02024d;
    public static final int f_static_100=0x7f02024e;
    public static final int f_static_101=0x7f02024f;
    public static final int f_static_102=0x7f020250;
    public static final int f_static_103=0x7f020251;
    public static final int f_static_104=0x7f020252;
    public static final int f_static_105=0x7f020253;
    /**
     * f_static_106 ends the matching run at 0x7f020254, which is 0x7f0201e9 plus 0x6b. Each number
     * from 000 to 106 therefore has a value in both runs.
     */
    public static final int f_static_106=0x7f020254;
    /**
     * fab_background resumes the sorted order at 0x7f020255. It follows the f_static_ names
     * because, at the second character, '_' sorts below 'a'.
     */
    public static final int fab_background=0x7f020255;
    public static final int fabiaopinlun_selector=0x7f020256;
    public static final int fansi=0x7f020257;
    public static final int fasong=0x7f020258;
    public static final int female=0x7f020259;
    public static final int female_icon02=0x7f02025a;
    public static final int female_icon_blue=0x7f02025b;
    public static final int female_icon_grey=0x7f02025c;
    /**
     * female_radiobutton_selector, at 0x7f02025d, comes before femaleicon, at 0x7f02025e, because
     * after the shared 'female' the underscore sorts below 'i'.
     */
    public static final int female_radiobutton_selector=0x7f02025d;
    public static final int femaleicon=0x7f02025e;
    public static final int filter_check=0x7f02025f;
    public static final int find_cow=0x7f020260;
    public static final int find_no_person_icon=0x7f020261;
    public static final int find_user_check_female=0x7f020262;
    public static final int find_user_check_man=0x7f020263;
    public static final int find_user_dianping=0x7f020264;
    public static final int find_user_selector=0x7f020265;
    public static final int flag_arrow_down=0x7f020266;
    public static final int flag_arrow_up=0x7f020267;
    public static final int focus=0x7f020268;
    public static final int focus_hover=0x7f020269;
    public static final int focus_n=0x7f02026a;
    public static final int focus_p=0x7f02026b;
    public static final int focus_selector=0x7f02026c;
    public static final int forget_pass_selector=0x7f02026d;
    public static final int forward=0x7f02026e;
    public static final int forward_checked=0x7f02026f;
    public static final int forward_hover=0x7f020270;
    public static final int forward_selector=0x7f020271;
    public static final int found_down=0x7f020272;
    public static final int found_selector=0x7f020273;
    public static final int found_up=0x7f020274;
    public static final int friend_activity=0x7f020275;
    public static final int frist=0x7f020276;
    public static final int girl=0x7f020277;
    public static final int gou=0x7f020278;
    public static final int grey_bg=0x7f020279;
    public static final int gril_bg=0x7f02027a;
    public static final int group=0x7f02027b;
    public static final int group_nearby_icon=0x7f02027c;
    public static final int guanzhu_icon=0x7f02027d;
    public static final int handle_copy=0x7f02027e;
    public static final int head=0x7f02027f;
    public static final int head_pic=0x7f020280;
    public static final int header_ab_shadow=0x7f020281;
    public static final int herma=0x7f020282;
    public static final int home_car_shape=0x7f020283;
    public static final int home_columu_item_bg=0x7f020284;
    public static final int home_huabao_img=0x7f020285;
    public static final int hong=0x7f020286;
    public static final int huabao=0x7f020287;
    public static final int huabao_pinglun_number=0x7f020288;
    public static final int ic_emoji_people_light=0x7f020289;
    public static final int ic_emoji_people_light_activated=0x7f02028a;
    public static final int ic_emoji_people_light_normal=0x7f02028b;
    public static final int ic_emoji_recent_light_activated=0x7f02028c;
    public static final int ic_emoji_recent_light_normal=0x7f02028d;
    public static final int ic_launcher=0x7f02028e;
    public static final int ic_pulltorefresh_arrow=0x7f02028f;
    public static final int ic_pulltorefresh_arrow_up=0x7f020290;
    /**
     * icon, at 0x7f020291, and the icon_ names below come after all ic_ names because '_' sorts
     * below 'o'. icon444, at 0x7f020292, still comes before icon_addpic_focused because digits
     * sort below '_'.
     */
    public static final int icon=0x7f020291;
    public static final int icon444=0x7f020292;
    public static final int icon_addpic_focused=0x7f020293;
    public static final int icon_addpic_unfocused=0x7f020294;
    public static final int icon_data_select=0x7f020295;
    public static final int icon_queding_focused=0x7f020296;
    public static final int icon_queding_unfocused=0x7f020297;
    public static final int icon_quxiao_focused=0x7f020298;
    public static final int icon_quxiao_unfocused=0x7f020299;
    public static final int icon_shanchu_focused=0x7f02029a;
    public static final int icon_shanchu_unfocused=0x7f02029b;
    public static final int icon_subtitle_transparent=0x7f02029c;
    public static final int img_add_address_bg=0x7f02029d;
    public static final int img_ali_seach_bg=0x7f02029e;
    public static final int img_bg_juan=0x7f02029f;
    public static final int img_bg_resgiter=0x7f0202a0;
    public static final int img_dialog_bg=0x7f0202a1;
    public static final int img_line=0x7f0202a2;
    public static final int img_point_down=0x7f0202a3;
    public static final int img_point_off=0x7f0202a4;
    public static final int img_title_bg=0x7f0202a5;
    public static final int indicate=0x7f0202a6;
    public static final int input_bar_bg_active=0x7f0202a7;
    public static final int input_bar_bg_normal=0x7f0202a8;
    public static final int input_box=0x7f0202a9;
    public static final int jiaoyi=0x7f0202aa;
    public static final int kaiguan_off=0x7f0202ab;
    public static final int kaiguan_open=0x7f0202ac;
    public static final int kuang_bg=0x7f0202ad;
    /**
     * l_voice_hover01 to 03 open the l names ahead of label because '_' sorts below 'a', and they
     * hold 0x7f0202ae to 0x7f0202b0.
     */
    public static final int l_voice_hover01=0x7f0202ae;
    public static final int l_voice_hover02=0x7f0202af;
    public static final int l_voice_hover03=0x7f0202b0;
    public static final int label=0x7f0202b1;
    public static final int learn=0x7f0202b2;
    public static final int left_voicegif=0x7f0202b3;
    public static final int license_icon=0x7f0202b4;
    public static final int license_icon02=0x7f0202b5;
    public static final int license_plate_icon=0x7f0202b6;
    public static final int like=0x7f0202b7;
    public static final int like_car_selector=0x7f0202b8;
    public static final int like_hover=0x7f0202b9;
    public static final int list_item_bg=0x7f0202ba;
    public static final int load_progressbar=0x7f0202bb;
    /**
     * loading comes before loading_0 to loading_7, which take 0x7f0202bd to 0x7f0202c4. With only
     * single-digit frames, text order and numeric order agree here, so frame n is 0x7f0202bd plus
     * n, unlike the common_loading3_ frames.
     */
    public static final int loading=0x7f0202bc;
    public static final int loading_0=0x7f0202bd;
    public static final int loading_1=0x7f0202be;
    public static final int loading_2=0x7f0202bf;
    public static final int loading_3=0x7f0202c0;
    public static final int loading_4=0x7f0202c1;
    public static final int loading_5=0x7f0202c2;
    public static final int loading_6=0x7f0202c3;
    public static final int loading_7=0x7f0202c4;
    public static final int location=0x7f0202c5;
    public static final int location_bg=0x7f0202c6;
    public static final int location_diqu=0x7f0202c7;
    public static final int location_icon=0x7f0202c8;
    public static final int location_icon_bg=0x7f0202c9;
    public static final int location_icon_default=0x7f0202ca;
    public static final int location_icon_pressed=0x7f0202cb;
    public static final int location_img=0x7f0202cc;
    public static final int location_marker=0x7f0202cd;
    public static final int location_msg=0x7f0202ce;
    public static final int location_refresh_bg=0x7f0202cf;
    public static final int location_refresh_default=0x7f0202d0;
    public static final int location_refresh_pressed=0x7f0202d1;
    /**
     * log_ok_bg, at 0x7f0202d2, comes before login_bg1 because after 'log' the underscore sorts
     * below 'i'.
     */
    public static final int log_ok_bg=0x7f0202d2;
    public static final int login_bg1=0x7f0202d3;
    public static final int login_input_selector=0x7f0202d4;
    public static final int login_selector=0x7f0202d5;
    public static final int logo_grey=0x7f0202d6;
    public static final int main_carfriend_quan_icon=0x7f0202d7;
    public static final int main_cheyouquan_selector=0x7f0202d8;
    public static final int main_dianping_selector=0x7f0202d9;
    public static final int main_find_cow=0x7f0202da;
    public static final int main_find_review=0x7f0202db;
    public static final int main_fujincheyouqun_selector=0x7f0202dc;
    public static final int main_nearby_act_selector=0x7f0202dd;
    public static final int main_nearby_activity=0x7f0202de;
    public static final int main_nearby_group=0x7f0202df;
    public static final int main_nearby_people=0x7f0202e0;
    public static final int main_nearbypeople_selector=0x7f0202e1;
    public static final int main_niuren_niuyu_selector=0x7f0202e2;
    public static final int main_offical_selector=0x7f0202e3;
    public static final int main_official_group=0x7f0202e4;
    public static final int main_radiobutton_selector=0x7f0202e5;
    /**
     * male_icon comes before male_icon01 and male_icon02 because it is their prefix.
     * male_icon_blue and male_icon_grey come after them because '_' sorts above digits, giving
     * 0x7f0202e6 to 0x7f0202ea in that order.
     */
    public static final int male_icon=0x7f0202e6;
    public static final int male_icon01=0x7f0202e7;
    public static final int male_icon02=0x7f0202e8;
    public static final int male_icon_blue=0x7f0202e9;
    public static final int male_icon_grey=0x7f0202ea;
    public static final int manle=0x7f0202eb;
    public static final int many_people_talk_icon=0x7f0202ec;
    public static final int map_loading_pb=0x7f0202ed;
    public static final int map_tag=0x7f0202ee;
    public static final int me_down=0x7f0202ef;
    public static final int me_head_bg=0x7f0202f0;
    public static final int me_up=0x7f0202f1;
    public static final int menu_arrow=0x7f0202f2;
    public static final int message_down=0x7f0202f3;
    public static final int message_selector=0x7f0202f4;
    public static final int message_up=0x7f0202f5;
    public static final int mini_avatar_shadow=0x7f0202f6;
    public static final int mm_title_remove=0x7f0202f7;
    public static final int more=0x7f0202f8;
    public static final int more_blue_left=0x7f0202f9;
    public static final int more_blue_right=0x7f0202fa;
    public static final int more_grey=0x7f0202fb;
    public static final int more_icon=0x7f0202fc;
    public static final int more_left=0x7f0202fd;
    public static final int more_private=0x7f0202fe;
    public static final int more_two=0x7f0202ff;
    /**
     * msg_state_fail_resend_pressed, at 0x7f020301, comes before msg_state_failed_resend, at
     * 0x7f020302, because after the shared 'msg_state_fail' the underscore sorts below 'e'.
     */
    public static final int msg_state_fail_resend=0x7f020300;
    public static final int msg_state_fail_resend_pressed=0x7f020301;
    public static final int msg_state_failed_resend=0x7f020302;
    public static final int msgtips_downselector=0x7f020303;
    public static final int my_border=0x7f020304;
    public static final int nearby=0x7f020305;
    public static final int nearby_identy_buy_bg=0x7f020306;
    public static final int nearby_identy_car_bg=0x7f020307;
    public static final int nearby_identy_learn_bg=0x7f020308;
    public static final int nearby_people=0x7f020309;
    public static final int new_friend_icon=0x7f02030a;
    public static final int new_message_icon=0x7f02030b;
    public static final int new_view=0x7f02030c;
    public static final int new_view_hover=0x7f02030d;
    public static final int next_arrow=0x7f02030e;
    public static final int nexts=0x7f02030f;
    public static final int niu=0x7f020310;
    public static final int niu_icon=0x7f020311;
    public static final int niuren_chat_selector=0x7f020312;
    public static final int niuyu=0x7f020313;
    public static final int niuyu_share=0x7f020314;
    public static final int noactivity=0x7f020315;
    public static final int nocollect=0x7f020316;
    public static final int nopeople=0x7f020317;
    public static final int note_icon=0x7f020318;
    
    /**
     * Blank lines around this field do not count in the numbering. note_icon holds 0x7f020318,
     * notification holds the next value, 0x7f020319, and occupationcheck continues at 0x7f02031a.
     */
    public static final int notification=0x7f020319;
    
    public static final int occupationcheck=0x7f02031a;
    public static final int official_group=0x7f02031b;
    public static final int official_group_icon=0x7f02031c;
    public static final int over_line=0x7f02031d;
    public static final int page_indicator_bg=0x7f02031e;
    public static final int page_indicator_focused=0x7f02031f;
    public static final int page_indicator_unfocused=0x7f020320;
    public static final int password=0x7f020321;
    public static final int pb_refsh_icon=0x7f020322;
    public static final int penson_makename_shape=0x7f020323;
    public static final int person_set_selector=0x7f020324;
    public static final int person_zhuye_image=0x7f020325;
    public static final int phone=0x7f020326;
    public static final int photo_select=0x7f020327;
    public static final int photo_select_press=0x7f020328;
    /**
     * pic01 to pic12 are zero-padded, so picNN holds 0x7f020329 plus NN minus 1. For 12: 0x329
     * plus 11 (0xb) is 0x334.
     */
    public static final int pic01=0x7f020329;
    public static final int pic02=0x7f02032a;
    public static final int pic03=0x7f02032b;
    public static final int pic04=0x7f02032c;
    public static final int pic05=0x7f02032d;
    public static final int pic06=0x7f02032e;
    public static final int pic07=0x7f02032f;
    public static final int pic08=0x7f020330;
    public static final int pic09=0x7f020331;
    public static final int pic10=0x7f020332;
    public static final int pic11=0x7f020333;
    public static final int pic12=0x7f020334;
    public static final int playback_seekbar_style=0x7f020335;
    public static final int playback_seekbar_thumb=0x7f020336;
    public static final int plus=0x7f020337;
    public static final int plus_icon=0x7f020338;
    public static final int plus_location_icon=0x7f020339;
    public static final int plus_pic_icon_01=0x7f02033a;
    public static final int point_bg=0x7f02033b;
    public static final int point_focured=0x7f02033c;
    public static final int point_nomal=0x7f02033d;
    public static final int pop_spinner_bg=0x7f02033e;
    public static final int progress_loading=0x7f02033f;
    public static final int publish=0x7f020340;
    public static final int pull_to_refresh_arrow=0x7f020341;
    public static final int puzzle=0x7f020342;
    public static final int qqzone=0x7f020343;
    public static final int qr=0x7f020344;
    /**
     * r_voice_hover01 to 03 come before radio because '_' sorts below 'a', and they take
     * 0x7f020345 to 0x7f020347.
     */
    public static final int r_voice_hover01=0x7f020345;
    public static final int r_voice_hover02=0x7f020346;
    public static final int r_voice_hover03=0x7f020347;
    public static final int radio=0x7f020348;
    public static final int radio_buttong_bg=0x7f020349;
    public static final int radio_sel=0x7f02034a;
    public static final int ranking=0x7f02034b;
    public static final int read=0x7f02034c;
    public static final int read_hover=0x7f02034d;
    /**
     * These are fourteen zero-padded frames, so record_animate_NN holds 0x7f02034e plus NN minus
     * 1. For 14: 0x34e plus 13 (0xd) is 0x35b. record_bg then follows at 0x7f02035c because after
     * 'record_' 'b' sorts after 'a'.
     */
    public static final int record_animate_01=0x7f02034e;
    public static final int record_animate_02=0x7f02034f;
    public static final int record_animate_03=0x7f020350;
    public static final int record_animate_04=0x7f020351;
    public static final int record_animate_05=0x7f020352;
    public static final int record_animate_06=0x7f020353;
    public static final int record_animate_07=0x7f020354;
    public static final int record_animate_08=0x7f020355;
    public static final int record_animate_09=0x7f020356;
    public static final int record_animate_10=0x7f020357;
    public static final int record_animate_11=0x7f020358;
    public static final int record_animate_12=0x7f020359;
    public static final int record_animate_13=0x7f02035a;
    public static final int record_animate_14=0x7f02035b;
    public static final int record_bg=0x7f02035c;
    public static final int record_cancel=0x7f02035d;
    public static final int report=0x7f02035e;
    public static final int report_hover=0x7f02035f;
    public static final int report_n=0x7f020360;
    public static final int report_p=0x7f020361;
    public static final int report_selector=0x7f020362;
    public static final int review=0x7f020363;
    public static final int review_bg=0x7f020364;
    public static final int right_color_selector=0x7f020365;
    public static final int right_voicegif=0x7f020366;
    public static final int rss=0x7f020367;
    public static final int rz_bg_01=0x7f020368;
    public static final int rz_bg_02=0x7f020369;
    public static final int rz_grey=0x7f02036a;
    public static final int saixuan=0x7f02036b;
    public static final int saixuan_selector=0x7f02036c;
    public static final int sb_bg=0x7f02036d;
    public static final int scan=0x7f02036e;
    public static final int search=0x7f02036f;
    public static final int search_icon=0x7f020370;
    public static final int search_selector=0x7f020371;
    public static final int search_top=0x7f020372;
    public static final int second=0x7f020373;
    public static final int security=0x7f020374;
    public static final int seekbar_img=0x7f020375;
    public static final int selected_circular=0x7f020376;
    public static final int selector_btn_shenfen=0x7f020377;
    public static final int selector_chat=0x7f020378;
    public static final int selector_dianping_more=0x7f020379;
    public static final int selector_focus=0x7f02037a;
    public static final int selector_radio_shenfen=0x7f02037b;
    public static final int selector_report=0x7f02037c;
    public static final int selector_text=0x7f02037d;
    public static final int send_sms_dark_selector=0x7f02037e;
    public static final int server_niu_setting_bg=0x7f02037f;
    public static final int server_setting_bg=0x7f020380;
    public static final int server_setting_bg_bule=0x7f020381;
    public static final int server_setting_bg_gray=0x7f020382;
    public static final int server_setting_bg_green=0x7f020383;
    public static final int server_setting_bg_red=0x7f020384;
    public static final int setting=0x7f020385;
    public static final int setting_password=0x7f020386;
    public static final int sex_radiobutton_color_back=0x7f020387;
    public static final int shanchu=0x7f020388;
    public static final int shape_shadow=0x7f020389;
    public static final int share=0x7f02038a;
    public static final int share_hong=0x7f02038b;
    public static final int share_hong_quan=0x7f02038c;
    public static final int share_icon=0x7f02038d;
    public static final int share_pyq=0x7f02038e;
    public static final int share_qq=0x7f02038f;
    public static final int share_qqzone=0x7f020390;
    public static final int share_weibo=0x7f020391;
    public static final int share_weixin=0x7f020392;
    public static final int shen_down=0x7f020393;
    public static final int shen_up=0x7f020394;
    public static final int shoucang_checked=0x7f020395;
    public static final int shouye_down=0x7f020396;
    public static final int shouye_selector=0x7f020397;
    public static final int shouye_up=0x7f020398;
    public static final int sidebar_background_pressed=0x7f020399;
    public static final int sign=0x7f02039a;
    public static final int sign_hover=0x7f02039b;
    public static final int skin_qz_icon_face_click=0x7f02039c;
    public static final int skin_qz_icon_face_nor=0x7f02039d;
    public static final int smile_face=0x7f02039e;
    public static final int snackbar_background=0x7f02039f;
    /**
     * sp1 to sp5 use single digits only, so they sort numerically and hold 0x7f0203a0 to
     * 0x7f0203a4.
     */
    public static final int sp1=0x7f0203a0;
    public static final int sp2=0x7f0203a1;
    public static final int sp3=0x7f0203a2;
    public static final int sp4=0x7f0203a3;
    public static final int sp5=0x7f0203a4;
    public static final int star=0x7f0203a5;
    public static final int subscribe=0x7f0203a6;
    public static final int subscribe_successful=0x7f0203a7;
    public static final int subscribe_view=0x7f0203a8;
    public static final int subscribe_view_hover=0x7f0203a9;
    public static final int sym_keyboard_delete_holo=0x7f0203aa;
    public static final int tab_color_selector=0x7f0203ab;
    public static final int tabbg=0x7f0203ac;
    /**
     * tag_01 to tag_16 hold 0x7f0203ad plus NN minus 1, ending at 0x7f0203bc. tag_icon follows at
     * 0x7f0203bd because 'i' sorts above digits.
     */
    public static final int tag_01=0x7f0203ad;
    public static final int tag_02=0x7f0203ae;
    public static final int tag_03=0x7f0203af;
    public static final int tag_04=0x7f0203b0;
    public static final int tag_05=0x7f0203b1;
    public static final int tag_06=0x7f0203b2;
    public static final int tag_07=0x7f0203b3;
    public static final int tag_08=0x7f0203b4;
    public static final int tag_09=0x7f0203b5;
    public static final int tag_10=0x7f0203b6;
    public static final int tag_11=0x7f0203b7;
    public static final int tag_12=0x7f0203b8;
    public static final int tag_13=0x7f0203b9;
    public static final int tag_14=0x7f0203ba;
    public static final int tag_15=0x7f0203bb;
    public static final int tag_16=0x7f0203bc;
    public static final int tag_icon=0x7f0203bd;
    public static final int take_photo_icon=0x7f0203be;
    public static final int take_picture=0x7f0203bf;
    public static final int take_picture_press=0x7f0203c0;
    public static final int take_pictures=0x7f0203c1;
    public static final int tb_munion_icon=0x7f0203c2;
    public static final int tb_munion_item_selector=0x7f0203c3;
    public static final int textstyle=0x7f0203c4;
    public static final int textviewcolor_up=0x7f0203c5;
    public static final int third=0x7f0203c6;
    public static final int thumb=0x7f0203c7;
    public static final int time_img=0x7f0203c8;
    public static final int time_show_selector=0x7f0203c9;
    public static final int tips=0x7f0203ca;
    public static final int trajectory_shared=0x7f0203cb;
    public static final int type_select_btn_nor=0x7f0203cc;
    public static final int type_select_btn_pressed=0x7f0203cd;
    /**
     * The fields from umeng_common_gradient_green at 0x7f0203ce through umeng_update_wifi_disable
     * at 0x7f02043e form one unbroken block of 113 names. 0x43e minus 0x3ce is 0x70, which is 112,
     * and adding one gives the count. They sort as one block because no other name here falls
     * between 'umeng_' and 'unsaixuan'.
     */
    public static final int umeng_common_gradient_green=0x7f0203ce;
    public static final int umeng_common_gradient_orange=0x7f0203cf;
    public static final int umeng_common_gradient_red=0x7f0203d0;
    /**
     * Several entries in this block come as a base name followed by _normal and _selected
     * variants, here 0x7f0203d1 to 0x7f0203d3. The base name sorts first because it is a prefix of
     * the other two.
     */
    public static final int umeng_socialize_action_back=0x7f0203d1;
    public static final int umeng_socialize_action_back_normal=0x7f0203d2;
    public static final int umeng_socialize_action_back_selected=0x7f0203d3;
    public static final int umeng_socialize_at_button=0x7f0203d4;
    public static final int umeng_socialize_at_normal=0x7f0203d5;
    public static final int umeng_socialize_at_selected=0x7f0203d6;
    public static final int umeng_socialize_bind_bg=0x7f0203d7;
    public static final int umeng_socialize_button_blue=0x7f0203d8;
    public static final int umeng_socialize_button_grey=0x7f0203d9;
    public static final int umeng_socialize_button_grey_blue=0x7f0203da;
    public static final int umeng_socialize_button_login=0x7f0203db;
    public static final int umeng_socialize_button_login_normal=0x7f0203dc;
    public static final int umeng_socialize_button_login_pressed=0x7f0203dd;
    public static final int umeng_socialize_button_red=0x7f0203de;
    public static final int umeng_socialize_button_red_blue=0x7f0203df;
    public static final int umeng_socialize_button_white=0x7f0203e0;
    public static final int umeng_socialize_button_white_blue=0x7f0203e1;
    public static final int umeng_socialize_default_avatar=0x7f0203e2;
    public static final int umeng_socialize_douban_off=0x7f0203e3;
    public static final int umeng_socialize_douban_on=0x7f0203e4;
    public static final int umeng_socialize_facebook=0x7f0203e5;
    public static final int umeng_socialize_fetch_image=0x7f0203e6;
    public static final int umeng_socialize_follow_check=0x7f0203e7;
    public static final int umeng_socialize_follow_off=0x7f0203e8;
    public static final int umeng_socialize_follow_on=0x7f0203e9;
    public static final int umeng_socialize_gmail_off=0x7f0203ea;
    public static final int umeng_socialize_gmail_on=0x7f0203eb;
    public static final int umeng_socialize_google=0x7f0203ec;
    public static final int umeng_socialize_laiwang=0x7f0203ed;
    public static final int umeng_socialize_laiwang_dynamic=0x7f0203ee;
    public static final int umeng_socialize_laiwang_dynamic_gray=0x7f0203ef;
    public static final int umeng_socialize_laiwang_gray=0x7f0203f0;
    public static final int umeng_socialize_light_bar_bg=0x7f0203f1;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f0203f2;
    public static final int umeng_socialize_location_ic=0x7f0203f3;
    public static final int umeng_socialize_location_off=0x7f0203f4;
    public static final int umeng_socialize_location_on=0x7f0203f5;
    public static final int umeng_socialize_nav_bar_bg=0x7f0203f6;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f0203f7;
    public static final int umeng_socialize_oauth_check=0x7f0203f8;
    public static final int umeng_socialize_oauth_check_off=0x7f0203f9;
    public static final int umeng_socialize_oauth_check_on=0x7f0203fa;
    public static final int umeng_socialize_qq_off=0x7f0203fb;
    public static final int umeng_socialize_qq_on=0x7f0203fc;
    public static final int umeng_socialize_qzone_off=0x7f0203fd;
    public static final int umeng_socialize_qzone_on=0x7f0203fe;
    public static final int umeng_socialize_refersh=0x7f0203ff;
    public static final int umeng_socialize_renren_off=0x7f020400;
    public static final int umeng_socialize_renren_on=0x7f020401;
    public static final int umeng_socialize_search_icon=0x7f020402;
    public static final int umeng_socialize_shape_solid_black=0x7f020403;
    public static final int umeng_socialize_shape_solid_grey=0x7f020404;
    public static final int umeng_socialize_share_music=0x7f020405;
    public static final int umeng_socialize_share_pic=0x7f020406;
    public static final int umeng_socialize_share_to_button=0x7f020407;
    public static final int umeng_socialize_share_transparent_corner=0x7f020408;
    public static final int umeng_socialize_share_video=0x7f020409;
    public static final int umeng_socialize_shareboard_item_background=0x7f02040a;
    public static final int umeng_socialize_sidebar_normal=0x7f02040b;
    public static final int umeng_socialize_sidebar_selected=0x7f02040c;
    public static final int umeng_socialize_sidebar_selector=0x7f02040d;
    public static final int umeng_socialize_sina=0x7f02040e;
    public static final int umeng_socialize_sina_off=0x7f02040f;
    public static final int umeng_socialize_sina_on=0x7f020410;
    public static final int umeng_socialize_title_back_bt=0x7f020411;
    public static final int umeng_socialize_title_back_bt_normal=0x7f020412;
    public static final int umeng_socialize_title_back_bt_selected=0x7f020413;
    public static final int umeng_socialize_title_right_bt=0x7f020414;
    public static final int umeng_socialize_title_right_bt_normal=0x7f020415;
    public static final int umeng_socialize_title_right_bt_selected=0x7f020416;
    public static final int umeng_socialize_title_tab_button_left=0x7f020417;
    public static final int umeng_socialize_title_tab_button_right=0x7f020418;
    public static final int umeng_socialize_title_tab_left_normal=0x7f020419;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f02041a;
    public static final int umeng_socialize_title_tab_right_normal=0x7f02041b;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f02041c;
    public static final int umeng_socialize_twitter=0x7f02041d;
    public static final int umeng_socialize_tx_off=0x7f02041e;
    public static final int umeng_socialize_tx_on=0x7f02041f;
    public static final int umeng_socialize_wechat=0x7f020420;
    public static final int umeng_socialize_wechat_gray=0x7f020421;
    public static final int umeng_socialize_window_shadow_pad=0x7f020422;
    public static final int umeng_socialize_wxcircle=0x7f020423;
    public static final int umeng_socialize_wxcircle_gray=0x7f020424;
    public static final int umeng_socialize_x_button=0x7f020425;
    public static final int umeng_socialize_yixin=0x7f020426;
    public static final int umeng_socialize_yixin_circle=0x7f020427;
    public static final int umeng_socialize_yixin_circle_gray=0x7f020428;
    public static final int umeng_socialize_yixin_gray=0x7f020429;
    /**
     * The umeng_update_ names follow umeng_socialize_ because 'u' sorts after 's'. Within them,
     * the check_off_ entries at 0x7f02042a to 0x7f02042c come before the check_on_ entries at
     * 0x7f02042d to 0x7f02042f because 'f' sorts below 'n'.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02042a;
    public static final int umeng_update_btn_check_off_holo_light=0x7f02042b;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02042c;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02042d;
    public static final int umeng_update_btn_check_on_holo_light=0x7f02042e;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02042f;
    public static final int umeng_update_button_cancel_bg_focused=0x7f020430;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020431;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020432;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020433;
    public static final int umeng_update_button_check_selector=0x7f020434;
    public static final int umeng_update_button_close_bg_selector=0x7f020435;
    public static final int umeng_update_button_ok_bg_focused=0x7f020436;
    public static final int umeng_update_button_ok_bg_normal=0x7f020437;
    public static final int umeng_update_button_ok_bg_selector=0x7f020438;
    public static final int umeng_update_button_ok_bg_tap=0x7f020439;
    public static final int umeng_update_close_bg_normal=0x7f02043a;
    public static final int umeng_update_close_bg_tap=0x7f02043b;
    public static final int umeng_update_dialog_bg=0x7f02043c;
    public static final int umeng_update_title_bg=0x7f02043d;
    public static final int umeng_update_wifi_disable=0x7f02043e;
    /**
     * unsaixuan_selector takes 0x7f02043f, one past the last umeng_ value, so the block ends
     * without a gap.
     */
    public static final int unsaixuan_selector=0x7f02043f;
    public static final int up=0x7f020440;
    public static final int up_arrow=0x7f020441;
    public static final int up_dianping=0x7f020442;
    public static final int up_hover=0x7f020443;
    /**
     * upload follows all the up_ names because '_' sorts below 'l'. upload_picture comes before
     * upload_pictures because it is the shorter prefix. uploading comes after upload_pictures
     * because after 'upload' the underscore sorts below 'i'.
     */
    public static final int upload=0x7f020444;
    public static final int upload_picture=0x7f020445;
    public static final int upload_pictures=0x7f020446;
    public static final int uploading=0x7f020447;
    public static final int uploading_bg=0x7f020448;
    public static final int username=0x7f020449;
    public static final int username_strvk=0x7f02044a;
    /**
     * v comes first as the prefix of the names that follow. v_icon and v_icon_new, at 0x7f02044c
     * and 0x7f02044d, come before vicon, at 0x7f02044e, because '_' sorts below 'i'.
     */
    public static final int v=0x7f02044b;
    public static final int v_icon=0x7f02044c;
    public static final int v_icon_new=0x7f02044d;
    public static final int vicon=0x7f02044e;
    public static final int voice_icon=0x7f02044f;
    public static final int voice_l=0x7f020450;
    public static final int voice_left=0x7f020451;
    public static final int voice_left_hover01=0x7f020452;
    public static final int voice_left_hover02=0x7f020453;
    public static final int voice_left_hover03=0x7f020454;
    public static final int voice_r=0x7f020455;
    public static final int voice_right=0x7f020456;
    public static final int voice_right_hover01=0x7f020457;
    public static final int voice_right_hover02=0x7f020458;
    public static final int voice_right_hover03=0x7f020459;
    public static final int voice_to_short=0x7f02045a;
    public static final int warn=0x7f02045b;
    public static final int warning=0x7f02045c;
    public static final int weakblack_blue_color_checked=0x7f02045d;
    public static final int weakblack_blue_color_selector=0x7f02045e;
    public static final int weibo=0x7f02045f;
    public static final int weixin=0x7f020460;
    public static final int welcome=0x7f020461;
    public static final int wrz=0x7f020462;
    public static final int wrz_bg_01=0x7f020463;
    public static final int wrz_bg_02=0x7f020464;
    public static final int xlistview_arrow=0x7f020465;
    public static final int xue=0x7f020466;
    public static final int zan_checked=0x7f020467;
    public static final int zan_selector=0x7f020468;
    /**
     * zhen closes the sorted run at 0x7f020469, the last name in character order among those that
     * keep the count.
     */
    public static final int zhen=0x7f020469;
    /**
     * trans comes after zhen in the list even though it sorts between tips and trajectory_shared.
     * Its value, 0x7f02046c, is the highest in the class, two above actionbar_bg's 0x7f02046a.
     */
    public static final int trans=0x7f02046c;
    /**
     * This field is listed after trans but holds the lower value, 0x7f02046b, so line order and
     * value order differ for these two. With actionbar_bg, these three fill the values just above
     * zhen. The 1133 fields then cover 0x7f020000 through 0x7f02046c, one value each, since 0x46c
     * is 1132.
     */
    public static final int notification_template_icon_bg=0x7f02046b;
}

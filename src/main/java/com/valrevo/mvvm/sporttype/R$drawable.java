/*
 * Holds a fixed table of named int constants, one per drawable, so other code can name a drawable
 * by a field instead of a raw number. Every field is a static final int with a literal value. The
 * class keeps no mutable state and has no methods to call in any order. The names fall into
 * toolkit-style groups (abc_, btn_, design_, ic_mtrl_, material_, mtrl_, notification_, tooltip_)
 * and a large set of sport-type entries that start with t and a numeric code.
 */
package com.valrevo.mvvm.sporttype;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * A value changed here reaches those classes only when they are recompiled too. Being constant
 * expressions, the fields may also serve as case labels in a switch and are compared with ==.
 */
public final class R$drawable {

    /**
     * The abc_ fields form one unbroken run from 2131230733 here to 2131230811 at abc_vector_test,
     * rising by one per field in source order, which makes 79 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

    public static final int abc_action_bar_item_background_material = 2131230734;

    public static final int abc_btn_borderless_material = 2131230735;

    public static final int abc_btn_check_material = 2131230736;

    public static final int abc_btn_check_material_anim = 2131230737;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_colored_material = 2131230740;

    public static final int abc_btn_default_mtrl_shape = 2131230741;

    public static final int abc_btn_radio_material = 2131230742;

    public static final int abc_btn_radio_material_anim = 2131230743;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

    public static final int abc_cab_background_internal_bg = 2131230748;

    public static final int abc_cab_background_top_material = 2131230749;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

    public static final int abc_control_background_material = 2131230751;

    public static final int abc_dialog_material_background = 2131230752;

    public static final int abc_edit_text_material = 2131230753;

    public static final int abc_ic_ab_back_material = 2131230754;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

    public static final int abc_ic_clear_material = 2131230756;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

    public static final int abc_ic_go_search_api_material = 2131230758;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

    public static final int abc_ic_menu_overflow_material = 2131230761;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

    public static final int abc_ic_search_api_material = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_star_black_48dp = 2131230796;

    public static final int abc_star_half_black_48dp = 2131230797;

    public static final int abc_switch_thumb_material = 2131230798;

    public static final int abc_switch_track_mtrl_alpha = 2131230799;

    public static final int abc_tab_indicator_material = 2131230800;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;

    public static final int abc_text_cursor_material = 2131230802;

    public static final int abc_text_select_handle_left_mtrl = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl = 2131230804;

    public static final int abc_text_select_handle_right_mtrl = 2131230805;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_material = 2131230810;

    /**
     * The numbering is not contiguous across groups. abc_vector_test is 2131230811 but the next
     * field, avd_hide_password, is 2131230848, a jump of 37, so no code can reach every drawable
     * by counting up from a first value.
     */
    public static final int abc_vector_test = 2131230811;

    /**
     * The two password drawables take adjacent values, 2131230848 and 2131230849.
     */
    public static final int avd_hide_password = 2131230848;

    public static final int avd_show_password = 2131230849;

    /**
     * The btn_checkbox_ fields run from 2131230862 to 2131230865. The radio fields that follow
     * start at 2131230869, leaving a gap of four values with no field here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230862;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230863;

    public static final int btn_checkbox_unchecked_mtrl = 2131230864;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230865;

    public static final int btn_radio_off_mtrl = 2131230869;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;

    public static final int btn_radio_on_mtrl = 2131230871;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;

    /**
     * The design_ group restarts far higher, at 2131230949, and runs without a gap to 2131230954
     * at design_snackbar_background.
     */
    public static final int design_bottom_navigation_item_background = 2131230949;

    public static final int design_fab_background = 2131230950;

    public static final int design_ic_visibility = 2131230951;

    public static final int design_ic_visibility_off = 2131230952;

    public static final int design_password_eye = 2131230953;

    public static final int design_snackbar_background = 2131230954;

    /**
     * The ic_mtrl_ entries begin at 2131231080, a jump of 126 from design_snackbar_background at
     * 2131230954.
     */
    public static final int ic_mtrl_checked_circle = 2131231080;

    public static final int ic_mtrl_chip_checked_black = 2131231081;

    public static final int ic_mtrl_chip_checked_circle = 2131231082;

    public static final int ic_mtrl_chip_close_circle = 2131231083;

    /**
     * The material_ic_ icons run from 2131231149 to 2131231155, seven consecutive values.
     */
    public static final int material_ic_calendar_black_24dp = 2131231149;

    public static final int material_ic_clear_black_24dp = 2131231150;

    public static final int material_ic_edit_black_24dp = 2131231151;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231152;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231153;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231154;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231155;

    /**
     * From here to notify_panel_notification_icon_bg the values run without a gap, 2131231159 to
     * 2131231180, covering 22 fields across the mtrl_, navigation_, notification_ and notify_
     * names.
     */
    public static final int mtrl_dialog_background = 2131231159;

    public static final int mtrl_dropdown_arrow = 2131231160;

    public static final int mtrl_ic_arrow_drop_down = 2131231161;

    public static final int mtrl_ic_arrow_drop_up = 2131231162;

    public static final int mtrl_ic_cancel = 2131231163;

    public static final int mtrl_ic_error = 2131231164;

    public static final int mtrl_popupmenu_background = 2131231165;

    public static final int mtrl_popupmenu_background_dark = 2131231166;

    public static final int mtrl_tabs_default_indicator = 2131231167;

    public static final int navigation_empty_icon = 2131231168;

    public static final int notification_action_background = 2131231169;

    public static final int notification_bg = 2131231170;

    public static final int notification_bg_low = 2131231171;

    public static final int notification_bg_low_normal = 2131231172;

    public static final int notification_bg_low_pressed = 2131231173;

    public static final int notification_bg_normal = 2131231174;

    public static final int notification_bg_normal_pressed = 2131231175;

    public static final int notification_icon_background = 2131231176;

    public static final int notification_template_icon_bg = 2131231177;

    public static final int notification_template_icon_low_bg = 2131231178;

    public static final int notification_tile_bg = 2131231179;

    public static final int notify_panel_notification_icon_bg = 2131231180;

    /**
     * Nine sport-type entries sit here, ahead of the main t list below, yet their values
     * interleave with it. Source order therefore says nothing about value order. For example,
     * t0013_air_walker = 2131231342 lies between t0012_skiing = 2131231341 and t0014_tennis =
     * 2131231343 further down.
     */
    public static final int t0013_air_walker = 2131231342;

    /**
     * t0019_relax = 2131231348 fills the slot between t0018_yoga = 2131231347 and t0021_basketball
     * = 2131231349 in the later list.
     */
    public static final int t0019_relax = 2131231348;

    /**
     * These three take 2131231351 to 2131231353, the values between t0022_cross_fit = 2131231350
     * and t0026_latin_dance = 2131231354.
     */
    public static final int t0023_func_training = 2131231351;

    public static final int t0024_physical_training = 2131231352;

    public static final int t0025_mixed_aerobic = 2131231353;

    public static final int t0028_kickboxing = 2131231356;

    public static final int t0030_aus_football = 2131231358;

    /**
     * t0041_alpine_skiing = 2131231369 fits between t0040_golf = 2131231368 and
     * t0042_core_training = 2131231370.
     */
    public static final int t0041_alpine_skiing = 2131231369;

    /**
     * t0113_trampoline = 2131231439 falls between t0112_rock_climbing = 2131231438 and
     * t0114_square_dance = 2131231440.
     */
    public static final int t0113_trampoline = 2131231439;

    /**
     * test_custom_background takes 2131231457, the value right after the last sport entry,
     * t2013_indoor_fitness = 2131231456.
     */
    public static final int test_custom_background = 2131231457;

    /**
     * The tooltip frames sit ten above test_custom_background, at 2131231467 and 2131231468.
     */
    public static final int tooltip_frame_dark = 2131231467;

    public static final int tooltip_frame_light = 2131231468;

    /**
     * The main run of sport entries begins here. Values rise by one per field in source order from
     * 2131231335 to 2131231456 at t2013_indoor_fitness. The only values skipped are the nine held
     * by the t entries placed above.
     */
    public static final int t0004_hiking = 2131231335;

    /**
     * The codes inside the names skip numbers that the values do not. t0004_hiking = 2131231335 is
     * followed by t0006_trekking = 2131231336, with no t0005 field, so a value cannot be computed
     * from a name's code.
     */
    public static final int t0006_trekking = 2131231336;

    public static final int t0007_badminton = 2131231337;

    public static final int t0008_strength_training = 2131231338;

    public static final int t0009_table_tennis = 2131231339;

    public static final int t0011_spinning = 2131231340;

    public static final int t0012_skiing = 2131231341;

    public static final int t0014_tennis = 2131231343;

    public static final int t0015_folk_dance = 2131231344;

    public static final int t0016_dance = 2131231345;

    public static final int t0017_pilates = 2131231346;

    public static final int t0018_yoga = 2131231347;

    public static final int t0021_basketball = 2131231349;

    public static final int t0022_cross_fit = 2131231350;

    public static final int t0026_latin_dance = 2131231354;

    public static final int t0027_breaking = 2131231355;

    public static final int t0029_ballet = 2131231357;

    public static final int t0031_baseball = 2131231359;

    public static final int t0032_bowling = 2131231360;

    public static final int t0033_racquetball = 2131231361;

    public static final int t0034_curling = 2131231362;

    public static final int t0035_hunting = 2131231363;

    public static final int t0036_snowboarding_single = 2131231364;

    public static final int t0037_fishing = 2131231365;

    public static final int t0038_disc_sports = 2131231366;

    public static final int t0039_rugby = 2131231367;

    public static final int t0040_golf = 2131231368;

    public static final int t0042_core_training = 2131231370;

    /**
     * There is no t0043 field. t0042_core_training = 2131231370 and t0044_fitness_gameing =
     * 2131231371 are adjacent values.
     */
    public static final int t0044_fitness_gameing = 2131231371;

    public static final int t0045_aerobics_gymc = 2131231372;

    public static final int t0046_group_training = 2131231373;

    public static final int t0047_cardio_boxing = 2131231374;

    /**
     * t0048_outdoor_run and t0049_indoor_run are separate fields with distinct values, 2131231375
     * and 2131231376. Indoor and outdoor variants of an activity each need their own entry.
     */
    public static final int t0048_outdoor_run = 2131231375;

    public static final int t0049_indoor_run = 2131231376;

    public static final int t0050_outdoor_cycling = 2131231377;

    public static final int t0051_trail_running = 2131231378;

    public static final int t0052_outdoor_walk = 2131231379;

    public static final int t0053_indoor_walk = 2131231380;

    /**
     * t0054_swimming = 2131231381 and t0055_outdoor_swimming = 2131231382 are distinct fields, so
     * code choosing between them must pick by field and not by a shared sport name.
     */
    public static final int t0054_swimming = 2131231381;

    public static final int t0055_outdoor_swimming = 2131231382;

    public static final int t0056_elliptical = 2131231383;

    public static final int t0057_rowing = 2131231384;

    public static final int t0058_free_workout = 2131231385;

    public static final int t0059_fencing = 2131231386;

    public static final int t0060_softball = 2131231387;

    public static final int t0061_stairs = 2131231388;

    public static final int t0062_american_football = 2131231389;

    public static final int t0063_volleyball = 2131231390;

    public static final int t0064_rolling = 2131231391;

    public static final int t0065_pickle_ball = 2131231392;

    public static final int t0066_hockey = 2131231393;

    public static final int t0067_boxing = 2131231394;

    public static final int t0068_taekwondo = 2131231395;

    public static final int t0069_karate = 2131231396;

    public static final int t0070_flexibility = 2131231397;

    public static final int t0071_handball = 2131231398;

    public static final int t0072_hand_cycling = 2131231399;

    public static final int t0073_kendo = 2131231400;

    /**
     * Another gap in the codes: t0073_kendo = 2131231400 and t0075_cricket = 2131231401 are
     * consecutive values although no t0074 field exists.
     */
    public static final int t0075_cricket = 2131231401;

    public static final int t0076_football = 2131231402;

    public static final int t0077_soothing_med_exercises = 2131231403;

    public static final int t0078_wrestling = 2131231404;

    public static final int t0079_step_training = 2131231405;

    public static final int t0080_tai_chi = 2131231406;

    public static final int t0081_gymnastics = 2131231407;

    public static final int t0082_track_field = 2131231408;

    public static final int t0083_jump_rope = 2131231409;

    public static final int t0084_martial_arts = 2131231410;

    public static final int t0085_play = 2131231411;

    public static final int t0086_snow_sports = 2131231412;

    public static final int t0087_lacrosse = 2131231413;

    public static final int t0088_single_bar = 2131231414;

    public static final int t0089_parallel_bars = 2131231415;

    public static final int t0090_roller_skating = 2131231416;

    public static final int t0091_hula_hoop = 2131231417;

    public static final int t0092_darts = 2131231418;

    public static final int t0093_archery = 2131231419;

    public static final int t0094_horse_riding = 2131231420;

    public static final int t0095_shuttlecock = 2131231421;

    public static final int t0096_ice_hockey = 2131231422;

    public static final int t0097_sit_ups = 2131231423;

    public static final int t0098_waist_training = 2131231424;

    public static final int t0099_push_up = 2131231425;

    /**
     * t0100_treadmill = 2131231426 is the first code with three significant digits, yet its value
     * continues the same run one past t0099_push_up = 2131231425.
     */
    public static final int t0100_treadmill = 2131231426;

    public static final int t0101_battle_rope = 2131231427;

    public static final int t0102_smith_machine = 2131231428;

    public static final int t0103_pull_up = 2131231429;

    public static final int t0104_zumba = 2131231430;

    public static final int t0105_plate_support = 2131231431;

    public static final int t0106_kabaddi = 2131231432;

    public static final int t0107_shot_put = 2131231433;

    public static final int t0108_solid_ball = 2131231434;

    public static final int t0109_javelin = 2131231435;

    public static final int t0110_long_jump = 2131231436;

    public static final int t0111_high_jump = 2131231437;

    public static final int t0112_rock_climbing = 2131231438;

    public static final int t0114_square_dance = 2131231440;

    public static final int t0115_dumbbell = 2131231441;

    public static final int t0116_karting = 2131231442;

    public static final int t0117_dodge_ball = 2131231443;

    public static final int t0118_yoyo_ball = 2131231444;

    public static final int t0119_locking = 2131231445;

    public static final int t0120_hiit = 2131231446;

    public static final int t0121_burpees = 2131231447;

    public static final int t0122_belly_dance = 2131231448;

    public static final int t0123_skateboarding = 2131231449;

    public static final int t0124_parkour = 2131231450;

    public static final int t0125_jazz_dance = 2131231451;

    public static final int t0126_modern_dance = 2131231452;

    public static final int t0127_aerobics = 2131231453;

    /**
     * The digits after t are not always four. As strings, t09_pingpong sorts after t0127_aerobics
     * because 9 follows 1 at the third character, while by value it comes next, 2131231454 after
     * 2131231453.
     */
    public static final int t09_pingpong = 2131231454;

    /**
     * t2000_outdoor_walking = 2131231455 and t0052_outdoor_walk = 2131231379 are different fields
     * with different values, so similar names here do not share a drawable.
     */
    public static final int t2000_outdoor_walking = 2131231455;

    /**
     * At 2131231456 this is the highest value in the table apart from test_custom_background and
     * the two tooltip frames.
     */
    public static final int t2013_indoor_fitness = 2131231456;

    /**
     * The private constructor is the only constructor, and with the class final this means no
     * instance or subclass can exist. Every field is read through the class name, e.g.
     * R$drawable.t0054_swimming.
     */
    private R$drawable() {}
}

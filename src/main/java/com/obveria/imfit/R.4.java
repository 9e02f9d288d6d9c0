package com.obveria.imfit;

public final class R {

    public static final class string {

        public static final int activity_uesr_name = 0x7f1301d0;

        public static final int activity_uesr_nickname = 0x7f1301d1;

        public static final int activity_uesr_sex = 0x7f1301d2;

        public static final int activity_uesr_sex_0 = 0x7f1301d3;

        public static final int activity_uesr_sex_1 = 0x7f1301d4;

        public static final int activity_uesr_title = 0x7f1301d5;

        public static final int activity_uesr_update_canal = 0x7f1301d6;

        public static final int activity_uesr_update_carem = 0x7f1301d7;

        public static final int activity_uesr_update_icon = 0x7f1301d8;

        public static final int activity_uesr_update_photo = 0x7f1301d9;

        public static final int activity_uesr_width = 0x7f1301da;

        public static final int activity_update_pwd_confirm_error = 0x7f1301db;

        public static final int activity_update_pwd_text = 0x7f1301dc;

        public static final int activity_update_pwd_text_1 = 0x7f1301dd;

        public static final int activity_update_pwd_text_2 = 0x7f1301de;

        public static final int activity_update_pwd_text_3 = 0x7f1301df;

        public static final int activity_update_pwd_the_same = 0x7f1301e0;

        public static final int activity_update_pwd_title = 0x7f1301e1;

        public static final int activity_update_version_btn_text = 0x7f1301e2;

        public static final int activity_update_version_text = 0x7f1301e3;

        public static final int activity_update_version_title = 0x7f1301e4;

        public static final int activity_user_info_get_img_failure = 0x7f1301e5;

        public static final int activity_user_manager_clear_cache = 0x7f1301e6;

        public static final int activity_user_manager_clear_cache_msg = 0x7f1301e7;

        public static final int activity_user_manager_clear_database_gps = 0x7f1301e8;

        public static final int activity_user_manager_clear_database_gps_msg = 0x7f1301e9;

        public static final int activity_user_manager_clear_error = 0x7f1301ea;

        public static final int activity_user_manager_clear_success = 0x7f1301eb;

        public static final int activity_user_manager_close_account = 0x7f1301ec;

        public static final int activity_user_manager_close_account_failed = 0x7f1301ed;

        public static final int activity_user_manager_close_account_msg = 0x7f1301ee;

        public static final int activity_user_manager_close_account_success = 0x7f1301ef;

        public static final int activity_userinfo_click_change_avatar = 0x7f1301f0;

        public static final int activity_wallDetail_apps_label_error_not_push = 0x7f1301f1;

        public static final int activity_wallDetail_not_supported_download = 0x7f1301f2;

        public static final int activity_wallDetail_uninst_failed = 0x7f1301f3;

        public static final int activity_wallDetail_uninst_success = 0x7f1301f4;

        public static final int activity_wallDetail_uninst_wall = 0x7f1301f5;

        public static final int activity_wallDetail_uninst_wall_dialog_msg = 0x7f1301f6;

        public static final int activity_wall_datail_download_install = 0x7f1301f7;

        public static final int activity_wall_detail_dialog_title = 0x7f1301f8;

        public static final int activity_wall_detail_re_bg_img = 0x7f1301f9;

        public static final int activity_walldetail_album_img_text_location_1 = 0x7f1301fa;

        public static final int activity_walldetail_album_img_text_location_2 = 0x7f1301fb;

        public static final int activity_walldetail_album_img_text_location_3 = 0x7f1301fc;

        public static final int activity_walldetail_album_img_text_location_4 = 0x7f1301fd;

        public static final int activity_walldetail_album_img_text_location_5 = 0x7f1301fe;

        public static final int activity_walldetail_item_multiple_picture = 0x7f1301ff;

        public static final int activity_walldetail_item_single_picture = 0x7f130200;

        public static final int activity_walldetail_push_dial_num_10 = 0x7f130201;

        public static final int activity_watch_app_details_app_desc = 0x7f130202;

        public static final int activity_watch_app_details_title = 0x7f130203;

        public static final int activity_watch_music_list_refresh = 0x7f130204;

        public static final int app_name = 0x7f130206;

        public static final int application_error_logcat = 0x7f130208;

        public static final int application_restart = 0x7f130209;

        public static final int batterylow = 0x7f13020a;

        public static final int ble_manager_alert = 0x7f13020b;

        public static final int bmp = 0x7f13020c;

        public static final int calorie = 0x7f130217;

        public static final int date = 0x7f130233;

        public static final int deep = 0x7f130237;

        public static final int device_set_alarm_clock = 0x7f130239;

        public static final int device_set_alarm_clock_alarm = 0x7f13023a;

        public static final int device_set_alarm_clock_cancel = 0x7f13023b;

        public static final int device_set_alarm_clock_ceiling = 0x7f13023c;

        public static final int device_set_alarm_clock_day = 0x7f13023d;

        public static final int device_set_alarm_clock_day1 = 0x7f13023e;

        public static final int device_set_alarm_clock_day2 = 0x7f13023f;

        public static final int device_set_alarm_clock_day3 = 0x7f130240;

        public static final int device_set_alarm_clock_day4 = 0x7f130241;

        public static final int device_set_alarm_clock_day5 = 0x7f130242;

        public static final int device_set_alarm_clock_day6 = 0x7f130243;

        public static final int device_set_alarm_clock_day7 = 0x7f130244;

        public static final int device_set_alarm_clock_day_1 = 0x7f130245;

        public static final int device_set_alarm_clock_day_2 = 0x7f130246;

        public static final int device_set_alarm_clock_day_3 = 0x7f130247;

        public static final int device_set_alarm_clock_day_4 = 0x7f130248;

        public static final int device_set_alarm_clock_day_5 = 0x7f130249;

        public static final int device_set_alarm_clock_day_6 = 0x7f13024a;

        public static final int device_set_alarm_clock_day_7 = 0x7f13024b;

        public static final int device_set_alarm_clock_day_all = 0x7f13024c;

        public static final int device_set_alarm_clock_day_ok = 0x7f13024d;

        public static final int device_set_alarm_clock_day_zero = 0x7f13024e;

        public static final int device_set_alarm_clock_delete = 0x7f13024f;

        public static final int device_set_alarm_clock_ring = 0x7f130250;

        public static final int device_set_alarm_clock_save = 0x7f130251;

        public static final int device_set_alarm_clock_type = 0x7f130252;

        public static final int device_set_alarm_clock_type1 = 0x7f130253;

        public static final int device_set_alarm_clock_type2 = 0x7f130254;

        public static final int device_set_alarm_clock_type3 = 0x7f130255;

        public static final int device_set_auto = 0x7f130256;

        public static final int device_set_awrist = 0x7f130257;

        public static final int device_set_call = 0x7f130258;

        public static final int device_set_contacts = 0x7f130259;

        public static final int device_set_dis = 0x7f13025a;

        public static final int device_set_drink_water = 0x7f13025b;

        public static final int device_set_heart_rate = 0x7f13025c;

        public static final int device_set_information = 0x7f13025d;

        public static final int device_set_s = 0x7f13025e;

        public static final int device_set_scan_apple = 0x7f13025f;

        public static final int device_set_sedentary_reminder = 0x7f130260;

        public static final int device_set_title = 0x7f130261;

        public static final int device_set_unit = 0x7f130262;

        public static final int device_set_wear = 0x7f130263;

        public static final int device_status_text_disconnected = 0x7f130264;

        public static final int device_status_text_in_range = 0x7f130265;

        public static final int device_status_text_out_range = 0x7f130266;

        public static final int dialog_prompt_agree = 0x7f130267;

        public static final int dialog_prompt_cancel = 0x7f130268;

        public static final int dialog_prompt_ok = 0x7f130269;

        public static final int dialog_prompt_understood = 0x7f13026a;

        public static final int dialog_set_address_point_hint = 0x7f13026b;

        public static final int dialog_set_address_point_title = 0x7f13026c;

        public static final int distance = 0x7f13026d;

        public static final int error = 0x7f130271;

        public static final int find_tab_1 = 0x7f130278;

        public static final int find_tab_2 = 0x7f130279;

        public static final int find_tab_3 = 0x7f13027a;

        public static final int find_tab_4 = 0x7f13027b;

        public static final int find_tab_5 = 0x7f13027c;

        public static final int firmware_activity_charging_point = 0x7f13027d;

        public static final int firmware_activity_down_error = 0x7f13027e;

        public static final int firmware_activity_down_success = 0x7f13027f;

        public static final int firmware_activity_download_pro_file = 0x7f130280;

        public static final int firmware_activity_download_res_file = 0x7f130281;

        public static final int firmware_activity_download_software = 0x7f130282;

        public static final int firmware_activity_downloading = 0x7f130283;

        public static final int firmware_activity_health_data_error = 0x7f130284;

        public static final int firmware_activity_new_update = 0x7f130285;

        public static final int firmware_activity_title = 0x7f130286;

        public static final int firmware_activity_update = 0x7f130287;

        public static final int firmware_activity_update_button = 0x7f130288;

        public static final int firmware_activity_update_complete = 0x7f130289;

        public static final int firmware_activity_update_complete2 = 0x7f13028a;

        public static final int firmware_activity_update_error = 0x7f13028b;

        public static final int firmware_activity_update_error2 = 0x7f13028c;

        public static final int firmware_activity_update_info = 0x7f13028d;

        public static final int firmware_activity_update_pro_file = 0x7f13028e;

        public static final int firmware_activity_update_query = 0x7f13028f;

        public static final int firmware_activity_update_res_file = 0x7f130290;

        public static final int firmware_activity_update_text_point1 = 0x7f130291;

        public static final int firmware_activity_update_text_point2 = 0x7f130292;

        public static final int firmware_activity_update_text_point3 = 0x7f130293;

        public static final int firmware_activity_update_text_point4 = 0x7f130294;

        public static final int firmware_activity_update_title = 0x7f130295;

        public static final int firmware_activity_update_title2 = 0x7f130296;

        public static final int firmware_activity_update_title3 = 0x7f130297;

        public static final int firmware_activity_update_title_point = 0x7f130298;

        public static final int firmware_activity_update_version = 0x7f130299;

        public static final int firmware_activity_updating = 0x7f13029a;

        public static final int fragment_2502_not_support = 0x7f13029b;

        public static final int fragment_apps_item_app_store = 0x7f13029c;

        public static final int fragment_details_average_speed_km_hh = 0x7f13029d;

        public static final int fragment_details_average_speed_mile_hh = 0x7f13029e;

        public static final int fragment_details_hh_mm_ss = 0x7f13029f;

        public static final int fragment_details_highest_altitude_foot = 0x7f1302a0;

        public static final int fragment_details_highest_altitude_m = 0x7f1302a1;

        public static final int fragment_details_highest_speed_km_hh = 0x7f1302a2;

        public static final int fragment_details_highest_speed_mile_hh = 0x7f1302a3;

        public static final int fragment_details_lowest_altitude_foot = 0x7f1302a4;

        public static final int fragment_details_lowest_altitude_m = 0x7f1302a5;

        public static final int fragment_details_piont = 0x7f1302a6;

        public static final int fragment_details_speed = 0x7f1302a7;

        public static final int fragment_device_add_device = 0x7f1302a8;

        public static final int fragment_device_curr_no = 0x7f1302a9;

        public static final int fragment_device_get_net_config_error = 0x7f1302aa;

        public static final int fragment_device_hint = 0x7f1302ab;

        public static final int fragment_device_incoming_call_flip_mute = 0x7f1302ac;

        public static final int fragment_device_item_title_12_hour_clock = 0x7f1302ad;

        public static final int fragment_device_item_title_do_not_disturb_mode = 0x7f1302ae;

        public static final int fragment_device_item_title_health_check = 0x7f1302af;

        public static final int fragment_device_item_title_health_monitoring = 0x7f1302b0;

        public static final int fragment_device_item_title_screen_stays_on = 0x7f1302b1;

        public static final int fragment_device_item_title_turn_on_vibration = 0x7f1302b2;

        public static final int fragment_device_not_open_sync_date = 0x7f1302b3;

        public static final int fragment_device_open_location_msg = 0x7f1302b4;

        public static final int fragment_device_open_location_title = 0x7f1302b5;

        public static final int fragment_device_pay_manage = 0x7f1302b6;

        public static final int fragment_device_permissions_description = 0x7f1302b7;

        public static final int fragment_device_popup_menu_point = 0x7f1302b8;

        public static final int fragment_device_popup_menu_scan_code = 0x7f1302b9;

        public static final int fragment_device_popup_menu_scanning = 0x7f1302ba;

        public static final int fragment_device_raise_your_hand_wake_up_screen = 0x7f1302bb;

        public static final int fragment_device_reminders = 0x7f1302bc;

        public static final int fragment_device_shoubiao = 0x7f1302bd;

        public static final int fragment_device_shouhuan = 0x7f1302be;

        public static final int fragment_device_sync_date = 0x7f1302bf;

        public static final int fragment_device_sync_success = 0x7f1302c0;

        public static final int fragment_device_sync_weather = 0x7f1302c1;

        public static final int fragment_device_time_light_s = 0x7f1302c2;

        public static final int fragment_device_time_light_set = 0x7f1302c3;

        public static final int fragment_device_title = 0x7f1302c4;

        public static final int fragment_device_unbond_bluetooth_dialog_connect_status = 0x7f1302c5;

        public static final int fragment_device_unbond_bluetooth_dialog_pair_title = 0x7f1302c6;

        public static final int fragment_device_unbond_bluetooth_dialog_pair_title2 = 0x7f1302c7;

        public static final int fragment_device_unbond_bluetooth_dialog_title = 0x7f1302c8;

        public static final int fragment_device_unbond_bluetooth_dialog_unpair = 0x7f1302c9;

        public static final int fragment_device_watch_app = 0x7f1302ca;

        public static final int fragment_girl_menstrual = 0x7f1302cb;

        public static final int fragment_girl_menstrual1_pre = 0x7f1302cc;

        public static final int fragment_girl_menstrual2 = 0x7f1302cd;

        public static final int fragment_girl_menstrual3 = 0x7f1302ce;

        public static final int fragment_girl_menstrual4 = 0x7f1302cf;

        public static final int fragment_girl_menstrual5 = 0x7f1302d0;

        public static final int fragment_girl_menstrual55 = 0x7f1302d1;

        public static final int fragment_girl_menstrual_date0 = 0x7f1302d2;

        public static final int fragment_girl_menstrual_date1 = 0x7f1302d3;

        public static final int fragment_girl_menstrual_date2 = 0x7f1302d4;

        public static final int fragment_girl_menstrual_date3 = 0x7f1302d5;

        public static final int fragment_girl_menstrual_date4 = 0x7f1302d6;

        public static final int fragment_girl_menstrual_day = 0x7f1302d7;

        public static final int fragment_girl_menstrual_interval = 0x7f1302d8;

        public static final int fragment_girl_menstrual_period = 0x7f1302d9;

        public static final int fragment_girl_menstrual_remind = 0x7f1302da;

        public static final int fragment_girl_menstrual_reminder = 0x7f1302db;

        public static final int fragment_girl_menstrual_reminder_text = 0x7f1302dc;

        public static final int fragment_girl_menstrual_reminder_text2 = 0x7f1302dd;

        public static final int fragment_girl_message = 0x7f1302de;

        public static final int fragment_girl_navigation_title = 0x7f1302df;

        public static final int fragment_girl_ovulation = 0x7f1302e0;

        public static final int fragment_girl_ovulation_day = 0x7f1302e1;

        public static final int fragment_girl_pregnancy = 0x7f1302e2;

        public static final int fragment_girl_pregnancy_date = 0x7f1302e3;

        public static final int fragment_girl_pregnancy_date_know = 0x7f1302e4;

        public static final int fragment_girl_pregnancy_date_no = 0x7f1302e5;

        public static final int fragment_girl_pregnancy_due = 0x7f1302e6;

        public static final int fragment_girl_pregnancy_inspection_time = 0x7f1302e7;

        public static final int fragment_girl_pregnancy_inspection_times = 0x7f1302e8;

        public static final int fragment_girl_pregnancy_men = 0x7f1302e9;

        public static final int fragment_girl_pregnancy_schedule = 0x7f1302ea;

        public static final int fragment_girl_pregnancy_switch_due = 0x7f1302eb;

        public static final int fragment_girl_pregnancy_switch_men = 0x7f1302ec;

        public static final int fragment_girl_pregnancy_tip = 0x7f1302ed;

        public static final int fragment_girl_recording = 0x7f1302ee;

        public static final int fragment_girl_text = 0x7f1302ef;

        public static final int fragment_health_blood_oxygen_detection = 0x7f1302f0;

        public static final int fragment_health_blood_sugar = 0x7f1302f1;

        public static final int fragment_health_careful_care = 0x7f1302f2;

        public static final int fragment_health_check_blood_pressure = 0x7f1302f3;

        public static final int fragment_health_detail_record = 0x7f1302f4;

        public static final int fragment_health_edit_card = 0x7f1302f5;

        public static final int fragment_health_heart_rate_detection = 0x7f1302f6;

        public static final int fragment_health_real_time_monitoring = 0x7f1302f7;

        public static final int fragment_health_recreational_fishingy = 0x7f1302f8;

        public static final int fragment_health_sleep_quality = 0x7f1302f9;

        public static final int fragment_health_top_card_complete = 0x7f1302fa;

        public static final int fragment_health_underwater_activity = 0x7f1302fb;

        public static final int fragment_healthy_text_0 = 0x7f1302fc;

        public static final int fragment_healthy_text_1 = 0x7f1302fd;

        public static final int fragment_healthy_text_10 = 0x7f1302fe;

        public static final int fragment_healthy_text_11 = 0x7f1302ff;

        public static final int fragment_healthy_text_12 = 0x7f130300;

        public static final int fragment_healthy_text_13 = 0x7f130301;

        public static final int fragment_healthy_text_14 = 0x7f130302;

        public static final int fragment_healthy_text_15 = 0x7f130303;

        public static final int fragment_healthy_text_16 = 0x7f130304;

        public static final int fragment_healthy_text_2 = 0x7f130305;

        public static final int fragment_healthy_text_3 = 0x7f130306;

        public static final int fragment_healthy_text_4 = 0x7f130307;

        public static final int fragment_healthy_text_5 = 0x7f130308;

        public static final int fragment_healthy_text_6 = 0x7f130309;

        public static final int fragment_healthy_text_7 = 0x7f13030a;

        public static final int fragment_healthy_text_8 = 0x7f13030b;

        public static final int fragment_healthy_text_9 = 0x7f13030c;

        public static final int fragment_healthy_text_blood_oxygen = 0x7f13030d;

        public static final int fragment_me_feedback_question = 0x7f13030e;

        public static final int fragment_me_user_agreement = 0x7f13030f;

        public static final int fragment_me_user_manager = 0x7f130310;

        public static final int fragment_me_user_privacy_policy = 0x7f130311;

        public static final int fragment_music_list_guide_next = 0x7f130312;

        public static final int fragment_music_list_guide_over = 0x7f130313;

        public static final int fragment_music_list_guide_previous = 0x7f130314;

        public static final int fragment_music_list_guide_text1 = 0x7f130315;

        public static final int fragment_music_list_guide_text2 = 0x7f130316;

        public static final int fragment_music_list_guide_text3 = 0x7f130317;

        public static final int fragment_music_list_guide_text4 = 0x7f130318;

        public static final int fragment_music_list_guide_title1 = 0x7f130319;

        public static final int fragment_music_list_guide_title2 = 0x7f13031a;

        public static final int fragment_music_list_guide_title3 = 0x7f13031b;

        public static final int fragment_music_list_guide_undersood = 0x7f13031c;

        public static final int fragment_my_sina_refresh_pull_down = 0x7f13031d;

        public static final int fragment_my_sina_refresh_refreshing = 0x7f13031e;

        public static final int fragment_my_sina_refresh_release_refresh = 0x7f13031f;

        public static final int fragment_no_add_device = 0x7f130320;

        public static final int fragment_push_classification_Beautiful = 0x7f130321;

        public static final int fragment_push_classification_Cartoons = 0x7f130322;

        public static final int fragment_push_classification_Colorful = 0x7f130323;

        public static final int fragment_push_classification_Fantasy = 0x7f130324;

        public static final int fragment_push_classification_Science_fiction = 0x7f130325;

        public static final int fragment_push_classification_Silhouette = 0x7f130326;

        public static final int fragment_push_classification_animal = 0x7f130327;

        public static final int fragment_push_classification_character = 0x7f130328;

        public static final int fragment_push_classification_food = 0x7f130329;

        public static final int fragment_push_classification_illustration = 0x7f13032a;

        public static final int fragment_push_classification_landscape = 0x7f13032b;

        public static final int fragment_push_classification_painting = 0x7f13032c;

        public static final int fragment_push_classification_pointer = 0x7f13032d;

        public static final int fragment_push_colorful = 0x7f13032e;

        public static final int fragment_push_constellation = 0x7f13032f;

        public static final int fragment_push_item_more = 0x7f130330;

        public static final int fragment_push_mechanical = 0x7f130331;

        public static final int fragment_push_new_update = 0x7f130332;

        public static final int fragment_push_science_fiction = 0x7f130333;

        public static final int fragment_push_series_album = 0x7f130334;

        public static final int fragment_push_series_astronaut = 0x7f130335;

        public static final int fragment_push_series_festival = 0x7f130336;

        public static final int fragment_push_series_movement = 0x7f130337;

        public static final int fragment_push_series_simplicity = 0x7f130338;

        public static final int fragment_run_cun_day = 0x7f130339;

        public static final int fragment_run_cun_num = 0x7f13033a;

        public static final int fragment_run_day = 0x7f13033b;

        public static final int fragment_run_k = 0x7f13033c;

        public static final int fragment_run_leng_km = 0x7f13033d;

        public static final int fragment_run_leng_mile = 0x7f13033e;

        public static final int fragment_run_month = 0x7f13033f;

        public static final int fragment_run_month_m1 = 0x7f130340;

        public static final int fragment_run_month_m10 = 0x7f130341;

        public static final int fragment_run_month_m11 = 0x7f130342;

        public static final int fragment_run_month_m12 = 0x7f130343;

        public static final int fragment_run_month_m2 = 0x7f130344;

        public static final int fragment_run_month_m3 = 0x7f130345;

        public static final int fragment_run_month_m4 = 0x7f130346;

        public static final int fragment_run_month_m5 = 0x7f130347;

        public static final int fragment_run_month_m6 = 0x7f130348;

        public static final int fragment_run_month_m7 = 0x7f130349;

        public static final int fragment_run_month_m8 = 0x7f13034a;

        public static final int fragment_run_month_m9 = 0x7f13034b;

        public static final int fragment_run_num = 0x7f13034c;

        public static final int fragment_run_sleep = 0x7f13034d;

        public static final int fragment_run_text = 0x7f13034e;
    }
}

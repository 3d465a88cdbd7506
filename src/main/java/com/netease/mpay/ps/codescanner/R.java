package com.netease.mpay.ps.codescanner;

public final class R {

    public static final class attr {
    }

    public static final class bool {
        public static final int unisdk_common_isTablet = 2131034112;
    }

    public static final class color {
        public static final int netease_mpay__login_codescan_result_view = 2130968586;
        public static final int netease_mpay__login_codescan_possible_result_points = 2130968584;
        public static final int netease_mpay__login_codescan_result_points = 2130968585;
        public static final int netease_mpay__login_codescan_viewfinder_laser = 2130968587;
        public static final int netease_mpay__login_codescan_viewfinder_mask = 2130968588;

        public static final int unisdk_protocol_color_dark_green = 2130968580;
        public static final int unisdk_protocol_color_light_green = 2130968579;
        public static final int unisdk_protocol_color_white = 2130968578;

        public static final int netease_mpay_ps_codescanner__action_bar_background_color = 2130968614;
        public static final int netease_mpay_ps_codescanner__action_bar_title_color = 2130968615;
        public static final int netease_mpay_ps_codescanner__alert_background_color = 2130968610;
        public static final int netease_mpay_ps_codescanner__alert_button_font_color = 2130968612;
        public static final int netease_mpay_ps_codescanner__alert_divider_color = 2130968613;
        public static final int netease_mpay_ps_codescanner__alert_message_color = 2130968611;
        public static final int netease_mpay_ps_codescanner__background_color_black_transparent = 2130968602;
        public static final int netease_mpay_ps_codescanner__background_color_black_transparent_09 = 2130968603;
        public static final int netease_mpay_ps_codescanner__background_color_blue_transparent = 2130968604;
        public static final int netease_mpay_ps_codescanner__background_color_gray = 2130968601;
        public static final int netease_mpay_ps_codescanner__background_color_normal = 2130968600;
        public static final int netease_mpay_ps_codescanner__button_white_background_pressed_color = 2130968609;
        public static final int netease_mpay_ps_codescanner__color_black = 2130968590;
        public static final int netease_mpay_ps_codescanner__color_black_transparent_09 = 2130968592;
        public static final int netease_mpay_ps_codescanner__color_black_transparent_70 = 2130968591;
        public static final int netease_mpay_ps_codescanner__color_blue_transparent_10 = 2130968599;
        public static final int netease_mpay_ps_codescanner__color_gray_66 = 2130968596;
        public static final int netease_mpay_ps_codescanner__color_gray_cc = 2130968595;
        public static final int netease_mpay_ps_codescanner__color_gray_f8 = 2130968594;
        public static final int netease_mpay_ps_codescanner__color_green = 2130968598;
        public static final int netease_mpay_ps_codescanner__color_red_hightlight = 2130968597;
        public static final int netease_mpay_ps_codescanner__color_transparent = 2130968589;
        public static final int netease_mpay_ps_codescanner__color_white = 2130968593;
        public static final int netease_mpay_ps_codescanner__font_backgroud_color_red = 2130968605;
        public static final int netease_mpay_ps_codescanner__font_color_gray = 2130968608;
        public static final int netease_mpay_ps_codescanner__font_color_normal = 2130968606;
        public static final int netease_mpay_ps_codescanner__font_color_white = 2130968607;
        public static final int unisdk_protocol_color_light_red = 2130968581;
        public static final int unisdk_protocol_color_dark_red = 2130968582;

    }

    public static final class dimen {
        public static final int unisdk_protocol_view_top_height = 2131099648;
        public static final int unisdk_protocol_view_bottom_height = 2131099649;
        public static final int unisdk_protocol_view_btn_width = 2131099650;
        public static final int netease_mpay_ps_codescanner__alert_dialog_button_height = 2131099658;
        public static final int netease_mpay_ps_codescanner__actionbar_height = 2131099651;
        public static final int netease_mpay_ps_codescanner__actionbar_title_text = 2131099652;
        public static final int netease_mpay_ps_codescanner__actionbar_space = 2131099653;
        public static final int netease_mpay_ps_codescanner__actionbar_home_icon_size = 2131099654;
        public static final int netease_mpay_ps_codescanner__actionbar_app_icon_size = 2131099655;
        public static final int netease_mpay_ps_codescanner__actionbar_app_icon_padding_horizontal = 2131099656;
        public static final int netease_mpay_ps_codescanner__fake_actionbar_background_stroke = 2131099657;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_button_margin_top = 2131099664;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_corner = 2131099665;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_message_margin_top = 2131099663;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_message_text = 2131099667;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_paddding_left = 2131099661;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_paddding_right = 2131099662;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_paddding_top = 2131099660;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_title_text = 2131099666;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog_width = 2131099659;
        public static final int netease_mpay_ps_codescanner__login_scancode_status_msg_height = 2131099672;
        public static final int netease_mpay_ps_codescanner__login_panel_padding_horizontal = 2131099668;
        public static final int netease_mpay_ps_codescanner__login_panel_padding_vertical = 2131099669;
        public static final int netease_mpay_ps_codescanner__login_scancode_viewfinder_height = 2131099671;
        public static final int netease_mpay_ps_codescanner__login_text_normal = 2131099670;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_icon_height = 2131099677;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_icon_width = 2131099678;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_layout_paddingBottom = 2131099673;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_layout_paddingLeft = 2131099676;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_layout_paddingRight = 2131099675;
        public static final int netease_mpay_ps_codescanner__login_scancode_msg_layout_paddingTop = 2131099674;
        public static final int netease_mpay_ps_codescanner__login_scancode_err_dialog_width = 2131099679;

    }

    public static final class drawable {
        public static final int netease_codescanner__line = 2130837530;
        public static final int netease_mpay_ps_codescanner__login_codescanner_phone = 2130837531;

        public static final int unisdk_protocol_green_btn_selector = 2130837511;
        public static final int unisdk_protocol_left = 2130837512;
        public static final int unisdk_protocol_left_white = 2130837513;
        public static final int unisdk_protocol_line = 2130837514;
        public static final int unisdk_protocol_logo = 2130837515;
        public static final int unisdk_protocol_red_btn_selector = 2130837516;
        public static final int unisdk_protocol_right = 2130837517;
        public static final int unisdk_protocol_right_white = 2130837518;

        public static final int netease_mpay_ps_codescanner__actionbar_background = 2130837519;
        public static final int netease_mpay_ps_codescanner__alert_dialog_background = 2130837520;
        public static final int netease_mpay_ps_codescanner__alert_dialog_left_button = 2130837521;
        public static final int netease_mpay_ps_codescanner__alert_dialog_left_button_state_pressed = 2130837522;
        public static final int netease_mpay_ps_codescanner__alert_dialog_right_button = 2130837523;
        public static final int netease_mpay_ps_codescanner__alert_dialog_right_button_state_pressed = 2130837524;
        public static final int netease_mpay_ps_codescanner__alert_dialog_single_button = 2130837525;
        public static final int netease_mpay_ps_codescanner__alert_dialog_single_button_state_pressed = 2130837526;
        public static final int netease_mpay_ps_codescanner__mask_transparent = 2130837527;
        public static final int netease_mpay_ps_codescanner__mask_transparent_state_normal = 2130837528;
        public static final int netease_mpay_ps_codescanner__mask_transparent_state_pressed = 2130837529;
        public static final int netease_mpay_ps_codescanner__menu_back = 2130837532;
    }

    public static final class id {
        public static final int netease_mpay__codescanner_decode_succeeded = 2131296334;
        public static final int netease_mpay__codescanner_decode = 2131296332;
        public static final int netease_mpay__codescanner_quit = 2131296336;
        public static final int netease_mpay__codescanner_decode_failed = 2131296333;
        public static final int netease_mpay__codescanner_launch_product_query = 2131296335;
        public static final int netease_mpay__codescanner_return_scan_result = 2131296338;
        public static final int netease_mpay__codescanner_restart_preview = 2131296337;

        public static final int unisdk_protocol_accept_btn = 2131296270;
        public static final int unisdk_protocol_botttom_layout = 2131296267;
        public static final int unisdk_protocol_confirm_btn = 2131296268;
        public static final int unisdk_protocol_left_btn = 2131296272;
        public static final int unisdk_protocol_page_tv = 2131296266;
        public static final int unisdk_protocol_reject_btn = 2131296269;
        public static final int unisdk_protocol_right_btn = 2131296273;
        public static final int unisdk_protocol_top_layout = 2131296265;
        public static final int protocol_center_layout = 2131296271;
        public static final int unisdk_protocol_tv = 2131296274;
        public static final int progressBar1 = 2131296275;

        public static final int netease_mpay_ps_codescanner__activity_content = 2131296344;
        public static final int netease_mpay_ps_codescanner__action_home = 2131296340;
        public static final int netease_mpay_ps_codescanner__action_icon = 2131296341;
        public static final int netease_mpay_ps_codescanner__action_menu = 2131296343;
        public static final int netease_mpay_ps_codescanner__action_title = 2131296342;
        public static final int netease_mpay_ps_codescanner__actionbar = 2131296339;
        public static final int netease_mpay_ps_codescanner__alert_message = 2131296347;
        public static final int netease_mpay_ps_codescanner__alert_negative = 2131296348;
        public static final int netease_mpay_ps_codescanner__alert_positive = 2131296350;
        public static final int netease_mpay_ps_codescanner__alert_title = 2131296346;
        public static final int netease_mpay_ps_codescanner__button_dividing_line = 2131296349;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog = 2131296345;
        public static final int netease_mpay_ps_codescanner__login_codescan_status_msg = 2131296355;
        public static final int netease_mpay_ps_codescanner__login_codescanner_frame = 2131296354;
        public static final int netease_mpay_ps_codescanner__login_codescanner_preview = 2131296353;
        public static final int netease_mpay_ps_codescanner__login_codescanner_root = 2131296352;
        public static final int netease_mpay_ps_codescanner__login_text = 2131296351;

    }

    public static final class layout {
        public static final int unisdk_protocol_view = 2130903044;

        public static final int netease_mpay_ps_codescanner__login_scancode_layout = 2130903065;
        public static final int netease_mpay_ps_codescanner__actionbar = 2130903061;
        public static final int netease_mpay_ps_codescanner__actionbar_activity = 2130903062;
        public static final int netease_mpay_ps_codescanner__login_alert_dialog = 2130903063;
        public static final int netease_mpay_ps_codescanner__login_progress_dialog = 2130903064;
        public static final int unisdk_webview_progressdialog = 2130903045;
    }

    public static final class raw {
        public static final int netease_mpay_ps_codescanner__login_scanner_shutter = 2131361792;
    }

    public static final class string {

        public static final int unisdk_protocol_accept = 2131165186;
        public static final int unisdk_protocol_confirm = 2131165185;
        public static final int unisdk_protocol_reject = 2131165187;
        public static final int unisdk_protocol_title = 2131165184;

        public static final int netease_mpay__login_scancode_msg_camera_open_error = 2131165264;
        public static final int netease_mpay__login_scancode_msg_camera_set_mask_error = 2131165265;
        public static final int netease_mpay_ps_codescanner__actionbar_title = 2131165266;
        public static final int netease_mpay_ps_codescanner__attention = 2131165267;
        public static final int netease_mpay_ps_codescanner__cancel = 2131165269;
        public static final int netease_mpay_ps_codescanner__confirmed = 2131165268;
        public static final int netease_mpay_ps_codescanner__in_login_progress = 2131165272;
        public static final int netease_mpay_ps_codescanner__in_progress = 2131165271;
        public static final int netease_mpay_ps_codescanner__login_confirms = 2131165273;
        public static final int netease_mpay_ps_codescanner__network_err_client_protocol = 2131165278;
        public static final int netease_mpay_ps_codescanner__network_err_cmwap_bad_network = 2131165283;
        public static final int netease_mpay_ps_codescanner__network_err_data_parsing = 2131165281;
        public static final int netease_mpay_ps_codescanner__network_err_fetchurl_others = 2131165280;
        public static final int netease_mpay_ps_codescanner__network_err_illegal_param = 2131165274;
        public static final int netease_mpay_ps_codescanner__network_err_invalid_url_address = 2131165286;
        public static final int netease_mpay_ps_codescanner__network_err_no_perr_certificate = 2131165284;
        public static final int netease_mpay_ps_codescanner__network_err_no_perr_certificate_date_error = 2131165285;
        public static final int netease_mpay_ps_codescanner__network_err_param_encoding = 2131165275;
        public static final int netease_mpay_ps_codescanner__network_err_request_method = 2131165279;
        public static final int netease_mpay_ps_codescanner__network_err_server = 2131165282;
        public static final int netease_mpay_ps_codescanner__network_err_server_read = 2131165277;
        public static final int netease_mpay_ps_codescanner__network_err_server_status = 2131165276;
        public static final int netease_mpay_ps_codescanner__scan_again = 2131165270;
        public static final int netease_mpay_ps_codescanner__scan_err_network = 2131165288;
        public static final int netease_mpay_ps_codescanner__scan_err_payment_uid = 2131165291;
        public static final int netease_mpay_ps_codescanner__scan_err_permission = 2131165290;
        public static final int netease_mpay_ps_codescanner__scan_err_position = 2131165287;
        public static final int netease_mpay_ps_codescanner__scan_err_qrcode = 2131165289;
    }

    public static final class style {
        public static final int unisdk_protocol_dialog = 2131230720;
        public static final int unisdk_webview_dialog = 2131230721;

        public static final int NeteaseMpayCodeScanner = 2131230724;
        public static final int NeteaseMpayCodeScanner_AppBaseTheme = 2131230725;
        public static final int NeteaseMpayCodeScanner_AppTheme = 2131230726;
        public static final int NeteaseMpayCodeScanner_AlertDialog = 2131230727;
        public static final int NeteaseMpayCodeScanner_Login_ProgressDialog = 2131230728;
    }

}

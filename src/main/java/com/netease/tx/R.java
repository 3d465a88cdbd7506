package com.netease.tx;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int unisdk_common_isTablet=0x7f050000;
    }
    public static final class color {
        public static final int kprogresshud_default_color=0x7f040000;
        public static final int kprogresshud_grey_color=0x7f040001;
        public static final int unisdk_protocol_color_dark_green=0x7f040004;
        public static final int unisdk_protocol_color_dark_red=0x7f040006;
        public static final int unisdk_protocol_color_light_green=0x7f040003;
        public static final int unisdk_protocol_color_light_red=0x7f040005;
        public static final int unisdk_protocol_color_white=0x7f040002;
    }
    public static final class dimen {
        public static final int unisdk_protocol_view_bottom_height=0x7f060001;
        public static final int unisdk_protocol_view_btn_width=0x7f060002;
        public static final int unisdk_protocol_view_top_height=0x7f060000;
    }
    public static final class drawable {
        public static final int black=0x7f020000;
        public static final int engine_splash=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int kprogresshud_spinner=0x7f020003;
        public static final int sdk_startup_logo=0x7f020004;
        public static final int uni_gm_back=0x7f020005;
        public static final int uni_gm_close=0x7f020006;
        public static final int unisdk_protocol_green_btn_selector=0x7f020007;
        public static final int unisdk_protocol_left=0x7f020008;
        public static final int unisdk_protocol_left_white=0x7f020009;
        public static final int unisdk_protocol_line=0x7f02000a;
        public static final int unisdk_protocol_logo=0x7f02000b;
        public static final int unisdk_protocol_red_btn_selector=0x7f02000c;
        public static final int unisdk_protocol_right=0x7f02000d;
        public static final int unisdk_protocol_right_white=0x7f02000e;
    }
    public static final class id {
        public static final int background=0x7f090003;
        public static final int cancel_button=0x7f090002;
        public static final int container=0x7f090004;
        public static final int details_label=0x7f090006;
        public static final int edit_text=0x7f090000;
        public static final int img_splash=0x7f090008;
        public static final int label=0x7f090005;
        public static final int ok_button=0x7f090001;
        public static final int progressBar1=0x7f090013;
        public static final int protocol_center_layout=0x7f09000f;
        public static final int rootLayout=0x7f090007;
        public static final int surfaceView1=0x7f090014;
        public static final int unisdk_protocol_accept_btn=0x7f09000e;
        public static final int unisdk_protocol_botttom_layout=0x7f09000b;
        public static final int unisdk_protocol_confirm_btn=0x7f09000c;
        public static final int unisdk_protocol_left_btn=0x7f090010;
        public static final int unisdk_protocol_page_tv=0x7f09000a;
        public static final int unisdk_protocol_reject_btn=0x7f09000d;
        public static final int unisdk_protocol_right_btn=0x7f090011;
        public static final int unisdk_protocol_top_layout=0x7f090009;
        public static final int unisdk_protocol_tv=0x7f090012;
    }
    public static final class layout {
        public static final int inputview=0x7f030000;
        public static final int inputview2=0x7f030001;
        public static final int kprogresshud_hud=0x7f030002;
        public static final int splashdialog=0x7f030003;
        public static final int unisdk_protocol_view=0x7f030004;
        public static final int unisdk_webview_progressdialog=0x7f030005;
        public static final int videoview=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f070004;
        public static final int messiah_cancel=0x7f070006;
        public static final int messiah_confirm=0x7f070005;
        public static final int unisdk_protocol_accept=0x7f070002;
        public static final int unisdk_protocol_confirm=0x7f070001;
        public static final int unisdk_protocol_reject=0x7f070003;
        public static final int unisdk_protocol_title=0x7f070000;
    }
    public static final class style {
        public static final int unisdk_protocol_dialog=0x7f080000;
        public static final int unisdk_webview_dialog=0x7f080001;
    }
}

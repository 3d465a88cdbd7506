/*
 * Holds the string resource ids used by the scanner screens, the progress dialogs and the network
 * error reporting. Each id is resolved during class initialization, when any field is first read,
 * by ResourceHelper.getResourceId, given the name as a literal and the type "string". The tasks
 * here pass in_progress or in_login_progress to Context.getString for their progress dialog text.
 */
package com.netease.mpay.ps.codescanner.res;

/**
 * A final class with only static ids. Callers read the fields directly.
 */
public final class StringResIds {
    /**
     * This single declaration holds every field as a public static int, and the initializers run
     * in the order written. Each literal repeats its field's name, but only the literal is looked
     * up, so renaming a field does not change which resource it gets. If any lookup threw, class
     * initialization would fail with ExceptionInInitializerError and no id here could be read. The
     * blank lines split the ids into general prompts and scan errors, progress and network error
     * messages, and login messages.
     */
    public static int
    netease_mpay_ps_codescanner__actionbar_title           = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__actionbar_title","string"),
    netease_mpay_ps_codescanner__scan_again                = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__scan_again","string"),
    netease_mpay_ps_codescanner__attention                 = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__attention","string"),
    netease_mpay_ps_codescanner__scan_err_qrcode           = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__scan_err_qrcode","string"),
    netease_mpay_ps_codescanner__scan_err_payment_uid      = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__scan_err_payment_uid","string"),
    netease_mpay_ps_codescanner__scan_err_network          = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__scan_err_network","string"),
    netease_mpay_ps_codescanner__cancel                    = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__cancel","string"),
    netease_mpay_ps_codescanner__confirmed                 = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__confirmed","string"),

    netease_mpay_ps_codescanner__in_progress               = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__in_progress","string"),
    netease_mpay_ps_codescanner__network_err_illegal_param = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_illegal_param","string"),
    netease_mpay_ps_codescanner__network_err_server_read   = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_server_read","string"),
    netease_mpay_ps_codescanner__network_err_server        = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_server","string"),
    netease_mpay_ps_codescanner__network_err_no_perr_certificate= ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_no_perr_certificate","string"),
    netease_mpay_ps_codescanner__network_err_no_perr_certificate_date_error = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_no_perr_certificate_date_error","string"),

    netease_mpay_ps_codescanner__network_err_data_parsing  = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_data_parsing","string"),
    netease_mpay_ps_codescanner__network_err_cmwap_bad_network = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_cmwap_bad_network","string"),
    netease_mpay_ps_codescanner__network_err_param_encoding= ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_param_encoding","string"),
    netease_mpay_ps_codescanner__network_err_invalid_url_address = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_invalid_url_address","string"),
    netease_mpay_ps_codescanner__network_err_request_method= ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_request_method","string"),
    netease_mpay_ps_codescanner__network_err_fetchurl_others= ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_fetchurl_others","string"),
    netease_mpay_ps_codescanner__network_err_server_status = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_server_status","string"),
    netease_mpay_ps_codescanner__network_err_client_protocol= ResourceHelper.getResourceId("netease_mpay_ps_codescanner__network_err_client_protocol","string"),

    netease_mpay_ps_codescanner__login_confirms            = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_confirms","string"),
    netease_mpay_ps_codescanner__in_login_progress         = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__in_login_progress","string");

}

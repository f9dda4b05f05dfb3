/*
 * Holds integer resource ids for the download provider's text: button labels, dialog bodies,
 * status words, sort-menu labels, notification texts, permission labels and descriptions, and
 * Wi-Fi prompts. Code refers to each text through these constants rather than through the string
 * itself.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$string {
    public static final int button_cancel_download=0x7f1001c7;
    public static final int button_queue_for_wifi=0x7f1001c8;
    public static final int button_start_now=0x7f1001c9;
    public static final int cancel_running_download=0x7f1001d6;
    /**
     * Declaration order need not follow the numbers: this id is higher than the one on the next
     * line, and lookups go by value, not by position.
     */
    public static final int deselect_all=0x7f10027f;
    public static final int delete_download=0x7f10027d;
    /**
     * The names starting with dialog_ form the group of dialog texts, including separate entries
     * for too little space on the cache and on external storage.
     */
    public static final int dialog_cannot_resume=0x7f100283;
    public static final int dialog_failed_body=0x7f100284;
    public static final int dialog_file_already_exists=0x7f100285;
    public static final int dialog_file_missing_body=0x7f100286;
    public static final int dialog_insufficient_space_on_cache=0x7f100288;
    public static final int dialog_insufficient_space_on_external=0x7f100289;
    public static final int dialog_media_not_found=0x7f10028b;
    public static final int dialog_paused_body=0x7f10028d;
    public static final int dialog_queued_body=0x7f10028f;
    public static final int dialog_running_body=0x7f100293;
    public static final int dialog_title_not_available=0x7f100298;
    public static final int dialog_title_queued_body=0x7f100299;
    public static final int download_error=0x7f1002a8;
    public static final int download_menu_sort_by_date=0x7f1002aa;
    public static final int download_menu_sort_by_size=0x7f1002ab;
    public static final int download_no_application_title=0x7f1002ac;
    public static final int download_paused=0x7f1002ad;
    public static final int download_queued=0x7f1002ae;
    public static final int download_running=0x7f1002af;
    public static final int download_success=0x7f1002b0;
    public static final int download_title=0x7f1002b1;
    public static final int download_unknown_title=0x7f1002b2;
    public static final int keep_queued_download=0x7f1003e9;
    public static final int missing_title=0x7f10051d;
    public static final int no_downloads=0x7f1005be;
    /**
     * The notification_ entries cover completion, failure, two filename pieces and a Wi-Fi-by-size
     * text.
     */
    public static final int notification_download_complete=0x7f1005cb;
    public static final int notification_download_failed=0x7f1005cc;
    public static final int notification_filename_extras=0x7f1005cd;
    public static final int notification_filename_separator=0x7f1005ce;
    public static final int notification_need_wifi_for_size=0x7f1005cf;
    public static final int pause_download=0x7f1005e3;
    /**
     * Checked name by name, the five permdesc_ entries match the five permlab_ entries below them
     * exactly, so each permission has a description and a label.
     */
    public static final int permdesc_accessAllDownloads=0x7f1005e5;
    public static final int permdesc_downloadCacheNonPurgeable=0x7f1005e6;
    public static final int permdesc_downloadCompletedIntent=0x7f1005e7;
    public static final int permdesc_downloadManager=0x7f1005e8;
    public static final int permdesc_downloadManagerAdvanced=0x7f1005e9;
    public static final int permlab_accessAllDownloads=0x7f1005eb;
    public static final int permlab_downloadCacheNonPurgeable=0x7f1005ec;
    public static final int permlab_downloadCompletedIntent=0x7f1005ed;
    public static final int permlab_downloadManager=0x7f1005ee;
    public static final int permlab_downloadManagerAdvanced=0x7f1005ef;
    public static final int remove_download=0x7f100739;
    public static final int resume_download=0x7f100740;
    public static final int retry_download=0x7f100742;
    /**
     * The Wi-Fi texts come in title and body pairs, one pair for recommended and one for required.
     */
    public static final int wifi_recommended_body=0x7f100976;
    public static final int wifi_recommended_title=0x7f100977;
    public static final int wifi_required_body=0x7f100978;
    public static final int wifi_required_title=0x7f100979;
}

/*
 * Integer ids used as Message.what values across the application. BaseApplication's handler checks
 * each incoming id with getResourceEntryName. Every id sent must therefore also exist as a
 * resource id in the app's package, or the message is dropped.
 */
package miterio;

public final class MessageConstants {
    public static final class MessageIds {
        
        public static final int msg_mob_action_clear_webview_cache = 2131558400;
        public static final int msg_mob_action_msg_logout_success = 2131558401;

        public static final int msg_mob_status_apk_installed = 2131558404;
        public static final int msg_mob_status_apk_uninstalled = 2131558405;
        public static final int msg_mob_status_check_file_attributes_error = 2131558406;
        public static final int msg_mob_status_downlaod_common_fail = 2131558407;
        public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131558408;
        public static final int msg_mob_status_downlaod_sdcard_full = 2131558409;
        public static final int msg_mob_status_networkinfo_change = 2131558411;
        public static final int msg_mob_status_phone_power_connected = 2131558412;
        public static final int msg_mob_status_phone_power_disconnected = 2131558413;
        public static final int msg_mob_status_phone_screen_off = 2131558414;
        public static final int msg_mob_status_phone_screen_on = 2131558415;
        /**
         * Used as an arg1 marker rather than a what value: markMessageEnd writes it to stop
         * listener dispatch and onPostMessage.
         */
        public static final int msg_mob_message_end = 2131558402;
        public static final int msg_mob_response_session_fail = 2131558403;
        public static final int msg_mob_status_download_start = 2131558410;
        public static final int msg_mob_status_response_session_fail = 2131558416;
        public static final int msg_release_memory = 2131558417;
    }

}

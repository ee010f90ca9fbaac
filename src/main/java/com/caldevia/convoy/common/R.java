package com.caldevia.convoy.common;

public final class R {
    private R(){

    }

    public static final class drawable {

        public static final int outline_file_download_white_18 = 0x7f080381;
        public static final int outline_file_download_white_20 = 0x7f080382;
        public static final int outline_file_download_white_24 = 0x7f080383;
        public static final int outline_file_download_white_36 = 0x7f080384;
        public static final int outline_file_download_white_48 = 0x7f080385;
        public static final int download_done_20 = 0x7f0800fd;
        public static final int download_done_24 = 0x7f0800fe;
        public static final int download_done_28 = 0x7f0800ff;
        public static final int download_done_36 = 0x7f080100;
        public static final int download_done_48 = 0x7f080101;

        public static final int ic_album = 0x7f08015b;
        public static final int ic_recommended = 0x7f080291;

        private drawable() {

        }
    }

    public static final class string {
        private string() {
        }

        public static final int podcast_title = 0x7f140251;
        public static final int recommended_title = 0x7f14025b;
        public static final int notification_channel = 0x7f140225;
        public static final int notification_channel_description = 0x7f140226;
        public static final int notification_skip_to_previous = 0x7f14022d;
        public static final int notification_pause = 0x7f140229;
        public static final int notification_play = 0x7f14022a;
        public static final int no_internet_connection = 0x7f14021e;
        public static final int media_route_menu_title = 0x7f1401ad;
        public static final int notification_skip_to_next = 0x7f14022c;
        public static final int download_start_error = 0x7f1400c6;
        public static final int error_media_not_found = 0x7f1400e4;
        public static final int allowed_caller_log = 0x7f140026;
        public static final int convoy_download_notification_channel_name = 0x7f1400a8;
        public static final int generic_error = 0x7f14014e;
    }

    public static final class xml {
        private xml() {
        }

        public static final int allowed_media_browser_callers = 0x7f170001;
    }
}

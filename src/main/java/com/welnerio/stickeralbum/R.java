package com.welnerio.stickeralbum;

public final class R {
    private R() {}

    public static final class color {
        public static final int notification_color = 0x7f05004b;

        private color() {}
    }

    public static final class drawable {
        public static final int notification_icon = 0x7f070073;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e0021;

        public static final int facebook_app_id = 0x7f0e0036;
        public static final int facebook_client_token = 0x7f0e0037;
        public static final int fb_login_protocol_scheme = 0x7f0e0038;

        public static final int gigya_api_domain = 0x7f0e003b;

        public static final int gigya_api_key = 0x7f0e003c;

        public static final int gigya_path_prefix = 0x7f0e003d;

        public static final int google_client_id = 0x7f0e0040;

        private string() {}
    }
}

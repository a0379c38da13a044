package com.meldevel;

public final class R {

    public static final class drawable {
        public static final int app_banner = 2131165263;
        public static final int app_icon = 2131165264;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131623963;
        public static final int game_view_content_description = 2131623966;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131689634;
        public static final int UnityThemeSelector = 2131689757;
        public static final int UnityThemeSelector_Translucent = 2131689758;

        private style() {
        }
    }
}

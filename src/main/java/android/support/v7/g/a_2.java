/*
 * Groups int constants into three nested holders: b and a_3 hold single named values, while c
 * pairs each int array with index constants that name positions in that array. No logic runs here;
 * other code reads the fields by name, and since every field is a compile-time constant, callers
 * get the value inlined. An index constant stays right only while its array keeps its element
 * order, so reordering an array needs the matching change to its index constants.
 */
package android.support.v7.g;

public final class a_2 {

    /**
     * One named int per identifier, and every value in this holder differs from the others, so
     * code can tell identifiers apart by plain comparison, as in a switch.
     */
    public static final class b {
        public static final int action_container = 2131296282;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296285;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int async = 2131296320;
        public static final int blocking = 2131296328;
        public static final int bottom = 2131296331;
        public static final int chronometer = 2131296382;
        public static final int end = 2131296430;
        public static final int forever = 2131296454;
        public static final int icon = 2131296473;
        public static final int icon_group = 2131296474;
        public static final int info = 2131296494;
        public static final int italic = 2131296501;
        public static final int left = 2131296511;
        public static final int line1 = 2131296515;
        public static final int line3 = 2131296516;
        public static final int none = 2131296596;
        public static final int normal = 2131296597;
        public static final int notification_background = 2131296598;
        public static final int notification_main_column = 2131296599;
        public static final int notification_main_column_container = 2131296600;
        public static final int right = 2131296651;
        public static final int right_icon = 2131296652;
        public static final int right_side = 2131296654;
        public static final int start = 2131296717;
        public static final int tag_transition_group = 2131296730;
        public static final int text = 2131296733;
        public static final int text2 = 2131296735;
        public static final int time = 2131296753;
        public static final int title = 2131296754;
        public static final int top = 2131296764;
                /**
                 * Out of alphabetical order with the rest, but field order has no effect here;
                 * only the value matters to code that reads this constant.
                 */
                public static final int item_touch_helper_previous_elevation = 2131296503;
    }

    /**
     * Named int values like those in b; they are unique within this holder and cost nothing to
     * look up at run time.
     */
    public static final class a_3 {
        public static final int compat_button_inset_horizontal_material = 2131165293;
        public static final int compat_button_inset_vertical_material = 2131165294;
        public static final int compat_button_padding_horizontal_material = 2131165295;
        public static final int compat_button_padding_vertical_material = 2131165296;
        public static final int compat_control_corner_material = 2131165297;
        public static final int notification_action_icon_size = 2131165366;
        public static final int notification_action_text_size = 2131165367;
        public static final int notification_big_circle_margin = 2131165368;
        public static final int notification_content_margin_start = 2131165369;
        public static final int notification_large_icon_height = 2131165370;
        public static final int notification_large_icon_width = 2131165371;
        public static final int notification_main_column_padding_top = 2131165372;
        public static final int notification_media_narrow_margin = 2131165373;
        public static final int notification_right_icon_size = 2131165374;
        public static final int notification_right_side_padding_top = 2131165375;
        public static final int notification_small_icon_background_padding = 2131165376;
        public static final int notification_small_icon_size_as_large = 2131165377;
        public static final int notification_subtext_size = 2131165378;
        public static final int notification_top_pad = 2131165379;
        public static final int notification_top_pad_large_text = 2131165380;

                public static final int fastscroll_default_thickness = 2131165338;
                public static final int fastscroll_margin = 2131165339;
                public static final int fastscroll_minimum_range = 2131165340;
                public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165348;
                public static final int item_touch_helper_swipe_escape_max_velocity = 2131165349;
                public static final int item_touch_helper_swipe_escape_velocity = 2131165350;
    }

    /**
     * Each int array lists attribute identifiers, some from android.R.attr and the rest as literal
     * ints, and the constants after it give each entry's index; code reading values by these
     * indexes depends on array order, not on names.
     */
    public static final class c {
        /**
         * Two entries, so only indexes 0 and 1 are valid; the keylines and statusBarBackground
         * constants name them in that order.
         */
        public static final int[] CoordinatorLayout = new int[] {
            2130968846, 2130968987
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * The platform layout_gravity attribute sits first, which is why its index constant
         * carries the android_ prefix and equals 0; the six literal entries follow at indexes 1 to
         * 6.
         */
        public static final int[] CoordinatorLayout_Layout = new int[] {
            android.R.attr.layout_gravity, 2130968853, 2130968854, 2130968855, 2130968858, 2130968859,
            2130968860
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        /**
         * Six literal entries, indexed 0 to 5 by the FontFamily_ constants in the same order they
         * appear.
         */
        public static final int[] FontFamily = new int[] {
            2130968807, 2130968808, 2130968809, 2130968810, 2130968811,
            2130968812
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * The platform attributes come first in the order font, fontWeight, fontStyle, so
         * fontWeight is index 1 and fontStyle index 2, as the constants below say even though they
         * are declared in another order.
         */
        public static final int[] FontFamilyFont = new int[] {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 2130968805, 2130968813, 2130968814
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * The unprefixed font, fontStyle and fontWeight names point at the literal entries at
         * indexes 3, 4 and 5, apart from the platform attributes of the same names at 0 to 2.
         */
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
                /**
                 * Eleven entries: two platform attributes at indexes 0 and 1, then nine literal
                 * ints at 2 to 10, each named by one RecyclerView_ constant below.
                 */
                public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968852, 2130968947, 2130968977, 2130968983};
                /**
                 * descendantFocusability is index 1 and orientation index 0, matching the array,
                 * although the constants are listed by name rather than by index.
                 */
                public static final int RecyclerView_android_descendantFocusability = 1;
                public static final int RecyclerView_android_orientation = 0;
                public static final int RecyclerView_fastScrollEnabled = 2;
                public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
                public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
                public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
                public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
                public static final int RecyclerView_layoutManager = 7;
                public static final int RecyclerView_reverseLayout = 8;
                public static final int RecyclerView_spanCount = 9;
                public static final int RecyclerView_stackFromEnd = 10;
    }
}

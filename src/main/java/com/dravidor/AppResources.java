/*
 * Holds integer resource identifiers as named constants, grouped by kind. View identifiers sit in
 * one nested class and layout identifiers in another, so callers can refer to a view or layout by
 * name instead of by number. Neither nested class has methods or instance state; both are pure
 * holders of static final ints. Most values are written inline in the declaration, but a few are
 * blank finals assigned in a static initializer, and that changes how the compiler treats them.
 */
package com.dravidor;

/**
 * Final, and the nested classes are final too, so none of them can be subclassed; nothing here is
 * ever instantiated for its data.
 */
public final class AppResources
{
    /**
     * Identifiers for individual views; most names match common toolbar, dialog, menu, search and
     * notification widgets.
     */
    public static final class ViewIds
    {
        /**
         * Values with an inline initializer are compile-time constants, so the compiler copies
         * them into every class that reads them; changing one here has no effect until those
         * readers are recompiled too.
         */
        public static final int action_bar = 2131296275;
        public static final int action_bar_activity_content = 2131296276;
        public static final int action_bar_container = 2131296277;
        public static final int action_bar_root = 2131296278;
        public static final int action_bar_spinner = 2131296279;
        public static final int action_bar_subtitle = 2131296280;
        public static final int action_bar_title = 2131296281;
        public static final int action_container = 2131296282;
        public static final int action_context_bar = 2131296283;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296285;
        public static final int action_menu_divider = 2131296286;
        public static final int action_menu_presenter = 2131296287;
        public static final int action_mode_bar = 2131296288;
        public static final int action_mode_bar_stub = 2131296289;
        public static final int action_mode_close_button = 2131296290;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int activity_chooser_view_content = 2131296293;
        /**
         * The numbers are not consecutive: activity_chooser_view_content is 2131296293 and add is
         * 2131296303. An identifier can therefore never be worked out from its neighbour by adding
         * one; each must be copied exactly.
         */
        public static final int add = 2131296303;
        public static final int alertTitle = 2131296309;
        public static final int async = 2131296320;
        public static final int blocking = 2131296328;
        public static final int bottom = 2131296331;
        public static final int buttonPanel = 2131296349;
        public static final int checkbox = 2131296381;
        public static final int chronometer = 2131296382;
        public static final int contentPanel = 2131296393;
        public static final int custom = 2131296406;
        public static final int customPanel = 2131296407;
        public static final int decor_content_parent = 2131296411;
        public static final int default_activity_button = 2131296412;
        public static final int edit_query = 2131296428;
        public static final int end = 2131296430;
        public static final int expand_activities_button = 2131296436;
        public static final int expanded_menu = 2131296439;
        public static final int forever = 2131296454;
        public static final int home = 2131296467;
        public static final int icon = 2131296473;
        public static final int icon_group = 2131296474;
        public static final int image = 2131296484;
        public static final int info = 2131296494;
        public static final int italic = 2131296501;
        public static final int left = 2131296511;
        public static final int line1 = 2131296515;
        /**
         * line1 and line3 hold adjacent values 2131296515 and 2131296516 even though the names
         * skip a digit; the number, not the name, is what matters.
         */
        public static final int line3 = 2131296516;
        public static final int listMode = 2131296519;
        public static final int list_item = 2131296520;
        public static final int message = 2131296553;
        public static final int multiply = 2131296582;
        public static final int none = 2131296596;
        public static final int normal = 2131296597;
        public static final int notification_background = 2131296598;
        public static final int notification_main_column = 2131296599;
        public static final int notification_main_column_container = 2131296600;
        public static final int parentPanel = 2131296616;
        public static final int progress_circular = 2131296637;
        public static final int progress_horizontal = 2131296638;
        public static final int radio = 2131296642;
        public static final int right = 2131296651;
        public static final int right_icon = 2131296652;
        public static final int right_side = 2131296654;
        public static final int screen = 2131296667;
        public static final int scrollIndicatorDown = 2131296670;
        public static final int scrollIndicatorUp = 2131296671;
        public static final int scrollView = 2131296672;
        public static final int search_badge = 2131296678;
        public static final int search_bar = 2131296679;
        public static final int search_button = 2131296680;
        public static final int search_close_btn = 2131296681;
        public static final int search_edit_frame = 2131296682;
        public static final int search_go_btn = 2131296683;
        public static final int search_mag_icon = 2131296684;
        public static final int search_plate = 2131296685;
        public static final int search_src_text = 2131296686;
        public static final int search_voice_btn = 2131296687;
        public static final int select_dialog_listview = 2131296691;
        public static final int shortcut = 2131296695;
        public static final int spacer = 2131296708;
        public static final int split_action_bar = 2131296711;
        public static final int src_atop = 2131296713;
        public static final int src_in = 2131296714;
        public static final int src_over = 2131296715;
        public static final int start = 2131296717;
        public static final int submenuarrow = 2131296722;
        public static final int submit_area = 2131296723;
        public static final int tabMode = 2131296728;
        public static final int tag_transition_group = 2131296730;
        /**
         * text and text2 differ by two (2131296733 and 2131296735), another gap that must be kept
         * as written.
         */
        public static final int text = 2131296733;
        public static final int text2 = 2131296735;
        public static final int textSpacerNoButtons = 2131296736;
        public static final int textSpacerNoTitle = 2131296737;
        public static final int time = 2131296753;
        public static final int title = 2131296754;
        public static final int titleDividerNoCustom = 2131296755;
        public static final int title_template = 2131296759;
        public static final int top = 2131296764;
        public static final int topPanel = 2131296765;
        public static final int uniform = 2131296796;
        public static final int up = 2131296797;
        /**
         * Up to here the entries are in name order and their values rise with them, which makes a
         * new or duplicate number easy to spot.
         */
        public static final int wrap_content = 2131296814;
        /**
         * Blank final, assigned in the static block below. Because it is not a compile-time
         * constant, readers load it at run time and it cannot appear as a switch case label,
         * unlike the inline entries above.
         */
        public static final int img_interad;
        /**
         * Also a blank final, so the same run-time lookup and the same switch restriction apply to
         * it.
         */
        public static final int declineButton;

        static {
            // Runs once when the class is first initialised, before any reader sees the field; its
            // value 2131296410 falls between default_activity_button and edit_query in numeric
            // order.
            declineButton = 2131296410;
            // 2131296489 falls between image and info numerically, although the declaration is
            // placed at the end of the class.
            img_interad = 2131296489;
        }

    }

    /**
     * Identifiers for layout resources, kept apart from the view identifiers so the two kinds of
     * name cannot collide.
     */
    public static final class LayoutIds
    {
        /**
         * The entries prefixed abc_ run consecutively from 2131492864 to 2131492890 with no gaps.
         */
        public static final int abc_action_bar_title_item = 2131492864;
        public static final int abc_action_bar_up_container = 2131492865;
        public static final int abc_action_menu_item_layout = 2131492866;
        public static final int abc_action_menu_layout = 2131492867;
        public static final int abc_action_mode_bar = 2131492868;
        public static final int abc_action_mode_close_item_material = 2131492869;
        public static final int abc_activity_chooser_view = 2131492870;
        public static final int abc_activity_chooser_view_list_item = 2131492871;
        public static final int abc_alert_dialog_button_bar_material = 2131492872;
        public static final int abc_alert_dialog_material = 2131492873;
        public static final int abc_alert_dialog_title_material = 2131492874;
        public static final int abc_dialog_title_material = 2131492875;
        public static final int abc_expanded_menu_layout = 2131492876;
        public static final int abc_list_menu_item_checkbox = 2131492877;
        public static final int abc_list_menu_item_icon = 2131492878;
        public static final int abc_list_menu_item_layout = 2131492879;
        public static final int abc_list_menu_item_radio = 2131492880;
        public static final int abc_popup_menu_header_item_layout = 2131492881;
        public static final int abc_popup_menu_item_layout = 2131492882;
        public static final int abc_screen_content_include = 2131492883;
        public static final int abc_screen_simple = 2131492884;
        public static final int abc_screen_simple_overlay_action_mode = 2131492885;
        public static final int abc_screen_toolbar = 2131492886;
        public static final int abc_search_dropdown_item_icons_2line = 2131492887;
        public static final int abc_search_view = 2131492888;
        public static final int abc_select_dialog_material = 2131492889;
        public static final int abc_tooltip = 2131492890;
        /**
         * Blank final like img_interad: it is set in the static block, read at run time and not
         * usable as a switch label.
         */
        public static final int inter_ad_dialog;
        /**
         * The jump from 2131492890 to 2131492965 shows that many layouts have no constant here.
         */
        public static final int notification_action = 2131492965;
        public static final int notification_action_tombstone = 2131492966;
        public static final int notification_template_custom_big = 2131492973;
        public static final int notification_template_icon_group = 2131492974;
        public static final int notification_template_part_chronometer = 2131492978;
        public static final int notification_template_part_time = 2131492979;
        public static final int select_dialog_item_material = 2131492991;
        public static final int select_dialog_multichoice_material = 2131492992;
        public static final int select_dialog_singlechoice_material = 2131492993;
        /**
         * Last inline entry; the group still ascends in both name and value.
         */
        public static final int support_simple_spinner_dropdown_item = 2131492994;

        static {
            // 2131492950 keeps this layout between abc_tooltip and notification_action in numeric
            // order as well as in declaration order.
            inter_ad_dialog = 2131492950;
        }

    }
}

package com.oblano;

public final class R {
    public static final class attr {
        public static final int sadBackgroundBottom = 2130903283;
        public static final int sadBackgroundFull = 2130903284;
        public static final int sadBackgroundMiddle = 2130903285;
        public static final int sadBackgroundTop = 2130903286;
        public static final int sadButtonTextStyle = 2130903287;
        public static final int sadButtonTopDividerBackground = 2130903288;
        public static final int sadButtonVerticalDividerBackground = 2130903289;
        public static final int sadListChoiceIndicatorSingle = 2130903290;
        public static final int sadListItemTextStyle = 2130903291;
        public static final int sadListSelectorBackground = 2130903292;
        public static final int sadMessageTextStyle = 2130903293;
        public static final int sadTitleSeparatorBackground = 2130903294;
        public static final int sadTitleSeparatorHeight = 2130903295;
        public static final int sadTitleTextStyle = 2130903296;
        public static final int simpleAlertDialogStyle = 2130903307;
    }

    public static final class color {
        public static final int sad__black = 2131034246;
        public static final int sad__holo_blue = 2131034247;
        public static final int sad__holo_dark_divider = 2131034248;
        public static final int sad__holo_light_divider = 2131034249;
        public static final int sad__white = 2131034250;
    }

    public static final class dimen {
        public static final int sad__dialog_title_height = 2131099752;
        public static final int sad__dialog_title_separator_height = 2131099753;
        public static final int sad__simple_list_item_padding_left = 2131099754;
        public static final int sad__simple_list_item_padding_right = 2131099755;
    }

    public static final class drawable {
        public static final int sad__btn_radio_holo_dark = 2131165311;
        public static final int sad__btn_radio_holo_light = 2131165312;
        public static final int sad__btn_radio_off_disabled_focused_holo_dark = 2131165313;
        public static final int sad__btn_radio_off_disabled_focused_holo_light = 2131165314;
        public static final int sad__btn_radio_off_disabled_holo_dark = 2131165315;
        public static final int sad__btn_radio_off_disabled_holo_light = 2131165316;
        public static final int sad__btn_radio_off_focused_holo_dark = 2131165317;
        public static final int sad__btn_radio_off_focused_holo_light = 2131165318;
        public static final int sad__btn_radio_off_holo_dark = 2131165319;
        public static final int sad__btn_radio_off_holo_light = 2131165320;
        public static final int sad__btn_radio_off_pressed_holo_dark = 2131165321;
        public static final int sad__btn_radio_off_pressed_holo_light = 2131165322;
        public static final int sad__btn_radio_on_disabled_focused_holo_dark = 2131165323;
        public static final int sad__btn_radio_on_disabled_focused_holo_light = 2131165324;
        public static final int sad__btn_radio_on_disabled_holo_dark = 2131165325;
        public static final int sad__btn_radio_on_disabled_holo_light = 2131165326;
        public static final int sad__btn_radio_on_focused_holo_dark = 2131165327;
        public static final int sad__btn_radio_on_focused_holo_light = 2131165328;
        public static final int sad__btn_radio_on_holo_dark = 2131165329;
        public static final int sad__btn_radio_on_holo_light = 2131165330;
        public static final int sad__btn_radio_on_pressed_holo_dark = 2131165331;
        public static final int sad__btn_radio_on_pressed_holo_light = 2131165332;
        public static final int sad__dialog_bottom_holo_dark = 2131165333;
        public static final int sad__dialog_bottom_holo_light = 2131165334;
        public static final int sad__dialog_full_holo_dark = 2131165335;
        public static final int sad__dialog_full_holo_light = 2131165336;
        public static final int sad__dialog_middle_holo_dark = 2131165337;
        public static final int sad__dialog_middle_holo_light = 2131165338;
        public static final int sad__dialog_top_holo_dark = 2131165339;
        public static final int sad__dialog_top_holo_light = 2131165340;
        public static final int sad__list_focused_holo = 2131165341;
        public static final int sad__list_longpressed_holo = 2131165342;
        public static final int sad__list_longpressed_holo_dark = 2131165343;
        public static final int sad__list_longpressed_holo_light = 2131165344;
        public static final int sad__list_pressed_holo_dark = 2131165345;
        public static final int sad__list_pressed_holo_light = 2131165346;
        public static final int sad__list_pressed_jb_holo = 2131165347;
        public static final int sad__list_selector_background_transition_holo_dark = 2131165348;
        public static final int sad__list_selector_background_transition_holo_light = 2131165349;
        public static final int sad__list_selector_background_transition_jb_holo_dark = 2131165350;
        public static final int sad__list_selector_background_transition_jb_holo_light = 2131165351;
        public static final int sad__list_selector_disabled_holo_dark = 2131165352;
        public static final int sad__list_selector_disabled_holo_light = 2131165353;
        public static final int sad__list_selector_focused_holo_dark = 2131165354;
        public static final int sad__list_selector_focused_holo_light = 2131165355;
        public static final int sad__list_selector_holo_dark = 2131165356;
        public static final int sad__list_selector_holo_light = 2131165357;
        public static final int sad__list_selector_jb_holo_dark = 2131165358;
        public static final int sad__list_selector_jb_holo_light = 2131165359;
    }

    public static final class id {
        public static final int bar = 2131296289;
        public static final int bar_wrapper = 2131296290;
        public static final int body = 2131296294;
        public static final int button_divider = 2131296297;
        public static final int button_divider_neutral = 2131296298;
        public static final int button_divider_top = 2131296299;
        public static final int button_negative = 2131296300;
        public static final int button_negative_label = 2131296301;
        public static final int button_neutral = 2131296302;
        public static final int button_neutral_label = 2131296303;
        public static final int button_positive = 2131296304;
        public static final int button_positive_label = 2131296305;
        public static final int fill_parent = 2131296333;
        public static final int footer = 2131296335;
        public static final int header = 2131296339;
        public static final int icon = 2131296343;
        public static final int list = 2131296364;
        public static final int match_parent = 2131296370;
        public static final int message = 2131296371;
        public static final int title = 2131296453;
        public static final int view = 2131296462;
        public static final int wrap_content = 2131296466;
    }

    public static final class layout {
        public static final int sad__dialog_simple = 2131427371;
        public static final int sad__dialog_simple_footer = 2131427372;
        public static final int sad__dialog_view_editor = 2131427373;
    }

    public static final class string {
        public static final int sad__icon_description = 2131558430;
    }

    public static final class style {
        public static final int TextAppearance = 2131624120;
        public static final int TextAppearance_SimpleAlertDialog = 2131624174;
        public static final int TextAppearance_SimpleAlertDialog_Light = 2131624175;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget = 2131624176;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Button = 2131624177;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_ListItem = 2131624178;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Message = 2131624179;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Title = 2131624180;
        public static final int TextAppearance_SimpleAlertDialog_Widget = 2131624181;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Button = 2131624182;
        public static final int TextAppearance_SimpleAlertDialog_Widget_ListItem = 2131624183;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Message = 2131624184;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Title = 2131624185;
        public static final int Theme = 2131624189;
        public static final int Theme_SimpleAlertDialog = 2131624211;
        public static final int Theme_SimpleAlertDialogBase = 2131624213;
        public static final int Theme_SimpleAlertDialogBase_Light = 2131624214;
        public static final int Theme_SimpleAlertDialog_Light = 2131624212;
    }

    public static final class styleable {
        public static final int[] SimpleAlertDialog = {R.attr.simpleAlertDialogStyle};
        public static final int SimpleAlertDialog_simpleAlertDialogStyle = 0;
        public static final int[] SimpleAlertDialogStyle = {R.attr.sadBackgroundBottom, R.attr.sadBackgroundFull, R.attr.sadBackgroundMiddle, R.attr.sadBackgroundTop, R.attr.sadButtonTextStyle, R.attr.sadButtonTopDividerBackground, R.attr.sadButtonVerticalDividerBackground, R.attr.sadListChoiceIndicatorSingle, R.attr.sadListItemTextStyle, R.attr.sadListSelectorBackground, R.attr.sadMessageTextStyle, R.attr.sadTitleSeparatorBackground, R.attr.sadTitleSeparatorHeight, R.attr.sadTitleTextStyle};
        public static final int SimpleAlertDialogStyle_sadBackgroundBottom = 0;
        public static final int SimpleAlertDialogStyle_sadBackgroundFull = 1;
        public static final int SimpleAlertDialogStyle_sadBackgroundMiddle = 2;
        public static final int SimpleAlertDialogStyle_sadBackgroundTop = 3;
        public static final int SimpleAlertDialogStyle_sadButtonTextStyle = 4;
        public static final int SimpleAlertDialogStyle_sadButtonTopDividerBackground = 5;
        public static final int SimpleAlertDialogStyle_sadButtonVerticalDividerBackground = 6;
        public static final int SimpleAlertDialogStyle_sadListChoiceIndicatorSingle = 7;
        public static final int SimpleAlertDialogStyle_sadListItemTextStyle = 8;
        public static final int SimpleAlertDialogStyle_sadListSelectorBackground = 9;
        public static final int SimpleAlertDialogStyle_sadMessageTextStyle = 10;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorBackground = 11;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorHeight = 12;
        public static final int SimpleAlertDialogStyle_sadTitleTextStyle = 13;
    }
}

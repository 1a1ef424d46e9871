package transport.com.aranz.ulaanbaatar.mongolia;

public final class R {
    private R() {}
    public static final class anim {
        public static int left_swipe = 2130771997;
        public static int push_down_in = 2130772013;
        public static int push_down_out = 2130772014;

        private anim() {}
    }
    public static final class array {
        public static int names = 2130903040;

        private array() {}
    }
    public static final class color {
        public static int black = 2131099681;
        public static int blue = 2131099682;
        public static int blue_dark = 2131099683;
        public static int cray = 2131099709;
        public static int forest = 2131099756;
        public static int forest_dark = 2131099757;
        public static int gps_green = 2131099758;
        public static int light_forest = 2131099761;
        public static int light_red = 2131099762;
        public static int light_yellow = 2131099763;
        public static int purple_200 = 2131100599;
        public static int purple_500 = 2131100600;
        public static int purple_700 = 2131100601;
        public static int red = 2131100602;
        public static int table_add_dark = 2131100615;
        public static int table_add_extralight = 2131100616;
        public static int table_add_light = 2131100617;
        public static int table_add_mid = 2131100618;
        public static int table_add_text1 = 2131100619;
        public static int table_see_dark = 2131100620;
        public static int table_see_extralight = 2131100621;
        public static int table_see_light = 2131100622;
        public static int table_see_mid = 2131100623;
        public static int teal_200 = 2131100624;
        public static int teal_700 = 2131100625;
        public static int white = 2131100628;
        public static int yellow = 2131100629;

        private color() {}
    }
    public static final class drawable {
        public static int a48red = 2131230760;
        public static int avdar_logo = 2131230844;
        public static int b48red = 2131230845;
        public static int back_1 = 2131230846;
        public static int back_2 = 2131230847;
        public static int back_3 = 2131230848;
        public static int back_5 = 2131230849;
        public static int back_icon = 2131230850;
        public static int back_tableadd = 2131230851;
        public static int back_tableadd_button = 2131230852;
        public static int back_tableasee_button = 2131230853;
        public static int back_tablesee = 2131230854;
        public static int bair = 2131230855;
        public static int blue_14px = 2131230856;
        public static int blue_a = 2131230857;
        public static int blue_b = 2131230858;
        public static int button_db1 = 2131230867;
        public static int button_gps = 2131230868;
        public static int cam = 2131230869;
        public static int camel = 2131230870;
        public static int cursor_back = 2131230890;
        public static int gradient_blue = 2131230898;
        public static int gradient_gray = 2131230899;
        public static int green5 = 2131230900;
        public static int green8 = 2131230901;
        public static int grid_cell = 2131230902;
        public static int ic_h = 2131230914;
        public static int icon_app = 2131230925;
        public static int icon_back = 2131230926;
        public static int icon_delete = 2131230927;
        public static int icon_edit_note = 2131230928;
        public static int icon_exit = 2131230929;
        public static int icon_globe = 2131230930;
        public static int icon_info = 2131230931;
        public static int icon_marker = 2131230932;
        public static int icon_more = 2131230933;
        public static int icon_notes = 2131230934;
        public static int icon_pdf = 2131230935;
        public static int icon_save = 2131230936;
        public static int icon_share = 2131230937;
        public static int icon_update = 2131230938;
        public static int map_1a = 2131230951;
        public static int map_button_1 = 2131230952;
        public static int naviback_3 = 2131231000;
        public static int naviback_green = 2131231001;
        public static int naviback_white = 2131231002;
        public static int orange_16px = 2131231017;
        public static int oval_d3 = 2131231018;
        public static int red_16px = 2131231019;
        public static int redcircle12 = 2131231020;
        public static int score_0 = 2131231021;
        public static int score_1 = 2131231022;
        public static int score_2 = 2131231023;
        public static int text_button = 2131231025;

        private drawable() {}
    }
    public static final class id {
        public static int METHOD1_Q1 = 2131296262;
        public static int METHOD1_Q2 = 2131296263;
        public static int METHOD1_Q3 = 2131296264;
        public static int METHOD1_Q5 = 2131296265;
        public static int addNote = 2131296332;
        public static int admin = 2131296335;
        public static int bBack = 2131296358;
        public static int backBut = 2131296359;
        public static int btnAdd = 2131296372;
        public static int btnAdd_2 = 2131296373;
        public static int btnBck = 2131296374;
        public static int btnNext = 2131296375;
        public static int coorDec = 2131296407;
        public static int coorDeg = 2131296408;
        public static int dataPrivacy = 2131296418;
        public static int date = 2131296419;
        public static int delButton = 2131296425;
        public static int elev = 2131296458;
        public static int idRVCourses = 2131296508;
        public static int idrow = 2131296509;
        public static int layerBut = 2131296525;
        public static int llrow = 2131296536;
        public static int map = 2131296538;
        public static int map1 = 2131296539;
        public static int map2 = 2131296540;
        public static int mapArgal = 2131296541;
        public static int mapGoogle = 2131296542;
        public static int mapText = 2131296543;
        public static int menuContact = 2131296569;
        public static int menuExit = 2131296570;
        public static int menuInfo = 2131296571;
        public static int mep = 2131296572;
        public static int offMap = 2131296628;
        public static int overlay = 2131296650;
        public static int pdfBut = 2131296661;
        public static int pdfButton = 2131296662;
        public static int permitBut = 2131296665;
        public static int popupspinner = 2131296667;
        public static int row1 = 2131296684;
        public static int row2 = 2131296685;
        public static int row3 = 2131296686;
        public static int row4 = 2131296687;
        public static int row5 = 2131296688;
        public static int sat = 2131296690;
        public static int saveBut = 2131296692;
        public static int saveData = 2131296693;
        public static int seeNote = 2131296714;
        public static int shareButton = 2131296718;
        public static int size = 2131296726;
        public static int skip1 = 2131296727;
        public static int spnrA = 2131296740;
        public static int spnrAa = 2131296741;
        public static int spnrC = 2131296742;
        public static int spnrCc = 2131296743;
        public static int ttt = 2131296817;
        public static int update = 2131296822;
        public static int whereBut = 2131296837;
        public static int whereText = 2131296838;

        private id() {}
    }
    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_main_toolbar = 2131492893;
        public static int course_rv_item = 2131492897;
        public static int map_1a = 2131492923;
        public static int map_1b = 2131492924;
        public static int map_where = 2131492925;
        public static int popup_1 = 2131492978;
        public static int spinner_item = 2131492982;
        public static int table_add = 2131492984;
        public static int table_see = 2131492985;

        private layout() {}
    }
    public static final class menu {
        public static int menu_main = 2131623936;

        private menu() {}
    }
    public static final class string {
        public static int NODATATEXT = 2131820544;
        public static int app_name = 2131820573;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820591;
        public static int com_google_firebase_crashlytics_version_control_info = 2131820592;
        public static int contact_txt = 2131820611;
        public static int default_web_client_id = 2131820612;
        public static int description = 2131820613;
        public static int foot_0 = 2131820619;
        public static int gcm_defaultSenderId = 2131820620;
        public static int google_api_key = 2131820621;
        public static int google_app_id = 2131820622;
        public static int google_crash_reporting_api_key = 2131820623;
        public static int google_storage_bucket = 2131820624;
        public static int hint_txt = 2131820626;
        public static int m1_q1 = 2131820629;
        public static int m1_q2 = 2131820630;
        public static int m1_q3 = 2131820631;
        public static int m1_q4 = 2131820632;
        public static int m1_q5 = 2131820633;
        public static int m1_table_q = 2131820634;
        public static int m1_table_q1 = 2131820635;
        public static int m1_table_q10 = 2131820636;
        public static int m1_table_q11 = 2131820637;
        public static int m1_table_q12 = 2131820638;
        public static int m1_table_q13 = 2131820639;
        public static int m1_table_q14 = 2131820640;
        public static int m1_table_q15 = 2131820641;
        public static int m1_table_q16 = 2131820642;
        public static int m1_table_q17 = 2131820643;
        public static int m1_table_q18 = 2131820644;
        public static int m1_table_q2 = 2131820645;
        public static int m1_table_q3 = 2131820646;
        public static int m1_table_q4 = 2131820647;
        public static int m1_table_q5 = 2131820648;
        public static int m1_table_q6 = 2131820649;
        public static int m1_table_q7 = 2131820650;
        public static int m1_table_q8 = 2131820651;
        public static int m1_table_q9 = 2131820652;
        public static int mapKey = 2131820670;
        public static int map_navig_1_1 = 2131820671;
        public static int map_navig_1_2 = 2131820672;
        public static int map_navig_1_3 = 2131820673;
        public static int map_navig_1_4 = 2131820674;
        public static int map_navig_1_5 = 2131820675;
        public static int map_navig_2_3 = 2131820676;
        public static int popup_1 = 2131820772;
        public static int popup_2 = 2131820773;
        public static int popup_3 = 2131820774;
        public static int project_id = 2131820775;
        public static int title_level_two = 2131820783;

        private string() {}
    }
    public static final class style {
        public static int A1a_GeoNote = 2131886080;
        public static int ToolbarTheme = 2131886898;
        public static int Toolbar_TitleText = 2131886897;
        public static int mainActivity = 2131887315;
        public static int map_1a = 2131887316;
        public static int myActionButtonStyle = 2131887317;
        public static int mySpinnerItemStyle = 2131887318;
        public static int offLine = 2131887319;
        public static int offLine_2 = 2131887320;

        private style() {}
    }
    public static final class xml {
        public static int file_paths = 2132017152;

        private xml() {}
    }
}

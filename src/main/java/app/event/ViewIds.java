/*
 * Holds a fixed table of 893 public int constants and no methods, so there is no logic, no
 * changing state and no order of calls to keep. Names are sorted by plain character code, where
 * digits come before uppercase letters, then the underscore, then lowercase letters. Values rise
 * by exactly one from 2131361792 to 2131362684 in that same order, so each value equals 2131361792
 * plus the constant's zero-based position in the list. Because the values are consecutive, no two
 * constants share a number.
 */
package app.event;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read values as
 * ViewIds.NAME without creating an instance. Java names are case-sensitive, which is why pairs
 * such as webView and webview can sit side by side as separate fields with separate numbers. Each
 * field is a static final int set from a literal, so Java treats it as a compile-time constant and
 * copies the number into every class that reads it. A changed value here only reaches other
 * classes once they are recompiled.
 */
public final class ViewIds {
  /**
   * Starts the sequence at position 0. A constant's position is its value minus 2131361792, so
   * BOTTOM_END (2131361793) is at position 1. To add a name in sorted place and keep the values
   * consecutive, every later value has to move up by one. That changes numbers already compiled
   * into other classes.
   */
  public static final int ALT = 2131361792;
  
  /**
   * BOTTOM_END and BOTTOM_START (2131361793 and 2131361794) are separate from the lowercase bottom
   * (2131361936). Names that differ only in case, or by a prefix or suffix, are distinct fields
   * with distinct values, not aliases of one another.
   */
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  /**
   * CTRL (2131361795) comes before ChasingDots (2131361796) because the sort compares character
   * codes, not letters ignoring case. 'T' is 84 and 'h' is 104, so CTRL wins at the second
   * character.
   */
  public static final int CTRL = 2131361795;
  
  public static final int ChasingDots = 2131361796;
  
  public static final int Circle = 2131361797;
  
  public static final int CubeGrid = 2131361798;
  
  public static final int DoubleBounce = 2131361799;
  
  /**
   * FUNCTION is 2131361800, position 8. It comes ahead of FadingCircle (2131361801) because 'U'
   * (85) sorts below 'a' (97) in the second character.
   */
  public static final int FUNCTION = 2131361800;
  
  public static final int FadingCircle = 2131361801;
  
  public static final int FoldingCube = 2131361802;
  
  public static final int META = 2131361803;
  
  public static final int MultiplePulse = 2131361804;
  
  public static final int MultiplePulseRing = 2131361805;
  
  /**
   * NO_DEBUG is 2131361806, which is 14 above the base. That matches its fifteenth place in the
   * list and confirms the value-equals-base-plus-position rule at this point.
   */
  public static final int NO_DEBUG = 2131361806;
  
  public static final int Pulse = 2131361807;
  
  public static final int PulseRing = 2131361808;
  
  public static final int RotatingCircle = 2131361809;
  
  public static final int RotatingPlane = 2131361810;
  
  /**
   * SHIFT is 2131361811, position 19. It sorts before SHOW_ALL (2131361812) because 'I' (73) is
   * lower than 'O' (79) in the third character.
   */
  public static final int SHIFT = 2131361811;
  
  public static final int SHOW_ALL = 2131361812;
  
  public static final int SHOW_PATH = 2131361813;
  
  public static final int SHOW_PROGRESS = 2131361814;
  
  public static final int SYM = 2131361815;
  
  public static final int TOP_END = 2131361816;
  
  public static final int TOP_START = 2131361817;
  
  public static final int ThreeBounce = 2131361818;
  
  public static final int WanderingCubes = 2131361819;
  
  /**
   * Wave is 2131361820, position 28, and it is the last of the 29 names starting with an uppercase
   * letter. The next value, 2131361821, goes to the first lowercase name.
   */
  public static final int Wave = 2131361820;
  
  /**
   * accelerate opens the lowercase block. Every name starting with an uppercase letter comes
   * before every name starting with a lowercase one, because uppercase codes 65 to 90 are all
   * below lowercase codes 97 to 122.
   */
  public static final int accelerate = 2131361821;
  
  /**
   * accessibility_action_clickable_span (2131361822) comes before the numbered
   * accessibility_custom_action_ names. After the shared prefix, 'a' is compared with 'c', and 'a'
   * is lower.
   */
  public static final int accessibility_action_clickable_span = 2131361822;
  
  /**
   * First of 32 numbered names, suffixes 0 through 31, which fill the 32 values 2131361823 to
   * 2131361854. The suffixes are ordered as text rather than as numbers, so no suffix can be
   * turned into a value by simple addition.
   */
  public static final int accessibility_custom_action_0 = 2131361823;
  
  public static final int accessibility_custom_action_1 = 2131361824;
  
  /**
   * The value 2131361825 sits right after suffix 1 (2131361824), not after suffix 9. The text "10"
   * sorts between "1" and "2". So base plus 1 plus the suffix gives the right value only for
   * suffixes 0 and 1.
   */
  public static final int accessibility_custom_action_10 = 2131361825;
  
  public static final int accessibility_custom_action_11 = 2131361826;
  
  public static final int accessibility_custom_action_12 = 2131361827;
  
  public static final int accessibility_custom_action_13 = 2131361828;
  
  public static final int accessibility_custom_action_14 = 2131361829;
  
  public static final int accessibility_custom_action_15 = 2131361830;
  
  public static final int accessibility_custom_action_16 = 2131361831;
  
  public static final int accessibility_custom_action_17 = 2131361832;
  
  public static final int accessibility_custom_action_18 = 2131361833;
  
  public static final int accessibility_custom_action_19 = 2131361834;
  
  /**
   * Suffix 2 is 2131361835, one above suffix 19 (2131361834). Every two-digit suffix starting with
   * 1 sorts ahead of it. As a worked check, suffix 2 is at position 43, while a numeric order
   * would have put it at position 33.
   */
  public static final int accessibility_custom_action_2 = 2131361835;
  
  public static final int accessibility_custom_action_20 = 2131361836;
  
  public static final int accessibility_custom_action_21 = 2131361837;
  
  public static final int accessibility_custom_action_22 = 2131361838;
  
  public static final int accessibility_custom_action_23 = 2131361839;
  
  public static final int accessibility_custom_action_24 = 2131361840;
  
  public static final int accessibility_custom_action_25 = 2131361841;
  
  public static final int accessibility_custom_action_26 = 2131361842;
  
  public static final int accessibility_custom_action_27 = 2131361843;
  
  public static final int accessibility_custom_action_28 = 2131361844;
  
  public static final int accessibility_custom_action_29 = 2131361845;
  
  public static final int accessibility_custom_action_3 = 2131361846;
  
  public static final int accessibility_custom_action_30 = 2131361847;
  
  /**
   * Suffix 31 is the largest number in the group, yet its value, 2131361848, is not the group's
   * largest. The value 2131361854 belongs to suffix 9, which sorts last because "9" is above every
   * other leading digit used here.
   */
  public static final int accessibility_custom_action_31 = 2131361848;
  
  public static final int accessibility_custom_action_4 = 2131361849;
  
  public static final int accessibility_custom_action_5 = 2131361850;
  
  public static final int accessibility_custom_action_6 = 2131361851;
  
  public static final int accessibility_custom_action_7 = 2131361852;
  
  public static final int accessibility_custom_action_8 = 2131361853;
  
  /**
   * Closes the numbered group at 2131361854. The next value, 2131361855, goes to action0.
   */
  public static final int accessibility_custom_action_9 = 2131361854;
  
  /**
   * action0 (2131361855) sorts before action_bar (2131361856) because '0' is 48 and '_' is 95.
   * That single digit breaks in ahead of the whole action_ block.
   */
  public static final int action0 = 2131361855;
  
  public static final int action_bar = 2131361856;
  
  public static final int action_bar_activity_content = 2131361857;
  
  public static final int action_bar_container = 2131361858;
  
  public static final int action_bar_root = 2131361859;
  
  public static final int action_bar_spinner = 2131361860;
  
  public static final int action_bar_subtitle = 2131361861;
  
  public static final int action_bar_title = 2131361862;
  
  public static final int action_container = 2131361863;
  
  public static final int action_context_bar = 2131361864;
  
  public static final int action_divider = 2131361865;
  
  public static final int action_download_cancel = 2131361866;
  
  public static final int action_download_cellular_error = 2131361867;
  
  public static final int action_download_cellular_error_view = 2131361868;
  
  public static final int action_download_error = 2131361869;
  
  public static final int action_download_error_view = 2131361870;
  
  public static final int action_file_download = 2131361871;
  
  public static final int action_image = 2131361872;
  
  public static final int action_lecture_download = 2131361873;
  
  public static final int action_lecture_download_play = 2131361874;
  
  public static final int action_lecture_streaming = 2131361875;
  
  public static final int action_menu_divider = 2131361876;
  
  public static final int action_menu_presenter = 2131361877;
  
  public static final int action_mode_bar = 2131361878;
  
  public static final int action_mode_bar_stub = 2131361879;
  
  public static final int action_mode_close_button = 2131361880;
  
  /**
   * The six action_navigation_ names hold 2131361881 to 2131361886. They are numbered apart from
   * navigation_cast through navigation_offline (2131362328 to 2131362334), so a value from one set
   * never equals a value from the other.
   */
  public static final int action_navigation_cast_self = 2131361881;
  
  public static final int action_navigation_course_self = 2131361882;
  
  public static final int action_navigation_free_lecture_self = 2131361883;
  
  public static final int action_navigation_home_self = 2131361884;
  
  public static final int action_navigation_library_self = 2131361885;
  
  public static final int action_navigation_offline = 2131361886;
  
  public static final int action_text = 2131361887;
  
  public static final int actions = 2131361888;
  
  public static final int activity_chooser_view_content = 2131361889;
  
  /**
   * add is 2131361890, position 98. Positions can be checked this way whenever a value is moved or
   * a name is added before it.
   */
  public static final int add = 2131361890;
  
  public static final int adjust_height = 2131361891;
  
  public static final int adjust_width = 2131361892;
  
  /**
   * alertTitle (2131361893) comes before aligned (2131361894). The names share "al", and then 'e'
   * (101) sorts below 'i' (105).
   */
  public static final int alertTitle = 2131361893;
  
  public static final int aligned = 2131361894;
  
  public static final int all = 2131361895;
  
  public static final int always = 2131361896;
  
  public static final int anchor_view = 2131361897;
  
  public static final int animateToEnd = 2131361898;
  
  public static final int animateToStart = 2131361899;
  
  /**
   * appBarLayout (2131361900), app_download_banner (2131361901) and appbar_layout (2131361902)
   * differ at the fourth character. 'B' is 66, '_' is 95 and 'b' is 98, which gives exactly this
   * order. These are three unrelated values despite their similar names.
   */
  public static final int appBarLayout = 2131361900;
  
  public static final int app_download_banner = 2131361901;
  
  public static final int appbar_layout = 2131361902;
  
  public static final int arc = 2131361903;
  
  public static final int asConfigured = 2131361904;
  
  public static final int async = 2131361905;
  
  public static final int auto = 2131361906;
  
  public static final int autoComplete = 2131361907;
  
  public static final int autoCompleteToEnd = 2131361908;
  
  public static final int autoCompleteToStart = 2131361909;
  
  public static final int badge_text_view = 2131361910;
  
  public static final int banner_image = 2131361911;
  
  public static final int barrier = 2131361912;
  
  public static final int baseline = 2131361913;
  
  public static final int beginOnFirstDraw = 2131361914;
  
  public static final int beginning = 2131361915;
  
  public static final int blocking = 2131361916;
  
  /**
   * bookList (2131361917) sorts before book_cate (2131361918) because 'L' (76) is below '_' (95).
   * In this table, camel-case continuations of a prefix come before underscore continuations.
   */
  public static final int bookList = 2131361917;
  
  public static final int book_cate = 2131361918;
  
  public static final int book_title = 2131361919;
  
  public static final int bookmark_add = 2131361920;
  
  public static final int bookmark_btn_layout = 2131361921;
  
  public static final int bookmark_count = 2131361922;
  
  public static final int bookmark_delete = 2131361923;
  
  public static final int bookmark_delete_btn = 2131361924;
  
  public static final int bookmark_item = 2131361925;
  
  public static final int bookmark_item_layout = 2131361926;
  
  public static final int bookmark_label = 2131361927;
  
  public static final int bookmark_label_layout = 2131361928;
  
  public static final int bookmark_list = 2131361929;
  
  public static final int bookmark_list_layout = 2131361930;
  
  public static final int bookmark_thumbnail = 2131361931;
  
  public static final int bookmark_time = 2131361932;
  
  public static final int bookmark_title = 2131361933;
  
  public static final int bookmark_title_layout = 2131361934;
  
  public static final int bookmark_top_layer = 2131361935;
  
  /**
   * bottom is 2131361936, well away from BOTTOM_END and BOTTOM_START. Because of case sensitivity,
   * a lookup that folds case would merge these three names, even though they are three different
   * numbers.
   */
  public static final int bottom = 2131361936;
  
  public static final int bottomSheet = 2131361937;
  
  public static final int bottom_layout = 2131361938;
  
  public static final int bottom_sheet_layout = 2131361939;
  
  public static final int bounce = 2131361940;
  
  public static final int brightness_layout = 2131361941;
  
  public static final int brightness_string = 2131361942;
  
  public static final int browser_actions_header_text = 2131361943;
  
  public static final int browser_actions_menu_item_icon = 2131361944;
  
  public static final int browser_actions_menu_item_text = 2131361945;
  
  public static final int browser_actions_menu_items = 2131361946;
  
  public static final int browser_actions_menu_view = 2131361947;
  
  /**
   * The btn names in camel case fill the 13 values 2131361948 to 2131361960. They end with
   * btnRegister at 2131361960, and btn_agenda takes the next value, 2131361961, because uppercase
   * letters sort below the underscore.
   */
  public static final int btnAddPass = 2131361948;
  
  public static final int btnAppSetting = 2131361949;
  
  public static final int btnCancel = 2131361950;
  
  public static final int btnChangeDevice = 2131361951;
  
  public static final int btnClose = 2131361952;
  
  public static final int btnConfirm = 2131361953;
  
  public static final int btnDelete = 2131361954;
  
  public static final int btnDeleteDevice = 2131361955;
  
  public static final int btnMinus = 2131361956;
  
  public static final int btnMore = 2131361957;
  
  public static final int btnNotifications = 2131361958;
  
  public static final int btnPlus = 2131361959;
  
  public static final int btnRegister = 2131361960;
  
  public static final int btn_agenda = 2131361961;
  
  public static final int btn_exit = 2131361962;
  
  public static final int btn_fast_forward = 2131361963;
  
  public static final int btn_more_menu = 2131361964;
  
  public static final int btn_repeat = 2131361965;
  
  public static final int btn_rewind = 2131361966;
  
  public static final int btn_rotate = 2131361967;
  
  public static final int btn_subtitle = 2131361968;
  
  public static final int btn_sync_minus = 2131361969;
  
  public static final int btn_sync_plus = 2131361970;
  
  /**
   * buttonPanel (2131361971) comes before button_action (2131361972). The camel-case name comes
   * first here too, which keeps the button_ group together from 2131361972 to 2131361987.
   */
  public static final int buttonPanel = 2131361971;
  
  public static final int button_action = 2131361972;
  
  public static final int button_apply = 2131361973;
  
  public static final int button_bookmark_add = 2131361974;
  
  public static final int button_bookmark_close = 2131361975;
  
  public static final int button_bookmark_list = 2131361976;
  
  public static final int button_cancel = 2131361977;
  
  public static final int button_close = 2131361978;
  
  public static final int button_device_regist = 2131361979;
  
  public static final int button_filter = 2131361980;
  
  public static final int button_inner_storage = 2131361981;
  
  public static final int button_layout = 2131361982;
  
  public static final int button_navi_view = 2131361983;
  
  public static final int button_outer_storage = 2131361984;
  
  public static final int button_repeat_end = 2131361985;
  
  public static final int button_repeat_start = 2131361986;
  
  public static final int button_settings = 2131361987;
  
  public static final int cache_measures = 2131361988;
  
  public static final int cancel_action = 2131361989;
  
  public static final int cancel_button = 2131361990;
  
  public static final int cardViewMyPass = 2131361991;
  
  public static final int center = 2131361992;
  
  public static final int center_horizontal = 2131361993;
  
  public static final int center_vertical = 2131361994;
  
  public static final int chain = 2131361995;
  
  public static final int chains = 2131361996;
  
  public static final int check_button = 2131361997;
  
  public static final int checkbox = 2131361998;
  
  /**
   * checked is 2131361999 and unchecked is 2131362656. The two are far apart because only the
   * first letter decides their order, 'c' against 'u'. Their values carry no link beyond being
   * different.
   */
  public static final int checked = 2131361999;
  
  /**
   * chip is 2131362000, position 208. chip1, chip2 and chip3 follow at 2131362001 to 2131362003,
   * because digits (48 to 57) sort below the uppercase 'A' that starts chipAllDomain.
   */
  public static final int chip = 2131362000;
  
  public static final int chip1 = 2131362001;
  
  public static final int chip2 = 2131362002;
  
  public static final int chip3 = 2131362003;
  
  /**
   * The chipAll names take 2131362004 to 2131362008, the chipGroup names take 2131362009 to
   * 2131362013, and chip_group comes last at 2131362014, with the underscore above every uppercase
   * letter.
   */
  public static final int chipAllDomain = 2131362004;
  
  public static final int chipAllSubject = 2131362005;
  
  public static final int chipAllTeacher = 2131362006;
  
  public static final int chipAllTheme = 2131362007;
  
  public static final int chipAllYear = 2131362008;
  
  public static final int chipGroupDomain = 2131362009;
  
  public static final int chipGroupSubject = 2131362010;
  
  public static final int chipGroupTeacher = 2131362011;
  
  public static final int chipGroupTheme = 2131362012;
  
  public static final int chipGroupYear = 2131362013;
  
  public static final int chip_group = 2131362014;
  
  public static final int choicePermissionTitleView = 2131362015;
  
  public static final int chronometer = 2131362016;
  
  public static final int circle_center = 2131362017;
  
  public static final int clear_text = 2131362018;
  
  public static final int clip_horizontal = 2131362019;
  
  public static final int clip_vertical = 2131362020;
  
  public static final int clockwise = 2131362021;
  
  public static final int collapseActionView = 2131362022;
  
  public static final int compulsionPermissionTitleView = 2131362023;
  
  public static final int confirm_button = 2131362024;
  
  public static final int contain_count_text = 2131362025;
  
  public static final int contain_frame_layout = 2131362026;
  
  /**
   * container (2131362027) and content (2131362028) share "conta" and "cont" and split at 'a'
   * against 'e'. They are adjacent values, but nothing else connects them.
   */
  public static final int container = 2131362027;
  
  public static final int content = 2131362028;
  
  public static final int contentPanel = 2131362029;
  
  public static final int contiguous = 2131362030;
  
  public static final int control_layout = 2131362031;
  
  public static final int coordinator = 2131362032;
  
  public static final int cos = 2131362033;
  
  public static final int counterclockwise = 2131362034;
  
  public static final int courseInfo = 2131362035;
  
  public static final int course_card_item_divider = 2131362036;
  
  public static final int current_time = 2131362037;
  
  public static final int custom = 2131362038;
  
  public static final int customPanel = 2131362039;
  
  public static final int cut = 2131362040;
  
  public static final int cvBook = 2131362041;
  
  /**
   * dark is 2131362042 and light is 2131362236. The gap of 194 is just the number of names that
   * sort between them, not a derived quantity.
   */
  public static final int dark = 2131362042;
  
  public static final int dataBinding = 2131362043;
  
  public static final int date_picker_actions = 2131362044;
  
  public static final int decelerate = 2131362045;
  
  public static final int decelerateAndComplete = 2131362046;
  
  public static final int decor_content_parent = 2131362047;
  
  public static final int default_activity_button = 2131362048;
  
  public static final int delete_text_button = 2131362049;
  
  public static final int deltaRelative = 2131362050;
  
  public static final int dependency_ordering = 2131362051;
  
  public static final int design_bottom_sheet = 2131362052;
  
  public static final int design_menu_item_action_area = 2131362053;
  
  public static final int design_menu_item_action_area_stub = 2131362054;
  
  public static final int design_menu_item_text = 2131362055;
  
  public static final int design_navigation_view = 2131362056;
  
  public static final int dialog_button = 2131362057;
  
  public static final int dimensions = 2131362058;
  
  public static final int direct = 2131362059;
  
  public static final int disableHome = 2131362060;
  
  public static final int disablePostScroll = 2131362061;
  
  public static final int disableScroll = 2131362062;
  
  public static final int disjoint = 2131362063;
  
  public static final int domain_fire = 2131362064;
  
  public static final int domain_general = 2131362065;
  
  public static final int domain_millitary = 2131362066;
  
  public static final int domain_select = 2131362067;
  
  public static final int dot = 2131362068;
  
  public static final int dragDown = 2131362069;
  
  public static final int dragEnd = 2131362070;
  
  public static final int dragLeft = 2131362071;
  
  public static final int dragRight = 2131362072;
  
  public static final int dragStart = 2131362073;
  
  public static final int dragUp = 2131362074;
  
  public static final int dropdown_menu = 2131362075;
  
  public static final int easeIn = 2131362076;
  
  public static final int easeInOut = 2131362077;
  
  public static final int easeOut = 2131362078;
  
  public static final int edit_mode_button = 2131362079;
  
  public static final int edit_query = 2131362080;
  
  public static final int elastic = 2131362081;
  
  /**
   * end (2131362082), endToStart (2131362083) and end_padder (2131362084) show the order used
   * throughout the table: the bare name first, then camel-case continuations, then underscore
   * continuations.
   */
  public static final int end = 2131362082;
  
  public static final int endToStart = 2131362083;
  
  public static final int end_padder = 2131362084;
  
  public static final int enterAlways = 2131362085;
  
  public static final int enterAlwaysCollapsed = 2131362086;
  
  public static final int error_message = 2131362087;
  
  public static final int etId = 2131362088;
  
  public static final int etPassword = 2131362089;
  
  public static final int exitUntilCollapsed = 2131362090;
  
  public static final int expand_activities_button = 2131362091;
  
  public static final int expanded_menu = 2131362092;
  
  public static final int fade = 2131362093;
  
  public static final int fill = 2131362094;
  
  public static final int fill_horizontal = 2131362095;
  
  public static final int fill_vertical = 2131362096;
  
  public static final int filled = 2131362097;
  
  public static final int find_id_button = 2131362098;
  
  public static final int find_password_button = 2131362099;
  
  public static final int fitToContents = 2131362100;
  
  public static final int fixed = 2131362101;
  
  /**
   * The fl names run from flAddCourse (2131362102) to flSpeedUp (2131362110), and flip follows at
   * 2131362111. The capital 'S' in flSpeedUp is 83, which is below the 'i' (105) in flip.
   */
  public static final int flAddCourse = 2131362102;
  
  public static final int flContainer = 2131362103;
  
  public static final int flCourse = 2131362104;
  
  public static final int flFastForward = 2131362105;
  
  public static final int flPlayPause = 2131362106;
  
  public static final int flRewind = 2131362107;
  
  public static final int flScreenMode = 2131362108;
  
  public static final int flSpeedDown = 2131362109;
  
  public static final int flSpeedUp = 2131362110;
  
  public static final int flip = 2131362111;
  
  public static final int floating = 2131362112;
  
  public static final int forever = 2131362113;
  
  public static final int fragment_container_view_tag = 2131362114;
  
  public static final int frameLayout = 2131362115;
  
  public static final int ghost_view = 2131362116;
  
  public static final int ghost_view_holder = 2131362117;
  
  public static final int glide_custom_view_target_tag = 2131362118;
  
  /**
   * gone (2131362119), invisible (2131362150) and visible (2131362668) are spread out by their
   * first letters. Their values are not sequential, so they cannot be treated as a contiguous
   * range.
   */
  public static final int gone = 2131362119;
  
  public static final int graph = 2131362120;
  
  public static final int graph_wrap = 2131362121;
  
  public static final int grid_divider = 2131362122;
  
  public static final int group_divider = 2131362123;
  
  public static final int grouping = 2131362124;
  
  public static final int groups = 2131362125;
  
  public static final int guideline = 2131362126;
  
  public static final int header_layout = 2131362127;
  
  public static final int header_title = 2131362128;
  
  public static final int hideable = 2131362129;
  
  /**
   * home (2131362130) and homeAsUp (2131362131) are adjacent because the longer name starts with
   * the shorter one. A prefix always sorts before anything that extends it.
   */
  public static final int home = 2131362130;
  
  public static final int homeAsUp = 2131362131;
  
  public static final int honorRequest = 2131362132;
  
  public static final int iBtnScreenMode = 2131362133;
  
  public static final int icon = 2131362134;
  
  public static final int icon_group = 2131362135;
  
  public static final int icon_only = 2131362136;
  
  public static final int ifRoom = 2131362137;
  
  public static final int ignore = 2131362138;
  
  public static final int ignoreRequest = 2131362139;
  
  /**
   * image (2131362140) comes right before image_book (2131362141), and the image_ names continue
   * from there. The camel-case imgTeacher comes later at 2131362148, because 'g' (103) is above
   * 'a' (97).
   */
  public static final int image = 2131362140;
  
  public static final int image_book = 2131362141;
  
  public static final int image_cast = 2131362142;
  
  public static final int image_check = 2131362143;
  
  public static final int image_home_title = 2131362144;
  
  public static final int image_keyboard = 2131362145;
  
  public static final int image_teacher = 2131362146;
  
  public static final int image_valid_status = 2131362147;
  
  public static final int imgTeacher = 2131362148;
  
  public static final int info = 2131362149;
  
  public static final int invisible = 2131362150;
  
  public static final int inward = 2131362151;
  
  public static final int italic = 2131362152;
  
  public static final int item_domain = 2131362153;
  
  public static final int item_info = 2131362154;
  
  public static final int item_teacher = 2131362155;
  
  public static final int item_title = 2131362156;
  
  public static final int item_touch_helper_previous_elevation = 2131362157;
  
  public static final int ivApple = 2131362158;
  
  public static final int ivBanner = 2131362159;
  
  public static final int ivBookCover = 2131362160;
  
  public static final int ivCheck = 2131362161;
  
  public static final int ivClear = 2131362162;
  
  public static final int ivClose = 2131362163;
  
  public static final int ivCopy = 2131362164;
  
  public static final int ivDomain = 2131362165;
  
  public static final int ivEvent = 2131362166;
  
  public static final int ivIcon = 2131362167;
  
  public static final int ivKakao = 2131362168;
  
  public static final int ivLogo = 2131362169;
  
  public static final int ivNaver = 2131362170;
  
  public static final int ivPlayPause = 2131362171;
  
  public static final int ivSubtitleOnOff = 2131362172;
  
  public static final int ivTeacher = 2131362173;
  
  public static final int jumpToEnd = 2131362174;
  
  public static final int jumpToStart = 2131362175;
  
  public static final int labeled = 2131362176;
  
  /**
   * layout is 2131362177, position 385. The camel-case layout names take 2131362178 to 2131362185
   * before layout_audio_sync at 2131362186, as the underscore sorts after uppercase letters.
   */
  public static final int layout = 2131362177;
  
  public static final int layoutDeviceInvalid = 2131362178;
  
  public static final int layoutDeviceMatched = 2131362179;
  
  public static final int layoutDeviceRegistrable = 2131362180;
  
  public static final int layoutHomeCourse = 2131362181;
  
  public static final int layoutHomeEvent = 2131362182;
  
  public static final int layoutHomeMegaPick = 2131362183;
  
  public static final int layoutHomeOnlineStore = 2131362184;
  
  public static final int layoutHomePass = 2131362185;
  
  public static final int layout_audio_sync = 2131362186;
  
  public static final int layout_background_play = 2131362187;
  
  public static final int layout_button = 2131362188;
  
  public static final int layout_button_sample = 2131362189;
  
  public static final int layout_call_center = 2131362190;
  
  public static final int layout_cancel_button = 2131362191;
  
  public static final int layout_check_button = 2131362192;
  
  public static final int layout_check_device = 2131362193;
  
  public static final int layout_content = 2131362194;
  
  public static final int layout_continuous_play = 2131362195;
  
  public static final int layout_domain_log = 2131362196;
  
  public static final int layout_edit_id = 2131362197;
  
  public static final int layout_edit_password = 2131362198;
  
  public static final int layout_empty_content = 2131362199;
  
  public static final int layout_find = 2131362200;
  
  public static final int layout_info = 2131362201;
  
  public static final int layout_library_edit = 2131362202;
  
  public static final int layout_limit_course = 2131362203;
  
  public static final int layout_log_out = 2131362204;
  
  public static final int layout_login_button = 2131362205;
  
  public static final int layout_message = 2131362206;
  
  public static final int layout_network_error = 2131362207;
  
  public static final int layout_not_yet_registered = 2131362208;
  
  public static final int layout_offline_mode = 2131362209;
  
  public static final int layout_ok_button = 2131362210;
  
  public static final int layout_playback_rate = 2131362211;
  
  public static final int layout_player_gesture = 2131362212;
  
  public static final int layout_privacy = 2131362213;
  
  public static final int layout_repeat_ab = 2131362214;
  
  public static final int layout_result_registered = 2131362215;
  
  public static final int layout_seek_interval = 2131362216;
  
  public static final int layout_select_dom = 2131362217;
  
  public static final int layout_setting_screen_player = 2131362218;
  
  public static final int layout_setting_storage = 2131362219;
  
  public static final int layout_snack_bar = 2131362220;
  
  public static final int layout_speed_button = 2131362221;
  
  public static final int layout_speed_control = 2131362222;
  
  public static final int layout_status = 2131362223;
  
  public static final int layout_subject = 2131362224;
  
  public static final int layout_teacher = 2131362225;
  
  public static final int layout_terms = 2131362226;
  
  public static final int layout_title = 2131362227;
  
  public static final int layout_total_count = 2131362228;
  
  public static final int layout_version = 2131362229;
  
  public static final int layout_video_decoder = 2131362230;
  
  public static final int layout_video_renderer = 2131362231;
  
  /**
   * left (2131362232) and right (2131362406) are ordinary entries with unrelated values. Nothing
   * in the table pairs them, and subtracting one from the other gives only a count of the names
   * that lie between them.
   */
  public static final int left = 2131362232;
  
  public static final int leftToRight = 2131362233;
  
  public static final int library_edit_layout = 2131362234;
  
  public static final int library_fade_layout = 2131362235;
  
  public static final int light = 2131362236;
  
  /**
   * line1 is 2131362237 and line3 is 2131362238, so the two values are adjacent. Neither suffix
   * matches the spacing, which again shows that digits in a name carry no meaning for its value.
   */
  public static final int line1 = 2131362237;
  
  public static final int line3 = 2131362238;
  
  public static final int line_divider = 2131362239;
  
  public static final int linear = 2131362240;
  
  public static final int listMode = 2131362241;
  
  public static final int list_item = 2131362242;
  
  public static final int llDomain = 2131362243;
  
  public static final int llFilter = 2131362244;
  
  public static final int llInfo = 2131362245;
  
  public static final int llLeftMenu = 2131362246;
  
  public static final int llLogin = 2131362247;
  
  public static final int llLoginWithOther = 2131362248;
  
  public static final int llMyPass = 2131362249;
  
  public static final int llPreview = 2131362250;
  
  public static final int llProgress = 2131362251;
  
  public static final int llRegistrable = 2131362252;
  
  public static final int llRequiredPermissions = 2131362253;
  
  public static final int llSpeedControl = 2131362254;
  
  public static final int llSubject = 2131362255;
  
  public static final int llSubtitle = 2131362256;
  
  public static final int llTeacher = 2131362257;
  
  public static final int llTheme = 2131362258;
  
  public static final int llTotal = 2131362259;
  
  public static final int llYear = 2131362260;
  
  /**
   * loadingBar (2131362261) and loading_bar (2131362262) are two distinct constants. Code that
   * switches on one will not match the other.
   */
  public static final int loadingBar = 2131362261;
  
  public static final int loading_bar = 2131362262;
  
  public static final int login_button = 2131362263;
  
  public static final int masked = 2131362264;
  
  public static final int material_clock_display = 2131362265;
  
  public static final int material_clock_face = 2131362266;
  
  public static final int material_clock_hand = 2131362267;
  
  public static final int material_clock_period_am_button = 2131362268;
  
  public static final int material_clock_period_pm_button = 2131362269;
  
  public static final int material_clock_period_toggle = 2131362270;
  
  public static final int material_hour_text_input = 2131362271;
  
  public static final int material_hour_tv = 2131362272;
  
  public static final int material_label = 2131362273;
  
  public static final int material_minute_text_input = 2131362274;
  
  public static final int material_minute_tv = 2131362275;
  
  public static final int material_textinput_timepicker = 2131362276;
  
  public static final int material_timepicker_cancel_button = 2131362277;
  
  public static final int material_timepicker_container = 2131362278;
  
  public static final int material_timepicker_edit_text = 2131362279;
  
  public static final int material_timepicker_mode_button = 2131362280;
  
  public static final int material_timepicker_ok_button = 2131362281;
  
  public static final int material_timepicker_view = 2131362282;
  
  public static final int material_value_index = 2131362283;
  
  public static final int media_actions = 2131362284;
  
  public static final int message = 2131362285;
  
  public static final int middle = 2131362286;
  
  public static final int mini = 2131362287;
  
  public static final int mobile_navigation = 2131362288;
  
  public static final int month_grid = 2131362289;
  
  public static final int month_navigation_bar = 2131362290;
  
  public static final int month_navigation_fragment_toggle = 2131362291;
  
  public static final int month_navigation_next = 2131362292;
  
  public static final int month_navigation_previous = 2131362293;
  
  public static final int month_title = 2131362294;
  
  public static final int motion_base = 2131362295;
  
  public static final int movie_view_root = 2131362296;
  
  public static final int mtrl_anchor_parent = 2131362297;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362298;
  
  public static final int mtrl_calendar_days_of_week = 2131362299;
  
  public static final int mtrl_calendar_frame = 2131362300;
  
  public static final int mtrl_calendar_main_pane = 2131362301;
  
  public static final int mtrl_calendar_months = 2131362302;
  
  public static final int mtrl_calendar_selection_frame = 2131362303;
  
  public static final int mtrl_calendar_text_input_frame = 2131362304;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362305;
  
  public static final int mtrl_card_checked_layer_id = 2131362306;
  
  public static final int mtrl_child_content_container = 2131362307;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362308;
  
  public static final int mtrl_motion_snapshot_view = 2131362309;
  
  public static final int mtrl_picker_fullscreen = 2131362310;
  
  public static final int mtrl_picker_header = 2131362311;
  
  public static final int mtrl_picker_header_selection_text = 2131362312;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362313;
  
  public static final int mtrl_picker_header_toggle = 2131362314;
  
  public static final int mtrl_picker_text_input_date = 2131362315;
  
  public static final int mtrl_picker_text_input_range_end = 2131362316;
  
  public static final int mtrl_picker_text_input_range_start = 2131362317;
  
  public static final int mtrl_picker_title_text = 2131362318;
  
  public static final int mtrl_view_tag_bottom_padding = 2131362319;
  
  public static final int multiply = 2131362320;
  
  public static final int nav_controller_view_tag = 2131362321;
  
  public static final int nav_host_fragment = 2131362322;
  
  public static final int nav_host_fragment_container = 2131362323;
  
  public static final int navigation_bar_item_icon_view = 2131362324;
  
  public static final int navigation_bar_item_labels_group = 2131362325;
  
  public static final int navigation_bar_item_large_label_view = 2131362326;
  
  public static final int navigation_bar_item_small_label_view = 2131362327;
  
  /**
   * The navigation_ names from navigation_cast (2131362328) to navigation_offline (2131362334) are
   * seven values. navigation_header_container (2131362331) falls in the middle of them because 'h'
   * sorts between 'f' and 'h'.
   */
  public static final int navigation_cast = 2131362328;
  
  public static final int navigation_course = 2131362329;
  
  public static final int navigation_free_lecture = 2131362330;
  
  public static final int navigation_header_container = 2131362331;
  
  public static final int navigation_home = 2131362332;
  
  public static final int navigation_library = 2131362333;
  
  public static final int navigation_offline = 2131362334;
  
  /**
   * nestedScrollView (2131362335) and nested_scroll_view (2131362336) are separate constants. A
   * switch that has a case for one does not cover the other.
   */
  public static final int nestedScrollView = 2131362335;
  
  public static final int nested_scroll_view = 2131362336;
  
  public static final int network_message = 2131362337;
  
  public static final int network_retry = 2131362338;
  
  public static final int never = 2131362339;
  
  public static final int noScroll = 2131362340;
  
  public static final int none = 2131362341;
  
  public static final int normal = 2131362342;
  
  public static final int notification_background = 2131362343;
  
  public static final int notification_main_column = 2131362344;
  
  public static final int notification_main_column_container = 2131362345;
  
  /**
   * off (2131362346) comes before on (2131362347). The two names split at the second character,
   * 'f' against 'n', and the result is two adjacent but unrelated values.
   */
  public static final int off = 2131362346;
  
  public static final int on = 2131362347;
  
  public static final int onAttachStateChangeListener = 2131362348;
  
  public static final int onDateChanged = 2131362349;
  
  public static final int outline = 2131362350;
  
  public static final int outward = 2131362351;
  
  public static final int package_icon = 2131362352;
  
  public static final int package_list = 2131362353;
  
  public static final int package_name = 2131362354;
  
  public static final int packed = 2131362355;
  
  public static final int parallax = 2131362356;
  
  public static final int parent = 2131362357;
  
  public static final int parentPanel = 2131362358;
  
  public static final int parentRelative = 2131362359;
  
  public static final int parent_matrix = 2131362360;
  
  public static final int passIndicator = 2131362361;
  
  public static final int passViewPager = 2131362362;
  
  public static final int password_toggle = 2131362363;
  
  public static final int path = 2131362364;
  
  public static final int pathRelative = 2131362365;
  
  public static final int peekHeight = 2131362366;
  
  public static final int percent = 2131362367;
  
  public static final int permissionLayout = 2131362368;
  
  public static final int permissionOkButton = 2131362369;
  
  public static final int permissionPhoneImageLayout = 2131362370;
  
  public static final int permissionSaveImageLayout = 2131362371;
  
  public static final int permissionSaveSubTextView = 2131362372;
  
  public static final int permissionSaveTitleTextView = 2131362373;
  
  public static final int permissionSubDescription1 = 2131362374;
  
  public static final int permissionSubDescription2 = 2131362375;
  
  public static final int permissionSubDescriptionView = 2131362376;
  
  public static final int permissionTitleView = 2131362377;
  
  public static final int pin = 2131362378;
  
  public static final int playback_rate = 2131362379;
  
  public static final int playback_rate_seekbar = 2131362380;
  
  public static final int position = 2131362381;
  
  public static final int postLayout = 2131362382;
  
  public static final int progressBar = 2131362383;
  
  public static final int progress_circular = 2131362384;
  
  public static final int progress_horizontal = 2131362385;
  
  public static final int progress_status = 2131362386;
  
  /**
   * pullHandleView (2131362387) and pull_handle_view (2131362388) are one more pair of separate
   * numbers whose names differ only in spelling style.
   */
  public static final int pullHandleView = 2131362387;
  
  public static final int pull_handle_view = 2131362388;
  
  /**
   * The rBtn names take 2131362389 to 2131362396. radio, radioGroup and ratio then take 2131362397
   * to 2131362399, so rbtnDownloadOrder falls to 2131362400, because lowercase 'a' sorts below
   * 'b'. The two btn spellings are therefore not contiguous.
   */
  public static final int rBtnLatestOrder = 2131362389;
  
  public static final int rBtnSortByEnrolment = 2131362390;
  
  public static final int rBtnSortByNearEnd = 2131362391;
  
  public static final int rBtnSortByOpenDate = 2131362392;
  
  public static final int rBtnSortBySubjectStep = 2131362393;
  
  public static final int rBtnSortByTeacherName = 2131362394;
  
  public static final int rBtnSortByViewRecently = 2131362395;
  
  public static final int rBtnViewOrder = 2131362396;
  
  public static final int radio = 2131362397;
  
  public static final int radioGroup = 2131362398;
  
  public static final int ratio = 2131362399;
  
  public static final int rbtnDownloadOrder = 2131362400;
  
  public static final int rbtnListenOrder = 2131362401;
  
  public static final int rectangles = 2131362402;
  
  /**
   * recyclerView (2131362403) and recycler_view (2131362404) are separate constants with adjacent
   * values.
   */
  public static final int recyclerView = 2131362403;
  
  public static final int recycler_view = 2131362404;
  
  public static final int reverseSawtooth = 2131362405;
  
  public static final int right = 2131362406;
  
  public static final int rightToLeft = 2131362407;
  
  public static final int right_icon = 2131362408;
  
  public static final int right_side = 2131362409;
  
  public static final int rlBottomSheet = 2131362410;
  
  public static final int rlCourseInfo = 2131362411;
  
  public static final int rlCourseSection = 2131362412;
  
  public static final int rlEventSection = 2131362413;
  
  public static final int rlGuide = 2131362414;
  
  public static final int rlHeader = 2131362415;
  
  public static final int rlMegaPickSection = 2131362416;
  
  public static final int rlOnlineStoreSection = 2131362417;
  
  public static final int root_container = 2131362418;
  
  public static final int root_layout = 2131362419;
  
  public static final int rounded = 2131362420;
  
  public static final int row_index_key = 2131362421;
  
  public static final int rvBestBooks = 2131362422;
  
  public static final int rvCourse = 2131362423;
  
  public static final int rvEvents = 2131362424;
  
  public static final int rvMegaPicks = 2131362425;
  
  public static final int rvNewBooks = 2131362426;
  
  public static final int rvSubtitleSize = 2131362427;
  
  public static final int save_non_transition_alpha = 2131362428;
  
  public static final int save_overlay_view = 2131362429;
  
  public static final int sawtooth = 2131362430;
  
  public static final int scale = 2131362431;
  
  public static final int screen = 2131362432;
  
  public static final int scroll = 2131362433;
  
  public static final int scrollIndicatorDown = 2131362434;
  
  public static final int scrollIndicatorUp = 2131362435;
  
  /**
   * scrollView (2131362436), scrollable (2131362437) and scrollview (2131362438) split at the
   * seventh character. 'V' (86) comes below 'a' (97), which comes below 'v' (118), so scrollable
   * lands between the two view spellings.
   */
  public static final int scrollView = 2131362436;
  
  public static final int scrollable = 2131362437;
  
  public static final int scrollview = 2131362438;
  
  public static final int search_badge = 2131362439;
  
  public static final int search_bar = 2131362440;
  
  public static final int search_button = 2131362441;
  
  public static final int search_close_btn = 2131362442;
  
  public static final int search_edit_frame = 2131362443;
  
  public static final int search_go_btn = 2131362444;
  
  public static final int search_mag_icon = 2131362445;
  
  public static final int search_plate = 2131362446;
  
  public static final int search_src_text = 2131362447;
  
  public static final int search_voice_btn = 2131362448;
  
  public static final int seek_gesture_image = 2131362449;
  
  public static final int seek_gesture_layout = 2131362450;
  
  public static final int seek_gesture_time = 2131362451;
  
  public static final int select_all_text = 2131362452;
  
  public static final int select_dialog_listview = 2131362453;
  
  public static final int selected = 2131362454;
  
  public static final int selection_type = 2131362455;
  
  public static final int shortcut = 2131362456;
  
  public static final int showCustom = 2131362457;
  
  public static final int showHome = 2131362458;
  
  public static final int showTitle = 2131362459;
  
  public static final int sign_up_button = 2131362460;
  
  public static final int sin = 2131362461;
  
  public static final int skipCollapsed = 2131362462;
  
  public static final int slide = 2131362463;
  
  public static final int snackbar_action = 2131362464;
  
  public static final int snackbar_text = 2131362465;
  
  public static final int snap = 2131362466;
  
  public static final int snapMargins = 2131362467;
  
  public static final int spacer = 2131362468;
  
  public static final int special_effects_controller_view_tag = 2131362469;
  
  public static final int spline = 2131362470;
  
  public static final int split_action_bar = 2131362471;
  
  public static final int spread = 2131362472;
  
  public static final int spread_inside = 2131362473;
  
  public static final int spring_dot = 2131362474;
  
  public static final int square = 2131362475;
  
  public static final int src_atop = 2131362476;
  
  public static final int src_in = 2131362477;
  
  public static final int src_over = 2131362478;
  
  public static final int standard = 2131362479;
  
  /**
   * start is 2131362480, a different value from TOP_START (2131361817) and BOTTOM_START
   * (2131361794). Names that share a word share nothing in their numbers.
   */
  public static final int start = 2131362480;
  
  public static final int startHorizontal = 2131362481;
  
  public static final int startToEnd = 2131362482;
  
  public static final int startVertical = 2131362483;
  
  public static final int staticLayout = 2131362484;
  
  public static final int staticPostLayout = 2131362485;
  
  public static final int status_bar_artist_name = 2131362486;
  
  public static final int status_bar_close = 2131362487;
  
  public static final int status_bar_icon = 2131362488;
  
  public static final int status_bar_latest_event_content = 2131362489;
  
  public static final int status_bar_play = 2131362490;
  
  public static final int status_bar_track_name = 2131362491;
  
  public static final int sticky_filter = 2131362492;
  
  public static final int sticky_filter_divider = 2131362493;
  
  public static final int stop = 2131362494;
  
  public static final int stretch = 2131362495;
  
  public static final int study_layout = 2131362496;
  
  public static final int sub_chips_group = 2131362497;
  
  public static final int submenuarrow = 2131362498;
  
  public static final int submit_area = 2131362499;
  
  public static final int surface_view_layer = 2131362500;
  
  /**
   * swipeLayout (2131362501), swipeRefreshLayout (2131362502) and swipe_container (2131362503) are
   * ordered 'L' (76), then 'R' (82), then '_' (95).
   */
  public static final int swipeLayout = 2131362501;
  
  public static final int swipeRefreshLayout = 2131362502;
  
  public static final int swipe_container = 2131362503;
  
  public static final int switch_background_play = 2131362504;
  
  public static final int switch_brightness = 2131362505;
  
  public static final int switch_continuous_play = 2131362506;
  
  public static final int switch_gesture_all = 2131362507;
  
  public static final int switch_play_pause = 2131362508;
  
  public static final int switch_seek = 2131362509;
  
  public static final int switch_volume = 2131362510;
  
  public static final int switch_zoom = 2131362511;
  
  public static final int tabMode = 2131362512;
  
  public static final int tab_layout = 2131362513;
  
  public static final int tag_accessibility_actions = 2131362514;
  
  public static final int tag_accessibility_clickable_spans = 2131362515;
  
  public static final int tag_accessibility_heading = 2131362516;
  
  public static final int tag_accessibility_pane_title = 2131362517;
  
  public static final int tag_on_apply_window_listener = 2131362518;
  
  public static final int tag_on_receive_content_listener = 2131362519;
  
  public static final int tag_on_receive_content_mime_types = 2131362520;
  
  public static final int tag_screen_reader_focusable = 2131362521;
  
  public static final int tag_state_description = 2131362522;
  
  public static final int tag_transition_group = 2131362523;
  
  public static final int tag_unhandled_key_event_manager = 2131362524;
  
  public static final int tag_unhandled_key_listeners = 2131362525;
  
  public static final int tag_window_insets_animation_callback = 2131362526;
  
  public static final int teacher_chips_group = 2131362527;
  
  public static final int teacher_layout = 2131362528;
  
  public static final int test_checkbox_android_button_tint = 2131362529;
  
  public static final int test_checkbox_app_button_tint = 2131362530;
  
  public static final int test_radiobutton_android_button_tint = 2131362531;
  
  public static final int test_radiobutton_app_button_tint = 2131362532;
  
  /**
   * text is 2131362533, position 741. text2 (2131362534) comes before textEnd (2131362535),
   * because the digit '2' sorts below uppercase 'E'.
   */
  public static final int text = 2131362533;
  
  public static final int text2 = 2131362534;
  
  public static final int textEnd = 2131362535;
  
  public static final int textSpacerNoButtons = 2131362536;
  
  public static final int textSpacerNoTitle = 2131362537;
  
  public static final int textStart = 2131362538;
  
  public static final int textTop = 2131362539;
  
  public static final int textWatcher = 2131362540;
  
  public static final int text_audio_delay_time = 2131362541;
  
  public static final int text_bluetooth_guide = 2131362542;
  
  public static final int text_cancel_button = 2131362543;
  
  public static final int text_cast_time = 2131362544;
  
  public static final int text_cast_type = 2131362545;
  
  public static final int text_change_storage = 2131362546;
  
  public static final int text_close_button = 2131362547;
  
  public static final int text_count = 2131362548;
  
  public static final int text_d_day = 2131362549;
  
  public static final int text_delete_cache = 2131362550;
  
  public static final int text_device_model = 2131362551;
  
  public static final int text_download_count = 2131362552;
  
  public static final int text_download_status = 2131362553;
  
  public static final int text_empty = 2131362554;
  
  public static final int text_end_day = 2131362555;
  
  public static final int text_expire_date = 2131362556;
  
  public static final int text_gesture_used = 2131362557;
  
  public static final int text_input_end_icon = 2131362558;
  
  public static final int text_input_error_icon = 2131362559;
  
  public static final int text_input_start_icon = 2131362560;
  
  public static final int text_limit_count = 2131362561;
  
  public static final int text_message = 2131362562;
  
  public static final int text_ok_button = 2131362563;
  
  public static final int text_pass_expire = 2131362564;
  
  public static final int text_pass_title = 2131362565;
  
  public static final int text_playback_rate = 2131362566;
  
  public static final int text_player_id = 2131362567;
  
  public static final int text_player_version = 2131362568;
  
  public static final int text_regist_date = 2131362569;
  
  public static final int text_regist_info = 2131362570;
  
  public static final int text_result_device = 2131362571;
  
  public static final int text_seek_interval = 2131362572;
  
  public static final int text_sort = 2131362573;
  
  public static final int text_speed_control = 2131362574;
  
  public static final int text_status = 2131362575;
  
  public static final int text_storage_cache = 2131362576;
  
  public static final int text_storage_capacity = 2131362577;
  
  public static final int text_storage_type = 2131362578;
  
  public static final int text_study_date = 2131362579;
  
  public static final int text_study_progress = 2131362580;
  
  public static final int text_teacher = 2131362581;
  
  public static final int text_title = 2131362582;
  
  public static final int text_total_count = 2131362583;
  
  public static final int text_unit_fast_forward = 2131362584;
  
  public static final int text_unit_rewind = 2131362585;
  
  public static final int text_user_info = 2131362586;
  
  public static final int text_video_decoder = 2131362587;
  
  public static final int text_video_decoder_info = 2131362588;
  
  public static final int text_video_render = 2131362589;
  
  public static final int textinput_counter = 2131362590;
  
  public static final int textinput_error = 2131362591;
  
  public static final int textinput_helper_text = 2131362592;
  
  public static final int textinput_placeholder = 2131362593;
  
  public static final int textinput_prefix_text = 2131362594;
  
  public static final int textinput_suffix_text = 2131362595;
  
  public static final int time = 2131362596;
  
  public static final int time_divider = 2131362597;
  
  public static final int timeline_seek_bar = 2131362598;
  
  public static final int title = 2131362599;
  
  public static final int titleDividerNoCustom = 2131362600;
  
  public static final int title_layout = 2131362601;
  
  public static final int title_template = 2131362602;
  
  public static final int toggle = 2131362603;
  
  /**
   * The six names from toolBar to toolbar_title hold 2131362604 to 2131362609, ordered toolBar,
   * toolBarUnderline, tool_bar, tool_bar_underline, toolbar, toolbar_title. Each is its own value,
   * so they cannot stand in for one another.
   */
  public static final int toolBar = 2131362604;
  
  public static final int toolBarUnderline = 2131362605;
  
  public static final int tool_bar = 2131362606;
  
  public static final int tool_bar_underline = 2131362607;
  
  public static final int toolbar = 2131362608;
  
  public static final int toolbar_title = 2131362609;
  
  public static final int top = 2131362610;
  
  public static final int topPanel = 2131362611;
  
  public static final int total_time = 2131362612;
  
  public static final int touch_outside = 2131362613;
  
  public static final int transitionToEnd = 2131362614;
  
  public static final int transitionToStart = 2131362615;
  
  public static final int transition_current_scene = 2131362616;
  
  public static final int transition_layout_save = 2131362617;
  
  public static final int transition_position = 2131362618;
  
  public static final int transition_scene_layoutid_cache = 2131362619;
  
  public static final int transition_transform = 2131362620;
  
  public static final int triangle = 2131362621;
  
  public static final int tvAddCourse = 2131362622;
  
  public static final int tvBookSubject = 2131362623;
  
  public static final int tvCall = 2131362624;
  
  public static final int tvCancel = 2131362625;
  
  public static final int tvChange = 2131362626;
  
  public static final int tvClose = 2131362627;
  
  public static final int tvConfirm = 2131362628;
  
  public static final int tvContent = 2131362629;
  
  public static final int tvContinue = 2131362630;
  
  public static final int tvCount = 2131362631;
  
  public static final int tvCountUnit = 2131362632;
  
  public static final int tvCourseName = 2131362633;
  
  public static final int tvCurrentDevice = 2131362634;
  
  public static final int tvCurrentVersion = 2131362635;
  
  public static final int tvCurrentVersionTitle = 2131362636;
  
  /**
   * tvD_Day (2131362637) comes before tvDelete (2131362638). After "tvD", the underscore (95) is
   * compared with 'e' (101), and the underscore is lower.
   */
  public static final int tvD_Day = 2131362637;
  
  public static final int tvDelete = 2131362638;
  
  public static final int tvDeviceName = 2131362639;
  
  public static final int tvDownload = 2131362640;
  
  public static final int tvId = 2131362641;
  
  public static final int tvInUse = 2131362642;
  
  public static final int tvInfo = 2131362643;
  
  public static final int tvInit = 2131362644;
  
  public static final int tvInputPwd = 2131362645;
  
  public static final int tvLogout = 2131362646;
  
  public static final int tvRegister = 2131362647;
  
  public static final int tvRegisterDate = 2131362648;
  
  public static final int tvStartDate = 2131362649;
  
  public static final int tvSubject = 2131362650;
  
  public static final int tvSubtitle = 2131362651;
  
  public static final int tvSubtitleSize = 2131362652;
  
  public static final int tvTeacher = 2131362653;
  
  public static final int tvTitle = 2131362654;
  
  /**
   * tv_size (2131362655) comes after tvTitle (2131362654), because the underscore sorts above
   * every uppercase letter that follows tv in the other names.
   */
  public static final int tv_size = 2131362655;
  
  public static final int unchecked = 2131362656;
  
  public static final int underline_text = 2131362657;
  
  public static final int uniform = 2131362658;
  
  public static final int uniquePermissionLayout = 2131362659;
  
  public static final int unlabeled = 2131362660;
  
  public static final int up = 2131362661;
  
  public static final int useLogo = 2131362662;
  
  public static final int view_offset_helper = 2131362663;
  
  public static final int view_pager = 2131362664;
  
  public static final int view_tree_lifecycle_owner = 2131362665;
  
  public static final int view_tree_saved_state_registry_owner = 2131362666;
  
  public static final int view_tree_view_model_store_owner = 2131362667;
  
  public static final int visible = 2131362668;
  
  public static final int visible_removing_fragment_view_tag = 2131362669;
  
  public static final int volume_layout = 2131362670;
  
  public static final int volume_string = 2131362671;
  
  public static final int volume_view = 2131362672;
  
  /**
   * webView (2131362673) and webview (2131362674) are two separate fields. Java's case sensitivity
   * is what lets both names exist, and a case-insensitive lookup would merge them.
   */
  public static final int webView = 2131362673;
  
  public static final int webview = 2131362674;
  
  public static final int webviewEndKey = 2131362675;
  
  public static final int webviewNaviBar = 2131362676;
  
  public static final int wholeView = 2131362677;
  
  public static final int wide = 2131362678;
  
  public static final int withText = 2131362679;
  
  public static final int withinBounds = 2131362680;
  
  public static final int worm_dot = 2131362681;
  
  public static final int wrap = 2131362682;
  
  public static final int wrap_content = 2131362683;
  
  /**
   * Last entry, at 2131362684 and position 892, which makes 893 constants in total. The next value
   * in the pattern would be 2131362685. There is room for 16120963 more values before int's
   * maximum of 2147483647, and an int literal above that maximum does not compile.
   */
  public static final int zero_corner_chip = 2131362684;
}

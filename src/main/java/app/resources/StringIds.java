package app.resources;

// String resource identifiers.
public final class StringIds {
	/**
	 * Every initialized constant here is a compile-time constant, so javac copies its value into
	 * each class that reads it. A changed number reaches those classes only after they are
	 * recompiled. The same property lets these names serve as switch case labels.
	 */
	public static final int AD = 2131820544;
	public static final int AE = 2131820545;
	public static final int AF = 2131820546;
	public static final int AG = 2131820547;
	public static final int AI = 2131820548;
	public static final int AL = 2131820549;
	public static final int AM = 2131820550;
	public static final int AO = 2131820551;
	public static final int AQ = 2131820552;
	public static final int AR = 2131820553;
	public static final int AS = 2131820554;
	public static final int AT = 2131820555;
	public static final int AU = 2131820556;
	public static final int AW = 2131820557;
	public static final int AX = 2131820558;
	public static final int AZ = 2131820559;
	/**
	 * AlarmLocal falls between AZ and BA because its second character 'l' (0x6C) sorts after 'Z'
	 * (0x5A). Its value is AZ's 2131820559 plus one.
	 */
	public static final int AlarmLocal = 2131820560;
	public static final int BA = 2131820561;
	public static final int BB = 2131820562;
	public static final int BD = 2131820563;
	public static final int BE = 2131820564;
	public static final int BF = 2131820565;
	public static final int BG = 2131820566;
	public static final int BH = 2131820567;
	public static final int BI = 2131820568;
	public static final int BJ = 2131820569;
	public static final int BL = 2131820570;
	public static final int BM = 2131820571;
	public static final int BN = 2131820572;
	public static final int BO = 2131820573;
	public static final int BQ = 2131820574;
	public static final int BR = 2131820575;
	public static final int BS = 2131820576;
	public static final int BT = 2131820577;
	public static final int BV = 2131820578;
	public static final int BW = 2131820579;
	public static final int BY = 2131820580;
	public static final int BZ = 2131820581;
	/**
	 * Bhutan follows BZ for the same reason: 'h' sorts after every uppercase letter. This gives
	 * 2131820582, one above BZ's 2131820581.
	 */
	public static final int Bhutan = 2131820582;
	public static final int CA = 2131820583;
	public static final int CC = 2131820584;
	public static final int CD = 2131820585;
	public static final int CF = 2131820586;
	public static final int CG = 2131820587;
	public static final int CH = 2131820588;
	public static final int CI = 2131820589;
	public static final int CK = 2131820590;
	public static final int CL = 2131820591;
	public static final int CM = 2131820592;
	public static final int CN = 2131820593;
	public static final int CO = 2131820594;
	public static final int CR = 2131820595;
	public static final int CV = 2131820596;
	public static final int CW = 2131820597;
	public static final int CX = 2131820598;
	public static final int CY = 2131820599;
	public static final int CZ = 2131820600;
	/**
	 * The Common_ block follows CZ because 'o' sorts after 'Z'. DE then resumes the two-letter run
	 * at 2131820610, one past Common_Verification_Code_Delay.
	 */
	public static final int Common_Account_Sign_In_Tips = 2131820601;
	public static final int Common_AgreeAndGoon = 2131820602;
	public static final int Common_Pwd_Rule_Character = 2131820603;
	public static final int Common_Pwd_Rule_Combination = 2131820604;
	public static final int Common_Pwd_Rule_Digit = 2131820605;
	public static final int Common_Pwd_Rule_Weakpassword = 2131820606;
	public static final int Common_Region_Code = 2131820607;
	public static final int Common_Send_Again = 2131820608;
	public static final int Common_Verification_Code_Delay = 2131820609;
	public static final int DE = 2131820610;
	/**
	 * DHScanner_name sorts between DE and DJ because 'H' falls between 'E' and 'J'.
	 */
	public static final int DHScanner_name = 2131820611;
	public static final int DJ = 2131820612;
	public static final int DK = 2131820613;
	public static final int DM = 2131820614;
	public static final int DMSS = 2131820615;
	public static final int DO = 2131820616;
	public static final int DZ = 2131820617;
	public static final int Device_Delete_Clean_Cloud_Service = 2131820618;
	public static final int Device_Delete_Clean_Cloud_Service_Msg_VDP;
	public static final int EC = 2131820620;
	public static final int EE = 2131820621;
	public static final int EG = 2131820622;
	public static final int EH = 2131820623;
	public static final int ER = 2131820624;
	public static final int ES = 2131820625;
	public static final int ET = 2131820626;
	public static final int EasyViewerPro = 2131820627;
	public static final int EasyviewerLite = 2131820628;
	public static final int Error_user_email_format_error = 2131820629;
	public static final int Error_user_login_by_other = 2131820630;
	public static final int FAQ_Q1 = 2131820631;
	/**
	 * FAQ_Q10 follows FAQ_Q1 because a shorter name that is a prefix sorts first. The comparison
	 * is per character, so Q10 through Q14 come before Q2 and not after Q9.
	 */
	public static final int FAQ_Q10 = 2131820632;
	public static final int FAQ_Q10_Concent = 2131820633;
	public static final int FAQ_Q11 = 2131820634;
	public static final int FAQ_Q11_Concent = 2131820635;
	public static final int FAQ_Q12 = 2131820636;
	public static final int FAQ_Q12_Concent = 2131820637;
	public static final int FAQ_Q13 = 2131820638;
	public static final int FAQ_Q13_Concent = 2131820639;
	public static final int FAQ_Q14 = 2131820640;
	public static final int FAQ_Q14_Concent = 2131820641;
	/**
	 * FAQ_Q1_Concent lands after FAQ_Q14_Concent because '_' (0x5F) sorts after the digit '4'
	 * (0x34). Its value, 2131820642, is eleven above FAQ_Q1's 2131820631, so a question's id and
	 * its content id are not always adjacent.
	 */
	public static final int FAQ_Q1_Concent = 2131820642;
	public static final int FAQ_Q2 = 2131820643;
	public static final int FAQ_Q2_Concent = 2131820644;
	public static final int FAQ_Q3 = 2131820645;
	public static final int FAQ_Q3_Concent = 2131820646;
	/**
	 * FAQ_Q3_Concent_EasyView follows FAQ_Q3_Concent directly, since a name extended by more
	 * characters sorts right after its prefix.
	 */
	public static final int FAQ_Q3_Concent_EasyView = 2131820647;
	public static final int FAQ_Q4 = 2131820648;
	public static final int FAQ_Q4_Concent = 2131820649;
	public static final int FAQ_Q5 = 2131820650;
	public static final int FAQ_Q5_Concent = 2131820651;
	public static final int FAQ_Q6 = 2131820652;
	public static final int FAQ_Q6_Concent = 2131820653;
	public static final int FAQ_Q7 = 2131820654;
	public static final int FAQ_Q7_Concent = 2131820655;
	public static final int FAQ_Q8 = 2131820656;
	public static final int FAQ_Q8_Concent = 2131820657;
	public static final int FAQ_Q9 = 2131820658;
	public static final int FAQ_Q9_Concent = 2131820659;
	public static final int FI = 2131820660;
	public static final int FJ = 2131820661;
	public static final int FK = 2131820662;
	public static final int FM = 2131820663;
	public static final int FO = 2131820664;
	public static final int FR = 2131820665;
	/**
	 * FaceDetection follows FR because 'a' sorts after 'R'. GA then continues at 2131820667.
	 */
	public static final int FaceDetection = 2131820666;
	public static final int GA = 2131820667;
	public static final int GB = 2131820668;
	public static final int GD = 2131820669;
	public static final int GE = 2131820670;
	public static final int GF = 2131820671;
	public static final int GG = 2131820672;
	public static final int GH = 2131820673;
	public static final int GI = 2131820674;
	public static final int GL = 2131820675;
	public static final int GM = 2131820676;
	public static final int GN = 2131820677;
	public static final int GP = 2131820678;
	public static final int GQ = 2131820679;
	public static final int GR = 2131820680;
	public static final int GS = 2131820681;
	public static final int GT = 2131820682;
	public static final int GU = 2131820683;
	public static final int GW = 2131820684;
	public static final int GY = 2131820685;
	public static final int HK = 2131820686;
	public static final int HM = 2131820687;
	public static final int HN = 2131820688;
	public static final int HR = 2131820689;
	public static final int HT = 2131820690;
	public static final int HU = 2131820691;
	public static final int ID = 2131820692;
	public static final int IE = 2131820693;
	public static final int IL = 2131820694;
	public static final int IM = 2131820695;
	public static final int IN = 2131820696;
	public static final int IO = 2131820697;
	public static final int IQ = 2131820698;
	public static final int IS = 2131820699;
	public static final int IT = 2131820700;
	public static final int JE = 2131820701;
	public static final int JM = 2131820702;
	public static final int JO = 2131820703;
	public static final int JP = 2131820704;
	public static final int KE = 2131820705;
	public static final int KG = 2131820706;
	public static final int KH = 2131820707;
	public static final int KI = 2131820708;
	public static final int KM = 2131820709;
	public static final int KN = 2131820710;
	public static final int KP = 2131820711;
	/**
	 * KR2 is used as it stands. It sorts between KP and KW because 'R' falls between 'P' and 'W',
	 * and takes 2131820712.
	 */
	public static final int KR2 = 2131820712;
	public static final int KW = 2131820713;
	public static final int KY = 2131820714;
	public static final int KZ = 2131820715;
	public static final int LA = 2131820716;
	public static final int LB = 2131820717;
	public static final int LC = 2131820718;
	public static final int LI = 2131820719;
	public static final int LK = 2131820720;
	public static final int LR = 2131820721;
	public static final int LS = 2131820722;
	public static final int LT = 2131820723;
	public static final int LU = 2131820724;
	public static final int LV = 2131820725;
	public static final int LY = 2131820726;
	/**
	 * LiveCall follows LY because 'i' sorts after 'Y'.
	 */
	public static final int LiveCall = 2131820727;
	public static final int MA = 2131820728;
	public static final int MC = 2131820729;
	public static final int MD = 2131820730;
	public static final int ME = 2131820731;
	public static final int MF = 2131820732;
	public static final int MG = 2131820733;
	public static final int MH = 2131820734;
	/**
	 * The thirteen MJRefresh names fit between MH and MK because 'J' falls between 'H' and 'K'.
	 * Within the block, AutoFooter sorts before BackFooter, which sorts before Header. The block
	 * spans 2131820735 to 2131820747.
	 */
	public static final int MJRefreshAutoFooterIdleText = 2131820735;
	public static final int MJRefreshAutoFooterNoMoreDataText = 2131820736;
	public static final int MJRefreshAutoFooterRefreshingText = 2131820737;
	public static final int MJRefreshBackFooterIdleText = 2131820738;
	public static final int MJRefreshBackFooterNoMoreDataText = 2131820739;
	public static final int MJRefreshBackFooterPullingText = 2131820740;
	public static final int MJRefreshBackFooterRefreshingText = 2131820741;
	public static final int MJRefreshHeaderDateTodayText = 2131820742;
	public static final int MJRefreshHeaderIdleText = 2131820743;
	public static final int MJRefreshHeaderLastTimeText = 2131820744;
	public static final int MJRefreshHeaderNoneLastDateText = 2131820745;
	public static final int MJRefreshHeaderPullingText = 2131820746;
	public static final int MJRefreshHeaderRefreshingText = 2131820747;
	/**
	 * MK resumes the two-letter run at 2131820748, one past the last MJRefresh value.
	 */
	public static final int MK = 2131820748;
	public static final int ML = 2131820749;
	public static final int MM = 2131820750;
	public static final int MN = 2131820751;
	public static final int MO = 2131820752;
	public static final int MP = 2131820753;
	public static final int MQ = 2131820754;
	public static final int MR = 2131820755;
	public static final int MS = 2131820756;
	public static final int MT = 2131820757;
	public static final int MU = 2131820758;
	public static final int MV = 2131820759;
	public static final int MW = 2131820760;
	public static final int MX = 2131820761;
	public static final int MY = 2131820762;
	public static final int MZ = 2131820763;
	/**
	 * The Me_ names follow MZ because 'e' sorts after 'Z'. NA continues at 2131820770.
	 */
	public static final int Me_Draw_Gesture = 2131820764;
	public static final int Me_Gesture_Confirm = 2131820765;
	public static final int Me_Gesture_Draw = 2131820766;
	public static final int Me_Gesture_DrawConfirm = 2131820767;
	public static final int Me_Gesture_FirstSettingFinsh = 2131820768;
	public static final int Me_Gesture_NotMatchDrawAgain = 2131820769;
	public static final int NA = 2131820770;
	public static final int NC = 2131820771;
	public static final int NE = 2131820772;
	public static final int NF = 2131820773;
	public static final int NG = 2131820774;
	public static final int NI = 2131820775;
	public static final int NL = 2131820776;
	public static final int NO = 2131820777;
	public static final int NP = 2131820778;
	public static final int NR = 2131820779;
	public static final int NU = 2131820780;
	public static final int NZ = 2131820781;
	public static final int OM = 2131820782;
	public static final int PA = 2131820783;
	public static final int PE = 2131820784;
	public static final int PF = 2131820785;
	public static final int PG = 2131820786;
	public static final int PH = 2131820787;
	public static final int PK = 2131820788;
	public static final int PL = 2131820789;
	public static final int PM = 2131820790;
	public static final int PN = 2131820791;
	public static final int PR = 2131820792;
	public static final int PS = 2131820793;
	public static final int PT = 2131820794;
	public static final int PW = 2131820795;
	public static final int PY = 2131820796;
	/**
	 * PasswordStrength and Phonecall_alarm follow PY because 'a' and 'h' sort after 'Y'.
	 */
	public static final int PasswordStrength = 2131820797;
	public static final int Phonecall_alarm = 2131820798;
	public static final int QA = 2131820799;
	/**
	 * The RC_ names sort between QA and RE because 'C' falls below 'E'.
	 */
	public static final int RC_account_enter_password = 2131820800;
	public static final int RC_account_new_password = 2131820801;
	public static final int RC_account_old_password = 2131820802;
	public static final int RC_account_password = 2131820803;
	public static final int RC_account_password_confirm = 2131820804;
	public static final int RE = 2131820805;
	public static final int RO = 2131820806;
	public static final int RS = 2131820807;
	public static final int RU = 2131820808;
	public static final int RW = 2131820809;
	/**
	 * Register_validcode_invalid follows RW because 'e' sorts after 'W'.
	 */
	public static final int Register_validcode_invalid = 2131820810;
	public static final int SA = 2131820811;
	public static final int SB = 2131820812;
	public static final int SC = 2131820813;
	public static final int SE = 2131820814;
	public static final int SG = 2131820815;
	public static final int SH = 2131820816;
	public static final int SI = 2131820817;
	public static final int SJ = 2131820818;
	public static final int SK = 2131820819;
	public static final int SL = 2131820820;
	public static final int SM = 2131820821;
	public static final int SN = 2131820822;
	public static final int SO = 2131820823;
	public static final int SR = 2131820824;
	public static final int SS = 2131820825;
	public static final int ST = 2131820826;
	public static final int SV = 2131820827;
	public static final int SX = 2131820828;
	public static final int SZ = 2131820829;
	/**
	 * ServiceCode_DC00050008 precedes Service_Error_DC10020339 because 'C' (0x43) sorts below '_'
	 * (0x5F), even though '_' appears earlier in the other name.
	 */
	public static final int ServiceCode_DC00050008 = 2131820830;
	public static final int Service_Error_DC10020339 = 2131820831;
	public static final int Smoking_alarm = 2131820832;
	public static final int Solar_Anti_reverse_MOSFET_short_circuit;
	public static final int Solar_Battery_Low_temp;
	public static final int Solar_Battery_Low_voltage_warning;
	public static final int Solar_Battery_Over_temp;
	public static final int Solar_Battery_Overdischarge;
	public static final int Solar_Battery_Overvoltage;
	public static final int Solar_Charging_MOSFET_short_circuit;
	public static final int Solar_Controller_Device_over_temp;
	public static final int Solar_Controller_Rated_voltage_error;
	public static final int Solar_Input_voltage_error;
	public static final int Solar_Load_Load_MOSFET_short_circuit;
	public static final int Solar_Load_Off;
	public static final int Solar_Load_On;
	public static final int Solar_Load_OverLoad;
	public static final int Solar_Load_Over_voltage;
	public static final int Solar_Load_Short_circuit;
	public static final int Solar_Normal;
	public static final int Solar_Not_connected;
	public static final int Solar_OverVoltage;
	public static final int Solar_Over_power;
	public static final int Solar_Overcurrent;
	public static final int Solar_Reverse;
	public static final int Solar_UnkownError;
	/**
	 * Solar_alarm comes after the Solar_ names that continue with an uppercase letter, since
	 * lowercase 'a' sorts after 'U'. Its value is 2131820856.
	 */
	public static final int Solar_alarm = 2131820856;
	public static final int Solar_name_already_exist;
	public static final int Son_Password_Forget_CanNotUseEmail = 2131820858;
	public static final int StorageFailure;
	public static final int StorageLowSpace;
	public static final int StorageNotExist;
	public static final int TC = 2131820862;
	public static final int TD = 2131820863;
	public static final int TF = 2131820864;
	public static final int TG = 2131820865;
	public static final int TH = 2131820866;
	public static final int TJ = 2131820867;
	public static final int TK = 2131820868;
	public static final int TL = 2131820869;
	public static final int TM = 2131820870;
	public static final int TN = 2131820871;
	public static final int TO = 2131820872;
	public static final int TR = 2131820873;
	public static final int TT = 2131820874;
	public static final int TV = 2131820875;
	public static final int TW = 2131820876;
	public static final int TZ = 2131820877;
	public static final int UA = 2131820878;
	public static final int UG = 2131820879;
	public static final int UM = 2131820880;
	public static final int US = 2131820881;
	public static final int UY = 2131820882;
	public static final int UZ = 2131820883;
	/**
	 * The User_Register names follow UZ because 's' sorts after 'Z'.
	 */
	public static final int User_Register_Privacy_Custom_Tip = 2131820884;
	public static final int User_Register_Privacy_Tip = 2131820885;
	public static final int User_Register_Service_Custom_Policy = 2131820886;
	public static final int VA = 2131820887;
	public static final int VC = 2131820888;
	public static final int VE = 2131820889;
	public static final int VG = 2131820890;
	public static final int VI = 2131820891;
	public static final int VN = 2131820892;
	public static final int VU = 2131820893;
	public static final int VideoBlind;
	/**
	 * VideoMotion has the value 2131820895, two above VU's 2131820893.
	 */
	public static final int VideoMotion = 2131820895;
	public static final int WF = 2131820896;
	public static final int WS = 2131820897;
	public static final int YE = 2131820898;
	public static final int YT = 2131820899;
	/**
	 * Yesterday follows YT because 'e' sorts after 'T'. ZA continues at 2131820901.
	 */
	public static final int Yesterday = 2131820900;
	public static final int ZA = 2131820901;
	public static final int ZM = 2131820902;
	public static final int ZW = 2131820903;
	public static final int _ddns;
	/**
	 * Names beginning with a lowercase letter come after every name beginning with an uppercase
	 * letter or '_'. The abc_ run starts at 2131820905.
	 */
	public static final int abc_action_bar_home_description = 2131820905;
	public static final int abc_action_bar_up_description = 2131820906;
	public static final int abc_action_menu_overflow_description = 2131820907;
	public static final int abc_action_mode_done = 2131820908;
	public static final int abc_activity_chooser_view_see_all = 2131820909;
	public static final int abc_activitychooserview_choose_application = 2131820910;
	public static final int abc_capital_off = 2131820911;
	public static final int abc_capital_on = 2131820912;
	public static final int abc_menu_alt_shortcut_label = 2131820913;
	public static final int abc_menu_ctrl_shortcut_label = 2131820914;
	public static final int abc_menu_delete_shortcut_label = 2131820915;
	public static final int abc_menu_enter_shortcut_label = 2131820916;
	public static final int abc_menu_function_shortcut_label = 2131820917;
	public static final int abc_menu_meta_shortcut_label = 2131820918;
	public static final int abc_menu_shift_shortcut_label = 2131820919;
	public static final int abc_menu_space_shortcut_label = 2131820920;
	public static final int abc_menu_sym_shortcut_label = 2131820921;
	public static final int abc_prepend_shortcut_label = 2131820922;
	public static final int abc_search_hint = 2131820923;
	public static final int abc_searchview_description_clear = 2131820924;
	public static final int abc_searchview_description_query = 2131820925;
	public static final int abc_searchview_description_search = 2131820926;
	public static final int abc_searchview_description_submit = 2131820927;
	public static final int abc_searchview_description_voice = 2131820928;
	public static final int abc_shareactionprovider_share_with = 2131820929;
	public static final int abc_shareactionprovider_share_with_application = 2131820930;
	public static final int abc_toolbar_collapse_description = 2131820931;
	/**
	 * about_build_date follows the abc_ names because 'o' sorts after 'c' in the second position.
	 */
	public static final int about_build_date = 2131820932;
	public static final int access_deny_microphone = 2131820933;
	public static final int access_deny_photos = 2131820934;
	public static final int account_dc_2_im = 2131820935;
	public static final int account_exception = 2131820936;
	public static final int account_not_upgrade = 2131820937;
	public static final int account_register_again = 2131820938;
	public static final int account_register_again_tip = 2131820939;
	public static final int account_register_country = 2131820940;
	public static final int account_upgrade_home_tip1 = 2131820941;
	public static final int account_upgrade_home_tip2 = 2131820942;
	public static final int account_upgrade_known = 2131820943;
	public static final int account_upgrade_tip_content = 2131820944;
	public static final int account_upgrade_tip_title = 2131820945;
	public static final int acqure_yg_c_config_faile = 2131820946;
	public static final int acqure_yg_c_faile = 2131820947;
	public static final int acqure_yg_rh_config_faile = 2131820948;
	public static final int acqure_yg_rh_faile = 2131820949;
	public static final int acqure_yg_sensity_faile = 2131820950;
	public static final int add_arm_common_tip = 2131820951;
	public static final int add_card = 2131820952;
	public static final int add_card_new_tip_tv = 2131820953;
	/**
	 * add_deivce_soft_ap_step7_confirm_net_confirm_manual_tip is used as it stands. It sorts
	 * before add_detector because 'i' falls below 't' at the sixth character.
	 */
	public static final int add_deivce_soft_ap_step7_confirm_net_confirm_manual_tip = 2131820954;
	public static final int add_detector = 2131820955;
	public static final int add_detector_door_lock_pro = 2131820956;
	public static final int add_detector_double_botton = 2131820957;
	public static final int add_detector_dual = 2131820958;
	public static final int add_detector_find_gatecontrol = 2131820959;
	public static final int add_detector_find_gatemagnetism = 2131820960;
	public static final int add_detector_find_gateoutwarning = 2131820961;
	public static final int add_detector_find_gatepir = 2131820962;
	public static final int add_detector_find_gaterepeter = 2131820963;
	public static final int add_detector_find_gatewaring = 2131820964;
	public static final int add_detector_find_keyboard = 2131820965;
	public static final int add_detector_find_outdoor_curtain_detector = 2131820966;
	public static final int add_detector_find_outdoor_windows_detector = 2131820967;
	public static final int add_detector_find_single_button = 2131820968;
	public static final int add_detector_find_single_channel = 2131820969;
	public static final int add_detector_find_single_channel_pro = 2131820970;
	public static final int add_detector_find_smart_switch = 2131820971;
	public static final int add_detector_find_smoke = 2131820972;
	public static final int add_detector_gateway_cancel_connect = 2131820973;
	public static final int add_detector_gateway_connecting_to_network = 2131820974;
	public static final int add_detector_gateway_wifi_setting = 2131820975;
	public static final int add_detector_glass_break = 2131820976;
	public static final int add_detector_no_gate = 2131820977;
	public static final int add_detector_pircam = 2131820978;
	public static final int add_detector_relay = 2131820979;
	public static final int add_detector_select_gate = 2131820980;
	public static final int add_detector_to_gateway = 2131820981;
	public static final int add_detector_wallswitch = 2131820982;
	public static final int add_detector_water = 2131820983;
	/**
	 * add_device follows every add_detector name because 'v' sorts after 't'.
	 */
	public static final int add_device_about_ds11 = 2131820984;
	public static final int add_device_about_ds_please_select = 2131820985;
	public static final int add_device_about_ds_tips = 2131820986;
	public static final int add_device_alarmhost_reason1 = 2131820987;
	public static final int add_device_alarmhost_reason2 = 2131820988;
	public static final int add_device_alarmhost_recommendation1 = 2131820989;
	public static final int add_device_alarmhost_recommendation2 = 2131820990;
	public static final int add_device_bound_appeal = 2131820991;
	public static final int add_device_bound_by_self = 2131820992;
	public static final int add_device_bound_hot_tips = 2131820993;
	public static final int add_device_bound_tips = 2131820994;
	public static final int add_device_c26_ip_way_logined_tips = 2131820995;
	public static final int add_device_c26_ip_way_unlogined_tips = 2131820996;
	public static final int add_device_c26_logined_tips = 2131820997;
	public static final int add_device_c26_p2p_way_unlogined_tips = 2131820998;
	public static final int add_device_c26_unlogined_tips = 2131820999;
	public static final int add_device_change_config_network_type = 2131821000;
	public static final int add_device_cloud_login_tips = 2131821001;
	public static final int add_device_cloud_time_zone_default = 2131821002;
	public static final int add_device_cloud_time_zone_tip1 = 2131821003;
	public static final int add_device_cloud_time_zone_tip2 = 2131821004;
	public static final int add_device_code_error = 2131821005;
	public static final int add_device_con_wifi = 2131821006;
	/**
	 * add_device_db_logined_tips and the entry after it close the list at 2131821008, continuing
	 * the one-per-line count.
	 */
	public static final int add_device_db_logined_tips = 2131821007;
	public static final int add_device_db_p2p_way_unlogined_tips = 2131821008;
}

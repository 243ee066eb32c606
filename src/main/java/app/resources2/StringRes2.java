/*
 * Gives each name in a long list one fixed int, as public static final fields with no methods, so
 * callers read values through the class name. The values form one rising run, from 2131820544 at
 * AD to 2131825445 at zone_state_unknown, mostly one step per declaration. Names are mostly placed
 * by character code, so capitals, digits and '_' come before lowercase letters. Most fields carry
 * their number in the declaration and are compile-time constants. The rest are blank finals that
 * the static block at the end fills in, each with the number left free at its name's place in the
 * run.
 */
package app.resources2;

/**
 * Final and holding only static fields, so it cannot be subclassed and its values are used through
 * the class name; StringRes2.app_name, for example, yields 2131821252.
 */
public final class StringRes2 {
    /**
     * Like every field initialized in its declaration, AD is a compile-time constant. javac copies
     * 2131820544 into any class that reads it, so an edited value reaches such readers only after
     * they are recompiled, and reading it does not initialize StringRes2. The run starts here and
     * climbs by one per declaration: AE is 2131820545 and AF is 2131820546.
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
     * Sorts after AZ and before BA because the order compares character codes, and lowercase 'l'
     * comes after uppercase 'Z'. So AZ is 2131820559, AlarmLocal is 2131820560 and BA is
     * 2131820561.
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
     * Same character ordering as AlarmLocal: it follows BZ (2131820581), since 'h' sorts after
     * 'Z', and precedes CA (2131820583), which leaves it 2131820582.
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
     * The mixed-case Common_ names follow every two-letter capital name starting with C, because
     * 'o' has a higher code than any capital. CZ takes 2131820600, this entry 2131820601, and the
     * Common_Pwd_Rule_ four run from 2131820603 to 2131820606.
     */
    public static final int Common_Account_Sign_In_Tips = 2131820601;
    public static final int Common_AgreeAndGoon = 2131820602;
    public static final int Common_Pwd_Rule_Character = 2131820603;
    public static final int Common_Pwd_Rule_Combination = 2131820604;
    public static final int Common_Pwd_Rule_Digit = 2131820605;
    public static final int Common_Pwd_Rule_Weakpassword = 2131820606;
    /**
     * Blank final: it has no initializer here, and the static block sets it to 2131820607. The
     * next two fields get 2131820608 and 2131820609, closing the gap between
     * Common_Pwd_Rule_Weakpassword (2131820606) and DE (2131820610). Not being a compile-time
     * constant, it is read from this class at run time, and the first such read from another class
     * initializes StringRes2. For the same reason it cannot be a switch case label or an
     * annotation value.
     */
    public static final int Common_Region_Code;
    public static final int Common_Send_Again;
    public static final int Common_Verification_Code_Delay;
    public static final int DE = 2131820610;
    /**
     * Lands between DE (2131820610) and DJ (2131820612) because its second character 'H' sorts
     * before 'J', which gives it 2131820611.
     */
    public static final int DHScanner_name = 2131820611;
    public static final int DJ = 2131820612;
    public static final int DK = 2131820613;
    public static final int DM = 2131820614;
    /**
     * A name that extends another sorts right after it: DM is 2131820614, DMSS is 2131820615, and
     * DO follows at 2131820616.
     */
    public static final int DMSS = 2131820615;
    public static final int DO = 2131820616;
    public static final int DZ = 2131820617;
    /**
     * The Device_Delete_ pair comes after DZ (2131820617).
     * Device_Delete_Clean_Cloud_Service_Msg_VDP (2131820619) sits directly after the shorter
     * Device_Delete_Clean_Cloud_Service (2131820618) by the same prefix rule.
     */
    public static final int Device_Delete_Clean_Cloud_Service = 2131820618;
    public static final int Device_Delete_Clean_Cloud_Service_Msg_VDP = 2131820619;
    public static final int EC = 2131820620;
    public static final int EE = 2131820621;
    public static final int EG = 2131820622;
    public static final int EH = 2131820623;
    public static final int ER = 2131820624;
    public static final int ES = 2131820625;
    public static final int ET = 2131820626;
    /**
     * EasyViewerPro (2131820627) precedes EasyviewerLite (2131820628) because capital 'V' has a
     * lower code than lowercase 'v', even though the names otherwise look alike.
     */
    public static final int EasyViewerPro = 2131820627;
    public static final int EasyviewerLite = 2131820628;
    public static final int Error_user_email_format_error = 2131820629;
    public static final int Error_user_login_by_other = 2131820630;
    /**
     * Numbered names sort by character, not by number. FAQ_Q1 is 2131820631 and FAQ_Q10 is
     * 2131820632, while FAQ_Q1_Concent comes only after FAQ_Q14_Concent, at 2131820642, because
     * '_' has a higher code than any digit. A question and its content entry therefore do not sit
     * a fixed distance apart: FAQ_Q2 (2131820643) and FAQ_Q2_Concent (2131820644) are adjacent,
     * but FAQ_Q1 and FAQ_Q1_Concent are 11 apart.
     */
    public static final int FAQ_Q1 = 2131820631;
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
    public static final int FAQ_Q1_Concent = 2131820642;
    public static final int FAQ_Q2 = 2131820643;
    public static final int FAQ_Q2_Concent = 2131820644;
    public static final int FAQ_Q3 = 2131820645;
    public static final int FAQ_Q3_Concent = 2131820646;
    /**
     * Extends FAQ_Q3_Concent (2131820646), so it follows at 2131820647, ahead of FAQ_Q4 at
     * 2131820648.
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
     * Placed after FR (2131820665) and before GA (2131820667) because lowercase 'a' sorts after
     * capital 'R', which gives it 2131820666.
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
     * Takes 2131820712, between KP at 2131820711 and KW at 2131820713, in the same one-step run as
     * its neighbours.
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
     * Sorts after LY (2131820726), since 'i' follows every capital, and before MA (2131820728),
     * giving 2131820727.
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
     * The thirteen MJRefresh entries run from 2131820735 to 2131820747, between MH (2131820734)
     * and MK (2131820748), since 'J' sorts between 'H' and 'K'. Within them the AutoFooter names
     * come first, then BackFooter, then Header, by the same character order.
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
     * First of six blank finals, Me_Draw_Gesture through Me_Gesture_NotMatchDrawAgain, that the
     * static block sets to 2131820764 through 2131820769. They fill the space between MZ
     * (2131820763) and NA (2131820770). Me_Draw_ sorts ahead of Me_Gesture_ because 'D' precedes
     * 'G'.
     */
    public static final int Me_Draw_Gesture;
    public static final int Me_Gesture_Confirm;
    public static final int Me_Gesture_Draw;
    public static final int Me_Gesture_DrawConfirm;
    public static final int Me_Gesture_FirstSettingFinsh;
    public static final int Me_Gesture_NotMatchDrawAgain;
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
     * Blank final set to 2131820797 in the static block, between PY (2131820796) and
     * Phonecall_alarm (2131820798). It sorts ahead of Phonecall_alarm because 'a' precedes 'h'.
     */
    public static final int PasswordStrength;
    public static final int Phonecall_alarm = 2131820798;
    public static final int QA = 2131820799;
    /**
     * The five RC_ entries take 2131820800 to 2131820804, between QA and RE, since 'C' sorts
     * before 'E'. RC_account_password (2131820803) sits right before RC_account_password_confirm
     * (2131820804) by the prefix rule.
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
     * Follows RW (2131820809) because lowercase 'e' sorts after every capital, and takes
     * 2131820810 before SA at 2131820811.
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
     * ServiceCode_DC00050008 (2131820830) precedes Service_Error_DC10020339 (2131820831) because
     * the capital 'C' in the first has a lower code than the '_' in the second.
     */
    public static final int ServiceCode_DC00050008 = 2131820830;
    public static final int Service_Error_DC10020339 = 2131820831;
    public static final int Smoking_alarm = 2131820832;
    /**
     * The capitalised Solar_ names run from 2131820833 to 2131820857 and form a separate run from
     * the lowercase solar_ names much further down. The two groups are never interleaved.
     */
    public static final int Solar_Anti_reverse_MOSFET_short_circuit = 2131820833;
    public static final int Solar_Battery_Low_temp = 2131820834;
    public static final int Solar_Battery_Low_voltage_warning = 2131820835;
    public static final int Solar_Battery_Over_temp = 2131820836;
    public static final int Solar_Battery_Overdischarge = 2131820837;
    public static final int Solar_Battery_Overvoltage = 2131820838;
    public static final int Solar_Charging_MOSFET_short_circuit = 2131820839;
    public static final int Solar_Controller_Device_over_temp = 2131820840;
    public static final int Solar_Controller_Rated_voltage_error = 2131820841;
    public static final int Solar_Input_voltage_error = 2131820842;
    public static final int Solar_Load_Load_MOSFET_short_circuit = 2131820843;
    public static final int Solar_Load_Off = 2131820844;
    public static final int Solar_Load_On = 2131820845;
    public static final int Solar_Load_OverLoad = 2131820846;
    public static final int Solar_Load_Over_voltage = 2131820847;
    public static final int Solar_Load_Short_circuit = 2131820848;
    public static final int Solar_Normal = 2131820849;
    public static final int Solar_Not_connected = 2131820850;
    public static final int Solar_OverVoltage = 2131820851;
    public static final int Solar_Over_power = 2131820852;
    public static final int Solar_Overcurrent = 2131820853;
    public static final int Solar_Reverse = 2131820854;
    /**
     * Within the Solar_ group the lowercase tails sort last: Solar_UnkownError is 2131820855, then
     * Solar_alarm 2131820856 and Solar_name_already_exist 2131820857.
     */
    public static final int Solar_UnkownError = 2131820855;
    public static final int Solar_alarm = 2131820856;
    public static final int Solar_name_already_exist = 2131820857;
    /**
     * Son_ follows every Solar_ name because 'n' sorts after 'l', taking 2131820858. The three
     * Storage names then take 2131820859 to 2131820861, since 't' follows 'o'.
     */
    public static final int Son_Password_Forget_CanNotUseEmail = 2131820858;
    public static final int StorageFailure = 2131820859;
    public static final int StorageLowSpace = 2131820860;
    public static final int StorageNotExist = 2131820861;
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
     * Three blank finals set by the static block to 2131820884, 2131820885 and 2131820886, between
     * UZ (2131820883) and VA (2131820887). Privacy_Custom_Tip precedes Privacy_Tip because 'C'
     * sorts before 'T'.
     */
    public static final int User_Register_Privacy_Custom_Tip;
    public static final int User_Register_Privacy_Tip;
    public static final int User_Register_Service_Custom_Policy;
    public static final int VA = 2131820887;
    public static final int VC = 2131820888;
    public static final int VE = 2131820889;
    public static final int VG = 2131820890;
    public static final int VI = 2131820891;
    public static final int VN = 2131820892;
    public static final int VU = 2131820893;
    /**
     * VideoBlind (2131820894) and VideoMotion (2131820895) sit between VU and WF, because
     * lowercase 'i' follows every capital in the second position.
     */
    public static final int VideoBlind = 2131820894;
    public static final int VideoMotion = 2131820895;
    public static final int WF = 2131820896;
    public static final int WS = 2131820897;
    public static final int YE = 2131820898;
    public static final int YT = 2131820899;
    /**
     * Takes 2131820900, after YT (2131820899) and before ZA (2131820901), since 'e' sorts after
     * 'T' but 'Y' before 'Z'.
     */
    public static final int Yesterday = 2131820900;
    public static final int ZA = 2131820901;
    public static final int ZM = 2131820902;
    public static final int ZW = 2131820903;
    /**
     * '_' has code 95, between capital 'Z' (90) and lowercase 'a' (97), so this name comes after
     * ZW (2131820903) and before every lowercase name, taking 2131820904. It is a separate field
     * from ddns_ further down.
     */
    public static final int _ddns = 2131820904;
    /**
     * The abc_ entries run from 2131820905 to 2131820931 and begin the lowercase part of the list,
     * which continues to the end of the class.
     */
    public static final int abc_action_bar_home_description = 2131820905;
    public static final int abc_action_bar_up_description = 2131820906;
    public static final int abc_action_menu_overflow_description = 2131820907;
    public static final int abc_action_mode_done = 2131820908;
    /**
     * abc_activity_chooser_view_see_all (2131820909) comes before
     * abc_activitychooserview_choose_application (2131820910), because at the first difference '_'
     * has a lower code than 'c'.
     */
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
     * Sorted by its spelling as written. After add_card_new_tip_tv (2131820953), 'e' then 'i' in
     * add_dei puts it before add_detector (2131820955), so it takes 2131820954.
     */
    public static final int add_deivce_soft_ap_step7_confirm_net_confirm_manual_tip = 2131820954;
    /**
     * The add_detector_ entries run from 2131820955 to 2131820983. The plain add_detector comes
     * first because a prefix sorts ahead of its extensions.
     */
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
     * The add_device_ entries start here at 2131820984, right after add_detector_water
     * (2131820983), and run to add_device_wifi_config_view_help at 2131821105.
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
    public static final int add_device_db_logined_tips = 2131821007;
    public static final int add_device_db_p2p_way_unlogined_tips = 2131821008;
    public static final int add_device_db_softap_tip1 = 2131821009;
    public static final int add_device_db_softap_tip1_new = 2131821010;
    public static final int add_device_db_softap_tip2 = 2131821011;
    public static final int add_device_db_softap_tip2_new = 2131821012;
    public static final int add_device_db_softap_tip3_new = 2131821013;
    public static final int add_device_db_softap_tip4_new = 2131821014;
    public static final int add_device_db_unlogin_tips = 2131821015;
    public static final int add_device_ds_exit = 2131821016;
    public static final int add_device_gps_tips = 2131821017;
    public static final int add_device_how_to_connect_wifi_tips = 2131821018;
    public static final int add_device_init_ever_tip = 2131821019;
    public static final int add_device_init_never_tip = 2131821020;
    public static final int add_device_init_password = 2131821021;
    public static final int add_device_input_pwd_sc_tip = 2131821022;
    public static final int add_device_input_safety_code = 2131821023;
    public static final int add_device_input_safety_code_tip = 2131821024;
    public static final int add_device_input_sn = 2131821025;
    public static final int add_device_l26_ip_way_logined_tips = 2131821026;
    public static final int add_device_l26_ip_way_unlogined_tips = 2131821027;
    public static final int add_device_l26_logined_tips = 2131821028;
    public static final int add_device_l26_p2p_way_unlogined_tips = 2131821029;
    public static final int add_device_l26_softap_tip2 = 2131821030;
    public static final int add_device_l26_unlogined_tips = 2131821031;
    public static final int add_device_only_account_unlogined_tips = 2131821032;
    public static final int add_device_only_p2p_way_logined_tips = 2131821033;
    public static final int add_device_only_p2p_way_unlogined_tips = 2131821034;
    public static final int add_device_only_sn_tips = 2131821035;
    public static final int add_device_please_select = 2131821036;
    public static final int add_device_skip = 2131821037;
    public static final int add_device_smartconfig_ssid = 2131821038;
    public static final int add_device_smartconfig_step11_tip1 = 2131821039;
    public static final int add_device_smartconfig_step11_tip2 = 2131821040;
    public static final int add_device_smartconfig_step2_exit_tips = 2131821041;
    public static final int add_device_sn_and_safety_code = 2131821042;
    public static final int add_device_soft_ap_sc_tip = 2131821043;
    public static final int add_device_soft_ap_step2_connect_device_wfi = 2131821044;
    public static final int add_device_soft_ap_step3_name = 2131821045;
    public static final int add_device_soft_ap_step3_passwd = 2131821046;
    public static final int add_device_soft_ap_step4_tips1 = 2131821047;
    public static final int add_device_soft_ap_step7_confirm_net_confirm = 2131821048;
    public static final int add_device_soft_ap_step7_confirm_net_readd = 2131821049;
    public static final int add_device_soft_ap_step7_confirm_net_yes = 2131821050;
    public static final int add_device_softap_arc2_tip1 = 2131821051;
    public static final int add_device_softap_arc2_tip2 = 2131821052;
    public static final int add_device_softap_arc_tip1 = 2131821053;
    public static final int add_device_softap_arc_tip2 = 2131821054;
    public static final int add_device_softap_auto_ds11_tip1 = 2131821055;
    public static final int add_device_softap_auto_ds11_tip2 = 2131821056;
    public static final int add_device_softap_auto_ds11_tip2_ex = 2131821057;
    public static final int add_device_softap_auto_ds21_tip1 = 2131821058;
    public static final int add_device_softap_auto_ds21_tip2 = 2131821059;
    public static final int add_device_softap_auto_ds21_tip3 = 2131821060;
    public static final int add_device_softap_auto_error_tip1 = 2131821061;
    public static final int add_device_softap_auto_error_tip1_new = 2131821062;
    public static final int add_device_softap_auto_error_tip2 = 2131821063;
    public static final int add_device_softap_auto_error_tip2_new = 2131821064;
    public static final int add_device_softap_auto_error_tips = 2131821065;
    public static final int add_device_softap_auto_link_hot_error_common_tips = 2131821066;
    public static final int add_device_softap_auto_link_hot_error_common_tips_new = 2131821067;
    public static final int add_device_softap_auto_link_hot_error_tips1 = 2131821068;
    public static final int add_device_softap_auto_link_tips = 2131821069;
    public static final int add_device_softap_auto_wifi_tips = 2131821070;
    public static final int add_device_softap_autp_link_hot_error_tips2 = 2131821071;
    public static final int add_device_softap_autp_link_hot_tips = 2131821072;
    public static final int add_device_softap_hot_tips = 2131821073;
    public static final int add_device_softap_manual_error_tips1_new = 2131821074;
    public static final int add_device_softap_manual_error_tips2_new = 2131821075;
    public static final int add_device_step7_db_tip1 = 2131821076;
    public static final int add_device_step7_db_tip2 = 2131821077;
    public static final int add_device_step7_tip1 = 2131821078;
    public static final int add_device_step7_tip1_ex = 2131821079;
    public static final int add_device_step7_tip2 = 2131821080;
    public static final int add_device_success_scene_tip = 2131821081;
    public static final int add_device_third_chime = 2131821082;
    public static final int add_device_third_chime_tips1 = 2131821083;
    public static final int add_device_third_chime_tips2 = 2131821084;
    public static final int add_device_time_zone_exit = 2131821085;
    public static final int add_device_to_account_tip = 2131821086;
    public static final int add_device_tye_has_net = 2131821087;
    public static final int add_device_tye_net_config = 2131821088;
    public static final int add_device_tye_no_net = 2131821089;
    public static final int add_device_type_cloud_import = 2131821090;
    public static final int add_device_type_error_logined_tips = 2131821091;
    public static final int add_device_type_error_unlogined_tips = 2131821092;
    public static final int add_device_vto_no_pwd_check = 2131821093;
    public static final int add_device_vto_no_pwd_faild_reason = 2131821094;
    public static final int add_device_vto_no_pwd_faild_reason1 = 2131821095;
    public static final int add_device_vto_no_pwd_faild_reason2 = 2131821096;
    public static final int add_device_vto_no_pwd_suggest = 2131821097;
    public static final int add_device_vto_no_pwd_suggest1 = 2131821098;
    public static final int add_device_vto_no_pwd_suggest2 = 2131821099;
    public static final int add_device_vto_no_pwd_tips = 2131821100;
    public static final int add_device_vto_re_smartconfig = 2131821101;
    public static final int add_device_waiting_device_connect_wifi = 2131821102;
    public static final int add_device_wifi_chime = 2131821103;
    public static final int add_device_wifi_config_exit_tips = 2131821104;
    public static final int add_device_wifi_config_view_help = 2131821105;
    /**
     * Every add_devices_ name follows every add_device_ name, because the '_' at the point of
     * difference sorts below 's'. The last add_device_ entry holds 2131821105 and this one
     * 2131821106.
     */
    public static final int add_devices_bind_failed = 2131821106;
    public static final int add_devices_capture_tips = 2131821107;
    public static final int add_devices_init = 2131821108;
    public static final int add_devices_input_sn = 2131821109;
    public static final int add_devices_input_sn_tips = 2131821110;
    public static final int add_devices_tips = 2131821111;
    public static final int add_devices_tips2 = 2131821112;
    public static final int add_devices_wifi = 2131821113;
    public static final int add_double_button_tips = 2131821114;
    public static final int add_exception = 2131821115;
    public static final int add_favorite = 2131821116;
    public static final int add_gate_first = 2131821117;
    public static final int add_group = 2131821118;
    public static final int add_ipc_num_limit = 2131821119;
    public static final int add_local_tips = 2131821120;
    public static final int add_part_no_exit_tip = 2131821121;
    public static final int add_phone_number = 2131821122;
    public static final int add_relay_wallswitch_tip2 = 2131821123;
    public static final int add_sensor = 2131821124;
    public static final int add_singleButton_tips = 2131821125;
    public static final int add_smart_switch_tip2 = 2131821126;
    public static final int add_smoke_tips = 2131821127;
    public static final int add_success = 2131821128;
    public static final int added_by_manager = 2131821129;
    public static final int agree_deposit_apply = 2131821130;
    public static final int ai_motion_area_clear_tip = 2131821131;
    public static final int alarm_cancle_tag = 2131821132;
    public static final int alarm_cfg_failed = 2131821133;
    public static final int alarm_cfg_not_supported = 2131821134;
    public static final int alarm_disalarm_tip = 2131821135;
    public static final int alarm_duration = 2131821136;
    public static final int alarm_duration_tip = 2131821137;
    public static final int alarm_duration_waring = 2131821138;
    public static final int alarm_event = 2131821139;
    public static final int alarm_func = 2131821140;
    public static final int alarm_get_alarm_failed = 2131821141;
    public static final int alarm_is_detected = 2131821142;
    public static final int alarm_link_scene = 2131821143;
    public static final int alarm_link_scene_tip = 2131821144;
    public static final int alarm_link_scene_tip_old = 2131821145;
    public static final int alarm_link_tips = 2131821146;
    public static final int alarm_link_title = 2131821147;
    public static final int alarm_linkage_signal = 2131821148;
    public static final int alarm_linkage_video = 2131821149;
    public static final int alarm_message_permission = 2131821150;
    public static final int alarm_message_permission_receive = 2131821151;
    public static final int alarm_message_permission_receive_tips = 2131821152;
    public static final int alarm_msg_title_text_room = 2131821153;
    public static final int alarm_name = 2131821154;
    public static final int alarm_object_human = 2131821155;
    public static final int alarm_object_humanandvehicle = 2131821156;
    public static final int alarm_object_nonmotor = 2131821157;
    public static final int alarm_object_pir = 2131821158;
    public static final int alarm_object_unknown = 2131821159;
    public static final int alarm_object_vehicle = 2131821160;
    public static final int alarm_operation_bind_company = 2131821161;
    public static final int alarm_operation_company_bind_success_tip = 2131821162;
    public static final int alarm_operation_company_search_result = 2131821163;
    public static final int alarm_operation_company_search_tip = 2131821164;
    public static final int alarm_operation_new_bind_company = 2131821165;
    public static final int alarm_operation_no_company_tip = 2131821166;
    public static final int alarm_operation_please_select_city = 2131821167;
    public static final int alarm_operation_please_select_country = 2131821168;
    /**
     * Blank final set to 2131821169 in the static block, between
     * alarm_operation_please_select_country (2131821168) and alarm_operation_select_all
     * (2131821170). As a longer form of the preceding name, it follows it directly.
     */
    public static final int alarm_operation_please_select_country_split;
    public static final int alarm_operation_select_all = 2131821170;
    public static final int alarm_operation_select_bind_converter = 2131821171;
    public static final int alarm_operation_select_bind_no_company = 2131821172;
    public static final int alarm_operation_select_bind_time = 2131821173;
    public static final int alarm_operation_select_cancel_all = 2131821174;
    public static final int alarm_operation_select_country = 2131821175;
    public static final int alarm_operation_select_country_tip = 2131821176;
    public static final int alarm_operation_select_gateway = 2131821177;
    public static final int alarm_out = 2131821178;
    public static final int alarm_out_horn = 2131821179;
    public static final int alarm_repush_content = 2131821180;
    public static final int alarm_repush_content_other = 2131821181;
    public static final int alarm_repush_ok = 2131821182;
    public static final int alarm_repush_tag = 2131821183;
    public static final int alarm_scene_glass_break_alarm = 2131821184;
    public static final int alarm_scene_msg_button_alarm = 2131821185;
    public static final int alarm_scene_msg_hold_up = 2131821186;
    public static final int alarm_setting = 2131821187;
    public static final int alarm_setting_tips = 2131821188;
    public static final int alarm_signal_check = 2131821189;
    public static final int alarm_signal_sound = 2131821190;
    public static final int alarm_sound_fire = 2131821191;
    public static final int alarm_sound_normal = 2131821192;
    public static final int alarm_sound_normal_tip = 2131821193;
    public static final int alarm_sound_setting = 2131821194;
    public static final int alarm_sound_setting_tip = 2131821195;
    public static final int alarm_tamper_volume = 2131821196;
    public static final int alarm_tone_setting = 2131821197;
    public static final int alarm_type = 2131821198;
    public static final int alarm_type_emergency_ganged = 2131821199;
    public static final int alarm_type_fire = 2131821200;
    public static final int alarm_type_gas = 2131821201;
    public static final int alarm_type_intrusion = 2131821202;
    public static final int alarm_type_medical = 2131821203;
    public static final int alarm_type_medical_ganged = 2131821204;
    public static final int alarm_type_panic = 2131821205;
    /**
     * The telrilor_ block begins here, declared after alarm_type_panic (2131821205) and before
     * all_defence (2131821237). Its 31 entries take 2131821206 to 2131821236 in declaration order,
     * even though telrilor_ names would sort much later by character. In this stretch, and in the
     * two later telrilor_ groups, the values follow declaration order rather than name order.
     */
    public static final int telrilor_alarm_check = 2131821206;
    public static final int telrilor_config_sound = 2131821207;
    public static final int telrilor_config_sound_close = 2131821208;
    public static final int telrilor_config_sound_high = 2131821209;
    /**
     * Blank final set to 2131821210 by the static block. It sits between
     * telrilor_config_sound_high (2131821209) and telrilor_list_mode_list (2131821211), the only
     * value in that stretch not written in place.
     */
    public static final int telrilor_config_sound_middle;
    /**
     * telrilor_list_mode_list is 2131821211, two above telrilor_config_sound_high at 2131821209,
     * following the same stepping by one per name as the rest of the list.
     */
    public static final int telrilor_list_mode_list = 2131821211;
    public static final int telrilor_list_mode_picture = 2131821212;
    public static final int telrilor_low_power_stop = 2131821213;
    public static final int telrilor_message_cancel_alarm = 2131821214;
    public static final int telrilor_message_cancel_alarm_failed = 2131821215;
    public static final int telrilor_message_cancel_alarm_success = 2131821216;
    public static final int telrilor_message_delete = 2131821217;
    public static final int telrilor_message_open_failed = 2131821218;
    public static final int telrilor_mode_type_setting = 2131821219;
    public static final int telrilor_no_detector = 2131821220;
    public static final int telrilor_no_list = 2131821221;
    public static final int telrilor_no_msg = 2131821222;
    public static final int telrilor_setting_title = 2131821223;
    public static final int telrilor_start_preview = 2131821224;
    public static final int telrilor_state_arm_failed = 2131821225;
    public static final int telrilor_state_change_failed = 2131821226;
    public static final int telrilor_state_changing = 2131821227;
    public static final int telrilor_state_disarm = 2131821228;
    public static final int telrilor_state_disarm_failed = 2131821229;
    public static final int telrilor_state_indoor = 2131821230;
    public static final int telrilor_state_indoor_failed = 2131821231;
    public static final int telrilor_state_indoor_failed_new = 2131821232;
    public static final int telrilor_state_mystyle = 2131821233;
    public static final int telrilor_state_offline = 2131821234;
    public static final int telrilor_state_outdoor = 2131821235;
    public static final int telrilor_state_outdoor_failed = 2131821236;
    public static final int all_defence = 2131821237;
    public static final int all_defence_tips = 2131821238;
    public static final int allocation_area = 2131821239;
    /**
     * Blank final that the static block sets to 2131821240, between allocation_area (2131821239)
     * and always_disabled (2131821241).
     */
    public static final int already_register_in_other_produt;
    public static final int always_disabled = 2131821241;
    public static final int always_enable = 2131821242;
    public static final int anatomytemp_tips = 2131821243;
    /**
     * Steps by two from anatomytemp_tips (2131821243). No field in this class holds 2131821244,
     * including those set in the static block.
     */
    public static final int anti_pass_alarm = 2131821245;
    public static final int app_evaluate_content_tip = 2131821246;
    public static final int app_evaluate_thank_you_tip = 2131821247;
    public static final int app_evaluate_title_tip = 2131821248;
    public static final int app_force_upgrade_tip = 2131821249;
    public static final int app_force_upgrade_title = 2131821250;
    public static final int app_logcat = 2131821251;
    public static final int app_name = 2131821252;
    /**
     * Of the five app_version_update_ fields, only start_update has its value in place, at
     * 2131821255. not_update (2131821253), software_update (2131821254), update (2131821256) and
     * update_content (2131821257) get theirs from the static block. The run is complete only once
     * the class is initialized.
     */
    public static final int app_version_update_not_update;
    public static final int app_version_update_software_update;
    public static final int app_version_update_start_update = 2131821255;
    public static final int app_version_update_update;
    public static final int app_version_update_update_content;
    public static final int appbar_scrolling_view_behavior = 2131821258;
    public static final int appeal_cancel = 2131821259;
    public static final int appearance_mode = 2131821260;
    public static final int application_repeat = 2131821261;
    public static final int application_repeat_failed = 2131821262;
    public static final int application_repeat_success = 2131821263;
    public static final int apply_permission = 2131821264;
    public static final int apply_permission_change = 2131821265;
    public static final int apply_permission_hours = 2131821266;
    public static final int apply_permission_hours_forever = 2131821267;
    public static final int arc_add_camera = 2131821268;
    public static final int arc_alarm = 2131821269;
    public static final int arc_arm_disarm = 2131821270;
    public static final int arc_beep_sound = 2131821271;
    public static final int arc_chime = 2131821272;
    public static final int arc_cms_id_tip = 2131821273;
    public static final int arc_communication_fault = 2131821274;
    public static final int arc_communication_protocol = 2131821275;
    public static final int arc_control_mode = 2131821276;
    public static final int arc_control_tip = 2131821277;
    public static final int arc_control_type = 2131821278;
    public static final int arc_custom_setting = 2131821279;
    public static final int arc_defence_notallow_updrade = 2131821280;
    public static final int arc_device_id = 2131821281;
    public static final int arc_door_lock_pro = 2131821282;
    public static final int arc_dual = 2131821283;
    public static final int arc_external_share_setting = 2131821284;
    public static final int arc_glass_break = 2131821285;
    public static final int arc_heart_20min = 2131821286;
    public static final int arc_heart_tips = 2131821287;
    public static final int arc_home_disarm = 2131821288;
    public static final int arc_key_switch_status = 2131821289;
    public static final int arc_keyboard_alarm = 2131821290;
    public static final int arc_keyboard_alarm_emergency = 2131821291;
    public static final int arc_keyboard_alarm_emergency_tip = 2131821292;
    public static final int arc_keyboard_alarm_fire = 2131821293;
    public static final int arc_keyboard_alarm_fire_ganged = 2131821294;
    public static final int arc_keyboard_alarm_medical = 2131821295;
    public static final int arc_keyboard_alarm_medical_tip = 2131821296;
    public static final int arc_keyboard_bright = 2131821297;
    public static final int arc_keyboard_card = 2131821298;
    public static final int arc_keyboard_card_crypt = 2131821299;
    public static final int arc_keyboard_card_enable = 2131821300;
    public static final int arc_keyboard_lock = 2131821301;
    public static final int arc_keyboard_unlock = 2131821302;
    public static final int arc_keyboard_volume = 2131821303;
    public static final int arc_keypad_lock_status = 2131821304;
    public static final int arc_keyswitch = 2131821305;
    public static final int arc_keyswitch_tip = 2131821306;
    public static final int arc_length_error = 2131821307;
    public static final int arc_low_power_notallow_upgrade = 2131821308;
    public static final int arc_main_poewer_disconnect = 2131821309;
    public static final int arc_mode_guidance_tip = 2131821310;
    public static final int arc_open_times = 2131821311;
    public static final int arc_part_capture_time = 2131821312;
    public static final int arc_part_iv_alarm_status_indicator = 2131821313;
    public static final int arc_part_pircam_wifi_tip = 2131821314;
    public static final int arc_part_priority_tv = 2131821315;
    public static final int arc_part_tv_allocation_area_tip = 2131821316;
    public static final int arc_part_tv_allocation_area_tip_new = 2131821317;
    public static final int arc_part_uodate = 2131821318;
    public static final int arc_part_update_emergency_button = 2131821319;
    public static final int arc_pin_input_error = 2131821320;
    public static final int arc_power = 2131821321;
    public static final int arc_relay = 2131821322;
    public static final int arc_relay_status = 2131821323;
    public static final int arc_share_account = 2131821324;
    public static final int arc_share_setting = 2131821325;
    public static final int arc_sia_1 = 2131821326;
    public static final int arc_sia_2 = 2131821327;
    public static final int arc_single_buttom_tips = 2131821328;
    public static final int arc_smart_switch = 2131821329;
    public static final int arc_smoke = 2131821330;
    public static final int arc_softap_tip1 = 2131821331;
    public static final int arc_sos_button = 2131821332;
    public static final int arc_sos_button_tip = 2131821333;
    public static final int arc_type = 2131821334;
    public static final int arc_upgrade_error = 2131821335;
    public static final int arc_wall_switch = 2131821336;
    public static final int arc_water = 2131821337;
    public static final int arc_wireless_keyboard = 2131821338;
    public static final int area_is_max = 2131821339;
    public static final int area_name = 2131821340;
    public static final int area_not_has_part = 2131821341;
    public static final int arm_arming = 2131821342;
    public static final int arm_cancel = 2131821343;
    public static final int armed_by = 2131821344;
    public static final int armed_by_schedule = 2131821345;
    public static final int armed_using = 2131821346;
    public static final int armed_with_malfunctions_using = 2131821347;
    /**
     * arming_P (2131821348), arming_P1 (2131821349) and arming_P2 (2131821350) follow the prefix
     * rule. arming_disarm (2131821351) comes after all three because lowercase 'd' sorts after
     * capital 'P'.
     */
    public static final int arming_P = 2131821348;
    public static final int arming_P1 = 2131821349;
    public static final int arming_P2 = 2131821350;
    public static final int arming_disarm = 2131821351;
    public static final int arming_state = 2131821352;
    public static final int arming_total = 2131821353;
    public static final int atf_fault_start = 2131821354;
    public static final int atf_fault_stop = 2131821355;
    public static final int attempt_by = 2131821356;
    public static final int attenuation_mode = 2131821357;
    public static final int attenuation_tips = 2131821358;
    public static final int audio_record = 2131821359;
    public static final int audio_recording_tips = 2131821360;
    public static final int auto_mode = 2131821361;
    public static final int auto_track_detect_off = 2131821362;
    public static final int auto_track_detect_on = 2131821363;
    public static final int auto_track_getting_failed = 2131821364;
    public static final int auto_track_setting_failed = 2131821365;
    public static final int auto_track_setting_not_support = 2131821366;
    /**
     * '_' sorts below lowercase 'a', so this name falls after auto_track_setting_not_support
     * (2131821366) and before backup_power_failure (2131821368), taking 2131821367.
     */
    public static final int b_e_t_a = 2131821367;
    public static final int backup_power_failure = 2131821368;
    public static final int backup_power_restored = 2131821369;
    public static final int bad = 2131821370;
    public static final int battery = 2131821371;
    public static final int battery_level = 2131821372;
    /**
     * Written without spaces around '=', which Java ignores. The one-step rise goes on unchanged:
     * battery_level is 2131821372, this is 2131821373 and battery_low_power_start is 2131821374.
     */
    public static final int battery_low=2131821373;
    public static final int battery_low_power_start=2131821374;
    public static final int battery_low_power_stop=2131821375;
    public static final int before_next=2131821376;
    public static final int before_next_close_ap=2131821377;
    public static final int before_next_close_ap_tip=2131821378;
    public static final int before_next_do1=2131821379;
    public static final int before_next_do2=2131821380;
    public static final int before_next_keyfob_tips2=2131821381;
    public static final int best=2131821382;
    public static final int better=2131821383;
    public static final int bind_device=2131821384;
    public static final int bind_device_failed=2131821385;
    public static final int bind_device_num_lowest_limit=2131821386;
    public static final int bind_fail_error=2131821387;
    public static final int bind_fail_error_1=2131821388;
    public static final int bind_fail_error_2=2131821389;
    public static final int bit_ate_error_tips=2131821390;
    public static final int bit_rate=2131821391;
    public static final int bit_rate_type=2131821392;
    public static final int blacklist_alarm=2131821393;
    public static final int bluetooth_card_delete_hint=2131821394;
    public static final int bluetooth_card_register_code_explanation=2131821395;
    public static final int bottom_bar_index=2131821396;
    public static final int bottom_bar_me=2131821397;
    public static final int bottom_bar_message=2131821398;
    public static final int bottom_bar_record=2131821399;
    /**
     * bottom_sheet_behavior (2131821400) precedes the bottomsheet_ entries starting at 2131821401,
     * because its '_' sorts below 's'. The bottom_bar_ names before it take 2131821396 to
     * 2131821399.
     */
    public static final int bottom_sheet_behavior=2131821400;
    public static final int bottomsheet_action_collapse=2131821401;
    public static final int bottomsheet_action_expand=2131821402;
    public static final int bottomsheet_action_expand_halfway=2131821403;
    public static final int bottomsheet_drag_handle_clicked=2131821404;
    public static final int bottomsheet_drag_handle_content_description=2131821405;
    public static final int break_begin_time=2131821406;
    public static final int break_deal_period=2131821407;
    public static final int break_fix_time=2131821408;
    public static final int break_has_fix=2131821409;
    public static final int break_msg=2131821410;
    public static final int break_msg_channel_offline=2131821411;
    public static final int break_msg_device_offline=2131821412;
    public static final int break_msg_device_temperature_exception=2131821413;
    public static final int break_msg_disk_exception=2131821414;
    public static final int break_msg_image_exception=2131821415;
    public static final int break_msg_recording_exception=2131821416;
    public static final int break_msg_voltage_exception=2131821417;
    public static final int break_not_fix=2131821418;
    public static final int break_order_fix=2131821419;
    public static final int break_type=2131821420;
    public static final int bshare_cancel_msg=2131821421;
    public static final int bshare_msg=2131821422;
    public static final int bypass_state_active=2131821423;
    public static final int bypass_state_bypassed=2131821424;
    public static final int bypass_state_isolated=2131821425;
    public static final int bypass_state_off=2131821426;
    public static final int bypass_state_test=2131821427;
    public static final int cache_data_clear=2131821428;
    public static final int calendar_default=2131821429;
    public static final int calendar_select_title=2131821430;
    public static final int call_hang_up=2131821431;
    public static final int call_notification_answer_action=2131821432;
    public static final int call_notification_answer_video_action=2131821433;
    public static final int call_notification_decline_action=2131821434;
    public static final int call_notification_hang_up_action=2131821435;
    public static final int call_notification_incoming_text=2131821436;
    public static final int call_notification_ongoing_text=2131821437;
    public static final int call_notification_screening_text=2131821438;
    public static final int call_test_failed=2131821439;
    public static final int call_test_success=2131821440;
    public static final int cancel_add_camera=2131821441;
    public static final int cancel_add_card_failed=2131821442;
    /**
     * cancel_application1 (2131821443) is followed by its _failed, _ornot and _success forms at
     * 2131821444 to 2131821446. The same four-entry pattern repeats for cancel_application2 from
     * 2131821447 to 2131821450.
     */
    public static final int cancel_application1=2131821443;
    public static final int cancel_application1_failed=2131821444;
    public static final int cancel_application1_ornot=2131821445;
    public static final int cancel_application1_success=2131821446;
    public static final int cancel_application2=2131821447;
    public static final int cancel_application2_failed=2131821448;
    public static final int cancel_application2_ornot=2131821449;
    public static final int cancel_application2_success=2131821450;
    public static final int cancel_deposti_before_delete=2131821451;
    public static final int cancel_deposti_before_delete2=2131821452;
    public static final int cancel_pair=2131821453;
    public static final int cancel_pair_failed=2131821454;
    public static final int cancel_wait=2131821455;
    public static final int capture_device=2131821456;
    public static final int capture_image_quality=2131821457;
    public static final int capture_module_error=2131821458;
    public static final int capture_setting=2131821459;
    public static final int capture_test=2131821460;
    public static final int capture_time=2131821461;
    public static final int capture_tip_tv=2131821462;
    public static final int capture_wait_msg=2131821463;
    public static final int car_normal=2131821464;
    public static final int car_stop_check=2131821465;
    public static final int car_trust=2131821466;
    public static final int car_untrust=2131821467;
    public static final int center_account=2131821468;
    public static final int center_account_3_16=2131821469;
    public static final int center_account_can_not_be_empty=2131821470;
    public static final int change_config_net_way=2131821471;
    public static final int channel_talk_close=2131821472;
    public static final int channel_talk_open=2131821473;
    public static final int character_counter_content_description=2131821474;
    public static final int character_counter_overflowed_content_description=2131821475;
    public static final int character_counter_pattern=2131821476;
    public static final int check=2131821477;
    public static final int check_VTO=2131821478;
    public static final int check_device_problem=2131821479;
    public static final int check_exit_tips=2131821480;
    public static final int check_fail_tip=2131821481;
    public static final int check_failed_reason=2131821482;
    public static final int check_failed_text=2131821483;
    public static final int check_ing_text=2131821484;
    public static final int check_net_problem=2131821485;
    public static final int check_no_subscribe=2131821486;
    public static final int check_other_problem=2131821487;
    public static final int check_over=2131821488;
    public static final int check_problems=2131821489;
    public static final int check_success_text=2131821490;
    public static final int checkversion_alreadynew=2131821491;
    public static final int checkversion_check=2131821492;
    public static final int checkversion_checking=2131821493;
    public static final int checkversion_failed=2131821494;
    public static final int clear_cache=2131821495;
    public static final int clear_text_end_icon_content_description=2131821496;
    public static final int click_config_network=2131821497;
    public static final int close_24_defence_tips=2131821498;
    public static final int closed=2131821499;
    public static final int closing_action_detected=2131821500;
    /**
     * Sorted by its spelling: devc comes before devi, so this entry (2131821501) precedes every
     * cloud_add_device_ name, the first of which is 2131821502.
     */
    public static final int cloud_add_devcie_config_title=2131821501;
    public static final int cloud_add_device_bind_by_others=2131821502;
    public static final int cloud_add_device_bind_by_others_back=2131821503;
    public static final int cloud_add_device_bind_by_others_new=2131821504;
    public static final int cloud_add_device_bind_repeat=2131821505;
    public static final int cloud_add_device_bound_by_self=2131821506;
    public static final int cloud_add_device_default=2131821507;
    public static final int cloud_add_device_no_register=2131821508;
    public static final int cloud_add_device_not_support=2131821509;
    public static final int cloud_add_device_p2p_offline=2131821510;
    public static final int cloud_add_device_settings_summertime_rule=2131821511;
    public static final int cloud_add_device_summer_time=2131821512;
    public static final int cloud_add_device_summer_time_from=2131821513;
    public static final int cloud_add_device_summer_time_hint=2131821514;
    public static final int cloud_add_device_summer_time_to=2131821515;
    public static final int cloud_add_device_time_zone=2131821516;
    public static final int cloud_add_device_time_zone_default_hint=2131821517;
    public static final int cloud_add_device_time_zone_exit=2131821518;
    public static final int cloud_create_no_device=2131821519;
    public static final int cloud_delete_device_error=2131821520;
    public static final int cloud_device=2131821521;
    public static final int cloud_device_again_pwd=2131821522;
    public static final int cloud_device_list_refresh_fail_toast=2131821523;
    public static final int cloud_device_modify_dev_name_fail=2131821524;
    public static final int cloud_device_modify_dev_name_success=2131821525;
    public static final int cloud_device_name=2131821526;
    public static final int cloud_device_new_pwd=2131821527;
    public static final int cloud_device_old_pwd=2131821528;
    public static final int cloud_device_remove_tag=2131821529;
    public static final int cloud_device_timearea_setting=2131821530;
    public static final int cloud_disk_account_null=2131821531;
    public static final int cloud_disk_downdload_progress=2131821532;
    public static final int cloud_disk_login=2131821533;
    public static final int cloud_disk_login_fail=2131821534;
    public static final int cloud_disk_login_title_name=2131821535;
    public static final int cloud_disk_offline=2131821536;
    public static final int cloud_disk_password_null=2131821537;
    public static final int cloud_no_package_go_buy=2131821538;
    public static final int cloud_no_package_tips=2131821539;
    public static final int cloud_pwd_valid_tips=2131821540;
    public static final int cloud_service_connect_time=2131821541;
    public static final int cloud_storage_my_order=2131821542;
    public static final int cloud_storage_order_details=2131821543;
    public static final int cloud_storage_underline=2131821544;
    public static final int cloud_valid_code_send=2131821545;
    public static final int cms_domain_name=2131821546;
    public static final int cms_set_ip=2131821547;
    public static final int code_rate=2131821548;
    public static final int commit_failed=2131821549;
    public static final int commit_success=2131821550;
    /**
     * Blank final set to 2131821551 by the static block, between commit_success (2131821550) and
     * common_breakup_toast (2131821552).
     */
    public static final int common_alert_hint;
    public static final int common_breakup_toast=2131821552;
    /**
     * common_button_cancel, close and confirm are blank finals given 2131821553, 2131821554 and
     * 2131821555 by the static block. common_button_done (2131821556) and
     * common_button_get_valid_code (2131821557) after them are in place, so this group mixes both
     * kinds.
     */
    public static final int common_button_cancel;
    public static final int common_button_close;
    public static final int common_button_confirm;
    public static final int common_button_done=2131821556;
    public static final int common_button_get_valid_code=2131821557;
    /**
     * common_button_know, next_step, open and setting take 2131821558 to 2131821561 from the
     * static block, and common_cancel takes 2131821562. The in-place common_canceled then
     * continues at 2131821563.
     */
    public static final int common_button_know;
    public static final int common_button_next_step;
    public static final int common_button_open;
    public static final int common_button_setting;
    /**
     * common_cancel (2131821562) and the in-place common_canceled (2131821563) are distinct fields
     * one apart. Their names differ only by the suffix.
     */
    public static final int common_cancel;
    public static final int common_canceled=2131821563;
    public static final int common_close=2131821564;
    public static final int common_confirm=2131821565;
    public static final int common_confirm_upload=2131821566;
    public static final int common_connect_failed=2131821567;
    public static final int common_detail=2131821568;
    public static final int common_dev_list=2131821569;
    public static final int common_device_permission=2131821570;
    public static final int common_device_permission_playback=2131821571;
    public static final int common_device_permission_playback_tips=2131821572;
    public static final int common_device_permission_preview=2131821573;
    public static final int common_device_permission_preview_tips=2131821574;
    public static final int common_exit=2131821575;
    public static final int common_file_uploading=2131821576;
    public static final int common_forbidden=2131821577;
    public static final int common_general=2131821578;
    /**
     * The fifteen common_google_play_services_ names run from 2131821579 to 2131821593. They sit
     * between common_general (2131821578) and common_leave_feedback (2131821594), ordered by the
     * letter after common_.
     */
    public static final int common_google_play_services_enable_button=2131821579;
    public static final int common_google_play_services_enable_text=2131821580;
    public static final int common_google_play_services_enable_title=2131821581;
    public static final int common_google_play_services_install_button=2131821582;
    public static final int common_google_play_services_install_text=2131821583;
    public static final int common_google_play_services_install_title=2131821584;
    public static final int common_google_play_services_notification_channel_name=2131821585;
    public static final int common_google_play_services_notification_ticker=2131821586;
    public static final int common_google_play_services_unknown_issue=2131821587;
    public static final int common_google_play_services_unsupported_text=2131821588;
    public static final int common_google_play_services_update_button=2131821589;
    public static final int common_google_play_services_update_text=2131821590;
    public static final int common_google_play_services_update_title=2131821591;
    public static final int common_google_play_services_updating_text=2131821592;
    public static final int common_google_play_services_wear_update_text=2131821593;
    public static final int common_leave_feedback=2131821594;
    public static final int common_link_channel=2131821595;
    /**
     * Blank final set to 2131821596 in the static block, between common_link_channel (2131821595)
     * and common_login_failed (2131821597), which extends its name.
     */
    public static final int common_login;
    public static final int common_login_failed=2131821597;
    public static final int common_logout=2131821598;
    public static final int common_minute=2131821599;
    public static final int common_msg_cannot_save=2131821600;
    public static final int common_msg_checkout_event_failed=2131821601;
    public static final int common_msg_confirm_pwd_null=2131821602;
    public static final int common_msg_connect_timeout=2131821603;
    public static final int common_msg_connecting=2131821604;
    public static final int common_msg_del_allfile_confirm=2131821605;
    public static final int common_msg_del_allpush_confirm=2131821606;
    public static final int common_msg_del_confirm=2131821607;
    public static final int common_msg_dev_not_supported=2131821608;
    public static final int common_msg_exit_app=2131821609;
    public static final int common_msg_get_cfg=2131821610;
    public static final int common_msg_get_cfg_failed=2131821611;
    public static final int common_msg_illeagl_unicode=2131821612;
    public static final int common_msg_low_memory=2131821613;
    public static final int common_msg_no_network=2131821614;
    public static final int common_msg_no_permission=2131821615;
    public static final int common_msg_no_sdcard=2131821616;
    public static final int common_msg_opening=2131821617;
    public static final int common_msg_pwd_modify_dif_pwd=2131821618;
    public static final int common_msg_pwd_modify_dif_pwd_tip=2131821619;
    public static final int common_msg_pwd_modify_exceed_times=2131821620;
    public static final int common_msg_pwd_modify_faild=2131821621;
    public static final int common_msg_pwd_modify_login_error=2131821622;
    public static final int common_msg_pwd_modify_low_safe=2131821623;
    public static final int common_msg_pwd_modify_not_allowed=2131821624;
    public static final int common_msg_pwd_modify_pwd_error=2131821625;
    public static final int common_msg_pwd_modify_pwd_not_null=2131821626;
    public static final int common_msg_pwd_modify_success=2131821627;
    public static final int common_msg_request_timeout=2131821628;
    public static final int common_msg_return_data_error=2131821629;
    public static final int common_msg_save_cfg=2131821630;
    public static final int common_msg_save_cfg_failed=2131821631;
    public static final int common_msg_save_cfg_success=2131821632;
    public static final int common_msg_sdcard_full=2131821633;
    public static final int common_msg_sdk_init_error=2131821634;
    public static final int common_msg_title=2131821635;
    public static final int common_msg_unknow_error=2131821636;
    /**
     * Blank final set to 2131821637 by the static block, between common_msg_unknow_error
     * (2131821636) and common_msg_wait (2131821638).
     */
    public static final int common_msg_user_not_exist;
    public static final int common_msg_wait=2131821638;
    public static final int common_name_exist=2131821639;
    public static final int common_name_input=2131821640;
    public static final int common_name_invalid=2131821641;
    public static final int common_name_null=2131821642;
    /**
     * Blank final given 2131821643 by the static block, between common_name_null (2131821642) and
     * common_no_name (2131821644).
     */
    public static final int common_network_exception;
    public static final int common_no_name=2131821644;
    public static final int common_no_project=2131821645;
    public static final int common_normal=2131821646;
    public static final int common_not_deal=2131821647;
    public static final int common_not_now=2131821648;
    public static final int common_open=2131821649;
    public static final int common_open_on_phone=2131821650;
    public static final int common_open_wifi_tip=2131821651;
    public static final int common_or=2131821652;
    /**
     * Blank final given 2131821653 by the static block, between common_or (2131821652) and
     * common_pic (2131821654).
     */
    public static final int common_password_inconformity_rules;
    public static final int common_pic=2131821654;
    public static final int common_refuse=2131821655;
    public static final int common_request_fail=2131821656;
    public static final int common_root_toast=2131821657;
    /**
     * common_save (2131821658) and common_second_hint (2131821659) are both blank finals set by
     * the static block, between common_root_toast (2131821657) and common_setting (2131821660).
     */
    public static final int common_save;
    public static final int common_second_hint;
    public static final int common_setting=2131821660;
    public static final int common_share=2131821661;
    public static final int common_signin_button_text=2131821662;
    public static final int common_signin_button_text_long=2131821663;
    public static final int common_stranger=2131821664;
    public static final int common_thank_you=2131821665;
    /**
     * The twelve month entries run in name order, from common_titile_april (2131821666) to
     * common_titile_september (2131821677), not in calendar order. january is 2131821670 and
     * february is 2131821669. Adding one to common_titile_january gives 2131821671, which is
     * common_titile_july.
     */
    public static final int common_titile_april=2131821666;
    public static final int common_titile_august=2131821667;
    public static final int common_titile_december=2131821668;
    public static final int common_titile_february=2131821669;
    public static final int common_titile_january=2131821670;
    public static final int common_titile_july=2131821671;
    public static final int common_titile_june=2131821672;
    public static final int common_titile_march=2131821673;
    public static final int common_titile_may=2131821674;
    public static final int common_titile_november=2131821675;
    public static final int common_titile_october=2131821676;
    public static final int common_titile_september=2131821677;
    public static final int common_title_comma=2131821678;
    public static final int common_title_date=2131821679;
    public static final int common_title_day=2131821680;
    public static final int common_title_del=2131821681;
    public static final int common_title_hour=2131821682;
    public static final int common_title_minute=2131821683;
    public static final int common_title_month=2131821684;
    public static final int common_title_oral_day=2131821685;
    public static final int common_title_second=2131821686;
    public static final int common_title_time=2131821687;
    public static final int common_title_week=2131821688;
    public static final int common_title_year=2131821689;
    public static final int common_tool_batch_transfer=2131821690;
    public static final int common_tool_delete_local_device_tip=2131821691;
    public static final int common_tool_delete_local_fail_tip=2131821692;
    public static final int common_tool_delete_local_success_tip=2131821693;
    public static final int common_tool_device_bound=2131821694;
    public static final int common_tool_device_bound_by_other=2131821695;
    public static final int common_tool_device_locked_tip=2131821696;
    public static final int common_tool_device_not_exit=2131821697;
    public static final int common_tool_device_offline_tip=2131821698;
    public static final int common_tool_device_pass_not_online=2131821699;
    public static final int common_tool_device_transfer_failed_tip=2131821700;
    public static final int common_tool_device_unregister_pass_tip=2131821701;
    public static final int common_tool_please_input_pwd_error_tip=2131821702;
    public static final int common_tool_start_transfer=2131821703;
    public static final int common_tool_transfer=2131821704;
    public static final int common_tool_transfer_exit_tip=2131821705;
    public static final int common_tool_transfer_max_10=2131821706;
    public static final int common_tool_transfer_max_10_label=2131821707;
    public static final int common_tool_transfer_no_device_tip=2131821708;
    public static final int common_tool_transfer_tip=2131821709;
    public static final int common_tool_transfer_tip2=2131821710;
    public static final int common_trusteeship=2131821711;
    public static final int common_username_not_exist=2131821712;
    public static final int common_username_null=2131821713;
    public static final int common_username_too_long=2131821714;
    public static final int communication_error=2131821715;
    public static final int communication_normal=2131821716;
    public static final int communication_test_tv=2131821717;
    public static final int company_addr=2131821718;
    public static final int company_contract=2131821719;
    public static final int company_info=2131821720;
    public static final int company_logo=2131821721;
    public static final int company_name=2131821722;
    public static final int config_ddns_open_tip=2131821723;
    public static final int confirm_break_fix=2131821724;
    public static final int confirm_break_fix_tips=2131821725;
    public static final int confirm_fix=2131821726;
    public static final int confirm_fix_failed=2131821727;
    public static final int confirm_restart_check=2131821728;
    public static final int confirm_wifi_pwd_right=2131821729;
    public static final int confirm_wifi_pwd_right2=2131821730;
    public static final int connect_to_wifi=2131821731;
    public static final int connect_to_wifi_switch_tv=2131821732;
    public static final int connect_wifi_tip_network_error=2131821733;
    public static final int connection_lost=2131821734;
    public static final int connection_restored=2131821735;
    public static final int constant=2131821736;
    public static final int consume_electric_energy=2131821737;
    public static final int contain_VTO=2131821738;
    public static final int control_authority=2131821739;
    public static final int control_authority_room_number=2131821740;
    public static final int copy_success=2131821741;
    public static final int countdown_tip=2131821742;
    public static final int counting_period=2131821743;
    public static final int cputure_dialog_tip=2131821744;
    public static final int create_cloud_storage=2131821745;
    public static final int create_new_area=2131821746;
    public static final int create_new_group=2131821747;
    public static final int create_new_scene=2131821748;
    public static final int current_evaluate=2131821749;
    public static final int current_no_favorite=2131821750;
    public static final int custom_modify_video_encryption_passwrd=2131821751;
    public static final int custom_send_code_to_mail=2131821752;
    public static final int custom_send_code_to_mail_tip=2131821753;
    public static final int custom_video_encryption_dialog_tip=2131821754;
    public static final int custom_video_encryption_exit_tip=2131821755;
    public static final int cv_app_name=2131821756;
    public static final int dark_color=2131821757;
    public static final int dark_theme=2131821758;
    public static final int dark_theme_tip=2131821759;
    public static final int dataBase_pic=2131821760;
    public static final int davplayer_notice=2131821761;
    public static final int db11_call_event=2131821762;
    public static final int dclould_connected=2131821763;
    /**
     * A trailing underscore sorts before any letter, so ddns_ (2131821764) precedes ddns_agree
     * (2131821765). It is a different field from _ddns at 2131820904.
     */
    public static final int ddns_=2131821764;
    public static final int ddns_agree=2131821765;
    public static final int ddns_auto_login=2131821766;
    public static final int ddns_company_address=2131821767;
    public static final int ddns_company_name=2131821768;
    public static final int ddns_country=2131821769;
    public static final int ddns_declare=2131821770;
    public static final int ddns_dev_ddns=2131821771;
    public static final int ddns_dev_refresh=2131821772;
    public static final int ddns_device=2131821773;
    public static final int ddns_device_added=2131821774;
    /**
     * ddns_easy4ip (2131821775) is directly followed by ddns_easy4ip_easyviewer (2131821776), its
     * extended form.
     */
    public static final int ddns_easy4ip=2131821775;
    public static final int ddns_easy4ip_easyviewer=2131821776;
    public static final int ddns_empty_dev=2131821777;
    public static final int ddns_find_pwd=2131821778;
    public static final int ddns_find_pwd_failed=2131821779;
    public static final int ddns_find_pwd_success=2131821780;
    public static final int ddns_invalid_email=2131821781;
    public static final int ddns_login=2131821782;
    public static final int ddns_logout=2131821783;
    public static final int ddns_mac_dev_null=2131821784;
    public static final int ddns_modify = 2131821785;
    public static final int ddns_p2p = 2131821786;
    public static final int ddns_phone = 2131821787;
    public static final int ddns_quick = 2131821788;
    public static final int ddns_real_name = 2131821789;
    public static final int ddns_register = 2131821790;
    public static final int ddns_register_country_null = 2131821791;
    public static final int ddns_register_failed = 2131821792;
    public static final int ddns_register_not_agree = 2131821793;
    public static final int ddns_register_p2p_username_invalid = 2131821794;
    public static final int ddns_register_psw_invalid = 2131821795;
    public static final int ddns_register_psw_null = 2131821796;
    public static final int ddns_register_success = 2131821797;
    public static final int ddns_register_success_check_email = 2131821798;
    public static final int ddns_register_username = 2131821799;
    public static final int ddns_register_username_exist = 2131821800;
    public static final int ddns_register_username_user = 2131821801;
    public static final int ddns_reset = 2131821802;
    /**
     * ddns_upload (2131821803), ddns_upload_not_finish (2131821804) and ddns_uploading
     * (2131821805) show the rule that '_' sorts below lowercase letters. The _not_finish form
     * lands between the other two.
     */
    public static final int ddns_upload = 2131821803;
    public static final int ddns_upload_not_finish = 2131821804;
    public static final int ddns_uploading = 2131821805;
    public static final int deal_agreee = 2131821806;
    public static final int deal_refuse = 2131821807;
    /**
     * deal_time (2131821808) is followed by deal_time_out (2131821809), the longer name sorting
     * second.
     */
    public static final int deal_time = 2131821808;
    public static final int deal_time_out = 2131821809;
    public static final int debug_model = 2131821810;
    public static final int debug_model_tip = 2131821811;
    public static final int decode_qr_error = 2131821812;
    public static final int default_favorite = 2131821813;
    public static final int default_page_tip_access = 2131821814;
    public static final int default_page_tip_alarm = 2131821815;
    public static final int default_page_tip_door = 2131821816;
    public static final int default_page_tip_str = 2131821817;
    public static final int default_set_up_later = 2131821818;
    public static final int defence = 2131821819;
    public static final int defence_disarm_link_scene = 2131821820;
    public static final int defence_disarm_link_scene_tip = 2131821821;
    public static final int defence_disarm_link_scene_tip_old = 2131821822;
    public static final int defence_id = 2131821823;
    public static final int defence_instructions = 2131821824;
    public static final int defence_is_setting_please_dis = 2131821825;
    public static final int defence_link = 2131821826;
    public static final int defence_not_setting = 2131821827;
    public static final int defence_status = 2131821828;
    public static final int defence_tip = 2131821829;
    public static final int defence_without_psw = 2131821830;
    public static final int defence_without_psw_tips = 2131821831;
    public static final int delayed_time = 2131821832;
    public static final int delete_room_error_tip = 2131821833;
    public static final int delete_select = 2131821834;
    public static final int delete_success = 2131821835;
    public static final int deposit_account_exists_other_area_tip = 2131821836;
    public static final int deposit_bcf = 2131821837;
    public static final int deposit_cancel = 2131821838;
    public static final int deposit_cancel_failed = 2131821839;
    public static final int deposit_cancel_ornot = 2131821840;
    public static final int deposit_cancel_reason_hint = 2131821841;
    public static final int deposit_cancel_success = 2131821842;
    public static final int deposit_cancel_tips = 2131821843;
    public static final int deposit_continue = 2131821844;
    public static final int deposit_continue_success = 2131821845;
    public static final int deposit_day = 2131821846;
    public static final int deposit_edit_tips = 2131821847;
    public static final int deposit_end_time = 2131821848;
    public static final int deposit_end_time_tips = 2131821849;
    public static final int deposit_failed = 2131821850;
    public static final int deposit_failed_tips = 2131821851;
    public static final int deposit_fix_tips = 2131821852;
    public static final int deposit_has_deposit = 2131821853;
    public static final int deposit_message = 2131821854;
    public static final int deposit_no_device = 2131821855;
    public static final int deposit_only_one = 2131821856;
    public static final int deposit_operation = 2131821857;
    public static final int deposit_operation_tips = 2131821858;
    public static final int deposit_or_share_max = 2131821859;
    public static final int deposit_or_share_max_hint = 2131821860;
    public static final int deposit_period = 2131821861;
    public static final int deposit_playback = 2131821862;
    public static final int deposit_preview = 2131821863;
    public static final int deposit_receive_message = 2131821864;
    public static final int deposit_set_success = 2131821865;
    public static final int deposit_settings = 2131821866;
    public static final int deposit_state_checking = 2131821867;
    public static final int deposit_state_continue_checking = 2131821868;
    public static final int deposit_status_change = 2131821869;
    public static final int deposit_status_change_txt = 2131821870;
    public static final int deposit_success = 2131821871;
    public static final int deposit_support_company = 2131821872;
    public static final int deposit_time_hint = 2131821873;
    public static final int deposit_tips = 2131821874;
    public static final int deposit_to = 2131821875;
    public static final int deposit_to_it_already = 2131821876;
    public static final int deposit_unpaas_reason = 2131821877;
    public static final int detect_time_title = 2131821878;
    public static final int detect_white_light_lighting_tips = 2131821879;
    public static final int detector_max_limit = 2131821880;
    public static final int detector_test = 2131821881;
    public static final int detector_test_tip = 2131821882;
    public static final int detector_test_tip_dual = 2131821883;
    public static final int dev_add_device = 2131821884;
    public static final int dev_address = 2131821885;
    public static final int dev_create_device_card = 2131821886;
    public static final int dev_device_card_title = 2131821887;
    public static final int dev_fun_alarmout = 2131821888;
    public static final int dev_fun_channel_setting = 2131821889;
    public static final int dev_fun_edit = 2131821890;
    public static final int dev_fun_hdd = 2131821891;
    public static final int dev_import_cancel = 2131821892;
    public static final int dev_import_cloud_dev = 2131821893;
    public static final int dev_import_device_list = 2131821894;
    public static final int dev_import_num = 2131821895;
    public static final int dev_import_suc = 2131821896;
    public static final int dev_insert_database_error = 2131821897;
    public static final int dev_ip = 2131821898;
    public static final int dev_link_test = 2131821899;
    public static final int dev_model = 2131821900;
    public static final int dev_msg_delete = 2131821901;
    public static final int dev_msg_dev_exsit = 2131821902;
    public static final int dev_msg_device_id_error = 2131821903;
    public static final int dev_msg_device_id_invalid = 2131821904;
    public static final int dev_msg_device_with_push = 2131821905;
    public static final int dev_msg_has_deleted = 2131821906;
    public static final int dev_msg_ip_null = 2131821907;
    public static final int dev_msg_name_null = 2131821908;
    public static final int dev_msg_no_preview = 2131821909;
    public static final int dev_msg_no_save = 2131821910;
    public static final int dev_msg_password_invalid = 2131821911;
    public static final int dev_msg_port_invalid = 2131821912;
    public static final int dev_msg_port_null = 2131821913;
    public static final int dev_msg_sn_null = 2131821914;
    public static final int dev_msg_username_invalid = 2131821915;
    /**
     * Blank final set to 2131821916 by the static block, between dev_msg_username_invalid
     * (2131821915) and dev_name (2131821917).
     */
    public static final int dev_msg_username_null;
    public static final int dev_name = 2131821917;
    public static final int dev_ouput_max = 2131821918;
    public static final int dev_password = 2131821919;
    public static final int dev_port = 2131821920;
    public static final int dev_qrcode_desc = 2131821921;
    public static final int dev_qrcode_tips = 2131821922;
    public static final int dev_qrcode_title = 2131821923;
    public static final int dev_qrcode_wrong_list = 2131821924;
    public static final int dev_room_name = 2131821925;
    public static final int dev_scan = 2131821926;
    public static final int dev_sdcard_format = 2131821927;
    public static final int dev_sdcard_format_confirm = 2131821928;
    public static final int dev_sdcard_format_success = 2131821929;
    public static final int dev_sdcard_get_faile = 2131821930;
    public static final int dev_sdcard_nocard = 2131821931;
    public static final int dev_sdcard_save_state = 2131821932;
    public static final int dev_sdcard_state = 2131821933;
    public static final int dev_sdcard_unuse = 2131821934;
    public static final int dev_sdcard_used = 2131821935;
    public static final int dev_sn = 2131821936;
    public static final int dev_start_preview = 2131821937;
    public static final int dev_state_disconnected = 2131821938;
    public static final int dev_stream_extra = 2131821939;
    public static final int dev_stream_main = 2131821940;
    public static final int dev_stream_type = 2131821941;
    public static final int dev_test_ret_ok = 2131821942;
    public static final int dev_type = 2131821943;
    public static final int dev_type_smart_cinfig = 2131821944;
    public static final int dev_username = 2131821945;
    /**
     * Sorted by its spelling: devc precedes devi, so after dev_username (2131821945) it takes
     * 2131821946, ahead of device_add_add_channel (2131821947).
     */
    public static final int devcei_function_about_ring = 2131821946;
    public static final int device_add_add_channel = 2131821947;
    public static final int device_add_app_not_support = 2131821948;
    public static final int device_add_bellring = 2131821949;
    public static final int device_add_cancel_configure = 2131821950;
    public static final int device_add_change_config_network_way = 2131821951;
    public static final int device_add_change_config_softap = 2131821952;
    public static final int device_add_change_config_wired = 2131821953;
    public static final int device_add_change_config_wireless = 2131821954;
    public static final int device_add_change_softap = 2131821955;
    public static final int device_add_change_wired = 2131821956;
    public static final int device_add_change_wireless = 2131821957;
    public static final int device_add_close_guide_tip = 2131821958;
    public static final int device_add_connect_network_tip = 2131821959;
    public static final int device_add_detail_address = 2131821960;
    public static final int device_add_detail_mode_ip = 2131821961;
    public static final int device_add_detail_port = 2131821962;
    public static final int device_add_detail_port_1 = 2131821963;
    public static final int device_add_detail_pwd = 2131821964;
    public static final int device_add_detail_room_not_get = 2131821965;
    public static final int device_add_detail_room_reload = 2131821966;
    public static final int device_add_exit_confirm = 2131821967;
    public static final int device_add_exit_net_config = 2131821968;
    public static final int device_add_exit_tips = 2131821969;
    public static final int device_add_failed = 2131821970;
    public static final int device_add_go_home_label = 2131821971;
    public static final int device_add_init_dhcp_tip = 2131821972;
    public static final int device_add_init_email = 2131821973;
    public static final int device_add_init_email_tip = 2131821974;
    public static final int device_add_init_tips = 2131821975;
    public static final int device_add_input_confirm_pwd = 2131821976;
    public static final int device_add_input_pwd = 2131821977;
    public static final int device_add_is_offline_tips = 2131821978;
    public static final int device_add_kown_tag = 2131821979;
    public static final int device_add_lock_tag = 2131821980;
    public static final int device_add_login_error_count = 2131821981;
    public static final int device_add_module_add_target = 2131821982;
    public static final int device_add_no_prompt_again = 2131821983;
    public static final int device_add_onlien_no_wifi_refresh = 2131821984;
    public static final int device_add_online_no_wifi = 2131821985;
    public static final int device_add_online_no_wifi_tips = 2131821986;
    public static final int device_add_only_to_cloud = 2131821987;
    public static final int device_add_only_to_local = 2131821988;
    public static final int device_add_or_not = 2131821989;
    public static final int device_add_other_wifi = 2131821990;
    public static final int device_add_part_type_error = 2131821991;
    public static final int device_add_scan_connect_failed = 2131821992;
    public static final int device_add_sim_not_exit_tip = 2131821993;
    public static final int device_add_smartconfig_arc_tip = 2131821994;
    public static final int device_add_smartconfig_arc_tip1 = 2131821995;
    public static final int device_add_smartconfig_arc_tip2 = 2131821996;
    public static final int device_add_smartconfig_arc_tip3 = 2131821997;
    public static final int device_add_smartconfig_arc_tip4 = 2131821998;
    public static final int device_add_smartconfig_step0_error_connect_wifi = 2131821999;
    public static final int device_add_smartconfig_step0_error_tips = 2131822000;
    public static final int device_add_smartconfig_step0_pad_error_tips = 2131822001;
    public static final int device_add_smartconfig_step1_wifi_pwd = 2131822002;
    public static final int device_add_smartconfig_step1_wifi_ssid = 2131822003;
    public static final int device_add_smartconfig_step2_connting = 2131822004;
    public static final int device_add_soft_ap_connect_hotspot = 2131822005;
    public static final int device_add_soft_ap_step3_password_tip = 2131822006;
    public static final int device_add_soft_ap_step5_wifi_list_tip = 2131822007;
    public static final int device_add_soft_ap_step6_wifi_pwd_tip = 2131822008;
    public static final int device_add_soft_ap_step7_cellular_error_tip1 = 2131822009;
    public static final int device_add_soft_ap_step7_cellular_error_tip2 = 2131822010;
    public static final int device_add_soft_ap_step7_cellular_error_tip3 = 2131822011;
    public static final int device_add_soft_ap_step7_error = 2131822012;
    public static final int device_add_soft_ap_step7_error_tip1 = 2131822013;
    public static final int device_add_soft_ap_step7_error_tip2 = 2131822014;
    public static final int device_add_soft_ap_step7_error_tip3 = 2131822015;
    public static final int device_add_soft_ap_step7_error_tip4 = 2131822016;
    public static final int device_add_soft_ap_step7_restart_device = 2131822017;
    public static final int device_add_soft_ap_step7_restart_tip = 2131822018;
    public static final int device_add_soft_ap_wifi_auto_fill_tip = 2131822019;
    public static final int device_add_soft_ap_wifi_error_tip = 2131822020;
    public static final int device_add_softap7_light_state = 2131822021;
    public static final int device_add_softap_guide_tip2 = 2131822022;
    public static final int device_add_softap_step2_26_error_tips = 2131822023;
    public static final int device_add_softap_step2_db_error_tips = 2131822024;
    public static final int device_add_softap_step2_error_next = 2131822025;
    public static final int device_add_softap_step2_error_tips1 = 2131822026;
    public static final int device_add_softap_step7_error_C26_tip3 = 2131822027;
    public static final int device_add_softap_step7_error_DB11_tip3 = 2131822028;
    public static final int device_add_softap_step7_error_tip1 = 2131822029;
    public static final int device_add_softap_step7_error_tip2 = 2131822030;
    public static final int device_add_softap_step7_error_tips = 2131822031;
    public static final int device_add_softap_step_tips = 2131822032;
    public static final int device_add_softap_wifi_connect_tips = 2131822033;
    public static final int device_add_softap_wifi_device_spot = 2131822034;
    public static final int device_add_softap_wifi_list_not_get_reason = 2131822035;
    public static final int device_add_softap_wifi_list_not_get_tip1 = 2131822036;
    public static final int device_add_softap_wifi_list_not_get_tip2 = 2131822037;
    public static final int device_add_switch_network_type_tip = 2131822038;
    public static final int device_add_switch_network_way = 2131822039;
    public static final int device_add_title = 2131822040;
    public static final int device_add_type = 2131822041;
    public static final int device_add_type_access_control = 2131822042;
    public static final int device_add_type_hub = 2131822043;
    public static final int device_add_type_intrusion_hub = 2131822044;
    public static final int device_add_type_not_support = 2131822045;
    public static final int device_add_type_other_ipc = 2131822046;
    public static final int device_add_type_smart_lock = 2131822047;
    public static final int device_add_type_video_door = 2131822048;
    public static final int device_add_type_vto = 2131822049;
    public static final int device_add_user_no_permission_tip = 2131822050;
    public static final int device_add_way_tips = 2131822051;
    public static final int device_add_wifi_tip = 2131822052;
    public static final int device_add_wired_arc_tip1 = 2131822053;
    public static final int device_add_wired_arc_tip2 = 2131822054;
    public static final int device_add_wired_arc_tip3 = 2131822055;
    public static final int device_add_wired_arc_tip4 = 2131822056;
    public static final int device_add_wired_pad_step2_tip = 2131822057;
    public static final int device_add_wired_step1_tip = 2131822058;
    public static final int device_add_wired_step1_tip2 = 2131822059;
    public static final int device_add_wired_step2_error = 2131822060;
    public static final int device_add_wired_step2_error1 = 2131822061;
    public static final int device_add_wired_step2_error2 = 2131822062;
    public static final int device_add_wired_step2_tip = 2131822063;
    public static final int device_alarm_sensitivity = 2131822064;
    public static final int device_alarm_sensitivity_tip = 2131822065;
    public static final int device_alarm_type_header_motion = 2131822066;
    public static final int device_appeal_unbind_tip = 2131822067;
    public static final int device_arc_accessory = 2131822068;
    public static final int device_arc_add_fitting = 2131822069;
    public static final int device_arc_area_detail_move = 2131822070;
    public static final int device_arc_area_name = 2131822071;
    public static final int device_arc_area_setting = 2131822072;
    public static final int device_arc_battery_capacity = 2131822073;
    public static final int device_arc_gsm_linked_status = 2131822074;
    public static final int device_arc_gsm_signal_strength = 2131822075;
    public static final int device_arc_lte_linked_status = 2131822076;
    public static final int device_arc_lte_signal_strength = 2131822077;
    public static final int device_arc_main_power_status = 2131822078;
    public static final int device_arc_network_cable_linked_status = 2131822079;
    public static final int device_arc_program_version = 2131822080;
    public static final int device_arc_sim_card_status = 2131822081;
    public static final int device_arc_tamper_status = 2131822082;
    public static final int device_arc_wifi_linked_status = 2131822083;
    public static final int device_arc_wifi_signal_strength = 2131822084;
    public static final int device_auto_check = 2131822085;
    public static final int device_auto_check_tag1 = 2131822086;
    public static final int device_auto_check_tag2 = 2131822087;
    public static final int device_awake_config = 2131822088;
    public static final int device_battery = 2131822089;
    public static final int device_bind = 2131822090;
    public static final int device_bind_linmit = 2131822091;
    public static final int device_brow_days = 2131822092;
    public static final int device_brow_period = 2131822093;
    public static final int device_button_update_tip = 2131822094;
    public static final int device_buy_evidence = 2131822095;
    public static final int device_buy_evidence_tips = 2131822096;
    public static final int device_cancel_seeting = 2131822097;
    public static final int device_cancel_share = 2131822098;
    public static final int device_close_privacy_mode_tip = 2131822099;
    public static final int device_cloud_access = 2131822100;
    public static final int device_cloud_access_easyviewer = 2131822101;
    public static final int device_cloud_access_easyviewer_tag = 2131822102;
    public static final int device_cloud_access_fail = 2131822103;
    public static final int device_cloud_access_tag = 2131822104;
    public static final int device_cloud_update = 2131822105;
    public static final int device_compatible_ok = 2131822106;
    public static final int device_compatible_upgrade = 2131822107;
    public static final int device_compatible_upgrade_later = 2131822108;
    public static final int device_compatible_upgrade_now = 2131822109;
    public static final int device_configed = 2131822110;
    public static final int device_confirm_new_psd = 2131822111;
    public static final int device_connect_net_success = 2131822112;
    public static final int device_connection_type = 2131822113;
    public static final int device_cover_img = 2131822114;
    public static final int device_cover_need_sn = 2131822115;
    public static final int device_ddns_save_change_tip = 2131822116;
    public static final int device_ddns_update_time = 2131822117;
    public static final int device_delete_push_cancel = 2131822118;
    public static final int device_deposit_code = 2131822119;
    public static final int device_detail = 2131822120;
    public static final int device_detail_custom_response = 2131822121;
    public static final int device_detail_default_response = 2131822122;
    public static final int device_detail_linkage_video = 2131822123;
    public static final int device_detail_online_status = 2131822124;
    public static final int device_detail_online_status_online = 2131822125;
    public static final int device_detail_online_status_outline = 2131822126;
    public static final int device_force_change_pwd_middle = 2131822127;
    public static final int device_force_change_pwd_save = 2131822128;
    /**
     * In this group only the strong and weak fields take static-block values.
     * device_force_change_pwd_middle (2131822127), save (2131822128), tips (2131822130) and title
     * (2131822131) are in place. That puts strong at 2131822129, between save and tips.
     */
    public static final int device_force_change_pwd_strong;
    public static final int device_force_change_pwd_tips = 2131822130;
    public static final int device_force_change_pwd_title = 2131822131;
    /**
     * Blank final given 2131822132 by the static block, after device_force_change_pwd_title
     * (2131822131) and before device_function_about_device (2131822133).
     */
    public static final int device_force_change_pwd_weak;
    public static final int device_function_about_device = 2131822133;
    public static final int device_function_about_ring_cancel = 2131822134;
    public static final int device_function_about_ring_cancel_tips = 2131822135;
    public static final int device_function_about_ringtone = 2131822136;
    public static final int device_function_about_vto = 2131822137;
    public static final int device_function_add_about_ring = 2131822138;
    public static final int device_function_add_share_hint = 2131822139;
    public static final int device_function_add_share_max = 2131822140;
    public static final int device_function_add_share_not_to_self = 2131822141;
    public static final int device_function_add_share_tips = 2131822142;
    public static final int device_function_add_shared_account = 2131822143;
    public static final int device_function_alarm_config_detail = 2131822144;
    public static final int device_function_alarm_push = 2131822145;
    public static final int device_function_alarm_set = 2131822146;
    public static final int device_function_alarm_volume = 2131822147;
    public static final int device_function_alerts = 2131822148;
    public static final int device_function_area_setting = 2131822149;
    public static final int device_function_audio_detection_sensitivity_tip = 2131822150;
    public static final int device_function_audio_detection_setting = 2131822151;
    public static final int device_function_audio_detection_setting_tip = 2131822152;
    public static final int device_function_awake_setting = 2131822153;
    public static final int device_function_awake_setting_time_interval = 2131822154;
    public static final int device_function_awake_setting_time_interval_tip = 2131822155;
    public static final int device_function_awake_setting_time_quantum = 2131822156;
    public static final int device_function_awake_setting_time_quantum_tip = 2131822157;
    public static final int device_function_awake_up_tip = 2131822158;
    public static final int device_function_back_tips = 2131822159;
    public static final int device_function_bell_setting = 2131822160;
    public static final int device_function_brightness = 2131822161;
    public static final int device_function_cancel_share_tips = 2131822162;
    public static final int device_function_choose_mode = 2131822163;
    public static final int device_function_color_temp = 2131822164;
    public static final int device_function_common_load_fail = 2131822165;
    /**
     * The value jumps from device_function_common_load_fail at 2131822165 to 2131822526, a step of
     * 361 instead of one. Of the 360 values in between, this class uses only 2131822476. That
     * value belongs to device_password_rule, which is declared much further down and set in the
     * static block.
     */
    public static final int device_signature_timeout_error_tip = 2131822526;
    public static final int device_sn = 2131822527;
    public static final int device_sn_not_exist = 2131822528;
    public static final int device_soft_ap_config = 2131822529;
    public static final int device_soft_ap_config_net = 2131822530;
    public static final int device_soft_ap_current_wifi = 2131822531;
    public static final int device_soft_ap_exit_tips = 2131822532;
    public static final int device_soft_ap_go_wifi_config = 2131822533;
    public static final int device_soft_ap_init = 2131822534;
    public static final int device_soft_ap_step1_instruction = 2131822535;
    public static final int device_soft_ap_step1_open_device_wifi = 2131822536;
    public static final int device_soft_ap_step2_connect_device_wfi = 2131822537;
    public static final int device_soft_ap_step2_connect_wifi_tips = 2131822538;
    public static final int device_soft_ap_step2_getinfo_failed = 2131822539;
    public static final int device_soft_ap_step2_no_wifi = 2131822540;
    public static final int device_soft_ap_step2_no_wifi_state = 2131822541;
    public static final int device_soft_ap_step3_device_info = 2131822542;
    public static final int device_soft_ap_step4_arc_tips1 = 2131822543;
    public static final int device_soft_ap_step4_error_confirm1 = 2131822544;
    public static final int device_soft_ap_step4_error_confirm2 = 2131822545;
    public static final int device_soft_ap_step4_error_nowifi = 2131822546;
    public static final int device_soft_ap_step4_error_pwderror = 2131822547;
    public static final int device_soft_ap_step4_error_tryagain = 2131822548;
    public static final int device_soft_ap_step4_tips1 = 2131822549;
    public static final int device_soft_ap_step4_tips2 = 2131822550;
    public static final int device_soft_ap_step5_wifi_list_none = 2131822551;
    public static final int device_soft_ap_step5_wifi_list_select = 2131822552;
    public static final int device_soft_ap_step5_wifi_list_tips1 = 2131822553;
    public static final int device_soft_ap_step5_wifi_list_tips2 = 2131822554;
    public static final int device_soft_ap_step6_edit_ssid_name = 2131822555;
    public static final int device_soft_ap_step6_edit_ssid_network_pwd = 2131822556;
    public static final int device_soft_ap_step7_confirm_error_tips1 = 2131822557;
    public static final int device_soft_ap_step7_confirm_error_tips2 = 2131822558;
    public static final int device_soft_ap_step7_confirm_net_confirm = 2131822559;
    public static final int device_soft_ap_step7_confirm_net_readd = 2131822560;
    public static final int device_soft_ap_step7_confirm_net_tips = 2131822561;
    public static final int device_soft_ap_step7_confirm_net_yes = 2131822562;
    public static final int device_soft_ap_step8_device_name_null = 2131822563;
    public static final int device_soft_ap_wifi_connected_next = 2131822564;
    /**
     * device_status_Uninitialized (2131822565) precedes device_status_crash (2131822566) because
     * capital 'U' has a lower code than lowercase 'c'.
     */
    public static final int device_status_Uninitialized = 2131822565;
    public static final int device_status_crash = 2131822566;
    public static final int device_status_ip_abnormal = 2131822567;
    public static final int device_status_linkable = 2131822568;
    public static final int device_talk_close = 2131822569;
    public static final int device_talk_open = 2131822570;
    public static final int device_top = 2131822571;
    public static final int device_top_cancel = 2131822572;
    public static final int device_top_cancel_tip = 2131822573;
    public static final int device_top_tip = 2131822574;
    public static final int device_type_a42 = 2131822575;
    public static final int device_type_alarm_hub = 2131822576;
    public static final int device_type_alarm_hub2 = 2131822577;
    public static final int device_type_alarm_main = 2131822578;
    public static final int device_type_asc = 2131822579;
    public static final int device_type_ball = 2131822580;
    public static final int device_type_c26 = 2131822581;
    public static final int device_type_door = 2131822582;
    public static final int device_type_door_access = 2131822583;
    public static final int device_type_dvr = 2131822584;
    public static final int device_type_f46 = 2131822585;
    public static final int device_type_floodlight = 2131822586;
    public static final int device_type_in_black_list = 2131822587;
    public static final int device_type_ivss = 2131822588;
    public static final int device_type_l26 = 2131822589;
    public static final int device_type_smoke = 2131822590;
    public static final int device_type_vth = 2131822591;
    public static final int device_type_wifi = 2131822592;
    public static final int device_type_wiless_camera = 2131822593;
    public static final int device_type_wired = 2131822594;
    public static final int device_type_wired_camera = 2131822595;
    public static final int device_type_wireless = 2131822596;
    public static final int device_type_xvr = 2131822597;
    public static final int device_upgrade_alreay_latest_version = 2131822598;
    public static final int device_volume = 2131822599;
    public static final int device_wifi_network = 2131822600;
    public static final int device_wired_connecttion_type = 2131822601;
    public static final int device_working_mode_awake = 2131822602;
    public static final int device_working_mode_config = 2131822603;
    public static final int device_working_mode_energy_conservation = 2131822604;
    public static final int device_working_mode_normal = 2131822605;
    /**
     * Sorted by its spelling: devie follows devic, so this entry comes after
     * device_working_mode_normal (2131822605) and takes 2131822606.
     */
    public static final int deviec_add_failed_reason = 2131822606;
    public static final int dialog_add_or_not = 2131822607;
    public static final int dialog_keypad_upgrade_msg = 2131822608;
    public static final int dialog_keypad_upgrade_title = 2131822609;
    public static final int dialog_snooze_alerts = 2131822610;
    public static final int disarm_link = 2131822611;
    public static final int disarm_status_disabled = 2131822612;
    public static final int disarm_status_link = 2131822613;
    public static final int disarm_status_link_tip = 2131822614;
    public static final int disarmed_by = 2131822615;
    public static final int disarmed_by_schedule = 2131822616;
    public static final int disarmed_using = 2131822617;
    public static final int disk_format_storage = 2131822618;
    public static final int disk_storage_capacity = 2131822619;
    public static final int distribute_area = 2131822620;
    public static final int disturb_message_remind = 2131822621;
    public static final int disturb_message_remind_tip = 2131822622;
    public static final int disturb_time_settings = 2131822623;
    /**
     * Blank final set to 2131822624 by the static block, between disturb_time_settings
     * (2131822623) and door_alarm (2131822625).
     */
    public static final int dolynk_pass_privacy_policy;
    public static final int door_alarm = 2131822625;
    public static final int door_alarm_linkage = 2131822626;
    public static final int door_alarm_setting = 2131822627;
    public static final int door_calling_title = 2131822628;
    public static final int door_cancel_prepush = 2131822629;
    public static final int door_chime = 2131822630;
    public static final int door_db_login_tips = 2131822631;
    /**
     * Blank final set to 2131822632 by the static block. It lands between door_db_login_tips
     * (2131822631) and door_db_tips (2131822633) because '_' in tip_ sorts below 's' in tips.
     */
    public static final int door_db_tip_go_login;
    public static final int door_db_tips = 2131822633;
    public static final int door_detector_setting = 2131822634;
    public static final int door_device_other_connection_type = 2131822635;
    public static final int door_magnetism_chime_tip = 2131822636;
    public static final int door_open_makesure = 2131822637;
    public static final int door_paas_talk_pwd_error = 2131822638;
    public static final int door_quick_response = 2131822639;
    public static final int door_select_title = 2131822640;
    public static final int door_status = 2131822641;
    public static final int door_time_out = 2131822642;
    public static final int door_us_db_tips = 2131822643;
    public static final int double_button = 2131822644;
    public static final int double_press = 2131822645;
    public static final int download_image_error = 2131822646;
    public static final int download_tip = 2131822647;
    public static final int download_tip_go = 2131822648;
    public static final int download_to_album_success = 2131822649;
    public static final int download_update = 2131822650;
    public static final int drawer_layout_my_space = 2131822651;
    public static final int drawer_layout_visual = 2131822652;
    public static final int drawer_layout_visual_intercom = 2131822653;
    public static final int drop_down_refresh = 2131822654;
    public static final int duration_of_alarm_tone = 2131822655;
    public static final int easyviewlite_download = 2131822656;
    public static final int easyviewlite_download_tips = 2131822657;
    public static final int edited_by_manager = 2131822658;
    /**
     * A camel-case name placed by character code: emai precedes emap. It therefore takes
     * 2131822659, between edited_by_manager and emap_channel_notbind.
     */
    public static final int emailHintText = 2131822659;
    public static final int emap_channel_notbind = 2131822660;
    public static final int emap_chn_already_bind = 2131822661;
    public static final int emap_image_invalid = 2131822662;
    public static final int emap_name = 2131822663;
    public static final int emap_save_failed = 2131822664;
    public static final int emap_save_success = 2131822665;
    public static final int emap_unnamed = 2131822666;
    public static final int emergency_test = 2131822667;
    public static final int enable_control_tip = 2131822668;
    public static final int enable_control_tip_alarmbell = 2131822669;
    public static final int enable_control_tip_remotecontrol_ledkeypad = 2131822670;
    public static final int enable_tip_value_close = 2131822671;
    public static final int enable_tip_value_exclude_dismantle = 2131822672;
    public static final int enable_tip_value_open = 2131822673;
    public static final int enable_value_close = 2131822674;
    public static final int enable_value_exclude_dismantle = 2131822675;
    public static final int enable_value_open = 2131822676;
    public static final int enabled = 2131822677;
    public static final int encrypt_str = 2131822678;
    public static final int enter_defence_45second_tip = 2131822679;
    public static final int enter_defence_tip1 = 2131822680;
    public static final int enter_defence_tip2 = 2131822681;
    public static final int enter_delayed_time = 2131822682;
    public static final int enter_exit_defence_sound = 2131822683;
    public static final int enter_exit_defence_sound_tip = 2131822684;
    public static final int error = 2131822685;
    public static final int error_a11y_label = 2131822686;
    public static final int error_icon_content_description = 2131822687;
    public static final int error_ip_address = 2131822688;
    public static final int error_name_is_null = 2131822689;
    public static final int error_network_disconnect = 2131822690;
    public static final int evaluate_failed = 2131822691;
    public static final int event_time_before_after_cannot_be_0 = 2131822692;
    public static final int exit_defence_tip1 = 2131822693;
    public static final int exit_defence_tip2 = 2131822694;
    public static final int exit_delayed_time = 2131822695;
    public static final int exit_test = 2131822696;
    public static final int exposed_dropdown_menu_content_description = 2131822697;
    public static final int external_alarm_status = 2131822698;
    public static final int external_contact_closed = 2131822699;
    public static final int external_contact_is_open = 2131822700;
    public static final int external_detector = 2131822701;
    public static final int external_detector_access = 2131822702;
    public static final int external_detector_setting = 2131822703;
    public static final int external_exalarm_start = 2131822704;
    public static final int external_exalarm_stop = 2131822705;
    public static final int external_input_link = 2131822706;
    public static final int external_lid_closed = 2131822707;
    public static final int external_lid_is_open = 2131822708;
    public static final int external_lid_was_closed = 2131822709;
    public static final int external_lid_was_open = 2131822710;
    public static final int external_power_failure = 2131822711;
    public static final int external_power_restored = 2131822712;
    public static final int external_power_status = 2131822713;
    public static final int external_power_supply = 2131822714;
    public static final int external_power_test = 2131822715;
    public static final int external_tamper = 2131822716;
    public static final int external_tamper_state = 2131822717;
    public static final int external_tamper_type = 2131822718;
    public static final int external_tamper_wiring_type = 2131822719;
    public static final int fab_transformation_scrim_behavior = 2131822720;
    public static final int fab_transformation_sheet_behavior = 2131822721;
    public static final int face_detail_more = 2131822722;
    public static final int face_detect_detail_ori_loss = 2131822723;
    public static final int face_result_beard = 2131822724;
    public static final int face_result_beard_have = 2131822725;
    public static final int face_result_beard_no = 2131822726;
    public static final int face_result_expression = 2131822727;
    public static final int face_result_expression_angry = 2131822728;
    public static final int face_result_expression_calm = 2131822729;
    public static final int face_result_expression_confused = 2131822730;
    public static final int face_result_expression_disgusted = 2131822731;
    public static final int face_result_expression_happy = 2131822732;
    public static final int face_result_expression_other = 2131822733;
    public static final int face_result_expression_sad = 2131822734;
    public static final int face_result_expression_scared = 2131822735;
    public static final int face_result_expression_smile = 2131822736;
    public static final int face_result_expression_surprised = 2131822737;
    public static final int face_result_glasses = 2131822738;
    public static final int face_result_has_glasses = 2131822739;
    public static final int face_result_masks = 2131822740;
    public static final int face_result_masks_have = 2131822741;
    public static final int face_result_masks_no = 2131822742;
    public static final int face_result_no_glasses = 2131822743;
    public static final int face_result_sex = 2131822744;
    public static final int face_result_sex_man = 2131822745;
    public static final int face_result_sex_woman = 2131822746;
    public static final int facedb_name = 2131822747;
    public static final int failed_reason_solve1 = 2131822748;
    public static final int failed_reason_solve2 = 2131822749;
    public static final int failed_reason_solve2_new = 2131822750;
    public static final int failed_reason_solve3 = 2131822751;
    public static final int failed_reason_tip1 = 2131822752;
    public static final int failed_reason_tip2 = 2131822753;
    public static final int failed_reason_tip3 = 2131822754;
    public static final int failed_switch_off_by_desc = 2131822755;
    public static final int failed_switch_on_by_desc = 2131822756;
    public static final int faq_text = 2131822757;
    public static final int fault_detection = 2131822758;
    public static final int fav_channel_fail = 2131822759;
    public static final int fav_channel_success = 2131822760;
    public static final int fav_choose_channel = 2131822761;
    public static final int fav_choose_channel_tag = 2131822762;
    public static final int fav_choose_channel_tip = 2131822763;
    public static final int fav_delete_tips = 2131822764;
    public static final int fav_group_rename = 2131822765;
    public static final int fav_name = 2131822766;
    public static final int fav_no_device_tips = 2131822767;
    public static final int fav_save_max_camera = 2131822768;
    public static final int fav_select_all = 2131822769;
    public static final int fav_success = 2131822770;
    public static final int favorite_channel_maxnum = 2131822771;
    public static final int favorite_file_create = 2131822772;
    public static final int favorite_file_create_title = 2131822773;
    public static final int favorite_play = 2131822774;
    public static final int fcm_fallback_notification_channel_label = 2131822775;
    public static final int feedback_agree = 2131822776;
    public static final int feedback_contact = 2131822777;
    public static final int feedback_may = 2131822778;
    public static final int feedback_more_picture = 2131822779;
    public static final int feedback_must = 2131822780;
    public static final int feedback_opinion = 2131822781;
    public static final int feedback_upimg_tip = 2131822782;
    public static final int fgh_mask_bottom = 2131822783;
    public static final int fgh_mask_top_pull = 2131822784;
    public static final int fgh_mask_top_release = 2131822785;
    public static final int fgh_text_game_over = 2131822786;
    public static final int fgh_text_loading = 2131822787;
    public static final int fgh_text_loading_failed = 2131822788;
    public static final int fgh_text_loading_finish = 2131822789;
    public static final int file_video_title = 2131822790;
    public static final int fill_light_wheel_picker_tips = 2131822791;
    public static final int filter_black_white_effect = 2131822792;
    public static final int filter_cool_effect = 2131822793;
    public static final int filter_dispersion_effect = 2131822794;
    public static final int filter_mirror_effect = 2131822795;
    public static final int filter_mosaic_effect = 2131822796;
    public static final int filter_negative_effect = 2131822797;
    public static final int fire_alarm = 2131822798;
    public static final int fire_detected = 2131822799;
    public static final int fire_detected_msg = 2131822800;
    public static final int first_ip = 2131822801;
    public static final int first_ip_can_not_be_empty = 2131822802;
    public static final int first_ip_domain_name = 2131822803;
    public static final int first_ip_not_right = 2131822804;
    /**
     * The one_ series (2131822805 to 2131822808) comes before the second_ series (2131822809 to
     * 2131822812), since 'o' precedes 's'. Within each series the suffix n sits at the _1 entry
     * plus n minus one, so one_3 is 2131822807.
     */
    public static final int first_module_new_splash_guide_tips_one_1 = 2131822805;
    public static final int first_module_new_splash_guide_tips_one_2 = 2131822806;
    public static final int first_module_new_splash_guide_tips_one_3 = 2131822807;
    public static final int first_module_new_splash_guide_tips_one_4 = 2131822808;
    public static final int first_module_new_splash_guide_tips_second_1 = 2131822809;
    public static final int first_module_new_splash_guide_tips_second_2 = 2131822810;
    public static final int first_module_new_splash_guide_tips_second_3 = 2131822811;
    public static final int first_module_new_splash_guide_tips_second_4 = 2131822812;
    public static final int first_port_can_not_be_empty = 2131822813;
    public static final int fish_eye_vr_tip = 2131822814;
    public static final int fisheye_end = 2131822815;
    public static final int fisheye_start = 2131822816;
    public static final int fix_device_function_motion_setting = 2131822817;
    public static final int follow_system = 2131822818;
    public static final int follow_system_tip = 2131822819;
    public static final int forbidden_heart_distance = 2131822820;
    public static final int force_arming = 2131822821;
    public static final int formate_disk = 2131822822;
    /**
     * fri (2131822823) and fri_week (2131822824) form the first of seven day pairs, each _week
     * entry one above its short form. The other pairs are mon at 2131823849, sat at 2131824678,
     * sun at 2131824920, thu at 2131825124, tue at 2131825174 and wed at 2131825405, so no fixed
     * offset leads from one day to the next.
     */
    public static final int fri = 2131822823;
    public static final int fri_week = 2131822824;
    /**
     * Capital 'E' sorts before lowercase 'a', so fun_E_MAP (2131822825) leads the fun_ names,
     * ahead of fun_alarm_box (2131822826).
     */
    public static final int fun_E_MAP = 2131822825;
    public static final int fun_alarm_box = 2131822826;
    public static final int fun_alarm_box_manager = 2131822827;
    public static final int fun_alarm_manager = 2131822828;
    public static final int fun_alarm_out = 2131822829;
    public static final int fun_alarm_trigger_auto = 2131822830;
    public static final int fun_alarm_trigger_manual = 2131822831;
    public static final int fun_alarm_trigger_off = 2131822832;
    public static final int fun_cloud_storage = 2131822833;
    public static final int fun_commonly_used = 2131822834;
    public static final int fun_dev_manage = 2131822835;
    public static final int fun_device = 2131822836;
    public static final int fun_event_list = 2131822837;
    public static final int fun_favorite = 2131822838;
    public static final int fun_feedback = 2131822839;
    public static final int fun_gateway_info = 2131822840;
    public static final int fun_gateway_part_info = 2131822841;
    public static final int fun_general_setting = 2131822842;
    public static final int fun_help = 2131822843;
    public static final int fun_help_door = 2131822844;
    public static final int fun_home = 2131822845;
    public static final int fun_local_config = 2131822846;
    public static final int fun_local_files = 2131822847;
    public static final int fun_local_manager = 2131822848;
    public static final int fun_message_center = 2131822849;
    public static final int fun_more = 2131822850;
    public static final int fun_pic_playback = 2131822851;
    public static final int fun_playback = 2131822852;
    public static final int fun_preview = 2131822853;
    public static final int fun_push_config = 2131822854;
    public static final int fun_remote_config = 2131822855;
    public static final int fun_soundonly = 2131822856;
    public static final int fun_subscribe = 2131822857;
    public static final int function_alarm_sound_tips = 2131822858;
    public static final int function_defense_set_tips = 2131822859;
    public static final int function_delete_with_converter_deposit = 2131822860;
    public static final int function_delete_with_deposit1 = 2131822861;
    public static final int function_delete_with_deposit2 = 2131822862;
    public static final int function_notifi_tips = 2131822863;
    public static final int function_quick_responese_tips = 2131822864;
    public static final int function_sub_multi = 2131822865;
    public static final int function_sub_tips = 2131822866;
    /**
     * The four gDMSS names take 2131822867 to 2131822870, after function_sub_tips and before
     * gas_detected, because capital 'D' sorts below lowercase 'a'. Among them, H, L and P order
     * the suffixes.
     */
    public static final int gDMSSHD = 2131822867;
    public static final int gDMSSHDLite = 2131822868;
    public static final int gDMSSLite = 2131822869;
    public static final int gDMSSPlus = 2131822870;
    public static final int gas_detected = 2131822871;
    public static final int gas_leak_button_pressed = 2131822872;
    public static final int gas_leak_detected = 2131822873;
    public static final int gate_area = 2131822874;
    public static final int gate_detector = 2131822875;
    public static final int gate_msg_area = 2131822876;
    public static final int gate_msg_from = 2131822877;
    public static final int gate_msg_time = 2131822878;
    public static final int gate_part_device_id = 2131822879;
    public static final int gate_set = 2131822880;
    public static final int gate_state = 2131822881;
    public static final int gatecontrol_detector = 2131822882;
    public static final int gatemagnetism_detector = 2131822883;
    public static final int gateoutwarning_detector = 2131822884;
    public static final int gatepir_detector = 2131822885;
    public static final int gatepircam_detector = 2131822886;
    public static final int gaterepeater_detector = 2131822887;
    public static final int gatewarning_detector = 2131822888;
    public static final int gateway_add_ipc = 2131822889;
    public static final int gateway_ap_mode_error_tip = 2131822890;
    public static final int gateway_camera = 2131822891;
    public static final int gateway_channel = 2131822892;
    public static final int gateway_fault_close_tip = 2131822893;
    public static final int gateway_fault_tip = 2131822894;
    public static final int gateway_fault_tip_new = 2131822895;
    public static final int gateway_intrusion_detection = 2131822896;
    public static final int gateway_not_null = 2131822897;
    public static final int gateway_panic_button_pressed_tip = 2131822898;
    public static final int gateway_part_alarm = 2131822899;
    public static final int gateway_part_curtain = 2131822900;
    public static final int gateway_part_door_lock = 2131822901;
    public static final int gateway_part_emergency = 2131822902;
    public static final int gateway_part_infrared = 2131822903;
    public static final int gateway_part_smoking = 2131822904;
    public static final int gateway_part_unknown = 2131822905;
    public static final int gateway_part_water = 2131822906;
    public static final int gateway_usb = 2131822907;
    public static final int gateway_wifi_bottom_tip = 2131822908;
    public static final int gateway_wifi_enable_fail_tip = 2131822909;
    public static final int gateway_wifi_result_bottom_tip = 2131822910;
    /**
     * Sorted by its spelling: gay follows gat, so this entry comes after
     * gateway_wifi_result_bottom_tip (2131822910) and takes 2131822911.
     */
    public static final int gayeway_not_right = 2131822911;
    public static final int general_motion_zone = 2131822912;
    public static final int general_motion_zone_tips = 2131822913;
    public static final int general_set_auto_play = 2131822914;
    public static final int general_set_memory_playback = 2131822915;
    public static final int general_set_memory_playback_tip = 2131822916;
    public static final int general_setting_default_preview = 2131822917;
    public static final int general_setting_default_preview_tips = 2131822918;
    public static final int get_VTOInfo_failed = 2131822919;
    public static final int get_VTOInfo_success = 2131822920;
    public static final int get_arcpartinfo_failed = 2131822921;
    public static final int getcontactlist_failed = 2131822922;
    public static final int getpgmconfig_failed=2131822923;
    public static final int getway=2131822924;
    public static final int getzoneconfig_failed=2131822925;
    public static final int glass_break_alarm_start=2131822926;
    public static final int glass_break_alarm_stop=2131822927;
    public static final int glass_break_external_input_alarm_start=2131822928;
    public static final int glass_break_external_input_alarm_stop=2131822929;
    public static final int glass_break_external_lid_alarm_start=2131822930;
    public static final int glass_break_external_lid_alarm_stop=2131822931;
    public static final int glass_break_sensitivity=2131822932;
    public static final int go_add_part=2131822933;
    public static final int go_connect=2131822934;
    public static final int go_download_plus=2131822935;
    public static final int go_upgrade=2131822936;
    public static final int go_upgrade_tip=2131822937;
    public static final int go_user_pwd_login_register=2131822938;
    public static final int good=2131822939;
    public static final int goodes_move=2131822940;
    public static final int goods_action=2131822941;
    public static final int goods_box_package=2131822942;
    public static final int goods_leaving=2131822943;
    public static final int goods_no_vehicle=2131822944;
    public static final int goods_object=2131822945;
    public static final int goods_take=2131822946;
    public static final int green_light_not_light=2131822947;
    public static final int green_light_not_light_tip1=2131822948;
    public static final int green_light_not_light_tip2=2131822949;
    public static final int green_light_not_light_try_next=2131822950;
    public static final int group_title=2131822951;
    public static final int guide_video_dialog_desc1=2131822952;
    public static final int guide_video_dialog_desc2=2131822953;
    public static final int guide_video_dialog_desc2_android=2131822954;
    public static final int guide_video_dialog_desc3=2131822955;
    public static final int guide_video_dialog_desc4=2131822956;
    public static final int guide_video_dialog_desc4_android=2131822957;
    public static final int guide_video_dialog_new_user=2131822958;
    public static final int guide_video_dialog_title=2131822959;
    public static final int gx_auth_compatible_mode=2131822960;
    public static final int gx_auth_dlg_tip=2131822961;
    public static final int gx_auth_safe_mode=2131822962;
    public static final int gx_auth_tip=2131822963;
    public static final int gx_authorization_mode=2131822964;
    public static final int gx_login_with_compatible_mode_fail=2131822965;
    public static final int gx_login_with_safe_mode_fail=2131822966;
    public static final int gx_play_with_compatible_mode_fail=2131822967;
    public static final int gx_play_with_safe_mode_fail=2131822968;
    public static final int has_auth_control=2131822969;
    public static final int hdd_report_disk=2131822970;
    public static final int hdd_report_disk_name=2131822971;
    public static final int hdd_report_disk_state=2131822972;
    public static final int hdd_report_disk_status_offline=2131822973;
    public static final int hdd_report_disk_status_other=2131822974;
    public static final int hdd_report_disk_status_running=2131822975;
    public static final int hdd_report_fee_capacity=2131822976;
    public static final int hdd_report_get_info_failed=2131822977;
    public static final int hdd_report_no_disk=2131822978;
    public static final int hdd_report_total_capacity=2131822979;
    public static final int heart_distance=2131822980;
    public static final int heart_keep=2131822981;
    public static final int heart_keep_into_delay=2131822982;
    public static final int heart_keep_into_tips=2131822983;
    public static final int heart_keep_no_part=2131822984;
    public static final int heart_keep_out_delay=2131822985;
    public static final int heart_keep_out_tips=2131822986;
    public static final int help_Protection=2131822987;
    public static final int help_about_policy=2131822988;
    public static final int help_about_protocol=2131822989;
    public static final int help_declare=2131822990;
    public static final int help_new_function_about=2131822991;
    public static final int help_new_function_introduction=2131822992;
    public static final int help_title_about=2131822993;
    public static final int help_version_code=2131822994;
    public static final int helper_search_rminding=2131822995;
    public static final int hide_bottom_view_on_scroll_behavior=2131822996;
    public static final int high_level_device_permission=2131822997;
    public static final int high_level_device_permission_operate=2131822998;
    public static final int high_level_device_permission_operate_tips=2131822999;
    public static final int hijacking_code_password_cannot_same=2131823000;
    public static final int hint_request_login=2131823001;
    public static final int history_message=2131823002;
    public static final int history_play_no_device=2131823003;
    public static final int history_play_no_local_memory=2131823004;
    public static final int history_play_no_memmory=2131823005;
    public static final int hold_up_button_pressed=2131823006;
    public static final int home_add_device_tip=2131823007;
    public static final int home_bar_home=2131823008;
    public static final int home_click_login=2131823009;
    public static final int home_expand_more=2131823010;
    public static final int home_long_drag=2131823011;
    public static final int home_menu_alarm=2131823012;
    public static final int home_menu_cloud=2131823013;
    public static final int home_menu_door=2131823014;
    public static final int home_menu_favorites=2131823015;
    public static final int home_menu_file=2131823016;
    public static final int home_menu_liveview=2131823017;
    public static final int home_menu_message=2131823018;
    public static final int home_menu_more=2131823019;
    public static final int home_menu_picture=2131823020;
    public static final int home_menu_preview=2131823021;
    public static final int home_menu_video=2131823022;
    public static final int home_mode_active_by_schedule=2131823023;
    public static final int home_mode_actived_by_schedule=2131823024;
    public static final int home_mode_actived_using=2131823025;
    public static final int home_mode_activied_by=2131823026;
    public static final int home_mode_link=2131823027;
    public static final int home_module_account_device=2131823028;
    public static final int home_module_channel_online_num=2131823029;
    public static final int home_module_device_deposit=2131823030;
    public static final int home_module_device_deposit_to=2131823031;
    public static final int home_module_device_not_pass=2131823032;
    public static final int home_module_device_share=2131823033;
    public static final int home_module_device_share_from=2131823034;
    public static final int home_module_device_share_from_unknown=2131823035;
    public static final int home_module_device_share_time=2131823036;
    public static final int home_module_device_share_to=2131823037;
    public static final int home_module_device_share_to_num=2131823038;
    /**
     * share_ sorts before shared_ because '_' is below 'd'. home_module_device_share_from
     * (2131823034) through share_to_num (2131823038) therefore come before this entry at
     * 2131823039.
     */
    public static final int home_module_device_shared_num_of_all=2131823039;
    public static final int home_search_channel_from=2131823040;
    public static final int home_sign_in_tip=2131823041;
    public static final int hosted_state_ing=2131823042;
    public static final int hot_tips=2131823043;
    public static final int hub_offline=2131823044;
    public static final int hub_online=2131823045;
    public static final int hum_alarm=2131823046;
    public static final int hum_density_alarm=2131823047;
    public static final int hum_limit_density_alarm=2131823048;
    public static final int hum_num_limit_alarm=2131823049;
    /**
     * The iOS entries sort by character: iOS0 (2131823050), iOS1 (2131823051), iOS10 (2131823052),
     * then iOS100 through iOS109, then iOS10S, and only then iOS11 (2131823064). A value cannot be
     * computed from the numeric suffix: iOS0 plus two is iOS10, while iOS2 is 2131823103.
     */
    public static final int iOS0=2131823050;
    public static final int iOS1=2131823051;
    public static final int iOS10=2131823052;
    public static final int iOS100=2131823053;
    public static final int iOS101=2131823054;
    public static final int iOS102=2131823055;
    public static final int iOS103=2131823056;
    public static final int iOS104=2131823057;
    public static final int iOS105=2131823058;
    public static final int iOS106=2131823059;
    public static final int iOS107=2131823060;
    public static final int iOS108=2131823061;
    public static final int iOS109=2131823062;
    /**
     * 'S' has a higher code than any digit, so iOS10S (2131823063) follows iOS109 (2131823062) and
     * precedes iOS11.
     */
    public static final int iOS10S=2131823063;
    public static final int iOS11=2131823064;
    public static final int iOS110=2131823065;
    public static final int iOS111=2131823066;
    public static final int iOS112=2131823067;
    public static final int iOS113=2131823068;
    public static final int iOS114=2131823069;
    public static final int iOS115=2131823070;
    public static final int iOS116=2131823071;
    public static final int iOS117=2131823072;
    public static final int iOS118=2131823073;
    public static final int iOS119=2131823074;
    public static final int iOS12=2131823075;
    public static final int iOS120=2131823076;
    public static final int iOS121=2131823077;
    public static final int iOS122=2131823078;
    public static final int iOS123=2131823079;
    public static final int iOS124=2131823080;
    public static final int iOS125=2131823081;
    public static final int iOS126=2131823082;
    public static final int iOS127=2131823083;
    public static final int iOS128=2131823084;
    public static final int iOS129=2131823085;
    public static final int iOS13=2131823086;
    public static final int iOS130=2131823087;
    public static final int iOS131=2131823088;
    public static final int iOS132=2131823089;
    public static final int iOS133=2131823090;
    public static final int iOS134=2131823091;
    public static final int iOS135=2131823092;
    public static final int iOS136=2131823093;
    public static final int iOS137=2131823094;
    public static final int iOS14=2131823095;
    public static final int iOS15=2131823096;
    public static final int iOS15S=2131823097;
    public static final int iOS16=2131823098;
    public static final int iOS17=2131823099;
    public static final int iOS18=2131823100;
    public static final int iOS19=2131823101;
    /**
     * 'M' sorts above every digit, so iOS1M (2131823102) comes after iOS19 (2131823101) and before
     * iOS2 (2131823103).
     */
    public static final int iOS1M=2131823102;
    public static final int iOS2=2131823103;
    public static final int iOS20=2131823104;
    public static final int iOS20S=2131823105;
    public static final int iOS21=2131823106;
    public static final int iOS22=2131823107;
    public static final int iOS23=2131823108;
    public static final int iOS24=2131823109;
    public static final int iOS25=2131823110;
    public static final int iOS25S=2131823111;
    public static final int iOS26=2131823112;
    public static final int iOS27=2131823113;
    public static final int iOS28=2131823114;
    public static final int iOS29=2131823115;
    public static final int iOS2M=2131823116;
    public static final int iOS3=2131823117;
    public static final int iOS30=2131823118;
    public static final int iOS30S=2131823119;
    public static final int iOS31=2131823120;
    public static final int iOS32=2131823121;
    public static final int iOS33=2131823122;
    public static final int iOS34=2131823123;
    public static final int iOS35=2131823124;
    public static final int iOS35S=2131823125;
    public static final int iOS36=2131823126;
    public static final int iOS37=2131823127;
    public static final int iOS38=2131823128;
    public static final int iOS39=2131823129;
    public static final int iOS4=2131823130;
    public static final int iOS40=2131823131;
    public static final int iOS40S=2131823132;
    public static final int iOS41=2131823133;
    public static final int iOS42=2131823134;
    public static final int iOS43=2131823135;
    public static final int iOS44=2131823136;
    public static final int iOS45=2131823137;
    public static final int iOS45S=2131823138;
    public static final int iOS46=2131823139;
    public static final int iOS47=2131823140;
    public static final int iOS48=2131823141;
    public static final int iOS49=2131823142;
    public static final int iOS5=2131823143;
    public static final int iOS50=2131823144;
    public static final int iOS50S=2131823145;
    public static final int iOS51=2131823146;
    public static final int iOS52=2131823147;
    public static final int iOS53=2131823148;
    public static final int iOS54=2131823149;
    public static final int iOS55=2131823150;
    public static final int iOS55S=2131823151;
    public static final int iOS56=2131823152;
    public static final int iOS57=2131823153;
    public static final int iOS58=2131823154;
    public static final int iOS59=2131823155;
    /**
     * iOS5M (2131823156) precedes iOS5S (2131823157) because 'M' sorts below 'S'. Both follow
     * iOS59.
     */
    public static final int iOS5M=2131823156;
    public static final int iOS5S=2131823157;
    public static final int iOS6=2131823158;
    public static final int iOS60=2131823159;
    public static final int iOS60S=2131823160;
    public static final int iOS61=2131823161;
    public static final int iOS62=2131823162;
    public static final int iOS63=2131823163;
    public static final int iOS64=2131823164;
    public static final int iOS65=2131823165;
    public static final int iOS66=2131823166;
    public static final int iOS67=2131823167;
    public static final int iOS68=2131823168;
    public static final int iOS69=2131823169;
    public static final int iOS7=2131823170;
    public static final int iOS70=2131823171;
    public static final int iOS71=2131823172;
    public static final int iOS72=2131823173;
    public static final int iOS73=2131823174;
    public static final int iOS74=2131823175;
    public static final int iOS75=2131823176;
    public static final int iOS76=2131823177;
    public static final int iOS77=2131823178;
    public static final int iOS78=2131823179;
    public static final int iOS79=2131823180;
    public static final int iOS8=2131823181;
    public static final int iOS80=2131823182;
    public static final int iOS81=2131823183;
    public static final int iOS82=2131823184;
    public static final int iOS83=2131823185;
    public static final int iOS84=2131823186;
    public static final int iOS85=2131823187;
    public static final int iOS86=2131823188;
    public static final int iOS87=2131823189;
    public static final int iOS88=2131823190;
    public static final int iOS89=2131823191;
    public static final int iOS9=2131823192;
    public static final int iOS90=2131823193;
    public static final int iOS91=2131823194;
    public static final int iOS92=2131823195;
    public static final int iOS93=2131823196;
    public static final int iOS94=2131823197;
    public static final int iOS95=2131823198;
    public static final int iOS96=2131823199;
    public static final int iOS97=2131823200;
    public static final int iOS98=2131823201;
    public static final int iOS99=2131823202;
    /**
     * Follows iOS99 (2131823202) because capital 'O' in iOS sorts below lowercase 'c' in ic, and
     * takes 2131823203.
     */
    public static final int icon_content_description=2131823203;
    public static final int ignore_simple_sound=2131823204;
    public static final int image=2131823205;
    public static final int image_playback_title=2131823206;
    public static final int import_device_card_success=2131823207;
    public static final int import_device_hint=2131823208;
    public static final int in_living=2131823209;
    public static final int index_add_device=2131823210;
    public static final int index_fav_title=2131823211;
    public static final int index_no_device_tag=2131823212;
    public static final int index_no_device_tag_2=2131823213;
    public static final int index_no_group_tag=2131823214;
    public static final int index_no_group_tag_2=2131823215;
    public static final int infrared_mode=2131823216;
    public static final int init_ap_step1_tips1=2131823217;
    public static final int init_ap_step1_tips2=2131823218;
    public static final int init_ap_step2_tips=2131823219;
    public static final int init_device_already=2131823220;
    public static final int init_device_cloud_exit_tips=2131823221;
    public static final int init_device_not_add_tips=2131823222;
    public static final int init_device_not_search_ap_tips=2131823223;
    public static final int init_device_not_search_tips=2131823224;
    public static final int init_device_not_success_tips=2131823225;
    public static final int init_help_pop_tips1=2131823226;
    public static final int init_help_pop_tips2=2131823227;
    public static final int init_type_connect_type_tips=2131823228;
    public static final int init_type_connect_type_tips2=2131823229;
    public static final int init_wifi_5g_tips1=2131823230;
    public static final int init_wifi_5g_tips2=2131823231;
    public static final int init_wifi_close_tips=2131823232;
    public static final int init_wifi_tips=2131823233;
    public static final int input_current=2131823234;
    public static final int input_device_or_channel_tip=2131823235;
    public static final int input_favorite_name=2131823236;
    public static final int input_pin_error_tip=2131823237;
    public static final int input_pin_tip=2131823238;
    public static final int input_pulse_param_tip=2131823239;
    public static final int input_quick_response_name_hint=2131823240;
    public static final int input_scene_name_hint=2131823241;
    public static final int input_type=2131823242;
    public static final int input_type_sensor=2131823243;
    public static final int input_type_tamper=2131823244;
    public static final int input_voltage=2131823245;
    public static final int intelligent_mode=2131823246;
    public static final int intrusion_alarm_button_pressed=2131823247;
    public static final int intrusion_alarm_stopped=2131823248;
    public static final int invalid_param_tip=2131823249;
    public static final int invalid_wifi_name=2131823250;
    public static final int invalid_wifi_pwd=2131823251;
    public static final int ip_address_illegality=2131823252;
    public static final int ip_can_not_be_empty=2131823253;
    public static final int ip_config=2131823254;
    public static final int ip_domian=2131823255;
    public static final int ip_domian_input_error=2131823256;
    public static final int ip_not_right=2131823257;
    public static final int ip_not_right2=2131823258;
    public static final int ip_protocol=2131823259;
    public static final int ipc_alarm=2131823260;
    public static final int ipc_channel=2131823261;
    public static final int item_view_role_description=2131823262;
    public static final int join_the_collect=2131823263;
    public static final int key_can_not_be_empty=2131823264;
    public static final int key_str=2131823265;
    public static final int keyboard_alarm=2131823266;
    public static final int keypad_code=2131823267;
    public static final int launch_power=2131823268;
    public static final int lcdkey_battery_fault=2131823269;
    public static final int lcdkey_battery_restored=2131823270;
    public static final int lcdkey_locked=2131823271;
    public static final int lcdkey_unlocked=2131823272;
    public static final int learn_more=2131823273;
    public static final int leave_word=2131823274;
    public static final int led_brightness=2131823275;
    public static final int led_brightness_tip=2131823276;
    public static final int led_indicator=2131823277;
    public static final int led_tip_description=2131823278;
    public static final int lid_closed=2131823279;
    public static final int lid_is_open=2131823280;
    public static final int light_color=2131823281;
    public static final int light_not_flash=2131823282;
    public static final int light_not_flash_add_again=2131823283;
    public static final int link_area=2131823284;
    public static final int link_chime_box=2131823285;
    public static final int link_ipc_select_tip=2131823286;
    public static final int link_output=2131823287;
    public static final int link_relay_switch=2131823288;
    public static final int link_warning=2131823289;
    public static final int link_wireless_box=2131823290;
    public static final int live_capture_fail_for_memory=2131823291;
    public static final int live_capture_success=2131823292;
    public static final int live_sdcard_disable_use=2131823293;
    public static final int livepreview_function_paas_not_support=2131823294;
    public static final int livepreview_function_share_not_support_pir=2131823295;
    public static final int loading=2131823296;
    public static final int local=2131823297;
    public static final int local_add_tips=2131823298;
    public static final int local_cfg_close=2131823299;
    public static final int local_cfg_display_type=2131823300;
    public static final int local_cfg_display_type_capability=2131823301;
    public static final int local_cfg_display_type_compatible=2131823302;
    public static final int local_cfg_hard_decoding=2131823303;
    public static final int local_cfg_modify_pwd=2131823304;
    public static final int local_cfg_open=2131823305;
    public static final int local_cfg_preplayback_time=2131823306;
    public static final int local_cfg_ptz_step=2131823307;
    public static final int local_cfg_push_time=2131823308;
    public static final int local_cfg_pwd_protect=2131823309;
    public static final int local_cfg_snapshot_mode=2131823310;
    public static final int local_device=2131823311;
    /**
     * The local_file_cloud_ entries (2131823312 to 2131823314) precede the local_file_clould_
     * entries (2131823315 to 2131823323). At the point of difference, 'd' sorts below 'l'.
     */
    public static final int local_file_cloud_copy_success=2131823312;
    public static final int local_file_cloud_share_copy_link=2131823313;
    public static final int local_file_cloud_share_faild=2131823314;
    public static final int local_file_clould_account=2131823315;
    public static final int local_file_clould_chn_list=2131823316;
    public static final int local_file_clould_dev_list=2131823317;
    public static final int local_file_clould_download_failed=2131823318;
    public static final int local_file_clould_file_list=2131823319;
    public static final int local_file_clould_get_chn_failed=2131823320;
    public static final int local_file_clould_get_dev_failed=2131823321;
    public static final int local_file_clould_get_file_downloading=2131823322;
    public static final int local_file_clould_get_file_failed=2131823323;
    public static final int local_file_clould_password=2131823324;
    public static final int local_file_clould_remember_password=2131823325;
    public static final int local_file_clould_type=2131823326;
    public static final int local_file_empty=2131823327;
    public static final int local_file_menu_send=2131823328;
    public static final int local_file_pic=2131823329;
    public static final int local_file_play_failed=2131823330;
    public static final int local_file_play_no_i_frame=2131823331;
    public static final int local_file_select_count=2131823332;
    public static final int local_file_tag_photo=2131823333;
    public static final int local_file_tag_video=2131823334;
    public static final int local_file_video=2131823335;
    /**
     * local_network_permission_addDevice (2131823336) precedes local_network_permission_device
     * (2131823337) because 'a' precedes 'd'. The capital inside the name does not affect that
     * step.
     */
    public static final int local_network_permission_addDevice=2131823336;
    public static final int local_network_permission_device=2131823337;
    public static final int local_network_permission_preview=2131823338;
    public static final int local_network_permission_request=2131823339;
    public static final int local_network_permission_setting=2131823340;
    public static final int local_network_permission_subTitle=2131823341;
    public static final int local_pic=2131823342;
    public static final int local_setting_denoise=2131823343;
    public static final int localfile_export_downloading_tips=2131823344;
    public static final int localfile_grid_header_today=2131823345;
    public static final int localfile_grid_header_yesterday=2131823346;
    public static final int localfile_image_tab=2131823347;
    public static final int localfile_share_downloading_tips=2131823348;
    public static final int localfile_share_safe_tips=2131823349;
    public static final int localfile_video_tab=2131823350;
    public static final int location_of_mobile_phone=2131823351;
    public static final int lock_nvr=2131823352;
    public static final int lock_nvr_delete=2131823353;
    public static final int lock_nvr_edit_tips=2131823354;
    /**
     * The value jumps from lock_nvr_edit_tips at 2131823354 to 2131823709, a step of 355. Of the
     * 354 values between, this class uses only three, all assigned in the static block:
     * mobile_common_bec_account_save_icon_fail (2131823657),
     * mobile_common_bec_common_account_error (2131823665) and mobile_common_bec_common_tip
     * (2131823686).
     */
    public static final int mobile_common_bec_device_regcode_error = 2131823709;

    public static final int mobile_common_bec_device_ring_is_usering = 2131823710;

    public static final int mobile_common_bec_device_ring_repeat = 2131823711;

    public static final int mobile_common_bec_device_share_info_error = 2131823712;

    public static final int mobile_common_bec_device_share_more_than_limit = 2131823713;

    public static final int mobile_common_bec_device_unlock_no_more = 2131823714;

    public static final int mobile_common_bec_device_update_channel_fail = 2131823715;

    public static final int mobile_common_bec_device_upgrade_address_error = 2131823716;

    public static final int mobile_common_bec_device_upgrade_not = 2131823717;

    public static final int mobile_common_bec_discovery_live_activity_no_more = 2131823718;

    public static final int mobile_common_bec_discovery_live_activity_not_exist = 2131823719;

    public static final int mobile_common_bec_discovery_live_activity_source_not_exist = 2131823720;

    public static final int mobile_common_bec_discovery_live_activity_un_init_error = 2131823721;

    public static final int mobile_common_bec_discovery_live_detail_comment_no_more = 2131823722;

    public static final int mobile_common_bec_discovery_live_detail_comment_not_comment_info = 2131823723;

    public static final int mobile_common_bec_friend_add_friend_not_exists = 2131823724;

    public static final int mobile_common_bec_friend_add_invalidate_add = 2131823725;

    public static final int mobile_common_bec_friend_add_invalidate_refuse = 2131823726;

    public static final int mobile_common_bec_friend_add_not_exists = 2131823727;

    public static final int mobile_common_bec_friend_already_added = 2131823728;

    public static final int mobile_common_bec_friend_no_found = 2131823729;

    public static final int mobile_common_bec_friend_save_friend_failed = 2131823730;

    public static final int mobile_common_bec_live_share_exist = 2131823731;

    public static final int mobile_common_bec_live_share_expire_time_invalid = 2131823732;

    public static final int mobile_common_bec_live_share_update_end_time_failed = 2131823733;

    public static final int mobile_common_bec_media_play_camera_version_not_support = 2131823734;

    public static final int mobile_common_bec_media_play_cloud_build_not_complete = 2131823735;

    public static final int mobile_common_bec_message_no_more = 2131823736;

    public static final int mobile_common_bec_message_page_size_too_big = 2131823737;

    public static final int mobile_common_bec_no_phone = 2131823738;

    public static final int mobile_common_bec_no_such_medium_error = 2131823739;

    /**
     * mobile_common_bec_operate_fail (2131823740) and mobile_common_bec_operate_success
     * (2131823741) are blank finals set by the static block. They sit between
     * mobile_common_bec_no_such_medium_error (2131823739) and
     * mobile_common_bec_record_cloud_storage_not_found (2131823742).
     */
    public static final int mobile_common_bec_operate_fail;

    public static final int mobile_common_bec_operate_success;

    public static final int mobile_common_bec_record_cloud_storage_not_found = 2131823742;

    public static final int mobile_common_bec_record_share_limit = 2131823743;

    public static final int mobile_common_bec_report_device_unbind_table = 2131823744;

    public static final int mobile_common_bec_report_for_bind_device_not_delete = 2131823745;

    public static final int mobile_common_bec_report_for_open_strategy_not_delete = 2131823746;

    public static final int mobile_common_bec_report_name_not_match = 2131823747;

    public static final int mobile_common_bec_report_not_exist = 2131823748;

    public static final int mobile_common_bec_report_not_match = 2131823749;

    public static final int mobile_common_bec_report_rename_not_duplicate = 2131823750;

    public static final int mobile_common_bec_report_strategy_not_duplicate_get = 2131823751;

    public static final int mobile_common_bec_report_strategy_not_exist = 2131823752;

    public static final int mobile_common_bec_report_third_pay_type_not_support = 2131823753;

    public static final int mobile_common_bec_request_content_length_not_exist = 2131823754;

    public static final int mobile_common_bec_request_content_md5_error = 2131823755;

    public static final int mobile_common_bec_request_frequency_limit_of_ip = 2131823756;

    public static final int mobile_common_bec_request_frequency_limit_of_user = 2131823757;

    public static final int mobile_common_bec_request_illegal_content_type = 2131823758;

    public static final int mobile_common_bec_request_method_not_support_error = 2131823759;

    public static final int mobile_common_bec_request_params_format_error = 2131823760;

    public static final int mobile_common_bec_third_email_bind = 2131823761;

    public static final int mobile_common_bec_third_email_exist = 2131823762;

    public static final int mobile_common_bec_third_exist = 2131823763;

    public static final int mobile_common_bec_third_not_bind_account = 2131823764;

    public static final int mobile_common_bec_third_phone_exist = 2131823765;

    public static final int mobile_common_bec_user_account_error = 2131823766;

    public static final int mobile_common_bec_user_account_free = 2131823767;

    /**
     * Blank final set to 2131823768 by the static block, between
     * mobile_common_bec_user_account_free (2131823767) and
     * mobile_common_bec_user_get_user_not_exist (2131823769).
     */
    public static final int mobile_common_bec_user_freeze;

    public static final int mobile_common_bec_user_get_user_not_exist = 2131823769;

    public static final int mobile_common_bec_user_get_user_not_lorreno_user = 2131823770;

    public static final int mobile_common_bec_user_get_valid_code_too_many = 2131823771;

    public static final int mobile_common_bec_user_invalid_account = 2131823772;

    public static final int mobile_common_bec_user_invalid_phone = 2131823773;

    public static final int mobile_common_bec_user_invalid_unbind_third_account_not_the_same = 2131823774;

    public static final int mobile_common_bec_user_invalid_valid_code = 2131823775;

    public static final int mobile_common_bec_user_name_exist = 2131823776;

    public static final int mobile_common_bec_user_password_error = 2131823777;

    public static final int mobile_common_bec_user_phone_exist = 2131823778;

    public static final int mobile_common_bec_user_save_icon_failed = 2131823779;

    public static final int mobile_common_bec_user_send_validation_over_ten_times = 2131823780;

    public static final int mobile_common_bec_user_single_sign_error = 2131823781;

    public static final int mobile_common_bec_user_third_account_bind_others = 2131823782;

    public static final int mobile_common_bec_user_third_account_not_bind = 2131823783;

    public static final int mobile_common_bec_user_third_account_valid_failed = 2131823784;

    public static final int mobile_common_bec_user_valid_error = 2131823785;

    public static final int mobile_common_bec_user_valid_is_expired = 2131823786;

    public static final int mobile_common_bec_user_valid_is_limit = 2131823787;

    public static final int mobile_common_bec_user_valid_send_failed = 2131823788;

    /**
     * The last mobile_common_bec_ name, a blank final set to 2131823789. mobile_common_cancel,
     * also a blank final, follows at 2131823790, because every bec_ name sorts before c.
     */
    public static final int mobile_common_bec_utc_time_error;

    public static final int mobile_common_cancel;

    public static final int mobile_common_check_tool = 2131823791;

    public static final int mobile_common_clear = 2131823792;

    public static final int mobile_common_common_never_remind = 2131823793;

    /**
     * Blank final set to 2131823794 by the static block. It follows
     * mobile_common_common_never_remind (2131823793), since m precedes n in com/con, and precedes
     * mobile_common_continue (2131823795), since f precedes t.
     */
    public static final int mobile_common_confirm;

    public static final int mobile_common_continue = 2131823795;

    /**
     * A separate field from device_password_rule (2131822476) and from the Common_Pwd_Rule_
     * entries, holding its own value 2131823796.
     */
    public static final int mobile_common_device_pwd_rule = 2131823796;

    public static final int mobile_common_download_manager_cancel_download = 2131823797;

    public static final int mobile_common_download_manager_continue_download = 2131823798;

    public static final int mobile_common_download_manager_download_failure = 2131823799;

    public static final int mobile_common_download_manager_download_list = 2131823800;

    public static final int mobile_common_download_manager_file_not_exist = 2131823801;

    public static final int mobile_common_download_manager_if_cancel_download = 2131823802;

    public static final int mobile_common_download_manager_if_clear_list = 2131823803;

    public static final int mobile_common_download_manager_no_download_task = 2131823804;

    public static final int mobile_common_download_manager_open = 2131823805;

    public static final int mobile_common_download_manager_prepare_clear_running_task = 2131823806;

    public static final int mobile_common_download_manager_prepare_logout_cancel_running_task = 2131823807;

    public static final int mobile_common_download_manager_retry = 2131823808;

    public static final int mobile_common_download_manager_use_mobile_msg = 2131823809;

    public static final int mobile_common_download_manager_wait_download = 2131823810;

    public static final int mobile_common_file_rename_invalid_null = 2131823811;

    /**
     * Blank final given 2131823812 by the static block, between
     * mobile_common_file_rename_invalid_null (2131823811) and
     * mobile_common_media_play_common_query_again (2131823813).
     */
    public static final int mobile_common_media_play_common_image_valid_error;

    public static final int mobile_common_media_play_common_query_again = 2131823813;

    public static final int mobile_common_media_play_mobile_network_tip_continue_play = 2131823814;

    public static final int mobile_common_media_play_mobile_network_tip_message = 2131823815;

    public static final int mobile_common_media_play_mobile_network_tip_title = 2131823816;

    public static final int mobile_common_mobile_network_share_tip_message = 2131823817;

    public static final int mobile_common_no_network = 2131823818;

    public static final int mobile_common_password = 2131823819;

    public static final int mobile_common_share_result_cancel = 2131823820;

    public static final int mobile_common_share_result_failed = 2131823821;

    public static final int mobile_common_share_result_failed_vdp_shared = 2131823822;

    public static final int mobile_common_share_result_succ = 2131823823;

    public static final int mobile_common_share_upload_failed = 2131823824;

    public static final int mobile_common_share_uploading_video = 2131823825;

    public static final int mobile_common_sticky_header_today = 2131823826;

    public static final int mobile_common_sticky_header_yesterday = 2131823827;

    public static final int mobile_common_tip_compress = 2131823828;

    public static final int mobile_common_tip_compress_failed = 2131823829;

    public static final int mobile_common_tip_permission_camera = 2131823830;

    public static final int mobile_common_tip_permission_camera_storage = 2131823831;

    public static final int mobile_common_tip_permission_storage = 2131823832;

    public static final int mobile_common_tip_type_not_image = 2131823833;

    public static final int mobile_common_title_del = 2131823834;

    public static final int mobile_common_vdp_shared_account = 2131823835;

    public static final int mobile_common_wifi_check_tool = 2131823836;

    public static final int mobile_data_usage = 2131823837;

    /**
     * Three blank finals set by the static block to 2131823838, 2131823839 and 2131823840, between
     * mobile_data_usage (2131823837) and mobile_net_fault_detection (2131823841). Their order is
     * bind, mail, privacy by first letter.
     */
    public static final int mobile_flutter_bind_portal_success;

    public static final int mobile_flutter_mailAndTelTitleTip;

    public static final int mobile_flutter_privacy_policy_title;

    public static final int mobile_net_fault_detection = 2131823841;

    public static final int mode_home = 2131823842;

    public static final int mode_home_start = 2131823843;

    public static final int mode_home_start_tip = 2131823844;

    public static final int mode_home_tip = 2131823845;

    public static final int modify_deposit_permission = 2131823846;

    public static final int modify_later_account = 2131823847;

    public static final int modify_name_tips = 2131823848;

    /**
     * mon (2131823849) and mon_week (2131823850) follow the day-pair layout, the _week form one
     * above.
     */
    public static final int mon = 2131823849;

    public static final int mon_week = 2131823850;

    public static final int more_change_country_confirm = 2131823851;

    public static final int more_clear_country = 2131823852;

    public static final int more_clear_country_confirm = 2131823853;

    public static final int more_reset_pwd = 2131823854;

    public static final int more_reset_pwd_tips1 = 2131823855;

    public static final int more_reset_pwd_tips2 = 2131823856;

    public static final int more_reset_request_failed = 2131823857;

    public static final int more_reset_request_success = 2131823858;

    public static final int more_reset_scan_failed = 2131823859;

    public static final int more_reset_scan_success = 2131823860;

    public static final int motion_area_clear_tip = 2131823861;

    public static final int motion_area_get_region_failed = 2131823862;

    public static final int motion_area_not_saved_tip = 2131823863;

    public static final int motion_area_save_failed = 2131823864;

    public static final int motion_area_save_succeed = 2131823865;

    public static final int motion_zone_add_max_tip = 2131823866;

    public static final int motion_zone_delete_none_tip = 2131823867;

    public static final int motions_detected = 2131823868;

    public static final int motions_stopped = 2131823869;

    public static final int move_alarm = 2131823870;

    public static final int move_alarm_linkage = 2131823871;

    public static final int mp4_convert_erroe_sdcard_full = 2131823872;

    public static final int mp4_convert_result = 2131823873;

    public static final int mp4_converting = 2131823874;

    public static final int mp4_msg_error = 2131823875;

    public static final int mp4_save_path = 2131823876;

    public static final int msg_all_read = 2131823877;

    public static final int msg_all_read_tip = 2131823878;

    public static final int msg_battery_better = 2131823879;

    public static final int msg_duress = 2131823880;

    public static final int msg_help = 2131823881;

    public static final int msg_more_help_tip = 2131823882;

    public static final int msg_more_help_tip1 = 2131823883;

    public static final int msg_more_help_tip2 = 2131823884;

    public static final int msg_not_receive = 2131823885;

    public static final int msg_not_receive_tip = 2131823886;

    public static final int msg_not_receive_tip1 = 2131823887;

    public static final int msg_notification = 2131823888;

    public static final int msg_open_tips = 2131823889;

    public static final int msg_pir_alarm = 2131823890;

    public static final int msg_set = 2131823891;

    public static final int msg_sub_tips = 2131823892;

    public static final int msg_video_alalrm = 2131823893;

    /**
     * The mtrl_ entries run from 2131823894 to 2131823955, 62 in all. The picker names fill
     * 2131823909 to 2131823945 in the middle.
     */
    public static final int mtrl_badge_numberless_content_description = 2131823894;

    public static final int mtrl_checkbox_button_icon_path_checked = 2131823895;

    public static final int mtrl_checkbox_button_icon_path_group_name = 2131823896;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131823897;

    public static final int mtrl_checkbox_button_icon_path_name = 2131823898;

    public static final int mtrl_checkbox_button_path_checked = 2131823899;

    public static final int mtrl_checkbox_button_path_group_name = 2131823900;

    public static final int mtrl_checkbox_button_path_name = 2131823901;

    public static final int mtrl_checkbox_button_path_unchecked = 2131823902;

    public static final int mtrl_checkbox_state_description_checked = 2131823903;

    public static final int mtrl_checkbox_state_description_indeterminate = 2131823904;

    public static final int mtrl_checkbox_state_description_unchecked = 2131823905;

    public static final int mtrl_chip_close_icon_content_description = 2131823906;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131823907;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131823908;

    public static final int mtrl_picker_a11y_next_month = 2131823909;

    public static final int mtrl_picker_a11y_prev_month = 2131823910;

    public static final int mtrl_picker_announce_current_range_selection = 2131823911;

    public static final int mtrl_picker_announce_current_selection = 2131823912;

    public static final int mtrl_picker_announce_current_selection_none = 2131823913;

    public static final int mtrl_picker_cancel = 2131823914;

    public static final int mtrl_picker_confirm = 2131823915;

    public static final int mtrl_picker_date_header_selected = 2131823916;

    public static final int mtrl_picker_date_header_title = 2131823917;

    public static final int mtrl_picker_date_header_unselected = 2131823918;

    public static final int mtrl_picker_day_of_week_column_header = 2131823919;

    public static final int mtrl_picker_end_date_description = 2131823920;

    public static final int mtrl_picker_invalid_format = 2131823921;

    public static final int mtrl_picker_invalid_format_example = 2131823922;

    public static final int mtrl_picker_invalid_format_use = 2131823923;

    public static final int mtrl_picker_invalid_range = 2131823924;

    public static final int mtrl_picker_navigate_to_current_year_description = 2131823925;

    public static final int mtrl_picker_navigate_to_year_description = 2131823926;

    public static final int mtrl_picker_out_of_range = 2131823927;

    public static final int mtrl_picker_range_header_only_end_selected = 2131823928;

    public static final int mtrl_picker_range_header_only_start_selected = 2131823929;

    public static final int mtrl_picker_range_header_selected = 2131823930;

    public static final int mtrl_picker_range_header_title = 2131823931;

    public static final int mtrl_picker_range_header_unselected = 2131823932;

    public static final int mtrl_picker_save = 2131823933;

    public static final int mtrl_picker_start_date_description = 2131823934;

    public static final int mtrl_picker_text_input_date_hint = 2131823935;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131823936;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131823937;

    public static final int mtrl_picker_text_input_day_abbr = 2131823938;

    public static final int mtrl_picker_text_input_month_abbr = 2131823939;

    public static final int mtrl_picker_text_input_year_abbr = 2131823940;

    public static final int mtrl_picker_today_description = 2131823941;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131823942;

    public static final int mtrl_picker_toggle_to_day_selection = 2131823943;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131823944;

    public static final int mtrl_picker_toggle_to_year_selection = 2131823945;

    public static final int mtrl_switch_thumb_group_name = 2131823946;

    public static final int mtrl_switch_thumb_path_checked = 2131823947;

    public static final int mtrl_switch_thumb_path_morphing = 2131823948;

    public static final int mtrl_switch_thumb_path_name = 2131823949;

    public static final int mtrl_switch_thumb_path_pressed = 2131823950;

    public static final int mtrl_switch_thumb_path_unchecked = 2131823951;

    public static final int mtrl_switch_track_decoration_path = 2131823952;

    public static final int mtrl_switch_track_path = 2131823953;

    public static final int mtrl_timepicker_cancel = 2131823954;

    public static final int mtrl_timepicker_confirm = 2131823955;

    public static final int multi_deposit = 2131823956;

    public static final int multi_deposit_max = 2131823957;

    public static final int multi_device_list = 2131823958;

    public static final int my_module_check_tool_device_transfer = 2131823959;

    public static final int my_module_check_tool_dns = 2131823960;

    public static final int my_module_check_tool_dns_checking = 2131823961;

    public static final int my_module_check_tool_dns_fail = 2131823962;

    public static final int my_module_check_tool_dns_ip_input_tip = 2131823963;

    public static final int my_module_check_tool_dns_reset = 2131823964;

    public static final int my_module_check_tool_operator_domain_name = 2131823965;

    public static final int my_module_create_device_card_tip = 2131823966;

    public static final int my_module_deposit_thailand_not_support_tip = 2131823967;

    public static final int my_module_device_export = 2131823968;

    public static final int my_module_device_under_account = 2131823969;

    public static final int my_module_device_under_account_learn_reset_password = 2131823970;

    public static final int my_module_device_under_account_learn_reset_password_detail = 2131823971;

    public static final int my_module_feedback_problem = 2131823972;

    public static final int my_module_feedback_system_log = 2131823973;

    public static final int my_module_feedback_system_log_tip = 2131823974;

    public static final int my_module_feedback_upload_log = 2131823975;

    public static final int my_module_feedback_upload_log_tip = 2131823976;

    public static final int my_module_hard_decoding_tip = 2131823977;

    public static final int my_module_my_files = 2131823978;

    public static final int my_module_no_file = 2131823979;

    public static final int my_module_not_login = 2131823980;

    public static final int my_module_oauth_login = 2131823981;

    public static final int my_module_oauth_login_fail = 2131823982;

    public static final int my_module_oauth_login_tip = 2131823983;

    public static final int my_module_other_device_reset = 2131823984;

    /**
     * The reset step names sort by their full suffix: step_1 (2131823985), step_1_1 to step_1_3
     * (2131823986 to 2131823988), step_2 (2131823989), then step_2_1, step_2_2, step_2_3_1 and
     * step_2_3_2, up to 2131823993.
     */
    public static final int my_module_other_device_reset_step_1 = 2131823985;

    public static final int my_module_other_device_reset_step_1_1 = 2131823986;

    public static final int my_module_other_device_reset_step_1_2 = 2131823987;

    public static final int my_module_other_device_reset_step_1_3 = 2131823988;

    public static final int my_module_other_device_reset_step_2 = 2131823989;

    public static final int my_module_other_device_reset_step_2_1 = 2131823990;

    public static final int my_module_other_device_reset_step_2_2 = 2131823991;

    public static final int my_module_other_device_reset_step_2_3_1 = 2131823992;

    public static final int my_module_other_device_reset_step_2_3_2 = 2131823993;

    public static final int my_module_other_third_login = 2131823994;

    public static final int my_module_picture_and_video = 2131823995;

    public static final int my_module_register_phone_no = 2131823996;

    public static final int my_module_reset_device_password_tip = 2131823997;

    public static final int my_module_reset_device_password_title = 2131823998;

    public static final int my_module_setting_capture_mode_tips = 2131823999;

    public static final int my_module_setting_denoise_tips = 2131824000;

    public static final int my_module_setting_help_center = 2131824001;

    public static final int my_module_setting_ptz_tips = 2131824002;

    public static final int my_module_setting_push_time_tips = 2131824003;

    public static final int my_module_setting_user_manual_download = 2131824004;

    public static final int my_module_share_device_qr_tip = 2131824005;

    public static final int my_module_third_account_login = 2131824006;

    public static final int my_module_user_country_mail = 2131824007;

    public static final int my_module_user_manual = 2131824008;

    public static final int my_module_user_manual_download_fail = 2131824009;

    public static final int my_module_user_manual_download_success = 2131824010;

    public static final int my_qr_info = 2131824011;

    public static final int name_already_exist_input_again = 2131824012;

    public static final int name_setting_error = 2131824013;

    public static final int network_fail_reason = 2131824014;

    public static final int new_card_of = 2131824015;

    public static final int new_privacy_agreement = 2131824016;

    public static final int new_privacy_agreement_easyviewer = 2131824017;

    public static final int new_privacy_handy_hint = 2131824018;

    public static final int new_privacy_handy_hint_content = 2131824019;

    public static final int new_privacy_handy_hint_content_easyviewer = 2131824020;

    public static final int new_privacy_policy = 2131824021;

    public static final int new_privacy_policy_easyviewer = 2131824022;

    public static final int new_privacy_software_permission_policy = 2131824023;

    public static final int new_privacy_special_hint = 2131824024;

    public static final int new_privacy_special_hint_content = 2131824025;

    public static final int new_privacy_special_hint_content_easyviewer = 2131824026;

    public static final int new_splash_guide_tips1 = 2131824027;

    public static final int new_splash_guide_tips2 = 2131824028;

    public static final int new_splash_guide_tips3 = 2131824029;

    /**
     * Blank final set to 2131824030 by the static block. It sits between new_splash_guide_tips3
     * (2131824029) and next_day (2131824031), because capital 'T' sorts below '_'.
     */
    public static final int nextToCouse;

    public static final int next_day = 2131824031;

    public static final int no_accessories_add = 2131824032;

    public static final int no_alarm_input = 2131824033;

    public static final int no_camera_fav_tip = 2131824034;

    public static final int no_camera_play_tip = 2131824035;

    public static final int no_check_device = 2131824036;

    public static final int no_device_before_deposit = 2131824037;
    public static final int no_device_tips = 2131824038;

    public static final int no_linked_ipc = 2131824039;

    public static final int no_record_info = 2131824040;

    public static final int no_share_devices = 2131824041;

    public static final int no_visit_permission = 2131824042;

    public static final int no_wifi_tips = 2131824043;

    public static final int non_devices_add_sure = 2131824044;

    public static final int non_devices_to_add_tip = 2131824045;

    public static final int non_linked_ipc = 2131824046;

    public static final int non_wifi_play_check_message = 2131824047;

    public static final int non_wifi_play_check_text = 2131824048;

    public static final int non_wifi_play_continue_tip = 2131824049;

    public static final int non_wifi_play_stop = 2131824050;

    public static final int non_wifi_play_sure = 2131824051;

    public static final int non_wifi_play_tip = 2131824052;

    public static final int not_contain_VTO = 2131824053;

    public static final int not_resubscribe_now = 2131824054;

    public static final int not_search_wifi_reason_tips1 = 2131824055;

    public static final int not_search_wifi_reason_tips2 = 2131824056;

    public static final int not_seartch_wifi_reason = 2131824057;

    public static final int not_upgrade = 2131824058;

    public static final int notification_state_lid_enabled = 2131824059;

    public static final int nvr_open_dhcp = 2131824060;

    public static final int nvr_setting_high = 2131824061;

    public static final int nvr_unbind = 2131824062;

    public static final int nvr_unbind_msg = 2131824063;

    public static final int nvr_uninitialized = 2131824064;

    public static final int one_link_several_chimes = 2131824065;

    public static final int online_search = 2131824066;

    public static final int online_search_ip = 2131824067;

    public static final int online_search_no_device = 2131824068;

    public static final int online_search_p2p = 2131824069;

    public static final int online_status = 2131824070;

    public static final int only = 2131824071;

    public static final int open_access_failed = 2131824072;

    public static final int open_access_success = 2131824073;

    public static final int open_door_failed = 2131824074;

    public static final int open_door_success = 2131824075;

    public static final int open_source_info = 2131824076;

    public static final int open_source_licence = 2131824077;

    public static final int open_source_modify = 2131824078;

    public static final int open_source_no = 2131824079;

    public static final int opening_action_detected = 2131824080;

    public static final int opening_detected = 2131824081;

    public static final int operate_mode = 2131824082;

    public static final int order_be_confirm = 2131824083;

    public static final int order_be_evaluate = 2131824084;

    public static final int other_alarm = 2131824085;

    public static final int outdoor_curtain_detector = 2131824086;

    public static final int outdoor_windows_detector = 2131824087;

    public static final int output_module_tv = 2131824088;

    public static final int output_state = 2131824089;

    public static final int overcurrent_protection_restored = 2131824090;

    public static final int overcurrent_protection_triggered = 2131824091;

    public static final int overheat_protection_restored = 2131824092;

    public static final int overheat_protection_triggered = 2131824093;

    public static final int overvoltage_Protection_triggered = 2131824094;

    public static final int overvoltage_protection_restored = 2131824095;

    public static final int p2p_offline_detection = 2131824096;

    public static final int p_to_p = 2131824097;

    public static final int padlite_download_tips = 2131824098;

    public static final int page_arc_smoke_stop_alarm = 2131824099;

    public static final int page_arc_smoke_stop_alarm_tip = 2131824100;

    public static final int paired_devices = 2131824101;

    public static final int pairing_please_wait = 2131824102;

    public static final int panic_button_pressed_on = 2131824103;

    public static final int panic_is_pressed = 2131824104;

    public static final int panic_was_pressed = 2131824105;

    public static final int pari_failed_resaon_has = 2131824106;

    public static final int pari_failed_resaon_has1 = 2131824107;

    public static final int pari_failed_resaon_has1_new = 2131824108;

    public static final int pari_failed_resaon_has2 = 2131824109;

    public static final int pari_failed_resaon_has2_new = 2131824110;

    public static final int pari_failed_resaon_has3 = 2131824111;

    public static final int pari_failed_resaon_has3_new = 2131824112;

    public static final int part_add_complete = 2131824113;

    public static final int part_detail_alarm = 2131824114;

    public static final int part_detail_alarm_enable = 2131824115;

    public static final int part_detail_alarm_enable_failed = 2131824116;

    public static final int part_detail_curtain_sensor = 2131824117;

    public static final int part_detail_del_part_failed = 2131824118;

    public static final int part_detail_detect_area = 2131824119;

    public static final int part_detail_detector = 2131824120;

    public static final int part_detail_device_module_enable = 2131824121;

    public static final int part_detail_flood_detector = 2131824122;

    public static final int part_detail_key_manager = 2131824123;

    public static final int part_detail_key_manager_bluetooth = 2131824124;

    public static final int part_detail_key_manager_card = 2131824125;

    public static final int part_detail_key_manager_code = 2131824126;

    public static final int part_detail_key_manager_finger = 2131824127;

    public static final int part_detail_key_manager_title = 2131824128;

    public static final int part_detail_link_device = 2131824129;

    public static final int part_detail_link_device_no = 2131824130;

    public static final int part_detail_link_device_preview = 2131824131;

    public static final int part_detail_link_preview = 2131824132;

    public static final int part_detail_magnetomer = 2131824133;

    public static final int part_detail_mobile_sensor = 2131824134;

    public static final int part_detail_red = 2131824135;

    public static final int part_detail_remotecontrol = 2131824136;

    public static final int part_detail_select_link_device = 2131824137;

    public static final int part_detail_smartlock = 2131824138;

    public static final int part_detail_smoke_detector = 2131824139;

    public static final int part_detail_triple_tech_pir_detector = 2131824140;

    public static final int part_detail_wireless_repeater = 2131824141;

    public static final int part_enable_disTamper = 2131824142;

    public static final int part_enable_disable = 2131824143;

    public static final int part_enable_disable2 = 2131824144;

    public static final int part_enable_enable = 2131824145;

    public static final int part_exit = 2131824146;

    public static final int part_relay = 2131824147;

    public static final int part_state_offline = 2131824148;

    public static final int part_state_online = 2131824149;

    public static final int password_toggle_content_description = 2131824150;

    public static final int path_is = 2131824151;

    public static final int path_password_eye = 2131824152;

    public static final int path_password_eye_mask_strike_through = 2131824153;

    public static final int path_password_eye_mask_visible = 2131824154;

    public static final int path_password_strike_through = 2131824155;

    /**
     * Blank final given 2131824156 by the static block, between path_password_strike_through
     * (2131824155) and pb_already_first (2131824157).
     */
    public static final int pattern_check_pswd_err;

    public static final int pb_already_first = 2131824157;

    public static final int pb_already_last = 2131824158;

    public static final int pb_create_file_failed = 2131824159;

    public static final int pb_download_confirm = 2131824160;

    public static final int pb_end_time = 2131824161;

    public static final int pb_no_record = 2131824162;

    public static final int pb_pick_date = 2131824163;

    public static final int pb_pick_time = 2131824164;

    public static final int pb_picture_time_invalid = 2131824165;

    public static final int pb_play_next_failed = 2131824166;

    public static final int pb_play_pre_failed = 2131824167;

    public static final int pb_record_alarm = 2131824168;

    public static final int pb_record_all = 2131824169;

    public static final int pb_record_finish = 2131824170;

    public static final int pb_record_motion = 2131824171;

    public static final int pb_record_normal = 2131824172;

    public static final int pb_record_smart = 2131824173;

    public static final int pb_record_type = 2131824174;

    public static final int pb_sdcard_not_exist = 2131824175;

    public static final int pb_start_download_record = 2131824176;

    public static final int pb_start_play = 2131824177;

    public static final int pb_start_time = 2131824178;

    /**
     * pb_start_time (2131824178) precedes pb_starttime_endtime (2131824179) because '_' sorts
     * below 't'.
     */
    public static final int pb_starttime_endtime = 2131824179;

    public static final int pb_time = 2131824180;

    public static final int pb_time_invalid = 2131824181;

    public static final int pb_time_restrict = 2131824182;

    public static final int periodic_cloth_disarm = 2131824183;

    public static final int peripheral_match = 2131824184;

    public static final int permission_alarm_emergency_tip = 2131824185;

    public static final int permission_alarm_notification_type = 2131824186;

    public static final int permission_alarm_notification_type_tip = 2131824187;

    public static final int permission_audio_tips = 2131824188;

    public static final int permission_btn_next = 2131824189;

    public static final int permission_camera = 2131824190;

    public static final int permission_camera_appeal_cancel_tips = 2131824191;

    public static final int permission_camera_feedback_tips = 2131824192;

    public static final int permission_camera_head_tips = 2131824193;

    public static final int permission_camera_tips = 2131824194;

    public static final int permission_camera_tips2 = 2131824195;

    public static final int permission_cancel = 2131824196;

    public static final int permission_denied = 2131824197;

    public static final int permission_denied_with_naac = 2131824198;

    public static final int permission_dev_param_setting = 2131824199;

    public static final int permission_dialog_msg = 2131824200;

    public static final int permission_dialog_title = 2131824201;

    public static final int permission_ensure = 2131824202;

    public static final int permission_forever = 2131824203;

    public static final int permission_go_to_setting = 2131824204;

    public static final int permission_gps_login_tips = 2131824205;

    /**
     * Blank final set to 2131824206 by the static block, between permission_gps_login_tips
     * (2131824205) and permission_location (2131824207).
     */
    public static final int permission_gps_tips;

    public static final int permission_location = 2131824207;

    public static final int permission_phone_state = 2131824208;

    /**
     * Blank final given 2131824209 by the static block, between permission_phone_state
     * (2131824208) and permission_reject (2131824210), since ref sorts before rej.
     */
    public static final int permission_refused_tips;

    public static final int permission_reject = 2131824210;

    public static final int permission_storage = 2131824211;

    public static final int permission_storage_device_message_picture_tips = 2131824212;

    public static final int permission_storage_picture_appeal_cancel_tips = 2131824213;

    public static final int permission_storage_picture_feedback_tips = 2131824214;

    public static final int permission_storage_picture_head_tips = 2131824215;

    public static final int permission_storage_scan_picture_tips = 2131824216;

    public static final int permission_storage_tips = 2131824217;

    public static final int permission_switch_control = 2131824218;

    public static final int permission_switch_control_tip = 2131824219;

    public static final int permission_title = 2131824220;

    public static final int permission_video_link_dev = 2131824221;

    public static final int permission_video_link_dev_tip = 2131824222;

    public static final int permission_write_stotage = 2131824223;

    public static final int person_center = 2131824224;

    public static final int person_center_enjoy_more_service = 2131824225;

    public static final int person_login_empty_tips = 2131824226;

    public static final int person_motion_zone = 2131824227;

    public static final int person_motion_zone_tips = 2131824228;

    public static final int person_name = 2131824229;

    public static final int personal_alarm_ring = 2131824230;

    public static final int personal_msg_name = 2131824231;

    public static final int pgm_config_name = 2131824232;

    public static final int pgm_config_open_state = 2131824233;

    public static final int pgm_config_state_close = 2131824234;

    public static final int pgm_config_state_open = 2131824235;

    public static final int phone_manage = 2131824236;

    public static final int phone_manage_add_failed = 2131824237;

    public static final int phone_manage_alarm = 2131824238;

    public static final int phone_manage_delete_failed = 2131824239;

    public static final int phone_manage_edit_failed = 2131824240;

    public static final int phone_manage_error = 2131824241;

    public static final int phone_manage_exit = 2131824242;

    public static final int phone_manage_max = 2131824243;

    public static final int phone_manage_operate = 2131824244;

    public static final int phone_manage_phone = 2131824245;

    public static final int phone_manage_tips = 2131824246;

    public static final int phone_number = 2131824247;

    public static final int phone_open_tips = 2131824248;

    public static final int phone_test = 2131824249;

    public static final int pic_download_reload = 2131824250;

    public static final int picture_in_picture = 2131824251;

    public static final int picture_in_picture_close_tip = 2131824252;

    public static final int picture_in_picture_tip = 2131824253;

    public static final int pin_code_error = 2131824254;

    public static final int pin_code_right = 2131824255;

    public static final int pir_light_not_support = 2131824256;

    public static final int pir_region = 2131824257;

    public static final int pircam_dialog_msg = 2131824258;

    public static final int platform_upgrade_fail_tip = 2131824259;

    public static final int platform_upgrade_tip = 2131824260;

    public static final int platform_upgrade_tip1 = 2131824261;

    public static final int platform_upgrade_tip2 = 2131824262;

    public static final int platform_upgrade_tip3 = 2131824263;

    public static final int play_all = 2131824264;

    public static final int play_error_camera_offline = 2131824265;

    public static final int play_error_no_camera = 2131824266;

    public static final int play_module_alarm_video_record_delete_msg = 2131824267;

    public static final int play_module_alarm_video_record_query_failed = 2131824268;

    public static final int play_module_alarm_video_records_delete_tip = 2131824269;

    public static final int play_module_channel_talk = 2131824270;

    public static final int play_module_click_to_buy_cloud = 2131824271;

    public static final int play_module_common_no_authority = 2131824272;

    public static final int play_module_common_tip_loading = 2131824273;

    public static final int play_module_continue_download = 2131824274;

    public static final int play_module_delete_all_conflict = 2131824275;

    public static final int play_module_delete_failed = 2131824276;

    public static final int play_module_delete_success = 2131824277;

    public static final int play_module_device_talk = 2131824278;

    public static final int play_module_download_manager_starting_download = 2131824279;

    public static final int play_module_fav_tips = 2131824280;

    public static final int play_module_input_dev_pwd_hint_tip = 2131824281;

    public static final int play_module_input_dev_pwd_title_tip = 2131824282;

    public static final int play_module_media_play_no_record_here = 2131824283;

    public static final int play_module_pb_selcted_filer = 2131824284;

    public static final int play_module_preview_list_tips = 2131824285;

    public static final int play_module_preview_more = 2131824286;

    public static final int play_module_record_query_alarm_record_no_more = 2131824287;

    public static final int play_module_talk_title = 2131824288;

    public static final int play_module_unlock_dev_pwd_tip = 2131824289;

    public static final int play_module_video_busy_line = 2131824290;

    public static final int play_module_video_hang_up = 2131824291;

    public static final int playback_channel_collection = 2131824292;

    public static final int playback_channel_maxnum = 2131824293;

    public static final int playback_cut_time_invalid = 2131824294;

    public static final int playback_download_cut_video_title = 2131824295;

    public static final int playback_open_audio_failed = 2131824296;

    public static final int playback_record = 2131824297;

    public static final int playback_stop_record_tips = 2131824298;

    public static final int playback_time_invalid = 2131824299;

    public static final int playback_time_too_long = 2131824300;

    public static final int player_resolution_not_supportd = 2131824301;

    public static final int please_choose_the_device_to_buy_cloud_storage = 2131824302;

    public static final int please_evaluate = 2131824303;

    /**
     * Blank final set to 2131824304 by the static block, between please_evaluate (2131824303) and
     * please_log_ipc_through_web_to_configure (2131824305).
     */
    public static final int please_input_email_or_phone;

    public static final int please_log_ipc_through_web_to_configure = 2131824305;

    public static final int please_modify_name = 2131824306;

    public static final int port_can_not_be_empty = 2131824307;

    public static final int post_event_time = 2131824308;

    public static final int power_fault_detection = 2131824309;

    public static final int pre_event_time = 2131824310;

    public static final int prevent_pressing = 2131824311;

    public static final int preview_alarm_box_link_ipc = 2131824312;

    public static final int preview_atmost_open_max_camera = 2131824313;

    public static final int preview_atmost_open_max_view = 2131824314;

    public static final int preview_bitrate = 2131824315;

    public static final int preview_chn_already_open = 2131824316;

    public static final int preview_cloud_pwd_error = 2131824317;

    public static final int preview_feamrate = 2131824318;

    public static final int preview_flashlight_off = 2131824319;

    public static final int preview_flashlight_on = 2131824320;

    public static final int preview_group_name = 2131824321;

    public static final int preview_help_back = 2131824322;

    public static final int preview_input_fav_name = 2131824323;

    public static final int preview_netadapt_setting = 2131824324;

    public static final int preview_netadapt_setting_failed = 2131824325;

    public static final int preview_netadapt_setting_succeed = 2131824326;

    public static final int preview_preset_point = 2131824327;

    public static final int preview_preset_point_input = 2131824328;

    public static final int preview_preset_point_range = 2131824329;

    public static final int preview_recoding = 2131824330;

    public static final int preview_resolution = 2131824331;

    public static final int preview_snapshot_failed = 2131824332;

    public static final int preview_snapshot_failed_check_sdcard = 2131824333;

    public static final int preview_snapshot_success = 2131824334;

    public static final int preview_stream_define = 2131824335;

    public static final int preview_talk = 2131824336;

    public static final int preview_talk_already_opend = 2131824337;

    public static final int preview_talk_failed = 2131824338;

    public static final int preview_talk_format_not_support = 2131824339;

    public static final int preview_talk_not_supportd = 2131824340;

    public static final int preview_wired_device = 2131824341;

    public static final int primary = 2131824342;

    public static final int primary_atp_fualt = 2131824343;

    public static final int primary_atp_restored = 2131824344;

    public static final int priority_cellular = 2131824345;

    public static final int privacy_content_1 = 2131824346;

    public static final int privacy_content_2 = 2131824347;

    public static final int privacy_content_3 = 2131824348;

    public static final int privacy_content_easyview_1 = 2131824349;

    public static final int privacy_content_easyview_2 = 2131824350;

    public static final int privacy_content_easyview_3 = 2131824351;

    public static final int privacy_policy_content_tip = 2131824352;

    public static final int privacy_read_content = 2131824353;

    public static final int privacy_title = 2131824354;

    public static final int private_policy = 2131824355;

    public static final int protect_link_warning = 2131824356;

    public static final int protect_link_warning_tips = 2131824357;

    public static final int psd_protection_confirm_psd = 2131824358;

    public static final int psd_protection_creat_psd = 2131824359;

    public static final int psd_protection_enter_new_psd = 2131824360;

    public static final int psd_protection_enter_psd = 2131824361;

    public static final int psd_protection_new_psd_not_null = 2131824362;

    /**
     * The from_bottom_ entries (2131824363 to 2131824365) precede pull_to_refresh_pull_label
     * (2131824366) because 'f' sorts before 'p'.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131824363;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131824364;

    public static final int pull_to_refresh_from_bottom_release_label = 2131824365;

    public static final int pull_to_refresh_pull_label = 2131824366;

    public static final int pull_to_refresh_refreshing_label = 2131824367;

    public static final int pull_to_refresh_release_label = 2131824368;

    public static final int pulse_duration = 2131824369;

    public static final int pulse_duration_time_tip = 2131824370;

    public static final int pulses_number = 2131824371;

    public static final int push_all_alarm = 2131824372;

    public static final int push_all_message = 2131824373;

    public static final int push_box_message = 2131824374;

    public static final int push_camera_message = 2131824375;

    public static final int push_cancel_face_fever_prompt = 2131824376;

    public static final int push_cancel_push = 2131824377;

    public static final int push_cancel_push_failed = 2131824378;

    public static final int push_center_account = 2131824379;

    public static final int push_center_local = 2131824380;

    public static final int push_center_subscribe = 2131824381;

    public static final int push_channel_name = 2131824382;

    public static final int push_check = 2131824383;

    public static final int push_check_tool = 2131824384;

    public static final int push_chn_not_exist = 2131824385;

    public static final int push_clear_message = 2131824386;

    public static final int push_closed = 2131824387;

    public static final int push_config_tips = 2131824388;

    public static final int push_delete_push = 2131824389;

    public static final int push_detail = 2131824390;

    public static final int push_device_name = 2131824391;

    public static final int push_device_type = 2131824392;

    public static final int push_device_type_unknown = 2131824393;

    public static final int push_door_acecss_tips = 2131824394;

    public static final int push_door_call = 2131824395;

    public static final int push_face = 2131824396;

    public static final int push_image_notover = 2131824397;

    public static final int push_link_camera = 2131824398;

    public static final int push_message_alarm_pir = 2131824399;

    public static final int push_message_detail_title = 2131824400;

    public static final int push_message_time = 2131824401;

    public static final int push_message_type = 2131824402;

    public static final int push_msg_appear = 2131824403;

    public static final int push_msg_by = 2131824404;

    public static final int push_msg_cross = 2131824405;

    public static final int push_msg_disappear = 2131824406;

    public static final int push_msg_high_temperature = 2131824407;

    public static final int push_msg_low_temperature = 2131824408;

    public static final int push_msg_new_user = 2131824409;

    public static final int push_msg_no_video_file = 2131824410;

    public static final int push_msg_no_video_file_tip = 2131824411;

    public static final int push_msg_normal_temperature = 2131824412;

    public static final int push_msg_video_size_exceeds_limit = 2131824413;

    public static final int push_msg_video_size_exceeds_limit_tip = 2131824414;

    public static final int push_msg_was_added_in = 2131824415;

    public static final int push_msg_was_edited_by = 2131824416;

    public static final int push_msg_was_removed_from = 2131824417;

    public static final int push_no_data = 2131824418;

    public static final int push_no_record_open_preview = 2131824419;

    public static final int push_other_alarm = 2131824420;

    public static final int push_period = 2131824421;

    public static final int push_period_invalid = 2131824422;

    public static final int push_push_failed = 2131824423;

    public static final int push_push_success = 2131824424;

    public static final int push_re_subscribe_wait = 2131824425;

    public static final int push_refresh_prompt = 2131824426;

    public static final int push_smoke_dev_remove = 2131824427;

    public static final int push_smoke_exit_occupied = 2131824428;

    public static final int push_smoke_fire_control_offline_fault = 2131824429;

    public static final int push_smoke_fire_ext_check_fault = 2131824430;

    public static final int push_smoke_firework_alarm = 2131824431;

    public static final int push_smoke_goods_move = 2131824432;

    public static final int push_smoke_heat_imaging_temper = 2131824433;

    public static final int push_smoke_humi_alarm = 2131824434;

    public static final int push_smoke_play_mobile_phone = 2131824435;

    public static final int push_smoke_sensor_fault = 2131824436;

    public static final int push_smoke_smoke_alarm = 2131824437;

    public static final int push_smoke_staff_absent = 2131824438;
    public static final int push_smoke_staff_calling = 2131824439;
    public static final int push_stranger = 2131824440;
    public static final int push_subscribe_face_fever_prompt = 2131824441;
    public static final int push_subscribe_failed = 2131824442;
    public static final int push_type = 2131824443;
    public static final int push_type_abalarmsound = 2131824444;
    public static final int push_type_active_infrared = 2131824445;
    public static final int push_type_alarm_box = 2131824446;
    public static final int push_type_alarm_offline = 2131824447;
    /**
     * The five push_type_telrilor_ entries declared right after this one take 2131824449 to
     * 2131824453 in declaration order. push_type_anatomytemp_detect then continues at 2131824454.
     */
    public static final int push_type_alarm_parts_self_check = 2131824448;
    /**
     * Java names are case sensitive, so these mixed-case names must be written exactly as
     * declared. A lowercase spelling such as push_type_telrilor_modulelost is a different
     * identifier and would not compile against this class. Entries with capitals also list before
     * lowercase ones, which is why ModuleLost and SensorAbnormal come ahead of invade.
     */
    public static final int push_type_telrilor_ModuleLost = 2131824449;
    public static final int push_type_telrilor_SensorAbnormal = 2131824450;
    public static final int push_type_telrilor_invade = 2131824451;
    public static final int push_type_telrilor_rcemergencycall = 2131824452;
    public static final int push_type_telrilor_wireLessDevLowPower = 2131824453;
    /**
     * Name order resumes here after the telrilor_ insert, one above
     * push_type_telrilor_wireLessDevLowPower (2131824453).
     */
    public static final int push_type_anatomytemp_detect = 2131824454;
    public static final int push_type_audio_alarm = 2131824455;
    public static final int push_type_audio_detection = 2131824456;
    public static final int push_type_audio_mutation = 2131824457;
    public static final int push_type_coldspot_warning = 2131824458;
    public static final int push_type_crossLine_detection = 2131824459;
    public static final int push_type_crossregion_detection = 2131824460;
    public static final int push_type_crossregion_detection_cross = 2131824461;
    public static final int push_type_crossregion_detection_disappear = 2131824462;
    public static final int push_type_curtain_sensor = 2131824463;
    public static final int push_type_difference_in_temperature = 2131824464;
    public static final int push_type_disk_alarm = 2131824465;
    public static final int push_type_door_bell = 2131824466;
    public static final int push_type_door_magnetism = 2131824467;
    public static final int push_type_duress = 2131824468;
    public static final int push_type_face_alarm = 2131824469;
    public static final int push_type_face_comparison = 2131824470;
    public static final int push_type_face_detection = 2131824471;
    public static final int push_type_fever_warning = 2131824472;
    public static final int push_type_fire_alarm = 2131824473;
    public static final int push_type_firewaring = 2131824474;
    public static final int push_type_gas_sensor = 2131824475;
    public static final int push_type_high_humidity = 2131824476;
    public static final int push_type_high_humidity_simulate = 2131824477;
    public static final int push_type_high_temperature = 2131824478;
    public static final int push_type_high_temperature_simulate = 2131824479;
    public static final int push_type_hotspot_warning = 2131824480;
    public static final int push_type_intelligent = 2131824481;
    public static final int push_type_intrusion_alarm = 2131824482;
    public static final int push_type_left_detection = 2131824483;
    public static final int push_type_lehead_detection = 2131824484;
    public static final int push_type_low_humidity = 2131824485;
    public static final int push_type_low_humidity_simulate = 2131824486;
    public static final int push_type_low_power_alarm_kind = 2131824487;
    public static final int push_type_low_power_alarm_title = 2131824488;
    public static final int push_type_low_temperature = 2131824489;
    public static final int push_type_low_temperature_simulate = 2131824490;
    public static final int push_type_net_alarm = 2131824491;
    public static final int push_type_net_alarm_kind = 2131824492;
    public static final int push_type_over_voltage = 2131824493;
    public static final int push_type_part_switch = 2131824494;
    public static final int push_type_perimeter = 2131824495;
    public static final int push_type_pic_outline = 2131824496;
    public static final int push_type_pic_outside = 2131824497;
    public static final int push_type_prevent_remove = 2131824498;
    public static final int push_type_pwd_safe = 2131824499;
    public static final int push_type_queue_num = 2131824500;
    public static final int push_type_queue_stay = 2131824501;
    public static final int push_type_quick_move = 2131824502;
    public static final int push_type_scenechange = 2131824503;
    public static final int push_type_sensor_alarm_kind = 2131824504;
    public static final int push_type_simulate = 2131824505;
    public static final int push_type_smartmotionhuman = 2131824506;
    public static final int push_type_smartmotionvehicle = 2131824507;
    public static final int push_type_smartmotionvehicleandperson = 2131824508;
    public static final int push_type_smoking_sensor = 2131824509;
    public static final int push_type_steal = 2131824510;
    public static final int push_type_switch = 2131824511;
    public static final int push_type_takenaway_detection = 2131824512;
    public static final int push_type_temperature = 2131824513;
    public static final int push_type_thermal_imaging = 2131824514;
    public static final int push_type_under_voltage = 2131824515;
    public static final int push_type_unfocus_detection = 2131824516;
    public static final int push_type_unkown_alarm = 2131824517;
    public static final int push_type_urgency_button = 2131824518;
    public static final int push_type_vedio_motion = 2131824519;
    public static final int push_type_voltage_detection = 2131824520;
    public static final int push_type_wired_alarm_acloss = 2131824521;
    public static final int push_update_prompt = 2131824522;
    public static final int push_update_prompt_ios = 2131824523;
    public static final int push_vto_message = 2131824524;
    public static final int pwd_must_length_32 = 2131824525;
    public static final int qrcode_tip = 2131824526;
    public static final int quick_connection = 2131824527;
    public static final int quick_connection_text1 = 2131824528;
    public static final int quick_connection_text1_des = 2131824529;
    public static final int quick_connection_text2 = 2131824530;
    public static final int quick_connection_text2_des = 2131824531;
    public static final int quick_connection_text3 = 2131824532;
    public static final int quick_connection_text3_des = 2131824533;
    public static final int quick_ddns = 2131824534;
    public static final int quick_response_already_send = 2131824535;
    public static final int rain_brush_control_success = 2131824536;
    public static final int rain_brush_unsupport = 2131824537;
    public static final int re_subcrible_never_show = 2131824538;
    public static final int re_subcrible_tips = 2131824539;
    public static final int re_subscribe_tag = 2131824540;
    public static final int rec_fire = 2131824541;
    public static final int rec_medical = 2131824542;
    public static final int receive_msg_url_fail = 2131824543;
    public static final int record_start = 2131824544;
    public static final int record_stop_success = 2131824545;
    public static final int recording = 2131824546;
    public static final int refresh_page_again = 2131824547;
    public static final int refuse_deposit_apply = 2131824548;
    public static final int register_d_add_device = 2131824549;
    public static final int register_policy = 2131824550;
    public static final int register_type_phone = 2131824551;
    public static final int regular_reporting_cycle = 2131824552;
    public static final int release_load_more = 2131824553;
    public static final int remote = 2131824554;
    public static final int remote_advanced_option = 2131824555;
    public static final int remote_alarm_in = 2131824556;
    public static final int remote_alarm_out = 2131824557;
    public static final int remote_chn_already_open = 2131824558;
    public static final int remote_chn_audio = 2131824559;
    public static final int remote_chn_bit_rate = 2131824560;
    public static final int remote_chn_bit_rate_not_null = 2131824561;
    public static final int remote_chn_bit_rate_range = 2131824562;
    public static final int remote_chn_bit_rate_type = 2131824563;
    public static final int remote_chn_cfg = 2131824564;
    public static final int remote_chn_chn_name = 2131824565;
    public static final int remote_chn_chn_name_null = 2131824566;
    public static final int remote_chn_chn_name_too_long = 2131824567;
    public static final int remote_chn_chn_num = 2131824568;
    public static final int remote_chn_chose = 2131824569;
    public static final int remote_chn_config_connection = 2131824570;
    public static final int remote_chn_encode_type = 2131824571;
    public static final int remote_chn_frame_rate = 2131824572;
    public static final int remote_chn_img_quality = 2131824573;
    public static final int remote_chn_num = 2131824574;
    public static final int remote_chn_open_channel_first = 2131824575;
    public static final int remote_chn_open_failed = 2131824576;
    public static final int remote_chn_resolution = 2131824577;
    public static final int remote_chn_video = 2131824578;
    public static final int remote_chn_video_audio = 2131824579;
    public static final int remote_config_internal_port = 2131824580;
    public static final int remote_config_third_ddns_tip = 2131824581;
    public static final int remote_control_time_section_tip = 2131824582;
    public static final int remote_copy_time = 2131824583;
    public static final int remote_dejitter = 2131824584;
    public static final int remote_dejitter_time = 2131824585;
    public static final int remote_delay = 2131824586;
    public static final int remote_delay_tiem = 2131824587;
    public static final int remote_detect_time = 2131824588;
    public static final int remote_enable = 2131824589;
    public static final int remote_modify_flashlight = 2131824590;
    public static final int remote_motion_sensitivity = 2131824591;
    public static final int remote_net_setting_third_ddns = 2131824592;
    public static final int remote_net_setting_third_ddns_tip = 2131824593;
    public static final int remote_net_setting_upnp = 2131824594;
    public static final int remote_net_setting_upnp_tip = 2131824595;
    public static final int remote_no_alarm_out = 2131824596;
    public static final int remote_pir_detail_duration = 2131824597;
    public static final int remote_pir_detail_mode = 2131824598;
    public static final int remote_pir_detail_mode_flick = 2131824599;
    public static final int remote_pir_detail_mode_solid = 2131824600;
    public static final int remote_record = 2131824601;
    public static final int remote_recotd_type_alarm = 2131824602;
    public static final int remote_recotd_type_motion = 2131824603;
    public static final int remote_recotd_type_normal = 2131824604;
    public static final int remote_region = 2131824605;
    public static final int remote_second = 2131824606;
    public static final int remote_sensitivity = 2131824607;
    public static final int remote_sensor_type = 2131824608;
    public static final int remote_sensor_type_nc = 2131824609;
    public static final int remote_sensor_type_no = 2131824610;
    public static final int remote_snaptshot = 2131824611;
    public static final int remote_type_account = 2131824612;
    public static final int remote_type_account_pwd_modify = 2131824613;
    public static final int remote_type_alarm = 2131824614;
    /**
     * Capital 'P' sorts below lowercase 'i', so remote_type_alarm_PIR (2131824615) precedes
     * remote_type_alarm_in (2131824616).
     */
    public static final int remote_type_alarm_PIR = 2131824615;
    public static final int remote_type_alarm_in = 2131824616;
    public static final int remote_type_alarm_ipc = 2131824617;
    public static final int remote_type_alarm_ipc_outline = 2131824618;
    public static final int remote_type_alarm_ipc_outside = 2131824619;
    public static final int remote_type_alarm_light = 2131824620;
    public static final int remote_type_alarm_linkage = 2131824621;
    public static final int remote_type_alarm_local = 2131824622;
    public static final int remote_type_alarm_network = 2131824623;
    /**
     * Declared between remote_type_alarm_network (2131824623) and remote_type_camera (2131824625),
     * so it takes 2131824624 by declaration order rather than by name.
     */
    public static final int remote_type_telrilor_alarm_in = 2131824624;
    public static final int remote_type_camera = 2131824625;
    public static final int remote_type_camera_stream = 2131824626;
    public static final int remote_type_intellect_animal = 2131824627;
    public static final int remote_type_intellect_car = 2131824628;
    public static final int remote_type_intellect_person = 2131824629;
    public static final int remote_type_storage = 2131824630;
    public static final int remote_type_storage_time = 2131824631;
    public static final int remote_type_video_detect = 2131824632;
    public static final int remote_type_video_detect_blind = 2131824633;
    public static final int remote_type_video_detect_motion = 2131824634;
    public static final int remote_upnp_config_tip = 2131824635;
    public static final int remote_upnp_map_failed = 2131824636;
    public static final int remote_upnp_map_success = 2131824637;
    public static final int removed_by_manager = 2131824638;
    public static final int report_log_success = 2131824639;
    public static final int report_log_tip = 2131824640;
    public static final int request_add_card_error = 2131824641;
    public static final int request_add_control_scene_number_error = 2131824642;
    public static final int request_add_defence_scene_number_error = 2131824643;
    public static final int request_add_scene_number_error = 2131824644;
    public static final int request_card_error = 2131824645;
    public static final int request_card_number_error = 2131824646;
    public static final int request_config_not_modify_error = 2131824647;
    public static final int request_control_scene_exit_error = 2131824648;
    public static final int request_holding_code_error = 2131824649;
    public static final int request_holding_code_rep_error = 2131824650;
    public static final int request_limit_verify_error = 2131824651;
    public static final int request_modify_admin_user = 2131824652;
    public static final int request_modify_admin_user_limit = 2131824653;
    public static final int request_modify_defence_error = 2131824654;
    public static final int request_pwd_error = 2131824655;
    public static final int request_pwd_valid_error = 2131824656;
    public static final int request_user_group_error = 2131824657;
    public static final int request_user_limit_error = 2131824658;
    public static final int request_user_not_exist_error = 2131824659;
    public static final int request_user_number_error = 2131824660;
    public static final int request_user_type_error = 2131824661;
    public static final int request_user_username_error = 2131824662;
    public static final int request_username_error = 2131824663;
    public static final int reset_motion_default = 2131824664;
    public static final int reset_notification_tip = 2131824665;
    public static final int reset_statistics = 2131824666;
    public static final int restart_check = 2131824667;
    public static final int resubscribe_action = 2131824668;
    public static final int resubscribe_failure_device = 2131824669;
    public static final int rf_hd_connection_failed = 2131824670;
    public static final int rf_hd_connection_restored = 2131824671;
    public static final int rf_hd_test = 2131824672;
    public static final int rf_hd_test_tip = 2131824673;
    public static final int rf_hd_tip = 2131824674;
    public static final int rf_jamming = 2131824675;
    public static final int room_add = 2131824676;
    public static final int room_remove = 2131824677;
    public static final int sat = 2131824678;
    public static final int sat_week = 2131824679;
    public static final int save_to_pic = 2131824680;
    public static final int save_to_system_gallery = 2131824681;
    public static final int sba_distance = 2131824682;
    public static final int sba_fight = 2131824683;
    public static final int sba_man_num = 2131824684;
    public static final int sba_stay = 2131824685;
    public static final int sba_tumble = 2131824686;
    public static final int scan_deposit_code = 2131824687;
    public static final int scene_alarm_type_external_input = 2131824688;
    public static final int scene_alarm_type_open_alarm = 2131824689;
    public static final int scene_switch_state = 2131824690;
    public static final int scene_time_repeat = 2131824691;
    public static final int schedule_time_delete_item_tip = 2131824692;
    public static final int schedule_time_max_item_tip = 2131824693;
    public static final int schedule_time_repeat_tip = 2131824694;
    public static final int sd_card_error = 2131824695;
    public static final int sd_card_restored = 2131824696;
    public static final int search_error_tips = 2131824697;
    public static final int search_menu_title = 2131824698;
    public static final int search_module_clean_history_record = 2131824699;
    public static final int search_module_history_record = 2131824700;
    public static final int searchbar_scrolling_view_behavior = 2131824701;
    public static final int searchview_clear_text_content_description = 2131824702;
    public static final int searchview_navigation_content_description = 2131824703;
    public static final int second_ip = 2131824704;
    public static final int second_ip_domain_name = 2131824705;
    public static final int second_ip_not_right = 2131824706;
    public static final int secondary = 2131824707;
    public static final int secondary_atp_fualt = 2131824708;
    public static final int secondary_atp_restored = 2131824709;
    public static final int select_country_tip = 2131824710;
    public static final int send_alarm_fail = 2131824711;
    public static final int send_alarm_success = 2131824712;
    public static final int send_valid_code = 2131824713;
    public static final int sensitivity = 2131824714;
    public static final int sensor_fails = 2131824715;
    public static final int sensor_input_type = 2131824716;
    public static final int set_list_privacy = 2131824717;
    public static final int set_memory_playback_sure = 2131824718;
    public static final int set_memory_playback_tip = 2131824719;
    public static final int setareaconfig_failed = 2131824720;
    public static final int setcontactlist_failed = 2131824721;
    public static final int setcontactlist_success = 2131824722;
    public static final int setpgmconfig_failed = 2131824723;
    /**
     * setting_capture_mode_1x is 2131824724 and setting_capture_mode_3x is 2131824725,
     * consecutive.
     */
    public static final int setting_capture_mode_1x = 2131824724;
    public static final int setting_capture_mode_3x = 2131824725;
    /**
     * setting_denoise_level_denoise_0 through _4 are consecutive from 2131824726 to 2131824730, so
     * the _0 entry plus n equals the _n entry for n from 0 to 4. setting_denoise_level_denoise_no
     * follows at 2131824731.
     */
    public static final int setting_denoise_level_denoise_0 = 2131824726;
    public static final int setting_denoise_level_denoise_1 = 2131824727;
    public static final int setting_denoise_level_denoise_2 = 2131824728;
    public static final int setting_denoise_level_denoise_3 = 2131824729;
    public static final int setting_denoise_level_denoise_4 = 2131824730;
    public static final int setting_denoise_level_denoise_no = 2131824731;
    public static final int setting_feedback = 2131824732;
    public static final int setting_gps_location = 2131824733;
    public static final int setting_help_feedback = 2131824734;
    public static final int setting_location_on = 2131824735;
    /**
     * Blank final set to 2131824736 by the static block, between setting_location_on (2131824735)
     * and setting_login_tag (2131824737).
     */
    public static final int setting_login;
    public static final int setting_login_tag = 2131824737;
    /**
     * The six push_time entries sort by character, not by duration: 10S, 15S, 1M, 2M, 30S and 5M
     * take 2131824738 to 2131824743. So 1M (2131824740) sits between 15S and 2M.
     */
    public static final int setting_push_time_10S = 2131824738;
    public static final int setting_push_time_15S = 2131824739;
    public static final int setting_push_time_1M = 2131824740;
    public static final int setting_push_time_2M = 2131824741;
    public static final int setting_push_time_30S = 2131824742;
    public static final int setting_push_time_5M = 2131824743;
    public static final int setting_step_5_recommend = 2131824744;
    public static final int setting_system_message = 2131824745;
    public static final int setzoneconfig_failed = 2131824746;
    public static final int share_base_per = 2131824747;
    public static final int share_check = 2131824748;
    public static final int share_failed = 2131824749;
    public static final int share_high_per = 2131824750;
    public static final int share_no_account_tip = 2131824751;
    public static final int share_notification = 2131824752;
    public static final int share_or_deposit = 2131824753;
    public static final int share_permission = 2131824754;
    public static final int share_repeat = 2131824755;
    public static final int share_setting_add_tips1 = 2131824756;
    public static final int share_setting_add_tips2 = 2131824757;
    public static final int share_setting_add_tips2_new = 2131824758;
    public static final int share_setting_add_tips3 = 2131824759;
    public static final int share_setting_add_tips4 = 2131824760;
    public static final int share_settings = 2131824761;
    public static final int share_tip1 = 2131824762;
    public static final int share_tip2 = 2131824763;
    public static final int share_tip_register = 2131824764;
    public static final int share_tip_title = 2131824765;
    public static final int share_tip_upgrade = 2131824766;
    public static final int share_to_company_end_time_no = 2131824767;
    public static final int share_to_company_submit = 2131824768;
    public static final int share_to_companys = 2131824769;
    public static final int share_to_other_company = 2131824770;
    public static final int share_to_other_user = 2131824771;
    public static final int shock_alarm = 2131824772;
    public static final int shock_detected = 2131824773;
    public static final int shock_detector = 2131824774;
    public static final int shock_detector_setting = 2131824775;
    public static final int shock_link = 2131824776;
    public static final int show_device_list = 2131824777;
    public static final int sia_protocol = 2131824778;
    public static final int sia_protocol_arc_title = 2131824779;
    public static final int side_sheet_accessibility_pane_title = 2131824780;
    public static final int side_sheet_behavior = 2131824781;
    public static final int similarity = 2131824782;
    public static final int single_channel_detector = 2131824783;
    public static final int single_channel_pro_detector = 2131824784;
    public static final int single_check_tv_time = 2131824785;
    public static final int single_check_tv_time_second = 2131824786;
    public static final int single_check_tv_tip_2 = 2131824787;
    public static final int single_emergency_button = 2131824788;
    public static final int single_intensity = 2131824789;
    public static final int single_intensity_check = 2131824790;
    public static final int single_intensity_check_tip1 = 2131824791;
    public static final int single_intensity_checking_tip1 = 2131824792;
    public static final int single_strength_check_tv_tip_2 = 2131824793;
    public static final int siren_off = 2131824794;
    public static final int siren_on = 2131824795;
    /**
     * Blank final given 2131824796 by the static block, between siren_on (2131824795) and
     * slip_test (2131824797).
     */
    public static final int slider_captcha_verify_fail;
    public static final int slip_test = 2131824797;
    public static final int slip_test_tip = 2131824798;
    public static final int smart_detection = 2131824799;
    public static final int smartconfig_config_success = 2131824800;
    public static final int smartconfig_hint_ssid_pad = 2131824801;
    public static final int smartconfig_msg_audio_tip = 2131824802;
    public static final int smartconfig_msg_config_faild = 2131824803;
    public static final int smartconfig_msg_config_faild_detail = 2131824804;
    public static final int smartconfig_msg_no_wifi = 2131824805;
    public static final int smartconfig_msg_tips = 2131824806;
    /**
     * Blank final set to 2131824807 by the static block, between smartconfig_msg_tips (2131824806)
     * and smartconfig_restart (2131824808).
     */
    public static final int smartconfig_next;
    public static final int smartconfig_restart = 2131824808;
    public static final int smartconfig_retry = 2131824809;
    public static final int smartconfig_ssid = 2131824810;
    public static final int smartconfig_step1 = 2131824811;
    public static final int smartconfig_step1_text = 2131824812;
    public static final int smartconfig_step2 = 2131824813;
    public static final int smartconfig_step2_text = 2131824814;
    public static final int smartconfig_step3 = 2131824815;
    public static final int smartconfig_step3_text = 2131824816;
    public static final int smartconfig_title = 2131824817;
    public static final int smd_enable_failed = 2131824818;
    public static final int smd_mutual_exclusion = 2131824819;
    public static final int smoke_sensitivity_setting = 2131824820;
    public static final int sms_test_failed = 2131824821;
    public static final int sms_test_success = 2131824822;
    public static final int softap_exit_tips = 2131824823;
    public static final int software_version = 2131824824;
    /**
     * The lowercase solar_ entries run from 2131824825 to 2131824863, 39 in all. They are apart
     * from the capitalised Solar_ group at 2131820833 to 2131820857.
     */
    public static final int solar_alarm_low_battery = 2131824825;
    public static final int solar_alarm_nattery_sufficiently_charged = 2131824826;
    public static final int solar_cdzt = 2131824827;
    public static final int solar_controller_offline = 2131824828;
    public static final int solar_detail_btn_ss = 2131824829;
    public static final int solar_detail_btn_tj = 2131824830;
    public static final int solar_dqfdgl = 2131824831;
    public static final int solar_drzddy = 2131824832;
    public static final int solar_drzgdl = 2131824833;
    public static final int solar_drzgdy = 2131824834;
    public static final int solar_electricity = 2131824835;
    public static final int solar_fdl_chart_title = 2131824836;
    public static final int solar_fz = 2131824837;
    public static final int solar_getdata_error = 2131824838;
    public static final int solar_gl = 2131824839;
    public static final int solar_gzzt = 2131824840;
    public static final int solar_id_label = 2131824841;
    public static final int solar_jrzfdl = 2131824842;
    public static final int solar_kzq = 2131824843;
    public static final int solar_list_empty_list = 2131824844;
    public static final int solar_list_title = 2131824845;
    public static final int solar_other_parameters = 2131824846;
    public static final int solar_realtime = 2131824847;
    public static final int solar_ssfdl = 2131824848;
    public static final int solar_ssydl = 2131824849;
    public static final int solar_statistic = 2131824850;
    public static final int solar_this_month = 2131824851;
    public static final int solar_this_year = 2131824852;
    public static final int solar_today = 2131824853;
    public static final int solar_tyn = 2131824854;
    public static final int solar_voltage = 2131824855;
    public static final int solar_wd = 2131824856;
    public static final int solar_xdc = 2131824857;
    public static final int solar_xdczt = 2131824858;
    public static final int solar_ydl_chart_title = 2131824859;
    public static final int solar_zdcddl = 2131824860;
    public static final int solar_zdmc = 2131824861;
    public static final int solar_zljfdl = 2131824862;
    public static final int solar_zrzfdl = 2131824863;
    public static final int someone_broke_in = 2131824864;
    public static final int sos_alarm = 2131824865;
    public static final int sos_alarm_tip = 2131824866;
    public static final int sos_status = 2131824867;
    public static final int sound_set = 2131824868;
    public static final int sound_set_tips = 2131824869;
    public static final int splash_click_into = 2131824870;
    public static final int splash_country_recommend_country = 2131824871;
    public static final int splash_country_select_change = 2131824872;
    public static final int splash_country_select_search = 2131824873;
    public static final int splash_country_select_title = 2131824874;
    public static final int splash_country_tips = 2131824875;
    public static final int splash_new_experience = 2131824876;
    public static final int srl_component_falsify = 2131824877;
    public static final int srl_content_empty = 2131824878;
    public static final int srl_footer_failed = 2131824879;
    public static final int srl_footer_finish = 2131824880;
    public static final int srl_footer_loading = 2131824881;
    public static final int srl_footer_nothing = 2131824882;
    public static final int srl_footer_pulling = 2131824883;
    public static final int srl_footer_refreshing = 2131824884;
    public static final int srl_footer_release = 2131824885;
    public static final int srl_header_failed = 2131824886;
    public static final int srl_header_finish = 2131824887;
    public static final int srl_header_loading = 2131824888;
    public static final int srl_header_pulling = 2131824889;
    public static final int srl_header_refreshing = 2131824890;
    public static final int srl_header_release = 2131824891;
    public static final int srl_header_secondary = 2131824892;
    public static final int srl_header_update = 2131824893;
    public static final int start_check = 2131824894;
    public static final int start_default_view = 2131824895;
    public static final int start_default_view_tip = 2131824896;
    public static final int start_pair_failed = 2131824897;
    public static final int status_bar_notification_info_overflow = 2131824898;
    public static final int stereo_behavior_analysis = 2131824899;
    public static final int stop_check = 2131824900;
    public static final int storage_abnormal = 2131824901;
    public static final int storage_empty = 2131824902;
    public static final int storage_normal = 2131824903;
    public static final int storage_reboot = 2131824904;
    public static final int stream_hd = 2131824905;
    public static final int stream_sd = 2131824906;
    public static final int stream_type = 2131824907;
    public static final int stress_alarm = 2131824908;
    public static final int sub_system_all = 2131824909;
    public static final int subnet_mask = 2131824910;
    public static final int subnet_mask_not_null = 2131824911;
    public static final int subnet_mask_not_right = 2131824912;
    public static final int subscribe_channel = 2131824913;
    public static final int subscribe_clear = 2131824914;
    public static final int subscribe_device = 2131824915;
    public static final int subscribe_manager = 2131824916;
    public static final int subscribe_manager_tips = 2131824917;
    public static final int subscribe_types = 2131824918;
    public static final int such_as_share = 2131824919;
    public static final int sun = 2131824920;
    public static final int sun_week = 2131824921;
    public static final int supply_shortens_battery_life = 2131824922;
    public static final int sure_delete_content = 2131824923;
    public static final int switch_off_by_desc = 2131824924;
    public static final int switch_on_by_desc = 2131824925;
    public static final int switching_alarm_curtain = 2131824926;
    public static final int switching_alarm_door = 2131824927;
    public static final int switching_alarm_infrared = 2131824928;
    public static final int switching_alarm_smoking = 2131824929;
    public static final int switching_alarm_urgency = 2131824930;
    public static final int switching_alarm_water = 2131824931;
    public static final int syn_gate_wifi_param_tv = 2131824932;
    public static final int synchronize_local = 2131824933;
    public static final int synchronize_local_add_cloud = 2131824934;
    public static final int synchronize_local_add_cloud_detail = 2131824935;
    public static final int synchronize_local_add_local = 2131824936;
    public static final int synchronize_local_add_local_detail = 2131824937;
    public static final int synchronize_local_different = 2131824938;
    public static final int system_benn_armed_malfunctions_by = 2131824939;
    public static final int system_benn_armed_malfunctions_by_schedule = 2131824940;
    public static final int system_benn_armed_malfunctions_using = 2131824941;
    public static final int system_integrity_check = 2131824942;
    public static final int system_integrity_check_off_tip = 2131824943;
    public static final int system_integrity_check_on_tip = 2131824944;
    public static final int system_integrity_check_on_tip_new = 2131824945;
    public static final int system_msg_name = 2131824946;
    public static final int system_state_check = 2131824947;
    public static final int tab_camera = 2131824948;
    public static final int tab_pcm = 2131824949;
    public static final int take_photo = 2131824950;
    public static final int talk_end_state1 = 2131824951;
    public static final int talk_end_state2 = 2131824952;
    public static final int talk_end_state3 = 2131824953;
    public static final int talk_session_existed = 2131824954;
    public static final int talking_tip = 2131824955;
    public static final int tamper_status = 2131824956;
    public static final int target_ip = 2131824957;
    public static final int tcp_port = 2131824958;
    public static final int temp_alarm = 2131824959;
    public static final int temp_high_centigrade = 2131824960;
    public static final int temp_limlt_tip = 2131824961;
    public static final int temp_lower_centigrade = 2131824962;
    public static final int temper_over_high = 2131824963;
    public static final int temper_over_high_alone = 2131824964;
    public static final int temper_type_high = 2131824965;
    public static final int temper_type_low = 2131824966;
    public static final int temperature = 2131824967;
    public static final int temperature_c = 2131824968;
    public static final int temperature_rh = 2131824969;
    /**
     * Blank final given 2131824970 by the static block, between temperature_rh (2131824969) and
     * test_mode (2131824971).
     */
    public static final int terms_Conditions;
    public static final int test_mode = 2131824971;
    public static final int test_mode_over = 2131824972;
    public static final int test_mode_start = 2131824973;
    public static final int text_5_minute_error = 2131824974;
    public static final int text_account_relate = 2131824975;
    public static final int text_add_card_tips = 2131824976;
    public static final int text_add_device_key = 2131824977;
    public static final int text_add_device_key_scan_tips = 2131824978;
    public static final int text_add_member_owner = 2131824979;
    public static final int text_add_new_member = 2131824980;
    public static final int text_add_new_member_tip = 2131824981;
    public static final int text_all_area_arm = 2131824982;
    public static final int text_all_area_disarm = 2131824983;
    public static final int text_arc_add_new_user = 2131824984;
    public static final int text_arc_add_new_user_holding_code = 2131824985;
    public static final int text_arc_add_new_user_input_digital_rule = 2131824986;
    public static final int text_arc_add_new_user_input_holding_code_rule = 2131824987;
    public static final int text_arc_add_new_user_input_pwd_rule = 2131824988;
    public static final int text_arc_set_mode_detail_error = 2131824989;
    public static final int text_arc_set_mode_error_dialog_arm = 2131824990;
    public static final int text_arc_set_mode_error_dialog_check = 2131824991;
    public static final int text_arc_set_mode_error_dialog_title = 2131824992;
    public static final int text_arc_user_arming_authority = 2131824993;
    public static final int text_arming_authority = 2131824994;
    public static final int text_associated_users = 2131824995;
    public static final int text_authority = 2131824996;
    public static final int text_auto_sleep_countdown_tip = 2131824997;
    public static final int text_battery_adapter = 2131824998;
    public static final int text_bind_device_qrcode_tips = 2131824999;
    public static final int text_bind_device_qrcode_tips1 = 2131825000;
    public static final int text_bind_platform = 2131825001;
    public static final int text_bind_platform_status = 2131825002;
    public static final int text_cancel_prepare_sleep = 2131825003;
    public static final int text_card_id = 2131825004;
    public static final int text_cellular_apn = 2131825005;
    public static final int text_cellular_auth_mode = 2131825006;
    public static final int text_cellular_dail_number = 2131825007;
    public static final int text_cellular_password = 2131825008;
    public static final int text_cellular_sim = 2131825009;
    public static final int text_cellular_sim1 = 2131825010;
    public static final int text_cellular_sim2 = 2131825011;
    public static final int text_cellular_user_name = 2131825012;
    public static final int text_change_area_mode_setting_title = 2131825013;
    public static final int text_chime_status = 2131825014;
    public static final int text_cms = 2131825015;
    public static final int text_confirm_wake_up_device = 2131825016;
    public static final int text_create_new_area = 2131825017;
    public static final int text_delete_member = 2131825018;
    public static final int text_delete_relate_key_tips = 2131825019;
    public static final int text_device_already_sleep = 2131825020;
    public static final int text_device_key_manager = 2131825021;
    public static final int text_device_key_relation_tips = 2131825022;
    public static final int text_device_sleep_power_saving = 2131825023;
    public static final int text_device_vto_add_member_fail_dmss_shared = 2131825024;
    public static final int text_device_vto_no_room = 2131825025;
    public static final int text_device_vto_offline = 2131825026;
    public static final int text_device_vto_pwd_error = 2131825027;
    public static final int text_disarm_authority = 2131825028;
    public static final int text_email_already_exist = 2131825029;
    public static final int text_email_already_exist_in_other_room = 2131825030;
    public static final int text_email_not_exist = 2131825031;
    public static final int text_external_input = 2131825032;
    public static final int text_external_input1 = 2131825033;
    public static final int text_external_input2 = 2131825034;
    public static final int text_external_input_type = 2131825035;
    public static final int text_gateway = 2131825036;
    public static final int text_get_failed = 2131825037;
    public static final int text_goods_testing = 2131825038;
    public static final int text_goto_bind_platform = 2131825039;
    public static final int text_goto_reset_pwd = 2131825040;
    public static final int text_helper_search_result_item = 2131825041;
    public static final int text_helper_search_result_tip = 2131825042;
    public static final int text_home_devices = 2131825043;
    public static final int text_home_hi = 2131825044;
    public static final int text_input_dmss_password_error = 2131825045;
    public static final int text_member = 2131825046;
    public static final int text_member_count = 2131825047;
    public static final int text_mode_control = 2131825048;
    public static final int text_mode_panic = 2131825049;
    public static final int text_network_setting = 2131825050;
    public static final int text_no_storage = 2131825051;
    public static final int text_output_mode = 2131825052;
    public static final int text_output_type = 2131825053;
    public static final int text_person_management = 2131825054;
    public static final int text_play_used_memory_height = 2131825055;
    public static final int text_please_input_dmss_password = 2131825056;
    public static final int text_please_input_same_pwd = 2131825057;
    public static final int text_ptz_preset_invalid_value = 2131825058;
    public static final int text_pulses = 2131825059;
    public static final int text_pwd_reset = 2131825060;
    public static final int text_pwd_reset_device_list_tip = 2131825061;
    public static final int text_pwd_reset_tip = 2131825062;
    public static final int text_pwd_reset_tool = 2131825063;
    public static final int text_relate_device_key_reset_pwd_msg = 2131825064;
    public static final int text_relate_device_key_reset_pwd_title = 2131825065;
    public static final int text_repeat_relate_device = 2131825066;
    public static final int text_repetition = 2131825067;
    public static final int text_reset_device_key = 2131825068;
    public static final int text_reset_device_key_scan_tips = 2131825069;
    public static final int text_reset_device_qrcode_tips = 2131825070;
    public static final int text_reset_device_qrcode_tips1 = 2131825071;
    public static final int text_reset_other_method = 2131825072;
    public static final int text_reset_password = 2131825073;
    public static final int text_reset_pwd_desc = 2131825074;
    public static final int text_room = 2131825075;
    public static final int text_scan_qrcode = 2131825076;
    public static final int text_scene_name = 2131825077;
    public static final int text_scene_setting = 2131825078;
    public static final int text_security_code = 2131825079;
    public static final int text_select_time = 2131825080;
    public static final int text_setting_prefabrication_point_error_tips = 2131825081;
    public static final int text_special_device_sdcard_status1 = 2131825082;
    public static final int text_special_device_sdcard_type1 = 2131825083;
    public static final int text_steady_state = 2131825084;
    public static final int text_tamper_alarm_ing = 2131825085;
    public static final int text_tamper_no_alarm = 2131825086;
    public static final int text_tool_manager = 2131825087;
    public static final int text_un_relate_device = 2131825088;
    public static final int text_unbind_platform = 2131825089;
    public static final int text_upgrade_failed = 2131825090;
    public static final int text_upgrade_success = 2131825091;
    public static final int text_user_manual = 2131825092;
    public static final int text_video_time_length_tips = 2131825093;
    public static final int text_wake_up_device = 2131825094;
    public static final int text_wifi = 2131825095;
    public static final int text_wired_network = 2131825096;
    public static final int text_wired_network_setting = 2131825097;
    public static final int text_wired_network_setting_cellular = 2131825098;
    public static final int text_wired_network_setting_dhcp = 2131825099;
    public static final int text_wired_network_setting_dns = 2131825100;
    public static final int text_wired_network_setting_dns2 = 2131825101;
    public static final int text_wired_network_setting_gateway = 2131825102;
    public static final int text_wired_network_setting_ip_address = 2131825103;
    public static final int text_wired_network_setting_mac = 2131825104;
    public static final int text_wired_network_setting_subnet_mask = 2131825105;
    public static final int third_account_bind_apple = 2131825106;
    public static final int third_account_bind_facebook = 2131825107;
    public static final int third_account_bind_google = 2131825108;
    public static final int third_account_bind_line = 2131825109;
    public static final int third_account_cancel_bind = 2131825110;
    public static final int third_account_login_add_account_msg_tip = 2131825111;
    public static final int third_account_login_add_account_msg_title = 2131825112;
    public static final int third_account_login_bind_phone_email = 2131825113;
    public static final int third_account_login_bind_title = 2131825114;
    public static final int third_account_login_has_bind_third_account = 2131825115;
    public static final int third_account_login_please_input_psw_tip = 2131825116;
    public static final int third_account_login_please_input_psw_title = 2131825117;
    /**
     * Two blank finals given 2131825118 and 2131825119 by the static block. They sit between
     * third_account_login_please_input_psw_title (2131825117) and
     * third_account_unbind_by_other_tip (2131825120).
     */
    public static final int third_account_login_please_input_valid_code;
    public static final int third_account_login_verification_code_send_to;
    public static final int third_account_unbind_by_other_tip = 2131825120;
    public static final int third_account_unbind_content = 2131825121;
    public static final int third_account_unbind_title = 2131825122;
    public static final int this_version_not_support = 2131825123;
    public static final int thu = 2131825124;
    public static final int thu_week = 2131825125;
    public static final int thx_evaluate = 2131825126;
    public static final int tilt_alarm = 2131825127;
    public static final int tilt_alarm_delay = 2131825128;
    public static final int tilt_angle = 2131825129;
    public static final int tilt_detected = 2131825130;
    public static final int tilt_detector = 2131825131;
    public static final int tilt_detector_setting = 2131825132;
    public static final int tilt_link = 2131825133;
    /**
     * The time_ entries sort by character: time_1_hour (2131825134), time_2_hours, time_30_mins,
     * time_4_hours and time_8_hours (2131825138). So time_30_mins sits between the two- and
     * four-hour entries.
     */
    public static final int time_1_hour = 2131825134;
    public static final int time_2_hours = 2131825135;
    public static final int time_30_mins = 2131825136;
    public static final int time_4_hours = 2131825137;
    public static final int time_8_hours = 2131825138;
    public static final int time_defence = 2131825139;
    public static final int time_defence_add = 2131825140;
    public static final int time_defence_add_area_select = 2131825141;
    public static final int time_defence_add_failed = 2131825142;
    public static final int time_defence_add_hint = 2131825143;
    public static final int time_defence_add_order_home = 2131825144;
    public static final int time_defence_add_order_no = 2131825145;
    public static final int time_defence_add_order_out = 2131825146;
    public static final int time_defence_add_order_set = 2131825147;
    public static final int time_defence_add_time_set = 2131825148;
    public static final int time_defence_alert = 2131825149;
    public static final int time_defence_delete_failed = 2131825150;
    public static final int time_defence_edit_failed = 2131825151;
    public static final int time_defence_max = 2131825152;
    public static final int time_defence_no_select_area = 2131825153;
    public static final int time_defence_no_select_repeat = 2131825154;
    public static final int time_defence_no_select_time = 2131825155;
    public static final int time_defence_tips = 2131825156;
    public static final int time_link_scene = 2131825157;
    public static final int time_link_scene_tip = 2131825158;
    public static final int time_link_title = 2131825159;
    public static final int time_section = 2131825160;
    public static final int time_section_tip = 2131825161;
    public static final int time_section_tip_end = 2131825162;
    public static final int time_snooze_until_end_day = 2131825163;
    public static final int time_test_tv = 2131825164;
    public static final int timing_test_config = 2131825165;
    public static final int transfer_resubscribe_tint = 2131825166;
    public static final int transfer_update_failured_tint = 2131825167;
    public static final int transfer_update_tint = 2131825168;
    public static final int transfer_x_devices_you = 2131825169;
    public static final int trigger_interval = 2131825170;
    public static final int tripwire_alarm = 2131825171;
    public static final int tripwire_alarm_stopped = 2131825172;
    public static final int try_once_more = 2131825173;
    public static final int tue = 2131825174;
    public static final int tue_week = 2131825175;
    public static final int tv_leakage_detection_status = 2131825176;
    public static final int tv_pin = 2131825177;
    public static final int tv_retransmissions_deadline = 2131825178;
    public static final int tv_unlimited = 2131825179;
    public static final int tv_wifi_net_title = 2131825180;
    public static final int tv_wifi_password_title = 2131825181;
    public static final int unauthorized = 2131825182;
    public static final int unbind_msg_tips = 2131825183;
    public static final int under_test = 2131825184;
    public static final int uni_setting_alarm_operation = 2131825185;
    public static final int unpaired_devices = 2131825186;
    public static final int unparied_message = 2131825187;
    public static final int unparied_message_new = 2131825188;
    public static final int unsuccessful_arming = 2131825189;
    public static final int unsuccessful_arming_attempt_using = 2131825190;
    public static final int up_down_check = 2131825191;
    public static final int update_event = 2131825192;
    public static final int update_event_alarm = 2131825193;
    public static final int update_event_bcf = 2131825194;
    public static final int update_event_broke = 2131825195;
    public static final int update_event_event = 2131825196;
    public static final int update_later = 2131825197;
    public static final int update_now = 2131825198;
    public static final int upgrade_cancel = 2131825199;
    public static final int upgrade_enable = 2131825200;
    public static final int upgrade_fail = 2131825201;
    public static final int upgrade_progress_tip = 2131825202;
    /**
     * Blank final set to 2131825203 by the static block, between upgrade_progress_tip (2131825202)
     * and upgrade_success (2131825204).
     */
    public static final int upgrade_start;
    public static final int upgrade_success = 2131825204;
    public static final int upgrade_system = 2131825205;
    public static final int upgradeing = 2131825206;
    public static final int upgreade = 2131825207;
    public static final int upload_failed_tip = 2131825208;
    public static final int upload_load_file_tip = 2131825209;
    public static final int upload_success_tip = 2131825210;
    /**
     * Four blank finals given 2131825211 to 2131825214 by the static block. The in-place
     * user_account_cancellation_apply then continues at 2131825215.
     */
    public static final int user_account_apply_export;
    public static final int user_account_bind_terminal_tip;
    public static final int user_account_bind_terminal_verify;
    public static final int user_account_cancellation;
    public static final int user_account_cancellation_apply = 2131825215;
    /**
     * user_account_cancellation_check_failed (2131825216) and user_account_cancellation_confirm
     * (2131825217) are blank finals. They sit between the in-place cancellation_apply (2131825215)
     * and cancellation_failed_tip (2131825218).
     */
    public static final int user_account_cancellation_check_failed;
    public static final int user_account_cancellation_confirm;
    public static final int user_account_cancellation_failed_tip = 2131825218;
    public static final int user_account_cancellation_failed_tip_1 = 2131825219;
    public static final int user_account_cancellation_failed_tip_1_1 = 2131825220;
    public static final int user_account_cancellation_failed_tip_2 = 2131825221;
    public static final int user_account_cancellation_failed_tip_2_1 = 2131825222;
    public static final int user_account_cancellation_tip = 2131825223;
    public static final int user_account_cancellation_tip_1 = 2131825224;
    public static final int user_account_cancellation_tip_1_1 = 2131825225;
    public static final int user_account_cancellation_tip_2 = 2131825226;
    public static final int user_account_cancellation_tip_2_1 = 2131825227;
    /**
     * Capital 'N' sorts above digits, so user_account_cancellation_tip_2_NODH (2131825228) follows
     * tip_2_1 (2131825227) and precedes tip_3 (2131825229).
     */
    public static final int user_account_cancellation_tip_2_NODH = 2131825228;
    public static final int user_account_cancellation_tip_3 = 2131825229;
    public static final int user_account_cancellation_tip_3_1 = 2131825230;
    public static final int user_account_cancellation_tip_3_NODH = 2131825231;
    public static final int user_account_cancellation_tip_4 = 2131825232;
    public static final int user_account_cancellation_tip_4_1 = 2131825233;
    public static final int user_account_cancellation_tip_4_2 = 2131825234;
    public static final int user_account_cancellation_tip_4_3 = 2131825235;
    /**
     * Blank final set to 2131825236 by the static block, between user_account_cancellation_tip_4_3
     * (2131825235) and user_account_head_portrait (2131825237).
     */
    public static final int user_account_common_none;
    public static final int user_account_head_portrait = 2131825237;
    public static final int user_account_info_account_info = 2131825238;
    public static final int user_account_info_bind = 2131825239;
    /**
     * Three blank finals given 2131825240, 2131825241 and 2131825242 by the static block. They sit
     * between user_account_info_bind (2131825239) and user_account_info_change (2131825243).
     */
    public static final int user_account_info_bind_account_success;
    public static final int user_account_info_bind_email_address;
    public static final int user_account_info_bind_phone_number;
    public static final int user_account_info_change = 2131825243;
    /**
     * Two blank finals set to 2131825244 and 2131825245, between user_account_info_change
     * (2131825243) and user_account_info_country (2131825246).
     */
    public static final int user_account_info_change_account;
    public static final int user_account_info_change_account_success;
    public static final int user_account_info_country = 2131825246;
    public static final int user_account_info_default_country = 2131825247;
    /**
     * Declared here out of name order and set to 2131822476 in the static block. Its value lies
     * inside the jump between device_function_common_load_fail (2131822165) and
     * device_signature_timeout_error_tip (2131822526), not near its neighbours in this part of the
     * list. Its place among the declarations has no effect on the number; only the static block
     * assignment decides it.
     */
    public static final int device_password_rule;
    /**
     * This field and the next two are declared out of name order and take 2131823657, 2131823665
     * and 2131823686 from the static block. They lie below mobile_common_bec_device_regcode_error
     * (2131823709), where these names sort among the other mobile_common_bec_ names.
     */
    public static final int mobile_common_bec_account_save_icon_fail;
    public static final int mobile_common_bec_common_account_error;
    public static final int mobile_common_bec_common_tip;
    /**
     * The in-place run resumes one above user_account_info_default_country (2131825247). The four
     * blank finals declared in between take values far from here, so they do not move this entry.
     */
    public static final int user_account_info_do_you_confirm_to_change_email_address = 2131825248;
    public static final int user_account_info_do_you_confirm_to_change_phone_number = 2131825249;
    public static final int user_account_info_do_you_confirm_to_unbind_email_adress = 2131825250;
    public static final int user_account_info_do_you_confirm_to_unbind_facebook = 2131825251;
    public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 2131825252;
    public static final int user_account_info_do_you_confirm_to_unbind_wechat = 2131825253;
    /**
     * Blank final given 2131825254 by the static block, between
     * user_account_info_do_you_confirm_to_unbind_wechat (2131825253) and
     * user_account_info_email_address_or_phone (2131825255).
     */
    public static final int user_account_info_email_address;
    public static final int user_account_info_email_address_or_phone = 2131825255;
    /**
     * Blank final set to 2131825256, between user_account_info_email_address_or_phone (2131825255)
     * and user_account_info_export_tip (2131825257).
     */
    public static final int user_account_info_export;
    public static final int user_account_info_export_tip = 2131825257;
    public static final int user_account_info_facebook = 2131825258;
    public static final int user_account_info_head_shot = 2131825259;
    public static final int user_account_info_head_shot_update_failed = 2131825260;
    public static final int user_account_info_modify_nickname = 2131825261;
    public static final int user_account_info_nickname_modify = 2131825262;
    public static final int user_account_info_nickname_modify_criterion = 2131825263;
    public static final int user_account_info_not_found_picture_applicaiton_tip = 2131825264;
    public static final int user_account_info_phone_number = 2131825265;
    public static final int user_account_info_phone_number_discontinuation_hint = 2131825266;
    public static final int user_account_info_please_bind_email_for_account_safe = 2131825267;
    public static final int user_account_info_please_bind_email_for_normal_use = 2131825268;
    public static final int user_account_info_please_input_nickname = 2131825269;
    public static final int user_account_info_select_from_album = 2131825270;
    public static final int user_account_info_take_picture = 2131825271;
    /**
     * Two blank finals set to 2131825272 and 2131825273, between user_account_info_take_picture
     * (2131825271) and user_account_info_unbind (2131825274).
     */
    public static final int user_account_info_the_same_email_address;
    public static final int user_account_info_the_same_phone_number;
    public static final int user_account_info_unbind = 2131825274;
    public static final int user_account_info_unbind_account_failed = 2131825275;
    /**
     * Six blank finals in a row, from unbind_account_success to verify_phone_number, take
     * 2131825276 to 2131825281 from the static block. They sit between unbind_account_failed
     * (2131825275) and user_account_info_wechat (2131825282).
     */
    public static final int user_account_info_unbind_account_success;
    public static final int user_account_info_update_failed;
    public static final int user_account_info_update_success;
    public static final int user_account_info_username;
    public static final int user_account_info_verify_email_address;
    public static final int user_account_info_verify_phone_number;
    public static final int user_account_info_wechat = 2131825282;
    public static final int user_account_manager = 2131825283;
    public static final int user_account_my_device = 2131825284;
    public static final int user_account_personal_info = 2131825285;
    /**
     * Blank final given 2131825286 by the static block, between user_account_personal_info
     * (2131825285) and user_account_safe_cloud_decode (2131825287).
     */
    public static final int user_account_safe_account_and_security;
    public static final int user_account_safe_cloud_decode = 2131825287;
    public static final int user_account_safe_cloud_decode_description = 2131825288;
    /**
     * Four blank finals take 2131825289 to 2131825292. The in-place fingerprint_login_description
     * (2131825293) and fingerprint_login_open_success (2131825294) come after them.
     */
    public static final int user_account_safe_determine_the_closure;
    public static final int user_account_safe_do_you_close_fingerprint_login;
    public static final int user_account_safe_fingerprint_login;
    public static final int user_account_safe_fingerprint_login_close_success;
    public static final int user_account_safe_fingerprint_login_description = 2131825293;
    public static final int user_account_safe_fingerprint_login_open_success = 2131825294;
    /**
     * Two blank finals given 2131825295 and 2131825296, between fingerprint_login_open_success
     * (2131825294) and login_history_records (2131825297).
     */
    public static final int user_account_safe_fingerprint_try_again;
    public static final int user_account_safe_fingerprint_verify_failed;
    public static final int user_account_safe_login_history_records = 2131825297;
    /**
     * Three blank finals set to 2131825298, 2131825299 and 2131825300, between
     * login_history_records (2131825297) and not_recorded_the_fingerprint_tip (2131825301).
     */
    public static final int user_account_safe_modify_password;
    public static final int user_account_safe_modify_password_faild;
    public static final int user_account_safe_modify_password_success;
    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825301;
    public static final int user_account_safe_please_input_old_pwd = 2131825302;
    public static final int user_account_safe_please_input_you_current_pwd = 2131825303;
    public static final int user_account_safe_please_set_new_pwd = 2131825304;
    public static final int user_account_safe_set_new_pwd = 2131825305;
    /**
     * Blank final set to 2131825306, between user_account_safe_set_new_pwd (2131825305) and
     * user_experience (2131825307).
     */
    public static final int user_account_valid_code_sent_to_email_address;
    public static final int user_experience = 2131825307;
    public static final int user_experience_alert = 2131825308;
    public static final int user_experience_description = 2131825309;
    public static final int user_experience_enter = 2131825310;
    public static final int user_experience_survey = 2131825311;
    /**
     * Two blank finals given 2131825312 and 2131825313, between user_experience_survey
     * (2131825311) and the in-place user_fingerprint_fingerprint_forbid_tip (2131825314).
     */
    public static final int user_fingerprint_app_fingerprint_login;
    public static final int user_fingerprint_do_you_open_fingerprint_login;
    public static final int user_fingerprint_fingerprint_forbid_tip = 2131825314;
    /**
     * Two blank finals set to 2131825315 and 2131825316. The four user_forget_pwd_ blank finals
     * that follow take 2131825317 to 2131825320, up to user_improvement_plan at 2131825321.
     */
    public static final int user_fingerprint_not_support_fingerprint;
    public static final int user_fingerprint_open_fingerprint_login_help_hints;
    public static final int user_forget_pwd_forget_pwd;
    public static final int user_forget_pwd_forget_pwd_success;
    public static final int user_forget_pwd_get_password_by_email;
    public static final int user_forget_pwd_get_password_by_phone;
    public static final int user_improvement_plan = 2131825321;
    public static final int user_improvement_plan_tip = 2131825322;
    public static final int user_improvement_plan_tip2 = 2131825323;
    public static final int user_improvement_tip = 2131825324;
    public static final int user_info = 2131825325;
    public static final int user_login_forget_password_symbol = 2131825326;
    /**
     * Blank final given 2131825327, between user_login_forget_password_symbol (2131825326) and
     * user_login_token_invalid (2131825328).
     */
    public static final int user_login_register;
    public static final int user_login_token_invalid = 2131825328;
    /**
     * Blank final set to 2131825329, between user_login_token_invalid (2131825328) and
     * user_protect_guide (2131825330).
     */
    public static final int user_module_welcome;
    public static final int user_protect_guide = 2131825330;
    /**
     * Blank final given 2131825331. Its extended form user_pwd_login_account_locked_for_5mins
     * follows in place at 2131825332.
     */
    public static final int user_pwd_login_account_locked;
    public static final int user_pwd_login_account_locked_for_5mins = 2131825332;
    public static final int user_pwd_login_forget_pwd = 2131825333;
    /**
     * Blank final set to 2131825334, between user_pwd_login_forget_pwd (2131825333) and
     * user_pwd_login_incorrect_username_or_password (2131825335).
     */
    public static final int user_pwd_login_get_password_by_forget_pwd_when_login_failed;
    public static final int user_pwd_login_incorrect_username_or_password = 2131825335;
    public static final int user_pwd_login_login = 2131825336;
    public static final int user_pwd_login_other_ways_to_login = 2131825337;
    public static final int user_pwd_login_please_input_password = 2131825338;
    /**
     * Two blank finals given 2131825339 and 2131825340, between
     * user_pwd_login_please_input_password (2131825338) and user_register_country_select
     * (2131825341).
     */
    public static final int user_pwd_login_please_input_phone_or_email;
    public static final int user_pwd_login_register;
    public static final int user_register_country_select = 2131825341;
    /**
     * Blank final given 2131825342. The next in-place entry, please_input_password, is 2131825343,
     * and the blank please_input_phone below it is 2131825344.
     */
    public static final int user_register_or_forget_pwd_please_input_email;
    public static final int user_register_or_forget_pwd_please_input_password = 2131825343;
    public static final int user_register_or_forget_pwd_please_input_phone;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825345;
    /**
     * Nine blank finals in a row take 2131825346 to 2131825354 from the static block. They end
     * just below user_third_login_login_failed at 2131825355.
     */
    public static final int user_register_or_forget_pwd_pwd_setted_too_simple;
    public static final int user_register_privacy_policy;
    public static final int user_register_read_and_complied_terms_of_agreement;
    public static final int user_register_register_account;
    public static final int user_register_register_failed_and_login_now;
    public static final int user_register_register_failed_for_exist_email;
    public static final int user_register_register_failed_for_exist_phone;
    public static final int user_register_register_success;
    public static final int user_register_service_policy;
    public static final int user_third_login_login_failed = 2131825355;
    public static final int user_third_login_weixin_low_version = 2131825356;
    public static final int user_third_login_weixin_not_installed = 2131825357;
    public static final int user_touch_login_click_to_login_by_touch_id = 2131825358;
    public static final int user_touch_login_login_using_pwd = 2131825359;
    /**
     * Four blank finals set to 2131825360 through 2131825363, between
     * user_touch_login_login_using_pwd (2131825359) and user_verify_valid_code_input_captcha_code
     * (2131825364).
     */
    public static final int user_touch_login_not_using_touch_id;
    public static final int user_touch_login_please_login_using_pwd_for_too_many_failed_attempts;
    public static final int user_touch_login_please_turn_on_touch_id_in_system_settings;
    public static final int user_touch_login_please_verify_touch_id;
    public static final int user_verify_valid_code_input_captcha_code = 2131825364;
    /**
     * Blank final given 2131825365, between input_captcha_code (2131825364) and
     * please_input_valid_code (2131825366).
     */
    public static final int user_verify_valid_code_operation_time_out;
    public static final int user_verify_valid_code_please_input_valid_code = 2131825366;
    public static final int user_verify_valid_code_refetch_valid_code = 2131825367;
    /**
     * Three blank finals set to 2131825368, 2131825369 and 2131825370, between refetch_valid_code
     * (2131825367) and variable (2131825371).
     */
    public static final int user_verify_valid_code_valid_code_sent;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number;
    public static final int variable = 2131825371;
    public static final int variable_rate = 2131825372;
    public static final int vehicle_license_recognition = 2131825373;
    public static final int verify_pwd_not_support = 2131825374;
    public static final int video = 2131825375;
    public static final int video_adapter_screen_size = 2131825376;
    public static final int video_channel = 2131825377;
    public static final int video_channel_tip = 2131825378;
    public static final int video_planned = 2131825379;
    public static final int video_play_size = 2131825380;
    public static final int video_play_size_tip = 2131825381;
    public static final int video_playback_title = 2131825382;
    public static final int video_recheck_switch = 2131825383;
    public static final int video_setting = 2131825384;
    public static final int video_title = 2131825385;
    public static final int view_favorite_title = 2131825386;
    public static final int view_leave_word = 2131825387;
    public static final int view_preview = 2131825388;
    public static final int view_view = 2131825389;
    public static final int visible_smoking_alarm = 2131825390;
    public static final int visual_inter_conversation_favorite_channel_maxnum = 2131825391;
    public static final int voice_alarm = 2131825392;
    public static final int voice_setting = 2131825393;
    public static final int voide_size_orgin = 2131825394;
    public static final int volume = 2131825395;
    public static final int wait_add_camera = 2131825396;
    public static final int warning_signal = 2131825397;
    public static final int watch_video = 2131825398;
    public static final int water_leakage_alarm = 2131825399;
    public static final int water_leakage_detected = 2131825400;
    public static final int water_leakage_restored = 2131825401;
    public static final int web_cos_accountExit_msg = 2131825402;
    public static final int web_cos_empty_noAuth = 2131825403;
    /**
     * Blank final set to 2131825404 by the static block, between web_cos_empty_noAuth (2131825403)
     * and wed (2131825405). It holds the highest value assigned in that block.
     */
    public static final int web_cos_errorcode_DC10010107;
    public static final int wed = 2131825405;
    public static final int wed_week = 2131825406;
    public static final int welcome_join_user_improvement_plan = 2131825407;
    public static final int what_is_cloud_storage = 2131825408;
    public static final int white_light_mode = 2131825409;
    public static final int white_light_off = 2131825410;
    public static final int white_light_on = 2131825411;
    public static final int whole_all = 2131825412;
    public static final int wifi_change_check_later = 2131825413;
    public static final int wifi_config_failed = 2131825414;
    public static final int wifi_config_failed_tips1 = 2131825415;
    public static final int wifi_config_failed_tips2 = 2131825416;
    public static final int wifi_config_failed_tips3 = 2131825417;
    public static final int wifi_config_failed_tips4 = 2131825418;
    public static final int wifi_config_failed_tips5 = 2131825419;
    public static final int wifi_config_ssid = 2131825420;
    public static final int wifi_config_succeed = 2131825421;
    public static final int wifi_connect_fail_tv = 2131825422;
    public static final int wifi_fault_detection = 2131825423;
    public static final int wifi_setting = 2131825424;
    public static final int wired_alarm_device = 2131825425;
    public static final int wireless_strength = 2131825426;
    public static final int wireless_strength_adjust = 2131825427;
    /**
     * worse (2131825428) and worst (2131825429) sit where their names sort, as do bad
     * (2131821370), best (2131821382), better (2131821383) and good (2131822939). Stepping by one
     * from any of them does not reach the others.
     */
    public static final int worse = 2131825428;
    public static final int worst = 2131825429;
    public static final int x_recycler_click_load_more = 2131825430;
    public static final int x_recycler_data_empty = 2131825431;
    public static final int x_recycler_load_error = 2131825432;
    public static final int x_recycler_load_more_message = 2131825433;
    public static final int x_recycler_more_not = 2131825434;
    public static final int yg_sensity_faile = 2131825435;
    public static final int yg_temp_faile = 2131825436;
    public static final int zone_config_arm_name = 2131825437;
    public static final int zone_config_bypass = 2131825438;
    public static final int zone_config_ipc = 2131825439;
    public static final int zone_config_sensor_state = 2131825440;
    public static final int zone_state_antimask = 2131825441;
    public static final int zone_state_open = 2131825442;
    public static final int zone_state_shortcircuit = 2131825443;
    public static final int zone_state_tamper = 2131825444;
    /**
     * The last and largest value in the class, 2131825445, which is 4901 above AD's 2131820544. It
     * is 15658202 below Integer.MAX_VALUE, so adding any int offset up to that size to a value
     * here does not overflow.
     */
    public static final int zone_state_unknown = 2131825445;

    static {
        // Runs once when StringRes2 is initialized and gives each blank final declared above its
        // only value. Java requires every blank static final to be definitely assigned exactly
        // once here, so deleting one of these lines or assigning a field twice stops compilation.
        // The assignments are listed in rising value order, from 2131820607 to 2131825404. The
        // four fields declared out of place after user_account_info_default_country therefore
        // appear here among their numeric neighbours rather than together.
        Common_Region_Code = 2131820607;
        Common_Send_Again = 2131820608;
        Common_Verification_Code_Delay = 2131820609;
        Me_Draw_Gesture = 2131820764;
        Me_Gesture_Confirm = 2131820765;
        Me_Gesture_Draw = 2131820766;
        Me_Gesture_DrawConfirm = 2131820767;
        Me_Gesture_FirstSettingFinsh = 2131820768;
        Me_Gesture_NotMatchDrawAgain = 2131820769;
        PasswordStrength = 2131820797;
        User_Register_Privacy_Custom_Tip = 2131820884;
        User_Register_Privacy_Tip = 2131820885;
        User_Register_Service_Custom_Policy = 2131820886;
        alarm_operation_please_select_country_split = 2131821169;
        telrilor_config_sound_middle = 2131821210;
        already_register_in_other_produt = 2131821240;
        app_version_update_not_update = 2131821253;
        app_version_update_software_update = 2131821254;
        app_version_update_update = 2131821256;
        app_version_update_update_content = 2131821257;
        common_alert_hint = 2131821551;
        common_button_cancel = 2131821553;
        common_button_close = 2131821554;
        common_button_confirm = 2131821555;
        common_button_know = 2131821558;
        common_button_next_step = 2131821559;
        common_button_open = 2131821560;
        common_button_setting = 2131821561;
        common_cancel = 2131821562;
        common_login = 2131821596;
        common_msg_user_not_exist = 2131821637;
        common_network_exception = 2131821643;
        common_password_inconformity_rules = 2131821653;
        common_save = 2131821658;
        common_second_hint = 2131821659;
        dev_msg_username_null = 2131821916;
        device_force_change_pwd_strong = 2131822129;
        device_force_change_pwd_weak = 2131822132;
        device_password_rule = 2131822476;
        dolynk_pass_privacy_policy = 2131822624;
        door_db_tip_go_login = 2131822632;
        // These three values, 2131823657, 2131823665 and 2131823686, are 8 and 21 apart rather
        // than consecutive. No other field in this class takes a value between them.
        mobile_common_bec_account_save_icon_fail = 2131823657;
        mobile_common_bec_common_account_error = 2131823665;
        mobile_common_bec_common_tip = 2131823686;
        mobile_common_bec_operate_fail = 2131823740;
        mobile_common_bec_operate_success = 2131823741;
        mobile_common_bec_user_freeze = 2131823768;
        mobile_common_bec_utc_time_error = 2131823789;
        mobile_common_cancel = 2131823790;
        mobile_common_confirm = 2131823794;
        mobile_common_media_play_common_image_valid_error = 2131823812;
        mobile_flutter_bind_portal_success = 2131823838;
        mobile_flutter_mailAndTelTitleTip = 2131823839;
        mobile_flutter_privacy_policy_title = 2131823840;
        nextToCouse = 2131824030;
        pattern_check_pswd_err = 2131824156;
        permission_gps_tips = 2131824206;
        permission_refused_tips = 2131824209;
        please_input_email_or_phone = 2131824304;
        setting_login = 2131824736;
        slider_captcha_verify_fail = 2131824796;
        smartconfig_next = 2131824807;
        terms_Conditions = 2131824970;
        third_account_login_please_input_valid_code = 2131825118;
        third_account_login_verification_code_send_to = 2131825119;
        upgrade_start = 2131825203;
        user_account_apply_export = 2131825211;
        user_account_bind_terminal_tip = 2131825212;
        user_account_bind_terminal_verify = 2131825213;
        user_account_cancellation = 2131825214;
        user_account_cancellation_check_failed = 2131825216;
        user_account_cancellation_confirm = 2131825217;
        user_account_common_none = 2131825236;
        user_account_info_bind_account_success = 2131825240;
        user_account_info_bind_email_address = 2131825241;
        user_account_info_bind_phone_number = 2131825242;
        user_account_info_change_account = 2131825244;
        user_account_info_change_account_success = 2131825245;
        user_account_info_email_address = 2131825254;
        user_account_info_export = 2131825256;
        user_account_info_the_same_email_address = 2131825272;
        user_account_info_the_same_phone_number = 2131825273;
        user_account_info_unbind_account_success = 2131825276;
        user_account_info_update_failed = 2131825277;
        user_account_info_update_success = 2131825278;
        user_account_info_username = 2131825279;
        user_account_info_verify_email_address = 2131825280;
        user_account_info_verify_phone_number = 2131825281;
        user_account_safe_account_and_security = 2131825286;
        user_account_safe_determine_the_closure = 2131825289;
        user_account_safe_do_you_close_fingerprint_login = 2131825290;
        user_account_safe_fingerprint_login = 2131825291;
        user_account_safe_fingerprint_login_close_success = 2131825292;
        user_account_safe_fingerprint_try_again = 2131825295;
        user_account_safe_fingerprint_verify_failed = 2131825296;
        user_account_safe_modify_password = 2131825298;
        user_account_safe_modify_password_faild = 2131825299;
        user_account_safe_modify_password_success = 2131825300;
        user_account_valid_code_sent_to_email_address = 2131825306;
        user_fingerprint_app_fingerprint_login = 2131825312;
        user_fingerprint_do_you_open_fingerprint_login = 2131825313;
        user_fingerprint_not_support_fingerprint = 2131825315;
        user_fingerprint_open_fingerprint_login_help_hints = 2131825316;
        user_forget_pwd_forget_pwd = 2131825317;
        user_forget_pwd_forget_pwd_success = 2131825318;
        user_forget_pwd_get_password_by_email = 2131825319;
        user_forget_pwd_get_password_by_phone = 2131825320;
        user_login_register = 2131825327;
        user_module_welcome = 2131825329;
        user_pwd_login_account_locked = 2131825331;
        user_pwd_login_get_password_by_forget_pwd_when_login_failed = 2131825334;
        user_pwd_login_please_input_phone_or_email = 2131825339;
        user_pwd_login_register = 2131825340;
        user_register_or_forget_pwd_please_input_email = 2131825342;
        user_register_or_forget_pwd_please_input_phone = 2131825344;
        user_register_or_forget_pwd_pwd_setted_too_simple = 2131825346;
        user_register_privacy_policy = 2131825347;
        user_register_read_and_complied_terms_of_agreement = 2131825348;
        user_register_register_account = 2131825349;
        user_register_register_failed_and_login_now = 2131825350;
        user_register_register_failed_for_exist_email = 2131825351;
        user_register_register_failed_for_exist_phone = 2131825352;
        user_register_register_success = 2131825353;
        user_register_service_policy = 2131825354;
        user_touch_login_not_using_touch_id = 2131825360;
        user_touch_login_please_login_using_pwd_for_too_many_failed_attempts = 2131825361;
        user_touch_login_please_turn_on_touch_id_in_system_settings = 2131825362;
        user_touch_login_please_verify_touch_id = 2131825363;
        user_verify_valid_code_operation_time_out = 2131825365;
        user_verify_valid_code_valid_code_sent = 2131825368;
        user_verify_valid_code_valid_code_sent_to_email_address = 2131825369;
        user_verify_valid_code_valid_code_sent_to_phone_number = 2131825370;
        web_cos_errorcode_DC10010107 = 2131825404;
    }
}

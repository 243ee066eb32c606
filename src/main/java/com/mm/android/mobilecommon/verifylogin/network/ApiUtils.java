/*
 * Translates server error responses into BusinessException codes for the app. Both static methods
 * take an HTTP-style response code and a server result code. A success pair returns normally;
 * every other pair throws a BusinessException that carries a mapped business code and the server
 * message. filtration works on integer result codes and keeps the server code unchanged where no
 * mapping applies. handleDCloudError works on string result codes, falls back to 23011 for
 * anything unlisted and also records the raw string on the exception; the methods share no state,
 * so callers can use them in any order.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import com.mm.android.mobilecommon.exception.BusinessException;

/**
 * 错误码映射
 */
public class ApiUtils {

    /**
     * Returns normally only when responseCode is 200 and code is 0 or 10000; every other input
     * throws. The business code is picked in two levels: the outer switch looks at responseCode,
     * and only under 200 does the inner switch look at code. For example, filtration(200, 1100,
     * msg) throws with business code 2001, while filtration(404, 1100, msg) throws with 5, because
     * outside the 200 branch the status alone decides.
     */
    public static void filtration(int responseCode, int code, String message) throws BusinessException {
        // Starting from the server code means any value the switches do not reassign is thrown as
        // is. filtration(200, 99999, msg) throws with 99999. The outer switch has no default
        // branch, so an unlisted status passes the code through as well: filtration(302, 1100,
        // msg) throws with 1100.
        int busCode = code;
        switch (responseCode) {
            // Only a 200 response lets the server result code drive the outcome. Success codes
            // count for nothing under any other status, so filtration(500, 0, msg) still throws
            // with 7.
            case 200:
                switch (code) {
                    // 0 and 10000 are the only values that leave the method without an exception.
                    case 0:
                    case 10000:
                        return;
                    case -15004:
                        busCode = 16004;
                        break;
                    // -15000 and 3001 share 3013, so different server codes, a negative one
                    // included, can collapse into one business code. Inputs and outputs are
                    // separate spaces: a server 3001 does not stay 3001, even though 1301 and
                    // 13000 below produce 3001.
                    case -15000:
                    case 3001:
                        busCode = 3013;
                        break;
                    // Codes 1100 to 1110 map in order onto 2001 to 2011, so 1105 gives 2006. From
                    // 1111 on, the targets no longer follow that pattern.
                    case 1100:
                        busCode = 2001;
                        break;
                    case 1101:
                        busCode = 2002;
                        break;
                    case 1102:
                        busCode = 2003;
                        break;
                    case 1103:
                        busCode = 2004;
                        break;
                    case 1104:
                        busCode = 2005;
                        break;
                    case 1105:
                        busCode = 2006;
                        break;
                    case 1106:
                        busCode = 2007;
                        break;
                    case 1107:
                        busCode = 2008;
                        break;
                    case 1108:
                        busCode = 2009;
                        break;
                    case 1109:
                        busCode = 2010;
                        break;
                    case 1110:
                        busCode = 2011;
                        break;
                    case 1111:
                        busCode = 2018;
                        break;
                    // 1112 and 12002 both give 2027, the same value handleDCloudError gives the
                    // string "12002". The integer 12001 maps to 13 further down, while the string
                    // "12001" there maps to 2027.
                    case 1112:
                    case 12002:
                        busCode = 2027;
                        break;
                    case 1115:
                        busCode = 2019;
                        break;
                    case 1125:
                        busCode = 2021;
                        break;
                    case 1128:
                        busCode = 2023;
                        break;
                    case 1150:
                        busCode = 2024;
                        break;
                    case 1151:
                        busCode = 2025;
                        break;
                    // 1200 and 11000 both give 4001.
                    case 1200:
                    case 11000:
                        busCode = 4001;
                        break;
                    case 1301:
                        busCode = 3001;
                        break;
                    case 1302:
                        busCode = 3002;
                        break;
                    case 1303:
                        busCode = 3003;
                        break;
                    // 1304 breaks the 13xx-to-30xx run and gives 2004, the same target as 1103.
                    case 1304:
                        busCode = 2004;
                        break;
                    case 1305:
                        busCode = 3005;
                        break;
                    case 1306:
                        busCode = 3006;
                        break;
                    case 1307:
                        busCode = 3007;
                        break;
                    case 1308:
                        busCode = 3008;
                        break;
                    case 1309:
                        busCode = 3009;
                        break;
                    case 1310:
                        busCode = 3012;
                        break;
                    case 1312:
                        busCode = 3015;
                        break;
                    case 1313:
                        busCode = 3017;
                        break;
                    case 1314:
                        busCode = 3019;
                        break;
                    case 1315:
                        busCode = 3018;
                        break;
                    case 1316:
                        busCode = 3025;
                        break;
                    case 1317:
                        busCode = 3026;
                        break;
                    case 1318:
                        busCode = 3027;
                        break;
                    case 1320:
                        busCode = 3028;
                        break;
                    case 1321:
                        busCode = 8003;
                        break;
                    case 1324:
                        busCode = 3031;
                        break;
                    case 1325:
                        busCode = 3032;
                        break;
                    case 1326:
                        busCode = 3030;
                        break;
                    // Pairs such as 1502 and 13201 merge two server codes into one business code,
                    // here 10006.
                    case 1502:
                    case 13201:
                        busCode = 10006;
                        break;
                    case 1504:
                        busCode = 10002;
                        break;
                    case 1601:
                    case 13301:
                        busCode = 3020;
                        break;
                    case 1602:
                        busCode = 3021;
                        break;
                    case 1603:
                        busCode = 3022;
                        break;
                    case 1605:
                        busCode = 3029;
                        break;
                    case 1606:
                        busCode = 23032;
                        break;
                    // 1610, 1611 and 1630 keep their own number as the business code. So do 12325,
                    // 14007, 14009 and the 200xx, 500xx and 700xx entries further down.
                    case 1610:
                        busCode = 1610;
                        break;
                    case 1611:
                        busCode = 1611;
                        break;
                    case 1621:
                        busCode = 5001;
                        break;
                    case 1622:
                        busCode = 5003;
                        break;
                    case 1630:
                        busCode = 1630;
                        break;
                    case 1701:
                        busCode = 9001;
                        break;
                    case 1702:
                        busCode = 9002;
                        break;
                    case 1703:
                        busCode = 9003;
                        break;
                    case 1704:
                        busCode = 9004;
                        break;
                    case 1705:
                        busCode = 9005;
                        break;
                    case 1706:
                        busCode = 9006;
                        break;
                    case 1709:
                        busCode = 9007;
                        break;
                    case 1710:
                        busCode = 9008;
                        break;
                    case 1711:
                        busCode = 9009;
                        break;
                    case 1712:
                        busCode = 9010;
                        break;
                    // 2004 and 12001 both give 13.
                    case 2004:
                    case 12001:
                        busCode = 13;
                        break;
                    case 5001:
                        busCode = 3035;
                        break;
                    // These pairs join a 9xxx code with a 100xx or 130xx code: 9000 and 10007 give
                    // 2026, 9025 and 10005 give 2029, 9026 and 10006 give 2030, and 9050 and 13005
                    // give 3036.
                    case 9000:
                    case 10007:
                        busCode = 2026;
                        break;
                    case 9025:
                    case 10005:
                        busCode = 2029;
                        break;
                    case 9026:
                    case 10006:
                        busCode = 2030;
                        break;
                    case 9050:
                    case 13005:
                        busCode = 3036;
                        break;
                    case 10001:
                        busCode = 23029;
                        break;
                    case 10002:
                        busCode = 11;
                        break;
                    // 10003 and 10008 give 7. That is the business code a 500 status gets, and the
                    // one a responseCode of 10003 gets further down.
                    case 10003:
                    case 10008:
                        busCode = 7;
                        break;
                    case 10009:
                        busCode = 22004;
                        break;
                    // Under a 200 response, 11001, 11002, 11003, 11005 and 11006 give the same
                    // business codes as the matching responseCode cases at the end of the outer
                    // switch. So 11001 yields 12001 in whichever argument it arrives.
                    case 11001:
                        busCode = 12001;
                        break;
                    case 11002:
                        busCode = 12002;
                        break;
                    case 11003:
                        busCode = 12003;
                        break;
                    case 11005:
                        busCode = 12005;
                        break;
                    // Five server codes collapse to 3, the business code a 401 status gets. 12000
                    // also appears below as a responseCode with the same result.
                    case 11006:
                    case 11007:
                    case 11010:
                    case 11012:
                    case 12000:
                        busCode = 3;
                        break;
                    case 11013:
                        busCode = 16;
                        break;
                    // 11050 gives 20044. 20044 itself has no case, so a server 20044 also ends as
                    // 20044 through the default pass-through.
                    case 11050:
                        busCode = 20044;
                        break;
                    case 12003:
                        busCode = 23002;
                        break;
                    case 12005:
                        busCode = 23003;
                        break;
                    case 12006:
                        busCode = 23004;
                        break;
                    case 12007:
                        busCode = 23005;
                        break;
                    case 12008:
                        busCode = 23006;
                        break;
                    case 12009:
                        busCode = 23028;
                        break;
                    case 12010:
                        busCode = 23040;
                        break;
                    // 12100 and 12101 give 4, matching the 403 status and the 12100 responseCode
                    // case.
                    case 12100:
                    case 12101:
                        busCode = 4;
                        break;
                    case 12102:
                        busCode = 23007;
                        break;
                    case 12103:
                        busCode = 23008;
                        break;
                    case 12105:
                        busCode = 23009;
                        break;
                    case 12106:
                        busCode = 23026;
                        break;
                    case 12107:
                        busCode = 23027;
                        break;
                    case 12110:
                        busCode = 23037;
                        break;
                    case 12115:
                        busCode = 23036;
                        break;
                    case 12300:
                        busCode = 23010;
                        break;
                    case 12301:
                        busCode = 23011;
                        break;
                    case 12302:
                        busCode = 23012;
                        break;
                    case 12303:
                        busCode = 23013;
                        break;
                    case 12305:
                        busCode = 23014;
                        break;
                    case 12306:
                        busCode = 23015;
                        break;
                    case 12307:
                        busCode = 23016;
                        break;
                    case 12308:
                        busCode = 23017;
                        break;
                    case 12309:
                        busCode = 23018;
                        break;
                    case 12310:
                        busCode = 23019;
                        break;
                    case 12311:
                        busCode = 23042;
                        break;
                    case 12312:
                        busCode = 23038;
                        break;
                    // Here the mappings leave the 230xx range: 12318 gives 2031, and 12319, 12334,
                    // 12339 and 12341 land in the 1600x range.
                    case 12318:
                        busCode = 2031;
                        break;
                    case 12319:
                        busCode = 16008;
                        break;
                    case 12325:
                        busCode = 12325;
                        break;
                    case 12334:
                        busCode = 16006;
                        break;
                    case 12339:
                        busCode = 16005;
                        break;
                    case 12341:
                        busCode = 16007;
                        break;
                    // 13000 gives 3001, the same target 1301 yields above.
                    case 13000:
                        busCode = 3001;
                        break;
                    case 13001:
                        busCode = 3018;
                        break;
                    // 13002 and 40001 give 3009, as 1309 does above.
                    case 13002:
                    case 40001:
                        busCode = 3009;
                        break;
                    case 13003:
                    case 15007:
                        busCode = 3014;
                        break;
                    case 13006:
                        busCode = 12006;
                        break;
                    case 13007:
                        busCode = 3003;
                        break;
                    case 13008:
                        busCode = 3046;
                        break;
                    case 13031:
                        busCode = 3048;
                        break;
                    case 13045:
                        busCode = 3063;
                        break;
                    case 13046:
                        busCode = 3064;
                        break;
                    // 13200, 13300 and 13700 each map to their value plus 1000, so 13200 gives
                    // 14200.
                    case 13200:
                        busCode = 14200;
                        break;
                    case 13300:
                        busCode = 14300;
                        break;
                    // 13500 to 13508 map in order onto 3037 to 3045, so 13503 gives 3040.
                    case 13500:
                        busCode = 3037;
                        break;
                    case 13501:
                        busCode = 3038;
                        break;
                    case 13502:
                        busCode = 3039;
                        break;
                    case 13503:
                        busCode = 3040;
                        break;
                    case 13504:
                        busCode = 3041;
                        break;
                    case 13505:
                        busCode = 3042;
                        break;
                    case 13506:
                        busCode = 3043;
                        break;
                    case 13507:
                        busCode = 3044;
                        break;
                    case 13508:
                        busCode = 3045;
                        break;
                    case 13700:
                        busCode = 14700;
                        break;
                    // The 1370x codes feed the 50040028 to 50040030 range: 13701 gives 50040030,
                    // 13702 gives 50040029 and 13703 gives 50040028.
                    case 13701:
                        busCode = 50040030;
                        break;
                    // 50040029 is matched as an input and left unchanged, and 13702 is folded into
                    // it.
                    case 13702:
                    case 50040029:
                        busCode = 50040029;
                        break;
                    // A server 13703 ends as 50040028, but a server 50040028 is changed to
                    // 50040032 further down. The same number therefore means different things as
                    // input and as output.
                    case 13703:
                        busCode = 50040028;
                        break;
                    case 13704:
                        busCode = 3068;
                        break;
                    case 13705:
                        busCode = 3074;
                        break;
                    case 13802:
                        busCode = 23030;
                        break;
                    case 13900:
                        busCode = 3050;
                        break;
                    case 13901:
                        busCode = 3051;
                        break;
                    case 13904:
                        busCode = 3060;
                        break;
                    case 13906:
                        busCode = 3061;
                        break;
                    case 14003:
                        busCode = 3066;
                        break;
                    case 14007:
                        busCode = 14007;
                        break;
                    case 14009:
                        busCode = 14009;
                        break;
                    case 14201:
                        busCode = 2032;
                        break;
                    case 14202:
                        busCode = 22005;
                        break;
                    // 15000 to 15003 map onto 23020 to 23023, and 15005 and 15006 onto 23024 and
                    // 23025. 15007 goes to 3014 above, and 15004 passes through unchanged.
                    case 15000:
                        busCode = 23020;
                        break;
                    case 15001:
                        busCode = 23021;
                        break;
                    case 15002:
                        busCode = 23022;
                        break;
                    case 15003:
                        busCode = 23023;
                        break;
                    case 15005:
                        busCode = 23024;
                        break;
                    case 15006:
                        busCode = 23025;
                        break;
                    case 15009:
                        busCode = 23033;
                        break;
                    case 15014:
                        busCode = 23039;
                        break;
                    // Each code from 20001 to 20047 except 20044 is listed and kept as it is.
                    case 20001:
                        busCode = 20001;
                        break;
                    case 20002:
                        busCode = 20002;
                        break;
                    case 20003:
                        busCode = 20003;
                        break;
                    case 20004:
                        busCode = 20004;
                        break;
                    case 20005:
                        busCode = 20005;
                        break;
                    case 20006:
                        busCode = 20006;
                        break;
                    case 20007:
                        busCode = 20007;
                        break;
                    case 20008:
                        busCode = 20008;
                        break;
                    case 20009:
                        busCode = 20009;
                        break;
                    case 20010:
                        busCode = 20010;
                        break;
                    case 20011:
                        busCode = 20011;
                        break;
                    case 20012:
                        busCode = 20012;
                        break;
                    case 20013:
                        busCode = 20013;
                        break;
                    case 20014:
                        busCode = 20014;
                        break;
                    case 20015:
                        busCode = 20015;
                        break;
                    case 20016:
                        busCode = 20016;
                        break;
                    case 20017:
                        busCode = 20017;
                        break;
                    case 20018:
                        busCode = 20018;
                        break;
                    case 20019:
                        busCode = 20019;
                        break;
                    case 20020:
                        busCode = 20020;
                        break;
                    case 20021:
                        busCode = 20021;
                        break;
                    case 20022:
                        busCode = 20022;
                        break;
                    case 20023:
                        busCode = 20023;
                        break;
                    case 20024:
                        busCode = 20024;
                        break;
                    case 20025:
                        busCode = 20025;
                        break;
                    case 20026:
                        busCode = 20026;
                        break;
                    case 20027:
                        busCode = 20027;
                        break;
                    case 20028:
                        busCode = 20028;
                        break;
                    case 20029:
                        busCode = 20029;
                        break;
                    case 20030:
                        busCode = 20030;
                        break;
                    case 20031:
                        busCode = 20031;
                        break;
                    case 20032:
                        busCode = 20032;
                        break;
                    case 20033:
                        busCode = 20033;
                        break;
                    case 20034:
                        busCode = 20034;
                        break;
                    case 20035:
                        busCode = 20035;
                        break;
                    case 20036:
                        busCode = 20036;
                        break;
                    case 20037:
                        busCode = 20037;
                        break;
                    case 20038:
                        busCode = 20038;
                        break;
                    case 20039:
                        busCode = 20039;
                        break;
                    case 20040:
                        busCode = 20040;
                        break;
                    case 20041:
                        busCode = 20041;
                        break;
                    case 20042:
                        busCode = 20042;
                        break;
                    case 20043:
                        busCode = 20043;
                        break;
                    case 20045:
                        busCode = 20045;
                        break;
                    case 20046:
                        busCode = 20046;
                        break;
                    case 20047:
                        busCode = 20047;
                        break;
                    case 50001:
                        busCode = 50001;
                        break;
                    case 50002:
                        busCode = 50002;
                        break;
                    case 50003:
                        busCode = 50003;
                        break;
                    case 70001:
                        busCode = 70001;
                        break;
                    case 70002:
                        busCode = 70002;
                        break;
                    // Among the eight-digit server codes, 50040002 becomes 23041 and 50040020
                    // becomes 2034. 50040004 and 50040025 to 50040027 stay as they are.
                    case 50040002:
                        busCode = 23041;
                        break;
                    case 50040004:
                        busCode = 50040004;
                        break;
                    case 50040020:
                        busCode = 2034;
                        break;
                    case 50040025:
                        busCode = 50040025;
                        break;
                    case 50040026:
                        busCode = 50040026;
                        break;
                    case 50040027:
                        busCode = 50040027;
                        break;
                    case 50040028:
                        busCode = 50040032;
                        break;
                    // 50040043 to 50040045 map in order onto 3075 to 3077.
                    case 50040043:
                        busCode = 3075;
                        break;
                    case 50040044:
                        busCode = 3076;
                        break;
                    case 50040045:
                        busCode = 3077;
                        break;
                    case 50050101:
                        busCode = 3073;
                        break;
                    // Any other server code under 200 keeps busCode equal to code, so it is thrown
                    // unchanged.
                    default:
                        break;
                }
                // Leaving the 200 branch always reaches the throw at the end; only the two success
                // codes return earlier.
                break;
            // Outside 200 the code argument is ignored, and each listed status maps to a small
            // fixed business code. For example, filtration(404, 0, msg) throws with 5.
            case 400:
                busCode = 2;
                break;
            case 401:
                busCode = 3;
                break;
            case 403:
                busCode = 4;
                break;
            case 404:
                busCode = 5;
                break;
            case 412:
                busCode = 6;
                break;
            // Some cases here are not HTTP statuses but server result values accepted as
            // responseCode. Each gives the same business code as the matching entry under 200, so
            // 10003 gives 7, like a 500 status.
            case 10003:
            case 500:
                busCode = 7;
                break;
            case 12000:
                busCode = 3;
                break;
            case 12100:
                busCode = 4;
                break;
            // 502 and 503 share business code 8.
            case 502://服务器未响应
            case 503://服务不可用
                busCode = 8;
                break;
            case 11005:
                busCode = 12005;
                break;
            case 11006:
                busCode = 3;
                break;
            case 11001:
                busCode = 12001;
                break;
            case 11002:
                busCode = 12002;
                break;
            case 11003:
                busCode = 12003;
                break;
        }

        // Reached for every input except the two success codes under 200. The message passes
        // through unchanged; only the code is translated.
        throw new BusinessException(busCode,message);
    }

    /**
     * Uses the same two-level scheme as filtration, but for string result codes, with two
     * differences: any unmatched value in either switch becomes 23011 instead of passing through,
     * and the raw string code is stored on the thrown exception. It returns normally only for a
     * 200 response whose code is null, "0", "DV1001" or "DV1003". For example,
     * handleDCloudError(200, "DV1049", msg) throws with business code 14700 and errorCodeString
     * "DV1049".
     */
    public static void handleDCloudError(int responseCode, String code, String message) throws BusinessException {
        // Left unassigned here. Both switches end in a default, so every path that reaches the
        // throw has set it, which Java's definite-assignment rule requires.
        int busCode;

        switch (responseCode) {
            case 200:
                // Checked before the string switch because a Java switch on a null String throws
                // NullPointerException. Under 200, a missing code counts as success.
                if (code == null) {//成功，直接返回
                    return;
                }
                // String cases match by exact, case-sensitive equality, so "dv1001", or a code
                // with surrounding spaces, falls to the default 23011.
                switch (code) {
                    case "0":
                    case "DV1001":
                    case "DV1003":
                        return;
                    // OP1009 gives 4, the same business code a 403 status gets.
                    case "OP1009":
                        busCode = 4;
                        break;
                    case "OP1024":
                    case "DV1025":
                        busCode = 3036;
                        break;
                    case "SM1001":
                        busCode = 2003;
                        break;
                    case "SM1002":
                        busCode = 23021;
                        break;
                    case "SM1006":
                        busCode = 2030;
                        break;
                    case "SN1002":
                        busCode = 14;
                        break;
                    // The TK codes and the numeric strings "12001" and "12002" all give 2027.
                    case "TK1002":
                    case "TK1003":
                    case "12001":
                    case "12002":
                        busCode = 2027;
                        break;
                    // The four DC100203xx cases drop the DC prefix and use the remaining digits as
                    // the business code, so "DC10020337" gives 10020337.
                    case "DC10020337":
                        busCode = 10020337;
                        break;
                    case "DC10020338":
                        busCode = 10020338;
                        break;
                    case "DC10020339":
                        busCode = 10020339;
                        break;
                    case "DC10020342":
                        busCode = 10020342;
                        break;
                    // Some codes are descriptive words rather than numbers; these must match
                    // exactly, including letter case.
                    case "UserNoPermission":
                        busCode = 3070;
                        break;
                    // Numeric strings here get the targets filtration gives the same integers:
                    // "1606" gives 23032, "11010" gives 3 and "13802" gives 23030.
                    case "1606":
                        busCode = 23032;
                        break;
                    case "PE10067":
                    case "DC00010028":
                    case "DC00010037":
                    case "DV1016":
                        busCode = 3066;
                        break;
                    case "11010":
                        busCode = 3;
                        break;
                    case "13802":
                        busCode = 23030;
                        break;
                    case "ErrorInPtzReseting":
                        busCode = 3071;
                        break;
                    // Four device codes share 40108.
                    case "DC00010032":
                    case "DC00010034":
                    case "DC00010046":
                    case "DC00010048":
                        busCode = 40108;
                        break;
                    case "DC00010035":
                        busCode = 40116;
                        break;
                    case "DC00010038":
                    case "DV1042":
                        busCode = 3048;
                        break;
                    case "DC00050515":
                        busCode = 16;
                        break;
                    // Many DC codes are paired with a DV code that gives the same result, so
                    // "DC00060020" and "DV1015" both give 14701.
                    case "DC00060020":
                    case "DV1015":
                        busCode = 14701;
                        break;
                    // The DC0009 codes line up with filtration's 1370x codes. "DC00090047" gives
                    // 14700, like 13700, and "DC00090048" gives 50040030, like 13701.
                    // "DC00090053", "DC00090054" and "DC00090055" give the same results as 13702,
                    // 13703 and 13704.
                    case "DC00090047":
                    case "DV1049":
                        busCode = 14700;
                        break;
                    case "DC00090048":
                    case "DV1060":
                        busCode = 50040030;
                        break;
                    case "DC00090051":
                        busCode = 50040031;
                        break;
                    case "DC00090052":
                        busCode = 50040032;
                        break;
                    case "DC00090053":
                    case "DV1101":
                        busCode = 50040029;
                        break;
                    case "DC00090054":
                    case "DV1099":
                        busCode = 50040028;
                        break;
                    case "DC00090055":
                    case "DV1100":
                        busCode = 3068;
                        break;
                    case "DV1007":
                        busCode = 3009;
                        break;
                    case "DV1014":
                        busCode = 3065;
                        break;
                    case "DV1026":
                    case "DV1081":
                        busCode = 3072;
                        break;
                    case "DV1030":
                        busCode = 3067;
                        break;
                    case "DV1070":
                        busCode = 17000;
                        break;
                    case "DV1071":
                        busCode = 17001;
                        break;
                    // These three labels fall through into the default, so they end as 23011 like
                    // any unlisted string.
                    case "OP1001":
                    case "Gateway.0101":
                    case "Gateway.0105":
                    default:
                        busCode = 23011;
                        break;
                }

                // Every case above that does not return has set busCode before this break.
                break;
            // Non-200 statuses map exactly as in filtration. The code string is not examined here,
            // so it may be null without error.
            case 400:
                busCode = 2;
                break;
            case 401:
                busCode = 3;
                break;
            case 403:
                busCode = 4;
                break;
            case 404:
                busCode = 5;
                break;
            case 412:
                busCode = 6;
                break;
            // 10003 and the 11xxx and 12xxx values below are accepted as responseCode values too,
            // each with the business code filtration gives it.
            case 10003:
            case 500:
                busCode = 7;
                break;
            case 12000:
                busCode = 3;
                break;
            case 12100:
                busCode = 4;
                break;
            case 502://服务器未响应
            case 503://服务不可用
                busCode = 8;
                break;
            case 11005:
                busCode = 12005;
                break;
            case 11006:
                busCode = 3;
                break;
            case 11001:
                busCode = 12001;
                break;
            case 11002:
                busCode = 12002;
                break;
            case 11003:
                busCode = 12003;
                break;
            // Unlike filtration, an unlisted status keeps no server value: handleDCloudError(302,
            // "DV1049", msg) throws with 23011.
            default:
                busCode = 23011;
                break;
        }

        BusinessException exception = new BusinessException(busCode,message);
        // The raw string is kept alongside the mapped number, so callers can still see the server
        // code when several strings share one business code or anything unknown has become 23011.
        // For non-200 responses it is whatever the caller passed, null included.
        exception.errorCodeString = code;
        // This is the only other exit: every path that did not return above throws here.
        throw exception;
    }
}

/*
 * Collects request addresses and a key as constants. One group is built by appending query paths
 * to HOST; the rest are complete addresses on a second host. As interface fields they are all
 * public, static and final, and each HOST concatenation is a constant expression resolved at
 * compile time.
 */
package com.zenledor.ear.sum5.config;

/**
 * BIG_HISTORY and SIN_HISTORY share a path and differ only in type=1 versus type=2, and BIG_MISS
 * and SIN_MISS split the same way. NUM_COUNT and FOURTH_INFO resolve to the same address.
 */
public interface ConfigUrl {

    String WX_KEY = "YOUR_WX_KEY";


    /**
     * 服务器请求地址
     */
    String HOST = "https://www.01iv.com";
    /**
     * 今日号码走势
     */
    String HOME = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerybettingreference?dateType=1";
    /**
     * 总和大小单双
     */
    String SECOND = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryLuckyList?date=2018-05-22&start=0&count=1000";
    /**
     * 前三走势
     */
    String THIRD = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistorytwoline?count=30";
    /**
     * 后三走势
     */
    String FOURTH = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhotcoldhistory";
    /**
     * 前三走势基本走势
     */
    String FOURTH_INFO = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";
    /**
     * 总和大小单双走势
     */

    String BIG_HISTORY = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=1";
    /**
     * 总和大小单双遗漏
     */
    String BIG_MISS = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=1&count=1";
    /**
     * 龙虎走势
     */
    String SIN_HISTORY = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=2";
    /**
     * 龙虎遗漏
     */
    String SIN_MISS = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=2&count=1";
    /**
     * 号码走势
     */
    String NUM_COUNT = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";
    /**
     * 总和走势
     */

    String TOTAL_INFO = "https://mo.1394x.com/pk10/GuanYaHeOmit?type=1&version=3000";
    /**
     * 总和计数
     */
    String TOTAL_INFO2 = "https://mo.1394x.com/pk10/GuanYaHeOmit?type=2&version=3000";

    /**
     * Like the other addresses on this host except HOT_INFO, it carries a version query parameter.
     */
    String TWO_INFO = "https://mo.1394x.com/pk10/TwoFaceAnalysisStat?version=3000";

    String LOST_INFO = "https://mo.1394x.com/pk10/NumberPlaceOmit?version=3000";

    String HISTORY_INFO = "https://mo.1394x.com/pk10/History?timestamp=0&version=3000";

    String HOME_INFO = "https://mo.1394x.com/pk10/BetGame?version=3000";

    /**
     * Uses HOST again, and like SECOND it fixes its date in the query string, so the request does
     * not follow the current day.
     */
    String MISS_COUNT = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryyilou?date=2018-05-22";

    /**
     * The only address on the second host without a version parameter.
     */
    String HOT_INFO = "https://mo.1394x.com/pk10/HotColdNumber";

    String TODAY_INFO = "https://mo.1394x.com/pk10/TodayNumberStat?version=3000";

}

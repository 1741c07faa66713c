/*
 * Holds values shared across the app: server base addresses, request parameter and preference key
 * names, date patterns, reader layout sizes, handler message codes, and a table from book-category
 * codes to display names. Most entries are final constants. A few are plain statics whose values
 * are computed when the class first loads, so they reflect the state at that moment.
 */
package com.garvaria.fanxing.utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：常量配置
 */
public class Constant {
    /**
     * The base URL of one of the app's servers: the system property fanxing.server, when set,
     * points all of them at one host (the local server); unset, each keeps its own.
     */
    public static String host(String own) {
        return System.getProperty("fanxing.server", own);
    }

    /**
     * Not final, so other code may reassign this address while the app runs.
     */
    public static String UPDATE_API_URL = "https://update.stats.example/";
    public static final String BASE_URL_TRANSFER = "https://share.novel.example/";
    public static final String APP = "FXBook";
    public static final String BOOK_MAIL_URL = "https://api.novel.example";
    public static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMQfBeeKoF/Kmiwjx1duKQuKrYr5bGHNrFaAAvl735navGesqSkVLYO80uyT2qffQ8tPtzmZ9//RevNi42rwLnkCAwEAAQ==";
    /**
     * Only this base address goes through host(), so only it follows the fanxing.server property.
     * It is read once, when the class is initialised, so the property must be set before Constant
     * is first touched.
     */
    public static final String BOOK_SEARCH_URL = host("https://api.novel.example");
    public static final String LOG_BASE_URL = "https://api.novel.example";
    public static final String SECRET_END = "&secret=YOUR_SECRET";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String CHAPTER_TITLE = "chapter_title";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    public static final String START = "start";
    public static final String LIMIT = "limit";
    public static final String SORT = "sort";//是全本还是连载
    public static final String KEYWORD = "keyword";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String SCORE = "score";
    public static final String GENDER = "gender";
    public static final String COMMENT_ID = "comment_id";
    public static final String DISID = "disId";
    public static final String UUID = "uuid";
    public static final String UID = "uid";
    public static final String TOKEN = "uid";
    public static final String TIMESTAMP = "timestamp";
    public static final String COMMENT_MODEL = "comment_model";
    public static final String BID = "bid";
    public static final String LABEL = "label";
    public static final String IS_CATE = "is_cate";
    public static final String HOT_TAG_CID = "hotTagCid";
    public static final String IS_SEX = "is_sex";
    public static final String IS_SAN = "is_san";
    public static final String IS_FIRST_USE = "is_first_use";
    public static final String IS_ENTER_BOOK_SHOP = "is_enter_book_shop";
    public static final String IS_EXIST_LABELS = "is_exist_labels";
    public static final String IS_AUTO_BUY_NEXT_CHAPTER = "is_auto_buy_next_chapter";
    public static final String IS_VIP = "is_vip";
    public static final boolean IS_DEFAULT_VIP = false;
    public static final String IS_VPN = "is_vpn";
    public static final String AD_ORDER = "adOrder";
    public static final String CLICK_URL = "click_url";
    public static final String IS_DEEP_LINK = "is_deep_link";
    public static final String First_Open_Deeplink = "first_open_deeplink";
    public static final String SHARE_BID = "share_bid";
    public static final String EXTRA_IS_SHOW_CATEGORY = "extra_is_show_category";
    public static final String IS_FROM_H5_ADD_BOOK = "is_from_h5_add_book";
    public static final String H5_BOOK_MAIL_NAME = "h5_book_mail_name";//书城排行榜名称
    public static final String H5_BOOK_CAT_ID = "h5_book_cat_id";//书城分类的Id
    public static final String H5_CAT_NAME = "h5_cat_name";//书城分类的名字
    public static final String H5_BOOK_RNAK_ID = "h5_book_rnak_id";//我的H5分类的Id
    public static final String H5_BOOK_TAG_ID = "h5_book_tag_id";//书城标签的Id
    public static final String H5_TAG_RANK = "tagRank";//我的H5标签的得分
    public static final String IS_FIRST_SEND_LOG = "IS_FIRST_SEND_LOG";//第一次打开app发送的一次埋点log
    public static final String First_app_time = "First_app_time";//第一次打开app时间
    public static final String Total_reader_time = "Total_reader_time";//有效阅读时间
    public static final String IS_ALLOW_BACK_BUTTON = "back_button";//是否允许手机返回键
    public static final String H5_BOOK_PAGE_ID = "h5_book_page_id";//书城排行的PageId
    public static final String H5_BOOK_IS_TAG = "h5_book_is_tag";//书城首页面还是二级页面
    public static final String BOOK_SHELF_ARR = "bookshelfArr";
    public static final String PREF_LANG_DISPLAY = "jianfanqiehuan";//简繁体配置key
    /**
     * Computed once at class load from the cache directory. The trailing separator lets a file
     * name be appended directly, giving <cache>/book_cache/<name>. Like BOOK_RECORD_PATH it is not
     * final, so it can be reassigned.
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    public static String BOOK_RECORD_PATH = FileUtils.getCachePath() + File.separator + "book_record" + File.separator;
    public static final String BOOK = "book_detail";
    public static final String SHARED_SAVE_BOOK_SORT = "book_sort";//保存首页排行热度和字数点击total的key
    public static final String SHARED_SAVE_BILLBOARD = "billboard";//保存今日排行的key
    public static final String QianBaShi = "qianbashi";//千霸市场包名
    public static final String FORMAT_TIME = "HH:mm";//HH:mm头部
    public static final String FORMAT_FILE_DATE = "yyyy-MM-dd";//yyyy-MM-dd头部
    /**
     * The quoted T is a literal letter between date and time in this pattern, not a field.
     */
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";//yyyy-MM-dd'T'HH:mm:ss头部

    //阅读器默认字体大小为20
    public final static int READ_CONTENT_FONT_SIZE = 20;
    //正文距离屏幕顶部的高度
    public static final float CONTENT_TOP = 10f;
    /**
     * Unlike CONTENT_TOP and TOP this margin is an int, so mixing it with them in arithmetic
     * promotes the result to float.
     */
    public static final int CONTENT_BOTTOM = 45;
    //距顶部高度
    public static final float TOP = 10f;
    //电池宽
    public static final int BATTERY_WIDTH = 120;
    //预付费宽度1%
    public static final int PERCENT_WIDTH = 100;

    /**
     * Message codes in this class must stay distinct, since a receiver can only tell them apart by
     * value. The values in use are 90908, 168, 2626, 2627, 2628, 2099 and 999.
     */
    public static final int UPDATE_BOOK_SHELF = 90908;//更新书架

    /**
     * Both network types currently preload the same number of chapters, 5.
     */
    public final static int LOAD_CHAPTER_NUM_WIFI = 5;
    public final static int LOAD_CHAPTER_NUM_4G = 5;

    //书籍分类
    @Retention(RetentionPolicy.SOURCE)
    public @interface BookType {
        //历史军事
        String LSJS = "lsjs";
        //全部
        String ALL = "all";
        //穿越架空
        String CYJK = "cyjk";
        //耽美同人
        String DMTR = "dmtr";
        //都市异能
        String DSYN = "dsyn";
        //古代言情
        String GDYQ = "gdyq";
        //豪门总裁
        String HMZC = "hmzc";
        //幻想言情
        String HXYQ = "hxyq";
        //科幻灵异
        String KHLY = "khly";
        //武侠仙侠
        String WXXX = "wxxx";
        //现代言情
        String XDYQ = "xdyq";
        //玄幻奇幻
        String XHQH = "xhqh";
        //游戏竞技
        String YXJJ = "yxjj";
    }

    /**
     * Built as an anonymous raw HashMap subclass whose instance initialiser fills the entries. It
     * is a mutable, non-final static, so any code can add to it or replace it.
     */
    public static Map<String, String> bookType = new HashMap() {
        {
            // The keys are the BookType codes, whose source-only retention means the annotation
            // leaves no trace in class files while its String fields act as ordinary constants.
            put(BookType.XHQH, "玄幻奇幻");
            put(BookType.WXXX, "武侠仙侠");
            put(BookType.DSYN, "都市异能");
            put(BookType.LSJS, "历史军事");
            put(BookType.YXJJ, "游戏竞技");
            put(BookType.KHLY, "科幻灵异");
            put(BookType.CYJK, "穿越架空");
            put(BookType.HMZC, "豪门总裁");
            put(BookType.XDYQ, "现代言情");
            put(BookType.GDYQ, "古代言情");
            put(BookType.HXYQ, "幻想言情");
            put(BookType.DMTR, "耽美同人");
            // qt has no BookType constant, and BookType.ALL has no entry here, so looking up ALL
            // returns null.
            put("qt", "其他");
        }
    };

    //排行榜H5页面类型
    //主页排行
    public static final String HOME_TAG = "home";
    //用户喜欢
    public static final String MINE_TAG = "mine";
    //男神推荐
    public static final String TOP_TAG = "top";
    //作品相关
    public static final String WORK_TAG = "work";

    //排行榜分类
    //最多点击
    public static final String TOP_CLICK = "topclick";
    //最高评分
    public static final String TOP_GOOD = "goodbook";
    //收藏最多
    public static final String TOP_SCORE = "topscore";

    // 广告类型：1-插屏 2-全屏视频
    public static final int AD_TYPE_INSERT = 1;
    public static final int AD_TYPE_VIDEO = 2;
    /**
     * Evaluates to 2 * 84 = 168. It is derived from AD_TYPE_VIDEO, so changing that value moves
     * this message code too.
     */
    public static final int MSG_SHOW_VIDEO_AD = AD_TYPE_VIDEO * 84;

    /**
     * These message codes are consecutive except CLOSE_LOADING_VIEW. Adding another means picking
     * a value not already in use in this class.
     */
    public static final int CHAPTER_COMMENT_TOTAL = 2626;
    public static final int UPDATE_MINE = 2627;
    public static final int CLOSE_LOADING_VIEW = 2099;
    public static final int UPDATE_NEW_BOOK = 2628;
    public static final int UPDATE_AD_BG = 999;
}

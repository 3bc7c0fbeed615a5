/*
 * Gathers app-wide values in one static holder: server and page addresses, local storage
 * directories, message and event keys, date patterns, numeric codes, counts and user-facing
 * permission hints. It is never instantiated or called, since every field is static. The
 * non-literal fields, such as the storage paths and the map point, are computed once when the
 * class is first initialized. Final fields with literal or compile-time values are copied into
 * callers when those compile, while the non-final fields are read at run time and can be
 * reassigned by any code.
 */
package com.renvedex.downcc;

import android.os.Environment;

import com.amap.api.maps.model.LatLng;

/**
 * 常量
 */
public class Constant {

    /**
     * Not final, so any code may change this height at run time, and every later read sees the new
     * value.
     */
    public static int XPOP_HEIGHT = 800;
    /**
     * Copies the build's base address; both are compile-time string constants, so callers keep the
     * value fixed when they were compiled and need a rebuild to pick up a changed build setting.
     */
    public static final String URL_BASE = BuildConfig.URL_BASE;

    public static final String URL_BASE_PIC = "http://images.company.example/";
    public static final String URL_COMPANY = "https://www.company.example";


    /**
     * Each directory path is built once from the external storage root when this class initializes
     * and ends with a separator, so a file name can be appended directly.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/";
    public static final String USER_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/user/";  //个人信息
    public static final String PHOTOPATH_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/PhotoCache/";   //照片裁剪
    /**
     * Unlike its neighbours this path has no trailing separator, so a file name must be joined to
     * it with one.
     */
    public static final String GALLERY_FINAL_CACHE_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/GalleryFinalCache/edited";  //编辑图片
    public static final String GALLERY_FINAL_CAPTURE_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/ImagePicker/";  //选择图片
    public static final String AUDIO_TEMP_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/temp/Audio/"; //语音通用存储目录
    public static final String AUDIO_CACHE_DIR = Environment.getExternalStorageDirectory() + "/DownccDirver/Audio/"; //语音缓存绝对路径

    /**
     * 应用ID
     */
    public static final String WxPayAppId = "YOUR_WX_APP_ID";
    /**
     * HTTP, SLANT and HENG are pieces for building addresses and dashed strings; for example HTTP
     * + COMPANY_WANGZHAN + SLANT gives the site root with a trailing slash.
     */
    public static final String HTTP = "http://";
    public static final String SLANT = "/";
    public static final String HENG = "-";
    public static final String COMPANY_WANGZHAN = "www.company.example";
    public static final String COMPANY_PHONE = "0755-12345678";
    /**
     * These keys hold their own names as values, which keeps them distinct; two keys with the same
     * value would be treated as one.
     */
    public static final String SETTAGALIASDIRVER = "SETTAGALIASDIRVER";//司机
    public static final String BUSINESSEVENT = "BUSINESSEVENT";   //商家端消息处理类型
    public static final String DEMANDEVENT = "DEMANDEVENT";   //需求单
    public static final String ORDEREVENT = "ORDEREVENT";     //订单
    public static final String TIME_AFORE = "TIME_AFORE";   //接单前取消订单
    public static final String TIME_BEFORE = "TIME_BEFORE";   //取货前取消订单

    /**
     * Status keys spelled in lower case, each value unique within this group.
     */
    public static final String YICHANGTIJIAO = "yichangtijiao";     //异常提交
    public static final String YIJIEDAN = "yijiedan";     //已接单
    public static final String ZHENGCHANGWANCHENG = "zhengchangwancheng";     //正常完成
    public static final String YICHANGWANCHENG = "yichangwancheng";     //异常完成

    public static final String VOICEONOROFF = "voiceonoroff";     //语音开关
    public static final String DAKASUCCESS = "dakasuccess"; //打卡
    public static final String SAOMAZAIXIAN = "saomazaixian"; //扫码在线揽货
    public static final String SAOMALIXIAN = "saomalixian"; //扫码离线揽货
    public static final String SAOMAFAIL = "saomafail"; //扫码揽货失败

    public static final String TIME_END = "TIME_END";  //结束时间
    public static final String TIME_START = "TIME_START";  //开始时间
    public static final String ALL = "全部";
    public static final String QITA = "其它";
    public static final String AREA_BUSINESS = "AREA_BUSINESS";
    public static final String AREA_XUQIU = "AREA_XUQIU";
    public static final String ADD = "ADD";
    public static final String DELETE = "DELETE";
    public static final String TIME_FABU = "TIME_FABU";
    /**
     * Date patterns where MM is month, mm is minutes and HH is a 24-hour clock; mixing up the
     * letter case changes the output without any error.
     */
    public static final String YYYYMMDD = "yyyy-MM-dd";
    public static final String YYYY = "yyyy";
    public static final String HHMM = "HH:mm";
    public static final String HHMMSS = "HH:mm:ss";
    public static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME = "TIME";
    public static final int TIME_DINGWEI = 3000;
    public static final int IMAGE_PICKER = 200;       //选择图片
    /**
     * Ends with a dash so an identifier can be appended to form a distinct key.
     */
    public static final String SCANINFOMATION = "SCANINFOMATION-";
    /**
     * Data-URI prefix that marks the text after it as a base64 JPEG; the base64 payload is placed
     * right after it.
     */
    public static final String BASE64 = "data:image/jpg;base64,";
    public static final String RESULT = "RESULT";
    public static final int RESULT_OK = 200;
    public static final int RESULT_100 = 100;
    public static final int RESULT_300 = 300;
    public static final int RESULT_400 = 400;
    public static final int RESULT_500 = 500;
    public static final int RESULT_600 = 600;
    public static final int RESULT_700 = 700;
    public static final int RESULT_800 = 800;
    public static final String MYDEMANDSEARCH = "MYDEMANDSEARCH";   //我的需求单
    public static final String EXCEPTIONTYPE = "EXCEPTIONTYPE";   //异常
    public static final int COUNT_TIME_REFRESH = 800;
    /**
     * A negative value, so it cannot equal any zero-based list position.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final String ITEM = "item";
    public static final String TYPE = "type";
    public static final int TIME_QINGDAO = 0;
    public static final String TYPE_HUOWU = "TYPE_HUOWU";  //货物检测上传图
    public static final String TYPE_JIESUAN = "TYPE_JIESUAN";   //接送完成  结算凭证
    public static final String TYPE_SHANGQING = "TYPE_SHANGQING";  //上下班
    public static final String BASE_SERVER_URL = "http://is.snssdk.com/";
    public static final String URL_PICTURE = "http://q.qqtouxiang.com/q/2015/07/03151806810642.jpg";
    public static final String URL_PICTURE1 = "/2019-11-19/DISHES_PIC/DOCUMENT/d2fc2a88-bcef-4991-a346-6e525559577b/22.png";
    /**
     * Format template with two %s slots that String.format fills in order, meant to be joined
     * after HOST_VIDEO.
     */
    public static final String URL_VIDEO = "/video/urls/v/1/toutiao/mp4/%s?r=%s";
    public static final String HOST_VIDEO = "http://i.snssdk.com";
    public static final String ORDER_KEYWORD = "ORDER_KEYWORD";
    public static final String ORDER_TIME = "ORDER_TIME";
    public static final String CACHE_KEY_SHOULD_RENZHENG = "CACHE_KEY_SHOULD_RENZHENG";
    /**
     * These three are not final, so they are read at run time and may be reassigned.
     */
    public static String URL_UMENG = "http://fir.company.example/ugrb";
    public static String URL_DOWNLOAD_APP = "http://admin.company.example/appVersion/down?type=2";
    public static String DOWNLOAD_APP = "DOWNLOAD_APP";
    /**
     * Map zoom level used for display.
     */
    public static final int LatLngZoom = 17;   //显示等级
    /**
     * fileReqBody
     */
    public static final String FILE = "file";
    /**
     * 主题
     */
    public static final String DISHES_PIC = "DISHES_PIC";
    /**
     * SP
     */
    public static final String SP_TOKEN = "SP_TOKEN";
    public static final String SP_LOGINENTITY = "SP_LOGINENTITY";
    public static final String SP_CITY = "SP_CITY";
    public static final String SP_PROVINCEBEAN = "SP_PROVINCEBEAN";
    public static final String SP_ONESELFINFO = "SP_ONESELFINFO";
    public static final String ID = "id";
    /**
     * 微信支付
     */
    public static final String PACKAGEVALUE = "Sign=WXPay";

    public static final String agreementCheDui = "http://ekm.partner.example/center/ekmksh/webHtml/fleetAgreement.html";
    public static final String agreementDaiShou = "https://driver.company.example/html/commission_collection.html";
    public static final String contractHuoZhu = "http://ekm.partner.example/center/ekmksh/webHtml/user_contract20210809.html";

    public static final String contractSiJi = "https://driver.company.example/html/driver_contract20210809.html";

    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Ends with "type=" so the caller appends the type value directly.
     */
    public static final String ABOUTUS = "/aboutUs?type=";
    /**
     * String forms of small numbers, for comparing with text values without parsing them.
     */
    public static final String STRING_10 = "10";
    public static final String STRING_2 = "2";
    public static final String STRING_1 = "1";
    public static final String STRING_0 = "0";

    public static final String SHARP = "#";

    /**
     * Each name spells out its value, so changing a value without renaming it makes the name
     * misleading.
     */
    public static final int COUNT_15 = 15;

    public static final int COUNT_10 = 10;
    public static final int COUNT_9 = 9;
    public static final int COUNT_8 = 8;
    public static final int COUNT_7 = 7;
    public static final int COUNT_6 = 6;
    public static final int COUNT_5 = 5;
    public static final int COUNT_4 = 4;
    public static final int COUNT_3 = 3;
    public static final int COUNT_2 = 2;
    public static final int COUNT_1 = 1;
    public static final int COUNT_0 = 0;
    public static final int HEIGHT_600 = 600;
    public static final int COUNT_3000 = 3000;
    public static final int COUNT_2000 = 2000;
    public static final int COUNT_1000 = 1000;
    public static final int COUNT_500 = 500;
    public static final int PAGESIZE = 10;
    /**
     * Regular-expression escape for a literal dot, meant for String.split: "a.b".split(".") yields
     * an empty array because every character matches, while "a.b".split(POINT) yields "a" and "b".
     */
    public static final String POINT = "\\.";
    /**
     * Together with PICTURE_MAX this bounds a picture count to the range one to three inclusive.
     */
    public static final int PICTURE_MIN = 1;   //图片最少数
    public static final int PICTURE_MAX = 3;  //图片最大数
    public static final int COUNT_51 = 51;
    public static final int COUNT_52 = 52;
    public static final int REQUEST_CODE_SELECT = 1000;
    public static final String ORDER_DIR = "order";
    public static final String ORDER_CREATE = "ORDER_CREATE";
    public static final String ORDER_ON = "ORDER_ON";
    public static final String ORDER_CURRENT = "ORDER_CURRENT";
    public static final String ORDER_OFF = "ORDER_OFF";
    public static final String ORDER_OFF_UPLOAD = "ORDER_OFF_UPLOAD";
    public static final String ORDER_PROGRAM = "ORDER_PROGRAM";
    /**
     * AMap point given as latitude then longitude, created once when the class initializes.
     */
    public static final LatLng ZHONGGUANCUN = new LatLng(39.983456, 116.315495);            //北京市 中关村

    /**
     * User-facing hints come in pairs: the plain one asks for the permission and the HOW_TO one
     * names the settings path to grant it; none is final, so each may be replaced at run time.
     */
    public static String OPEN_LOCATION_SERVICE_HINT = "使用上、下班打卡、接单相关功能，需开启手机【定位】服务";
    public static String OPEN_LOCATION_PERMISSION_HINT = "请在授予APP定位权限，授予后您可以使用上班打卡、下班打卡、接单等功能。";
    public static String HOW_TO_OPEN_LOCATION_PERMISSION_HINT = "请在\"设置-应用-示例速运-权限管理\"中开启定位权限，开通后您可以使用上班打卡、下班打卡、接单等功能。";

    public static String OPEN_CAMERA_PERMISSION_HINT = "请在授予APP相机权限，授予后您可以使用扫码离场、证件图片上传等相关功能。";
    public static String HOW_TO_OPEN_CAMERA_PERMISSION_HINT = "请在\"设置-应用-示例速运-权限管理\"中开启相机权限，开通后您可以使用扫码离场、证件图片上传等相关功能。";

    public static String OPEN_STORAGE_PERMISSION_HINT = "请在授予APP存储权限，授予后您可以通过离线模式缓存运行订单数据、在线上传等功能。";
    public static String HOW_TO_OPEN_STORAGE_PERMISSION_HINT = "请在\"设置-应用-示例速运-权限管理\"中开启存储权限，开通后您可以通过离线模式缓存运行订单数据、在线上传等功能。";
}

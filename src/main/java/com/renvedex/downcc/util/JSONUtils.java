/*
 * Reads fields from org.json JSONObject values and turns them into display strings. Each accessor
 * first checks for a null object, then falls back to a default such as "", -1, 0, false or null
 * when the field is missing, and most of them catch JSONException instead of throwing it. The
 * label methods map integer codes read through getJsonInt to fixed texts. The time methods read
 * epoch milliseconds through getJsonLong and format them with SimpleDateFormat in the default time
 * zone and locale. The money methods treat the field as a count of cents and divide it by 100.
 */
package com.renvedex.downcc.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

  /**
   * Date-only pattern; getJsonTimeLine uses it for timestamps older than yesterday.
   */
  public static final String PatternYYYYMMDD = "yyyy-MM-dd";

  /**
   * If the field already looks like a formatted time, meaning it contains a colon, it is returned
   * as is. Otherwise it is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss, so
   * "10:30" comes back unchanged while a numeric value goes through getJsonTimeMillis.
   */
  public static String getTimeFromDateStringOrMilis(JSONObject json, String name) {
    if (json == null)
      return "";
    if (!json.has(name))
      return "";

    String time = "";
    try {
      // getString turns a numeric value into its text form, so a millisecond value can be read
      // here as well.
      time = json.getString(name);
      if ("null".equals(time))
        time = "";
    } catch (JSONException e) {
      e.printStackTrace();
    }
    
    // A JSON null was mapped to "" above, so it has no colon and reaches this branch, where
    // optLong reads it as 0 and time 0 is formatted.
    if(!time.contains(":")) {
      return getJsonTimeMillis(json, name, "yyyy-MM-dd HH:mm:ss");
    }
    return time;
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段值字符串
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段值
   ****************************************************************/
  public static String getJsonString(JSONObject json, String name) {
    if (json == null)
      return "";
    if (!json.has(name))
      return "";

    String value = "";
    try {
      value = json.getString(name);
      // getString returns a JSON null as the text "null". Mapping it to "" makes a null field look
      // the same to callers as a missing one.
      if ("null".equals(value))
        value = "";
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return value;
  }

  public static String getAuditStatusText(JSONObject json) {
    // For a null object or a missing field, getJsonInt gives -1. That matches no case here, so the
    // result is "".
    switch (getJsonInt(json, "auditStatus")) {
    case 1:
      return "待审核";

    case 2:
      return "有效";

    case 3:
      return "无效";
    }
    return "";
  }

  /**
   * Only codes 1 to 7 have labels, and any other value, including -1, gives "".
   */
  public static String getRemarkTypeText(JSONObject json) {
    switch (getJsonInt(json, "remarkType")) {
    case 1:
      return "创建手工单备注";

    case 2:
      return "前端编辑手工单";

    case 3:
      return "后台编辑手工单";

    case 4:
      return "后台审核手工单";

    case 5:
      return "后台添加备注";

    case 6:
      return "后台开启有效/无效";

    case 7:
      return "后台生成结算";
    }
    return "";
  }

  /**
   * The field name comes from the caller. Codes 1 to 6 have labels and the rest give "".
   */
  public static String getOrderRemarkTypeText(JSONObject json, String name) {
    switch (getJsonInt(json, name)) {
    case 1:
      return "司机异常申请";

    case 2:
      return "主管处理备注";

    case 3:
      return "添加备注";

    case 4:
      return "审核修改金额";

    case 5:
      return "车队方批复";

    case 6:
      return "车队方批复";
    }
    return "";
  }

  public static String getSettleTypeText(JSONObject json) {
    // Only 1 and 2 are mapped.
    switch (getJsonInt(json, "settleType")) {
    case 1:
      return "现结";

    case 2:
      return "记账";
    }
    return "";
  }

  public static String getJsonTimeString(JSONObject json, String name) {
    String dateStr = getJsonString(json, name);
    // The value is cut at the first space, so "d t" gives "d" and a value with no space is
    // returned whole. For a missing field, splitting "" yields one empty element, so the result is
    // "".
    String[] arr = dateStr.split(" ");
    if (arr != null && arr.length > 0) {
      dateStr = arr[0];
    }

    return dateStr;
  }

  public static String getJsonTimeMillis(JSONObject json, String name, String pattern) {
    // A null or empty pattern is replaced with the full date-time pattern.
    if (pattern == null || pattern.length() == 0) {
      pattern = "yyyy-MM-dd HH:mm:ss";
    }

    long millis = getJsonLong(json, name);// json.getInt查询不到的时候会报异常，optLong只返回0
    Date date = new Date(millis);
    // A new SimpleDateFormat is built on each call. An invalid pattern makes its constructor throw
    // IllegalArgumentException, and that exception is not caught here.
    SimpleDateFormat format = new SimpleDateFormat(pattern);

    return format.format(date);
  }

  /**
   * Formats the time left until the field's epoch-millisecond deadline as one whole unit (days,
   * hours, minutes or seconds), truncated by integer division. For example, 90,000,000 ms left
   * gives 1 day and 5,400,000 ms gives 1 hour. The comparisons are strict, so exactly 86,400,000
   * ms falls to the hour branch as 24, and 1000 ms or less, including a past deadline, gives "".
   */
  public static String getJsonTimeLast(JSONObject json, String name) {
    long end = getJsonLong(json, name);

    String text = "";
    long last = 0;
    try {
      last = end - System.currentTimeMillis();
      if (last > (24 * 60 * 60 * 1000)) {
        text = (last / (24 * 60 * 60 * 1000)) + "天";
      } else if (last > 60 * 60 * 1000) {
        text = (last / (60 * 60 * 1000)) + "小时";
      } else if (last > (60 * 1000)) {
        text = (last / (60 * 1000)) + "分钟";
      } else if (last > 1000) {
        text = (last / (1000)) + "秒";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return text;
  }

  /**
   * The second argument is the field name. The timestamp is sorted against local calendar days
   * into today, the 24 hours before today's midnight, or older, which is shown as a yyyy-MM-dd
   * date. Future timestamps also count as today.
   */
  public static String getJsonTimeLine(JSONObject json, String pattern) {
    long millis = getJsonLong(json, pattern);// json.getInt查询不到的时候会报异常，optLong只返回0
    long start = System.currentTimeMillis();
    int offset = TimeZone.getDefault().getOffset(start);

    // 将时间置为当天凌晨00:00（本地时间）
    start += offset;
    // Dividing by 1000, 60, 60 and 24, then multiplying back, cuts the time down to whole days.
    // For example, with an offset of 28,800,000 and now at 100,000,000, the shifted value
    // 128,800,000 becomes 86,400,000, and subtracting the offset gives 57,600,000. The offset is
    // taken for the current instant.
    start /= 1000;
    start /= 60;
    start /= 60;
    start /= 24;
    start *= 60;
    start *= 60;
    start *= 24;
    start *= 1000;
    start -= offset;

    String text = "";
    try {
      // start is local midnight. A timestamp exactly at start falls into "昨天".
      if(millis > start) {
        text = "今天";
      }else if(millis > start - 24*3600*1000) {
        text = "昨天";
      }else {
        // The field is again named by the second argument and is formatted with PatternYYYYMMDD.
        text = getJsonTimeMillis(json, pattern, PatternYYYYMMDD);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return text;
  }

  /*****************************************************************
   * 根据json对象和相对路径字段名返回绝对路径图片
   * 
   * @param json
   *          json对象
   * @param name
   *          相对路径字段名
   * @param context
   *          Activity上下文
   * @return 绝对路径字符串
   ****************************************************************/
  public static String getJsonRelativeUrl(JSONObject json, String name, Context context) {
    if (json == null)
      return "";

    // optString gives "" for a missing field, so the result is then just the fixed prefix.
    String url = json.optString(name);
    return "http://images.example/" + url;
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段json对象
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段json对象
   ****************************************************************/
  public static JSONObject getJsonObject(JSONObject json, String name) {
    if (json == null)
      return null;

    // Returns null when the field is missing or does not hold an object.
    return json.optJSONObject(name);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段数组
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段数组
   ****************************************************************/
  public static JSONArray getJsonArray(JSONObject json, String name) {
    if (json == null)
      return null;

    // Returns null when the field is missing or does not hold an array.
    return json.optJSONArray(name);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段整型
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段整型
   ****************************************************************/
  public static int getJsonInt(JSONObject json, String name) {
    if (json == null)
      return -1;

    // -1 stands for both a null object and a missing or non-numeric field, and the label methods
    // rely on it matching none of their codes.
    return json.optInt(name, -1);
  }

  public static int getJsonInt(JSONObject json, String name, int d) {
    if (json == null)
      return d;

    // d is returned for a null object and also for a field that is missing or not numeric.
    return json.optInt(name, d);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段布尔值
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段布尔值
   ****************************************************************/
  public static boolean getJsonBoolean(JSONObject json, String name) {
    if (json == null)
      return false;

    return json.optBoolean(name, false);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段双精度值
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段双精度值
   ****************************************************************/
  public static double getJsonDouble(JSONObject json, String name) {
    if (json == null)
      return 0;

    // A null object gives 0, while a missing or non-numeric field gives NaN from optDouble.
    return json.optDouble(name);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段长整型
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段长整型
   ****************************************************************/
  public static long getJsonLong(JSONObject json, String name) {
    if (json == null)
      return 0;

    // All the time methods read through this, so for them a missing field means epoch time 0.
    return json.optLong(name);
  }

  /*****************************************************************
   * 根据json对象和字段名返回字段金额
   * 
   * @param json
   *          json对象
   * @param name
   *          字段名
   * @return 字段金额
   ****************************************************************/
  public static String getJsonMoney(JSONObject json, String name) {
    if (json == null)
      return "";
    if (!json.has(name))
      return "";

    String money = "";
    try {
      // The value is in cents, e.g. "1234" → "12.34". String.format uses the default locale's
      // decimal separator. A null, empty or non-numeric value gives "".
      money = String.format("%.2f", Double.parseDouble(json.getString(name)) / 100.0);
    } catch (JSONException | NumberFormatException e) {
      e.printStackTrace();
    }
    return money;
  }

  public static String getJsonMoney(JSONObject json, String name, String format) {
    if (json == null)
      return "";
    if (!json.has(name))
      return "";

    String money = "";
    try {
      // format gets the value in major units; for example, "%.1f" with "1234" gives 12.3. It must
      // accept one floating-point argument, because other exceptions from String.format are not
      // caught.
      money = String.format(format, Double.parseDouble(json.getString(name)) / 100.0);
    } catch (JSONException | NumberFormatException e) {
      e.printStackTrace();
    }
    return money;
  }
}

/*
 * Converts vehicle colour, energy and vehicle type between display labels and short codes, using
 * pairs of parallel arrays. In each pair the label at index i belongs to the code at index i.
 * Every lookup scans one array in order with an exact, case-sensitive comparison and returns the
 * element at the same index in the other array. Null or empty input, or input that is not found,
 * gives "".
 */
package com.renvedex.downcc.util;

import android.text.TextUtils;

public class VehicleAuthUtil {  // 车辆类别关系

  // 车身颜色
  public static String[] arrVehicleColor = {
          "蓝色",
          "黄色",
          "绿色",
          "黄绿色",
          "渐变绿",
          "其他"
  };
  /**
   * Must keep the same length and order as arrVehicleColor. For example, "93" sits at index 3, so
   * getVehicleColorByCode("93") returns arrVehicleColor[3], 黄绿色.
   */
  private static String[] arrVehicleColorCode = {
          "1",
          "2",
          "5",
          "93",
          "94",
          "9"
  };
  /**
   * TextUtils.isEmpty covers both null and "". Codes are compared whole, so "9" matches only the
   * last entry and never "93".
   */
  public static String getVehicleColorByCode(String Code) {
    if (TextUtils.isEmpty(Code)) {
      return "";
    }
    for (int i = 0; i < arrVehicleColorCode.length; ++i) {
      if(arrVehicleColorCode[i].contentEquals(Code)) {
        return arrVehicleColor[i];
      }
    }
    return "";
  }
  /**
   * Reverse of getVehicleColorByCode over the same pairing. The scan stops at the first label that
   * is equal.
   */
  public static String getVehicleColorCodeByColor(String Color) {
    if (TextUtils.isEmpty(Color)) {
      return "";
    }
    for (int i = 0; i < arrVehicleColor.length; ++i) {
      if(arrVehicleColor[i].contentEquals(Color)) {
        return arrVehicleColorCode[i];
      }
    }
    return "";
  }

  // 能源
  public static String[] arrVehicleEnergy = {
          "汽油",
          "柴油",
          "电",
          "天然气",
          "液化石油气",
          "混合动力",
          "无",
          "其他"
  };
  /**
   * Aligned by index with arrVehicleEnergy; for example, "E" at index 3 pairs with 天然气.
   */
  private static String[] arrVehicleEnergyCode = {
          "A",
          "B",
          "C",
          "E",
          "F",
          "O",
          "Y",
          "Z"
  };
  /**
   * A lower-case "a" finds nothing, because contentEquals is case-sensitive.
   */
  public static String getVehicleEnergyByCode(String Code) {
    if (TextUtils.isEmpty(Code)) {
      return "";
    }
    for (int i = 0; i < arrVehicleEnergyCode.length; ++i) {
      if(arrVehicleEnergyCode[i].contentEquals(Code)) {
        return arrVehicleEnergy[i];
      }
    }
    return "";
  }
  /**
   * The label must match exactly, so partial text such as part of 液化石油气 gives "".
   */
  public static String getVehicleEnergyCodeByEnergy(String Energy) {
    if (TextUtils.isEmpty(Energy)) {
      return "";
    }
    for (int i = 0; i < arrVehicleEnergy.length; ++i) {
      if(arrVehicleEnergy[i].contentEquals(Energy)) {
        return arrVehicleEnergyCode[i];
      }
    }
    return "";
  }

  // 车辆类型
  public static String[] arrVehicleType = {
          "重型半挂车",
          "重型普通半挂车",
          "重型厢式半挂车",
          "重型罐式半挂车",
          "重型平板半挂车",
          "重型集装箱半挂车",
          "重型自卸半挂车",
          "重型特殊结构半挂车",
          "重型仓栅式半挂车",
          "重型旅居半挂车",
          "重型专项作业半挂车",
          "重型低平板半挂车",
          "重型全挂车",
          "重型普通全挂车",
          "重型厢式全挂车",
          "重型罐式全挂车",
          "重型平板全挂车",
          "重型集装箱全挂车",
          "重型自卸全挂车",
          "重型仓栅式全挂车",
          "重型旅居全挂车",
          "重型专项作业全挂车",
          "重型货车",
          "重型普通货车",
          "重型厢式货车",
          "重型封闭货车",
          "重型罐式货车",
          "重型平板货车",
          "重型集装厢车",
          "重型自卸货车",
          "重型特殊结构货车",
          "重型仓栅式货车",
          "低速货车",
          "普通低速货车",
          "厢式低速货车",
          "罐式低速货车",
          "自卸低速货车",
          "仓栅式低速货车",
          "轮式装载机械",
          "轮式挖掘机械",
          "轮式平地机械",
          "重型牵引车",
          "重型半挂牵引车",
          "重型全挂牵引车"
  };
  /**
   * Aligned by index with arrVehicleType. The codes do not follow numeric order (B1A and B1B come
   * after B19), which is harmless because every lookup scans the whole array.
   */
  private static String[] arrVehicleTypeCode = {
          "B10",
          "B11",
          "B12",
          "B13",
          "B14",
          "B15",
          "B16",
          "B17",
          "B18",
          "B19",
          "B1A",
          "B1B",
          "G10",
          "G11",
          "G12",
          "G13",
          "G14",
          "G15",
          "G16",
          "G17",
          "G18",
          "G19",
          "H10",
          "H11",
          "H12",
          "H13",
          "H14",
          "H15",
          "H16",
          "H17",
          "H18",
          "H19",
          "H50",
          "H51",
          "H52",
          "H53",
          "H54",
          "H55",
          "J11",
          "J12",
          "J13",
          "Q10",
          "Q11",
          "Q12"
  };
  /**
   * Only a whole code matches, so a prefix such as "B1" gives "".
   */
  public static String getVehicleTypeByCode(String Code) {
    if (TextUtils.isEmpty(Code)) {
      return "";
    }
    for (int i = 0; i < arrVehicleTypeCode.length; ++i) {
      if(arrVehicleTypeCode[i].contentEquals(Code)) {
        return arrVehicleType[i];
      }
    }
    return "";
  }
  /**
   * Reverse lookup; labels that share a prefix, such as 重型货车 and 重型普通货车, are still told apart
   * because the comparison is exact.
   */
  public static String getVehicleTypeCodeByType(String Type) {
    if (TextUtils.isEmpty(Type)) {
      return "";
    }
    for (int i = 0; i < arrVehicleType.length; ++i) {
      if(arrVehicleType[i].contentEquals(Type)) {
        return arrVehicleTypeCode[i];
      }
    }
    return "";
  }

}

package com.renvedex.downcc.bluetooth.base;

/**
 * 蓝牙打印的当前选择: SearchBluetoothActivity 选中打印机后写入它的地址, BtService 按它连接。
 */
public class AppInfo {

    /**
     * 选中的打印机地址, 为空表示还没选
     */
    public static String btAddress = "";
}

/*
 * Integer codes for printer messages: connection-state change is 1 and toast prompt is 2.
 */
package com.renvedex.downcc.bluetooth.print;

public class PrinterMsgType {

	/**
	 * 消息类型：蓝牙连接状态变更
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
	
	
	/**
	 * 消息类型：提示消息
	 */
	public static final int MESSAGE_TOAST = 2;
}

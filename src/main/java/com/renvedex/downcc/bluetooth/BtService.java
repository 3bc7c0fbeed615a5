/*
 * onHandleIntent ignores intents with any other action and runs print on the service's worker
 * thread, one intent at a time. print returns early with a toast when there is no adapter or no
 * chosen address. Otherwise it opens a socket, writes each byte array in order for 58 mm paper,
 * and closes the socket in finally whatever happened. Status and results travel as messages to a
 * handler on the main looper.
 */
package com.renvedex.downcc.bluetooth;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renvedex.downcc.bluetooth.base.AppInfo;
import com.renvedex.downcc.bluetooth.print.PrinterMsgType;
import com.renvedex.downcc.bluetooth.printutil.OrderPrintDataMaker;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印: action "action_print_test" 把 extra "orderBean" 的小票 (没有订单时打测试页)
 * 经 SPP 串口连到 AppInfo.btAddress 的打印机写出去。在工作线程里做, 结果按 PrinterMsgType
 * 交给主线程提示。
 */
public class BtService extends IntentService {

    private static final String TAG = BtService.class.getSimpleName();
    public static final String ACTION_PRINT_TEST = "action_print_test";
    /**
     * 蓝牙串口 (SPP) 服务的 UUID
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 纸宽 58 毫米
     */
    private static final int PAPER_58 = 58;

    /**
     * Bound to the main looper because onHandleIntent runs on a worker thread; only the two listed
     * message kinds do anything.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PrinterMsgType.MESSAGE_STATE_CHANGE:
                    MyLog.i(TAG, "打印机连接状态: " + msg.obj);
                    break;
                case PrinterMsgType.MESSAGE_TOAST:
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };

    public BtService() {
        super("BtService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_PRINT_TEST.equals(intent.getAction())) {
            // A missing extra gives null, which the data maker turns into a test page.
            print((OrderBean) intent.getSerializableExtra("orderBean"));
        }
    }

    private void print(OrderBean bean) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || TextUtils.isEmpty(AppInfo.btAddress)) {
            send(PrinterMsgType.MESSAGE_TOAST, "请连接蓝牙设备...");
            return;
        }
        BluetoothSocket socket = null;
        try {
            // Discovery is cancelled first because a scan in progress slows an RFCOMM connection.
            adapter.cancelDiscovery();
            // getRemoteDevice throws IllegalArgumentException for a malformed address, which is
            // why that exception is caught along with IOException below.
            socket = adapter.getRemoteDevice(AppInfo.btAddress).createRfcommSocketToServiceRecord(SPP_UUID);
            // connect blocks this worker thread until it succeeds or throws IOException.
            socket.connect();
            send(PrinterMsgType.MESSAGE_STATE_CHANGE, "已连接 " + AppInfo.btAddress);
            OutputStream out = socket.getOutputStream();
            for (byte[] bytes : new OrderPrintDataMaker().getPrintData(PAPER_58, bean)) {
                out.write(bytes);
            }
            out.flush();
            send(PrinterMsgType.MESSAGE_TOAST, "打印完成");
        } catch (IOException | IllegalArgumentException e) {
            MyLog.e(TAG, "打印失败: " + e);
            send(PrinterMsgType.MESSAGE_TOAST, "打印失败，请检查打印机是否开启");
        } finally {
            // Closing in finally releases the link on success and failure alike; an error while
            // closing is ignored because the outcome has already been reported.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void send(int what, String text) {
        handler.obtainMessage(what, text).sendToTarget();
    }
}

/*
 * getPrintData builds the receipt as an ordered list of byte arrays that the caller writes one
 * after another. Command constants set up and style the output, and each text line comes from
 * text(), ending in a newline. A null bean gives only the title, separator, print time and feed.
 * Otherwise the order fields and a second separator come between the first separator and the print
 * time.
 */
package com.renvedex.downcc.bluetooth.printutil;

import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运输小票的 ESC/POS 数据 (文字按 GBK 编码, 蓝牙热敏打印机通用):
 * 初始化、居中加粗的标题、订单各项、分隔线、打印时间, 最后走纸。
 * charType 为纸宽(毫米): 80 每行 48 个字符宽, 其他按 58 每行 32 个。
 */
public class OrderPrintDataMaker implements PrintDataMaker {

    /**
     * These arrays go into every result list unchanged, so a caller that modified one would change
     * all later receipts.
     */
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 1};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0};
    private static final byte[] FEED = {0x1B, 0x64, 4};

    @Override
    public List<byte[]> getPrintData(int charType) {
        return getPrintData(charType, null);
    }

    /**
     * bean 为空时打一张测试页
     */
    @Override
    public List<byte[]> getPrintData(int charType, OrderBean bean) {
        List<byte[]> data = new ArrayList<>();
        data.add(INIT);
        data.add(ALIGN_CENTER);
        data.add(BOLD_ON);
        data.add(text(bean == null ? "打印测试" : "运输小票"));
        data.add(BOLD_OFF);
        data.add(ALIGN_LEFT);
        // 48 dashes for 80 mm paper and 32 for any other width, such as the 58 that BtService
        // passes.
        String line = charType == 80 ? "------------------------------------------------" : "--------------------------------";
        data.add(text(line));
        if (bean != null) {
            data.add(text("订单编号：" + value(bean.getOrderNum())));
            data.add(text("流 水 号：" + value(bean.getSignCardNumber())));
            data.add(text("工    地：" + value(bean.getWorkPlaceName())));
            data.add(text("装 货 地：" + value(bean.getLoadPlaceName())));
            data.add(text("卸 货 地：" + value(bean.getUnloadPlaceName())));
            data.add(text("货    物：" + value(bean.getCargoName())));
            data.add(text("车 牌 号：" + value(bean.getLicensePlateNumber())));
            data.add(text("接单司机：" + value(bean.getReceiveDriverName())));
            data.add(text("签 卡 员：" + value(bean.getSignCardName())));
            data.add(text("离场时间：" + value(bean.getOffTime())));
            data.add(text("完成时间：" + value(bean.getCompleteTime())));
            data.add(text("订单状态：" + OrderRequest.getOrderStatusDesc(bean.getOrderStatus())));
            data.add(text("运    费：" + bean.getOrderPrice()));
            data.add(text(line));
        }
        data.add(text("打印时间：" + TimeUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
        data.add(FEED);
        return data;
    }

    /**
     * Turns null into an empty string, so a missing field prints as a blank rather than the word
     * null.
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static byte[] text(String s) {
        try {
            // Only if GBK is unavailable does this fall back to the platform default charset,
            // which the printer may not decode the same way.
            return (s + "\n").getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return (s + "\n").getBytes();
        }
    }
}

/*
 * Builds print output as ordered byte-array chunks, with an overload that also takes an OrderBean.
 */
package com.renvedex.downcc.bluetooth.printutil;

import com.renvedex.downcc.entity.response.OrderBean;

import java.util.List;

public interface PrintDataMaker {
    List<byte[]> getPrintData(int charType);

    List<byte[]> getPrintData(int charType, OrderBean bean);
}

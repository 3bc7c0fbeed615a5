package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 银行卡认证参数（/driverBankInfo/verifyBankCardParam），没有调用者读取字段。
 */
public class RenZhengInfoBean implements Serializable {
}

package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 支付下单结果，没有调用者读取字段。
 */
public class PriOrderBean implements Serializable {
}

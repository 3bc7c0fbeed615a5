package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 协议签署状态（/user/sign、/user/signMoney），没有调用者读取字段。
 */
public class SignBody implements Serializable {
}

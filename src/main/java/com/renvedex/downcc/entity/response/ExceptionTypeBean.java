package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 异常类型（/home/getExceptionType），没有调用者读取字段。
 */
public class ExceptionTypeBean implements Serializable {
}

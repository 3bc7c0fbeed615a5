package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 项目（/home/getWorkPlace），没有调用者读取字段。
 */
public class ProgramBean implements Serializable {
}

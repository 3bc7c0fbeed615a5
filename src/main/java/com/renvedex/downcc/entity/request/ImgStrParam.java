package com.renvedex.downcc.entity.request;

import java.io.Serializable;

/**
 * 车牌识别请求体（/ocr/licensePlateNumber），没有调用者读写字段。
 */
public class ImgStrParam implements Serializable {
}

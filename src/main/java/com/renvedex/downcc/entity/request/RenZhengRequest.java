package com.renvedex.downcc.entity.request;

//认证请求
public class RenZhengRequest {
}

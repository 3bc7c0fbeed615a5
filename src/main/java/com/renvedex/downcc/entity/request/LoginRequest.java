package com.renvedex.downcc.entity.request;

//登录请求
public class LoginRequest {
}

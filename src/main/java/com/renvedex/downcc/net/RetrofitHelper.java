/*
 * Builds the shared Retrofit service and rebuilds it when the base URL property changes. An OkHttp
 * interceptor adds the stored login token to each request, and each response passes through the
 * envelope converter, which checks the JSON code before Gson maps the body to the declared type. A
 * non-success code becomes a ServerException, which ExceptionHandle later turns into a
 * ResponseException with the same code and message.
 */
package com.renvedex.downcc.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.util.SpUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求: 基础地址取系统属性 "downcc.url.base"(本机的服务替身), 否则为 Constant.URL_BASE。
 * 每个请求带上登录令牌(请求头 "token"); 返回体的 code 不是 Constant.RESULT_OK 时
 * 转成 ExceptionHandle.ServerException, 由 BaseObserver 变成 ResponseException(code, msg) 交给 onError。
 */
public class RetrofitHelper {

    public static final String URL_BASE_PROPERTY = "downcc.url.base";
    public static final String HEADER_TOKEN = "token";

    private static RetrofitHelper instance;
    private static String baseUrl;
    private final RetrofitService mRetrofitService;

    private RetrofitHelper(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read from SpUtil on every request, so a login or logout applies
                    // to the next call without rebuilding the client; an empty token adds no
                    // header.
                    Request.Builder builder = chain.request().newBuilder();
                    String token = (String) SpUtil.get("SP_TOKEN", "");
                    if (token != null && !token.isEmpty()) {
                        builder.header(HEADER_TOKEN, token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        Gson gson = new Gson();
        // Factory order matters. Scalars claims String and primitive responses first, so those
        // skip the code check. The envelope factory then claims every other response type, so
        // Gson's own response converter is never reached, while Gson still builds request bodies.
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new EnvelopeConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance() {
        // Re-read on every call; when the property is unset the URL is Constant.URL_BASE. A
        // changed value builds a new helper, but a RetrofitService that a caller already holds
        // keeps the old URL.
        String url = System.getProperty(URL_BASE_PROPERTY, Constant.URL_BASE);
        if (instance == null || !url.equals(baseUrl)) {
            baseUrl = url;
            instance = new RetrofitHelper(url);
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return mRetrofitService;
    }

    /**
     * 读出返回体顶层的 code, 非成功时抛 ServerException, 成功时按声明的类型解析。
     */
    private static class EnvelopeConverterFactory extends Converter.Factory {
        private final Gson gson;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return (Converter<ResponseBody, Object>) body -> {
                try {
                    JsonElement json = JsonParser.parseString(body.string());
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        // A missing code counts as success, and non-object JSON skips the check
                        // altogether. Example: a code c other than RESULT_OK with msg "bad" throws
                        // ServerException(c, "bad"); a missing or null msg gives "".
                        int code = object.has("code") ? object.get("code").getAsInt() : Constant.RESULT_OK;
                        if (code != Constant.RESULT_OK) {
                            String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "";
                            throw new ExceptionHandle.ServerException(code, msg);
                        }
                    }
                    return adapter.fromJsonTree(json);
                } finally {
                    // Closing in finally releases the body even when parsing fails or the
                    // exception is thrown.
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
    }
}

/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each returning an RxJava Observable.
 * With the standard RxJava2 call adapter, a request is sent on subscription and again on each
 * later subscription. Every method targets the same relative path, so requests differ only by HTTP
 * method, the query map, and any form fields or body. Most responses are decoded into BaseJson or
 * BaseJson2 wrappers around an entity. A few return raw bodies or untyped Object payloads for the
 * caller to interpret.
 */
package com.syrania.jrsp.mvp.model.api;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.BindNum;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.MessageCode;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * All query maps except fetchRaw's use encoded = true, so Retrofit inserts keys and values as
 * given and callers must percent-encode them first. Form fields are encoded by Retrofit. Some wire
 * names differ from the Java parameter names: registerByCode sends psw as "pwd", searchVideoTasks
 * sends title as "search", and bindWechat sends unId as "unionid".
 */
public interface ApiService {

    /**
     * 获取短视频
     */
    @GET("index.php")
    Observable<BaseJson<ShortVideoEntity>> fetchShortVideos(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取视频详情
     */
    @GET("index.php")
    Observable<BaseJson2<VideoDetailsEntity>> fetchVideoDetails(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取消息
     */
    @GET("index.php")
    Observable<BaseJson<MessageEntity>> fetchMessages(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 账号登录
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson<LoginEntity>> loginByPassword(@QueryMap(encoded = true) Map<String, String> params, @Field("phone") String phone,
                                                      @Field("pwd") String pwd);

    /**
     * 验证码登录
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson<LoginEntity>> loginByCode(@QueryMap(encoded = true) Map<String, String> params, @Field("phone") String phone,
                                                  @Field("code") String code);

    /**
     * 发送验证码
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson<MessageCode>> sendSmsCode(@QueryMap(encoded = true) Map<String, String> params, @Field("phone") String phone);

    /**
     * 注册
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson2<Object>> registerByCode(@QueryMap(encoded = true) Map<String, String> params, @Field("phone") String phone,
                                           @Field("code") String code, @Field("pwd") String psw);

    /**
     * Each PartMap entry becomes one multipart part named by its key, with the RequestBody's own
     * content type. The result is the unparsed ResponseBody, which the caller must read and close.
     */
    @Multipart
    @POST("index.php")
    Observable<ResponseBody> uploadFiles(
            @QueryMap(encoded = true) Map<String, String> params,
            @PartMap Map<String, RequestBody> file);

    @POST("index.php")
    Observable<BaseJson2<Object>> uploadMultipart(@QueryMap(encoded = true) Map<String, String> params, @Body MultipartBody body);

    /**
     * The only query map without encoded = true, so Retrofit percent-encodes these values itself.
     * Wrapping in Response exposes the HTTP status and headers alongside the raw body.
     */
    @GET("index.php")
    Observable<Response<ResponseBody>> fetchRaw(@QueryMap Map<String, String> params);

    /**
     * Returns Observable<Object>, so the converter yields a generic structure rather than a
     * wrapper class, and the caller must inspect it by hand.
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<Object> bindWechat(@QueryMap(encoded = true) Map<String,String> option, @Field("unionid") String unId);

    /**
     * 获取视频任务列表
     */
    @GET("index.php")
    Observable<BaseJson<VideoTaskEntity>> fetchTaskList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 检测版本
     */
    @GET("index.php")
    Observable<BaseJson<CheckVersionEntity>> checkVersion(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Payload type is Object, so callers must cast or re-parse the data inside BaseJson2
     * themselves.
     */
    @GET("index.php")
    Observable<BaseJson2<Object>> fetchHomeData(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 分享视频
     */
    @GET("index.php")
    Observable<BaseJson2<ShareVideoEntity>> fetchShareVideo(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Like fetchHomeData, the payload is left untyped inside BaseJson2.
     */
    @GET("index.php")
    Observable<BaseJson2<Object>> fetchConfig(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取视频任务列表
     */
    @GET("index.php")
    Observable<BaseJson<VideoTaskEntity>> fetchVideoTask(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 修改昵称
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson2<Object>> updateNickname(@QueryMap(encoded = true) Map<String, String> params,
                                                 @Field("nickname") String nickname);

    /**
     * Uses the BaseJson wrapper, not BaseJson2, with an untyped payload. Callers must handle that
     * wrapper's shape.
     */
    @GET("index.php")
    Observable<BaseJson<Object>> fetchStatus(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 修改生日
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson2<Object>> updateBirth(@QueryMap(encoded = true) Map<String, String> params, @Field("birth") String birth);

    /**
     * 获取用户信息
     */
    @GET("index.php")
    Observable<BaseJson2<UserInfoEntity>> fetchUserInfo(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 修改性别
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson2<Object>> updateSex(@QueryMap(encoded = true) Map<String, String> params, @Field("sex") String sex);

    /**
     * 搜索任务
     */
    @POST("index.php")
    @FormUrlEncoded
    Observable<BaseJson<VideoTaskEntity>> searchVideoTasks(@QueryMap(encoded = true) Map<String, String> params,
                                                           @Field("search") String title);

    /**
     * Another BaseJson2 call with an Object payload. Only the query map distinguishes it from
     * fetchConfig and fetchHomeData.
     */
    @GET("index.php")
    Observable<BaseJson2<Object>> fetchNotice(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * fetchProfile and fetchUserProfile both carry UserProfile but in different wrappers (BaseJson2
     * here, BaseJson below), so they cannot be swapped.
     */
    @GET("index.php")
    Observable<BaseJson2<UserProfile>> fetchProfile(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index.php")
    Observable<BaseJson<UserProfile>> fetchUserProfile(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 绑定个数
     */
    @GET("index.php")
    Observable<BaseJson2<BindNum>> fetchBindNum(@QueryMap(encoded = true) Map<String, String> params);
}

/*
 * Declares the app's HTTP API for Retrofit, which builds the implementation from the annotations
 * at runtime. Every method sends a POST to a path relative to the base URL and returns an RxJava 2
 * Observable. Most results are wrapped in CommonResponse<T>, while login, punch-in and card-record
 * calls decode straight into LoginEntity or DaKaEntity. Arguments travel as query parameters, as a
 * converted request body, as form fields, or as multipart parts. The Retrofit builder that creates
 * this interface must register an Observable call adapter and a body converter, or creating the
 * service or its calls fails.
 */
package com.renvedex.downcc.net;

import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.BankRequest;
import com.renvedex.downcc.entity.request.BusinessFaBuRequest;
import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.entity.request.CompanyRequest;
import com.renvedex.downcc.entity.request.CostParam;
import com.renvedex.downcc.entity.request.DemandRequest;
import com.renvedex.downcc.entity.request.DriverUser;
import com.renvedex.downcc.entity.request.FileRequest;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.entity.request.HandmadeParam;
import com.renvedex.downcc.entity.request.IdAuthParam;
import com.renvedex.downcc.entity.request.ImgStrParam;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.request.PriOrderRequest;
import com.renvedex.downcc.entity.request.RenZhengRequest;
import com.renvedex.downcc.entity.request.VehicleAuth;
import com.renvedex.downcc.entity.response.AppVersion;
import com.renvedex.downcc.entity.response.BankEntity;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.entity.response.BillBean;
import com.renvedex.downcc.entity.response.BusinessBean;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.CarBean;
import com.renvedex.downcc.entity.response.CompanyBean;
import com.renvedex.downcc.entity.response.Convoy;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;
import com.renvedex.downcc.entity.response.DaKaBean;
import com.renvedex.downcc.entity.response.DaKaEntity;
import com.renvedex.downcc.entity.response.DemandBean;
import com.renvedex.downcc.entity.response.ExceptionTypeBean;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.response.GongGaoBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.MessageBean;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.entity.response.PriOrderBean;
import com.renvedex.downcc.entity.response.ProgramBean;
import com.renvedex.downcc.entity.response.ProjectPartyBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.entity.response.QuanBean;
import com.renvedex.downcc.entity.response.RenZhengInfoBean;
import com.renvedex.downcc.entity.response.RuleBean;
import com.renvedex.downcc.entity.response.SignBody;
import com.renvedex.downcc.entity.response.UninstallPlace;
import com.renvedex.downcc.entity.response.WalleyBean;
import com.renvedex.downcc.entity.response.YouQuanBean;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfoParam;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * 绑定车辆
     * @param plateNumber
     * @return
     */
    @POST("/home/bingVehicle")
    Observable<CommonResponse> bingVehicle(@Query("plateNumber") String plateNumber);

    /**
     * 查询金额
     * @return
     */
    @POST("/user/howMuch")
    Observable<CommonResponse<Object>> howMuch();

    /**
     * 确认订单
     * @param requireId
     * @return
     */
    @POST("/order/confirm")
    Observable<CommonResponse<Object>> orderConfirm(@Query("requireId") String requireId);

    /**
     * 获取联系人信息
     * @return
     */
    @POST("/center/company")
    Observable<CommonResponse<Object>> company();

    /**
     * 个人中心
     * @return
     */
    @POST("/center/oneselfInfo")
    Observable<CommonResponse<QuanBean>> oneselfInfo();


    /**
     * 订单记录历史
     * @return
     *[{"dateTime":"05/05 10:36","status":"10","statusText":"待出发"}]
     */
    @POST("/order/getRecordHistoryList")
    Observable<CommonResponse<Object>> getRecordHistoryList(@Query("id") String id);




    /**
     * 修改司机车牌号
     * @return
     */
    @POST("/home/updateLicensePlateNumber")
    Observable<CommonResponse<Object>> updateLicensePlateNumber(@Query("licensePlateNumber") String licensePlateNumber);


    /**
     * 企业账户
     * @return
     */
    @POST("/center/qiyeAccount")
    Observable<CommonResponse<Object>> qiyeAccount();

    /**
     * 加入公司
     * @param companyId
     * @return
     */
    @POST("/center/joinCompany")
    Observable<CommonResponse<Object>> joinCompany(@Query("id") String companyId);

    /**
     * 退出公司
     * @param companyId
     * @return
     */
    @POST("/center/quitCompany")
    Observable<CommonResponse<Object>> quitCompany(@Query("id") String companyId,@Query("location") String location);

    /**
     * /center/getTickitSet
     *
     * @return
     */
    @POST("/center/getTickitSet")
    Observable<CommonResponse<List<YouQuanBean>>> getTickitSet();

    /**
     * 打卡
     * @return
     */
    @POST("/home/upPunchCard")
    Observable<LoginEntity> loadDaKaUp(@Query("location") String location,
                                       @Query("vehicleId") String vehicleId,
                                       @Query("licensePlateNumber") String licensePlateNumber);

    /**
     * 打卡
     * @return
     */
    @POST("/home/downPunchCard")
    Observable<CommonResponse> loadDaKaDown(@Query("id") String vehicleId,
                                            @Query("location") String location);

    /**
     * 车牌识别
     */
    @POST("/ocr/licensePlateNumber")
    Observable<CommonResponse<Object>> licensePlateNumber(@Body ImgStrParam imgStrParam);




    /**
     * 获取用户打卡次数
     */
    @POST("/home/getCardRecord")
    Observable<DaKaEntity> getCardRecord();


    /**
     * 打卡记录
     * @param date
     * @return
     */
    @POST("/center/getCardRecords")
    Observable<CommonResponse<List<DaKaBean>>> getCardRecords(@Query("date") String date);

    /**
     * 获取等待中的订单列表
     * @return
     */
    @POST("/center/getNotDoneOrder")
    Observable<CommonResponse<Object>> centerGetNotDoneOrder();
    /**
     * 扫图 获取需求
     * @param requireId
     * @return
     */
    @POST("/home/scan")
    Observable<CommonResponse<DemandBean>> homeScan(@Query("requireId")String requireId,@Query("licensePlateNumber")String licensePlateNumber);


    /**
     * 修改货源 是否置顶
     * @param requireId
     * @param requireTop  状态,0:置顶,1:不置顶
     * @return
     */
    @POST("/home/requireTop")
    Observable<CommonResponse> requireTop(@Query("requireId")String requireId, @Query("isTop") int  requireTop);

    /**
     * 退出登录
     * @return
     */
    @POST("/user/cancel")
    Observable<CommonResponse<Object>> userCancel();

    /**
     * 我要卸货
     * @param id
     * @return
     */
    @POST("/order/dumpDone")
    Observable<CommonResponse> dumpDone(@Query("address")String address,@Query("id")String id);



    /**
     * 新增认证 (企业)
     * @return
     */
    @POST("/user/authentication")
    Observable<CommonResponse> authentication(@Body FileRequest fileRequest);

    /**
     * 新增/修改认证 (个人)
     * @return
     */
    @POST("/user/idAuthentication")
    Observable<CommonResponse<Object>> idAuthentication(@Body IdAuthParam idAuthParam);

    /**
     * 新增/修改认证 (个人)2.0
     * @return
     */
    @POST("/user/idAuthentication2")
    Observable<CommonResponse<Object>> idAuthentication2(@Body IdAuthParam idAuthParam);

    /**
     * 提交认证信息（老版本）
     * @return
     */
    @POST("/user/authInfoSubmit")
    Observable<CommonResponse> authInfoSubmit(@Body FileRequest req);
    /**
     * 设置认证 （新版本）
     * @return
     */
    @POST("/user/authentication")
    Observable<CommonResponse> authentication(@Body RenZhengRequest renZhengRequest);

    /**
     *  查看认证（个人）
     * @return
     */
    @POST("/user/showIdAuthentication")
    Observable<CommonResponse<DriverUser>> showIdAuthentication();

    /**
     * 取消新增修改个人认证信息
     * @return
     */
    @POST("/user/cancelCondition")
    Observable<CommonResponse<Object>> cancelCondition();

    /**
     *  查看行驶证认证
     * @return
     */
    @POST("/user/showCarAuthentication")
    Observable<CommonResponse<VehicleAuth>> showCarAuthentication();
    /**
     *  设置行驶证认证
     * @return
     */
    @POST("/user/carAuthentication")
    Observable<CommonResponse<Object>> carAuthentication(@Body VehicleAuth vehicleAuth);



    /**
     * 新增修改个人认证信息中的信息
     * @return
     */
    @POST("/user/updateIdAuthentication")
    Observable<CommonResponse<DriverUser>> updateIdAuthentication(@Body DriverUser driverUser);

    /**
     * 修改用户联系方式
     * @param phone
     * @param newPhone
     * @param code
     * @return
     */
    @POST("/user/updatePhone")
    Observable<CommonResponse> updatePhone(@Query("phone") String phone,
                                           @Query("newPhone") String newPhone,@Query("code") String code);
    /**
     * 获取审核金额
     * @return
     */
    @POST("/order/getReviewAmount")
    Observable<CommonResponse<Object>> getReviewAmount(@Query("id")String id);

    /**
     * 判断司机是否已同意公司协议
     * @return
     */
    @POST("/user/sign")
    Observable<CommonResponse<SignBody>> userSign();

    /**
     * 判断司机是否已同意公司保险协议
     * @return
     */
    @POST("/user/signMoney")
    Observable<CommonResponse<SignBody>> userSignMoney();

    /**
     * 审核订单
     * @param  aftAmount
     * @param  befAmount
     * @param  orderId
     * @param  status
     * @param  content
     * @return
     */
    @POST("/order/review")
    Observable<CommonResponse<Object>> review(@Query("aftAmount") String aftAmount,
                                              @Query("befAmount") String befAmount,
                                              @Query("id") String orderId,
                                              @Query("status") String status,
                                              @Query("content") String content);

    /**
     * 获取司机的银行卡信息
     */
    @POST("/driverBankInfo/queryMyBankInfo")
    Observable<CommonResponse<BankEntity>>  queryMyBankInfo();



    /**
     * 获取项目列表
     * @param  page
     * @param  pageSize
     * @param  workPlaceName
     * @return
     */
    @POST("/home/getWorkPlace")
    Observable<CommonResponse<List<ProgramBean>>> getWorkPlace(@Query("page")int page,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("workPlaceName") String workPlaceName);

    /**
     * 司机局部刷新项目车牌号
     * @return
     */
    @POST("/home/getVehicle")
    Observable<CommonResponse<List<CarBean>>> getVehicle(@Query("plateNumber") String plateNumber);

    /**
     * 司机项目所有车牌号
     * @return
     */
    @POST("/home/getAccessMotorcade")
    Observable<CommonResponse<List<CarBean>>> getAccessMotorcade();
    /**
     * 获取余额
     * @return
     */
    @POST("/driverBankInfo/getMyRemainingSum")
    Observable<CommonResponse<WalleyBean>> getMyRemainingSum();

    /**
     * 获取规则设置
     * @return
     */
    @POST("/home/getRuleSet")
    Observable<CommonResponse<RuleBean>> getRuleSet();

    /**
     * 账单明细
     * @param  page
     * @param  startDate
     * @param  endDate
     * @param  pageSize
     * @param  type 1,支出 2,收入 9,全部
     * @param  lb 类型
     * @return
     */
    @POST("/center/billingDetails")
    Observable<CommonResponse<List<BillBean>>> billingDetails(@Query("page")int page,
                                                              @Query("startDate") String startDate,
                                                              @Query("endDate") String endDate,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") int type,
                                                              @Query("lb") int lb

    );


    /**
     * 获取用户的银行卡信息
     * @param  type
     * @return
     */
    @POST("/driverBankInfo/verifyBankCardParam")
    Observable<CommonResponse<RenZhengInfoBean>> verifyBankCardParam(@Query("type") int type);

    /**
     * 工资提现
     * @param  bankId
     * @param  passWord
     * @param  withdrawMoney
     * @return
     */
    @FormUrlEncoded
    @POST("/driverBankInfo/withdraw")
    Observable<CommonResponse> withdraw(@Query("bankId") int bankId,@Field("passWord")  String passWord,
                                        @Query("withdraWmoney")  BigDecimal withdrawMoney);

    /**
     * 保存绑定银行卡信息
     * @param  bankRequest
     * @return
     */
    @POST("/driverBankInfo/saveBankInfo")
    Observable<CommonResponse> saveBankInfo(@Body BankRequest bankRequest);

    /**
     * 获取入伙账户
     * @return
     */
    @POST("/shareAccount/getShareAccount")
    Observable<CommonResponse<ShareAccount>> getShareAccount();

    /**
     *
     * @param  shareAccountInfoParam
     * @return
     */
    @POST("/shareAccount/getShareAccountInfoList")
    Observable<CommonResponse<List<ShareAccountInfo>>> getShareAccountInfoList(@Body ShareAccountInfoParam shareAccountInfoParam);

    /**
     * 入伙费银行卡管理
     *
     * @return
     */
    @POST("/shareAccount/saveOrUpdateBankCard")
    Observable<CommonResponse> saveOrUpdateBankCard(@Body BankCard bankCard);

    /**
     * 入伙费银行卡获取
     *
     * @return
     */
    @POST("/shareAccount/getBankCard")
    Observable<CommonResponse<BankCard>> getBankCard();

    /**
     * 入伙费转账
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/shareAccount/transPay")
    Observable<CommonResponse> transPay(@Query("amount") String amount,@Query("id")  String id,
                                        @Field("payPassword") String payPassword);

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<LoginEntity> getLogin(@Query("phone") String phone, @Field("password") String password);

    /**
     * 修改用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/updateUserInfo")
    Observable<CommonResponse> updateUserInfo(@Query("phone") String phone,@Query("name") String name,
                                              @Query("code") String code,
                                              @Field("password") String password,
                                              @Query("licensePlateNumber") String licensePlateNumber
                                              );
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/user/retrieve")
    Observable<CommonResponse> resetPassword(@Query("phone") String phone, @Field("password") String password, @Query("code") String code);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/user/register")
    Observable<CommonResponse> register(@Query("name") String name,
                                        @Query("phone") String phone,
                                        @Query("code") String code,
                                        @Field("password") String password,
                                        @Query("licensePlateNumber") String licensePlateNumber);

    /**
     * 动态登录效验
     */
    @POST("/user/dynamicLogin")
    Observable<LoginEntity> dynamicLogin(@Query("phone") String phone, @Query("code") String code);



    /**
     * 更新软件
     */
    @POST("/appVersion/check")
    Observable<CommonResponse<AppVersion>> getAppVersion(@Query("platform") String platform,@Query("product") String product);
    /**
     * 获取发布的订单列表
     * @param pi
     * @return v
     */
    @POST("/order/getOrder")
    Observable<CommonResponse<List<OrderBean>>> getOrder(@Body OrderRequest pi);

    /**
     * 获取当前订单
     * @return
     */
    @POST("/order/getCurrentOrder")
    Observable<CommonResponse<OrderBean>> getCurrentOrder();



    /**
     * 出发
     * @return
     */
    @POST("/order/departureUpload")
    Observable<CommonResponse> departureUpload(@Body OrderRequest pi);

    /**
     * 异常申请
     * @return
     */
    @POST("/order/exceptionApply")
    Observable<CommonResponse> exceptionApply(@Body OrderRequest pi);

    /**
     *  删除订单
     * @return
     */
    @POST("/order/deleteOrder")
    Observable<CommonResponse> deleteOrder(@Query("id")String orderId);

    /**
     *  根据订单id查询电子面单详情
     * @return
     */
    @POST("/order/getRequireDetail")
    Observable<CommonResponse<OrderBean>> getRequireDetail(@Query("id")String orderId,@Query("signCardNumber")String signCardNumber);

    /**
     *  创建订单
     * @return
     */
    @POST("/order/createOrder")
    Observable<CommonResponse> createOrder(@Query("address")String oilAddress,
                                           @Query("requireId")String requireId,
                                           @Query("licensePlateNumber")String licensePlateNumber);





    /**
     * 获取公司信息
     */
    @POST("/center/company")
    Observable<CommonResponse<CompanyBean>> companyInfo();

    /**
     * 获取省列表
     */
    @POST("/business/getRegion")
    Observable<CommonResponse<List<ProvinceBean>>> getRegion();

    /**
     * 发布维修网点
     * @param bi
     * @return v
     */
    @POST("/business/createBusiness")
    Observable<CommonResponse> createBusiness(@Body BusinessFaBuRequest bi);

    /**
     * 获取维修网点
     * @param bi
     * @return v
     */
    @POST("/business/getBusiness")
    Observable<CommonResponse<List<BusinessBean>>> getBusiness(@Body BusinessRequest bi);

    /**
     * 获取维修网点详情
     * @return v
     */
    @POST("/business/getBusinessDetail")
    Observable<CommonResponse<BusinessBean>> getBusinessDetail(@Query("id")String id);

    /**
     * 获取维修网点类型
     * @return
     */
    @POST("/business/getBusinessType")
    Observable<CommonResponse<List<BusinessTypeBean>>> getBusinessType();

    /**
     * 获取货物类型
     * @return
     */
    @POST("/home/getCargoType")
    Observable<CommonResponse<List<BusinessTypeBean>>> getCargoType();

    /**
     * 获取摩托车型号
     * @return
     */
    @POST("/home/getMotorcycleType")
    Observable<CommonResponse<List<BusinessTypeBean>>> getMotorcycleType();

    /**
     * 获取图片验证码
     * @return
     */
    @POST("/user/getImgCode")
    Observable<CommonResponse<Object>> getImgCode(@Query("phone")String phone);

    /**
     * 获取公司列表
     * @return
     */
    @POST("/center/companyList")
    Observable<CommonResponse<List<CompanyBean>>> getCompanyList(@Body CompanyRequest companyRequest);


    /**
     * 获取异常类型列表
     */
    @POST("/home/getExceptionType")
    Observable<CommonResponse<List<ExceptionTypeBean>>> getExceptionType();

    /**
     * 获取公告列表
     */
    @POST("/home/getAnnouncement")
    Observable<CommonResponse<List<GongGaoBean>>> getAnnouncement(@Query("page")int page,@Query("platformType") int platformType,@Query("pageSize") int pageSize);


    /**
     * 获取项目方列表
     */
    @POST("/hand/getProjectParty")
    Observable<CommonResponse<List<ProjectPartyBean>>> getProjectParty();

    /**
     * 获取卸货地点列表
     */
    @POST("/hand/getUninstallPlace")
    Observable<CommonResponse<List<UninstallPlace>>> getUninstallPlace();

    /**
     * 获取车队列表
     */
    @POST("/hand/getConvoy")
    Observable<CommonResponse<List<Convoy>>> getConvoy();

    /**
     * 创建手工单（工地订单）
     */
    @POST("/hand/createHandmadeOrder")
    Observable<CommonResponse<HandmadeOrder>> createHandmadeOrder(@Body HandmadeOrder handOrder);

    /**
     * 获取手工单（工地订单）
     */
    @POST("/hand/getOrderDetail")
    Observable<CommonResponse<Object>> getHandOrderDetail(@Query("id") String id);

    /**
     * 获取手工单（工地订单）
     */
    @POST("/hand/getOrderDetail")
    Observable<CommonResponse<HandmadeOrder>> getHandOrderDetail111(@Query("id") String id);

    /**
     * 获取手工单（工地订单）
     * @return
     */
    @POST("/hand/getOrder")
    Observable<CommonResponse<List<HandmadeOrder>>> getHandOrderList(@Body HandmadeParam handmadeParam);

    /**
     * 编辑手工单（工地订单）
     */
    @POST("/hand/updateOrder")
    Observable<CommonResponse<HandmadeOrder>> updateHandOrder(@Body HandmadeOrder order);

    /**
     * 获取工地订单
     */
    @POST("/hand/getConstructOrder")
    Observable<CommonResponse<HandmadeOrder>> getConstructOrder(@Query("orderId") String orderId, @Query("signCardSerialNo") String signCardSerialNo);

    /**
     * 获取手工单（工地订单）编辑中的订单详情
     */
    @POST("/hand/getEditorOrderDetail")
    Observable<CommonResponse<HandmadeOrder>> getEditorHandOrderDetail(@Query("id") String id);

    /**
     * 创建费用
     */
    @POST("/cost/createCost")
    Observable<CommonResponse<Cost>> createCost(@Body Cost cost);

    /**
     * 修改费用
     */
    @POST("/cost/updateCost")
    Observable<CommonResponse<Cost>> updateCost(@Body Cost cost);

    /**
     * 获取费用详情
     */
    @POST("/cost/getCostDetail")
    Observable<CommonResponse<Cost>> getCostDetail(@Query("id") String id);

    /**
     * 获取编辑中的费用详情
     */
    @POST("/cost/getEditorCostDetail")
    Observable<CommonResponse<Cost>> getEditorCostDetail(@Query("id") String id);

    /**
     * 获取费用列表
     */
    @POST("/cost/getCost")
    Observable<CommonResponse<List<Cost>>> getCostList(@Body CostParam costParam);


    /**
     * 获取收支类型列表
     */
    @POST("/cost/getCostTypeList")
    Observable<CommonResponse<List<CostType>>> getCostTypeList();

    /**
     * 上传多个文件
     */
    @Multipart
    @POST("/file/uploadFileSampleNew")
    Observable<CommonResponse<List<FileBean>>> uploadFileSampleNew(@Part MultipartBody.Part[] file);

    /**
     * base64上传
     */
    @POST("/file/baseUploadFileSampleNew")
    Observable<CommonResponse<List<FileBean>>> baseUploadFileSampleNew(@Body String[] file);

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("/file/uploadFileSingleNew")
    Observable<CommonResponse<FileBean>> uploadFileSingleNew(@Part MultipartBody.Part file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/file/upload")
    Observable<CommonResponse<List<FileBean>>> upload(@Part MultipartBody.Part[] file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/file/uploadSingle")
    Observable<CommonResponse<FileBean>> uploadSingle(@Part MultipartBody.Part file);

    /**
     *  上传行驶证
     * @param file
     * @return
     */
    @POST("/user/uploadVehicleCertificate")
    Observable<CommonResponse<Object>> uploadVehicleCertificate(@Body String file);

    /**
     *  上传行驶证反面
     * @param file
     * @return
     */
    @POST("/user/uploadVehicleCertificateReverse")
    Observable<CommonResponse<Object>> uploadVehicleCertificateReverse(@Body String file);

    /**
     *  上传身份证
     * @param idData
     * @return
     */
    @POST("/user/uploadId")
    Observable<CommonResponse<Object>> uploadId(@Body String idData);
    /**
     *  上传驾驶证main
     * @param driveLic
     * @return
     */
    @POST("/user/uploadDriveLic")
    Observable<CommonResponse<Object>> uploadDriveLic(@Body String driveLic);

    /**
     *  上传驾驶证副卡
     * @param driveLicCons
     * @return
     */
    @POST("/user/uploadDriveLicCons")
    Observable<CommonResponse<Object>> uploadDriveLicCons(@Body String driveLicCons);
    /**
     * 获取需求列表
     */
    @POST("/home/getRequire")
    Observable<CommonResponse<List<DemandBean>>> getRequire(@Body DemandRequest req);
    /**
     * 获取需求详情
     */
    @POST("/home/getRequireDetail")
    Observable<CommonResponse<DemandBean>> getRequireDetail(@Query("id") String id);

    /**
     * 获取首页轮播图
     */
    @POST("/home/getBanner")
    Observable<CommonResponse<List<BannerBean>>> getBanner();

    /**
     * 获取消息列表
     */
    @POST("/home/getMessage")
    Observable<CommonResponse<List<MessageBean>>> getMessage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     *  出发扣款
     */
    @POST("/driverPay/ticketAlipay")
    Observable<CommonResponse<PriOrderBean>> ticketAlipay(@Body PriOrderRequest pi);
    /**
     *  免密支付出发扣款
     */
    @POST("/driverPay/ticketRechargeDriver")
    Observable<CommonResponse<PriOrderBean>> ticketRechargeDriver(@Body PriOrderRequest pi);

    /**
     *  获取验证码
     */
    @POST("/user/sendMassageCode")
    Observable<CommonResponse> getCode(@Query("phone") String phone, @Query("code") String imgCode,@Query("type") int mType);


}

/*
 * Declares the HTTP endpoints an inspector client calls: registration and login, verification
 * codes, profile, education and experience records, order and task lists, inspection report entry,
 * picture and file uploads, wallet and withdrawal, system messages, points, referrals and version
 * checks. Every method maps to a POST on a relative path, and Retrofit turns that path, the
 * annotations and the parameters into the request. Most methods send form-encoded fields;
 * report-main updates and the head image take a ready RequestBody; uploads send multipart data.
 * Results come back as rx.Observable values, decoded into a bean or left as a raw ResponseBody for
 * the caller to parse.
 */
package com.lti.inspect.module.http;

import com.lti.inspect.im.model.RongUserInfoBean;
import com.lti.inspect.module.PackingInvoiceFileBean;
import com.lti.inspect.module.bean.ArticleInfoBean;
import com.lti.inspect.module.bean.AtuditOrderInfoBean;
import com.lti.inspect.module.bean.BankInfoBean;
import com.lti.inspect.module.bean.BeReferraLisBean;
import com.lti.inspect.module.bean.ClassifyPicturesBean;
import com.lti.inspect.module.bean.CocReportBean;
import com.lti.inspect.module.bean.CocReportResultBean;
import com.lti.inspect.module.bean.ExaminePlaceBean;
import com.lti.inspect.module.bean.ExamineUserBean;
import com.lti.inspect.module.bean.FirstFieldListBean;
import com.lti.inspect.module.bean.GrabOrderListBean;
import com.lti.inspect.module.bean.HandleTaskInfoBean;
import com.lti.inspect.module.bean.HomeOrderBean;
import com.lti.inspect.module.bean.InspectFormBean;
import com.lti.inspect.module.bean.InspectItemInfoBean;
import com.lti.inspect.module.bean.InspectReportItemsBean;
import com.lti.inspect.module.bean.InspectReportMainBean;
import com.lti.inspect.module.bean.InspectReportResultItemBean;
import com.lti.inspect.module.bean.InspectorEducationBean;
import com.lti.inspect.module.bean.InspectorExperienceListBean;
import com.lti.inspect.module.bean.InspectorInfoBean;
import com.lti.inspect.module.bean.InspectorInfoStatusBean;
import com.lti.inspect.module.bean.IntegralDetailBean;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.bean.OrderInfoDetailBean;
import com.lti.inspect.module.bean.OrderInfosBean;
import com.lti.inspect.module.bean.OrignalRecordBean;
import com.lti.inspect.module.bean.PhotoReportBean;
import com.lti.inspect.module.bean.ReportItemBean;
import com.lti.inspect.module.bean.ReportPicturesBean;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.bean.SystemMessagesBean;
import com.lti.inspect.module.bean.TaskAndSystemTotalBean;
import com.lti.inspect.module.bean.TechnicalAbilityBean;
import com.lti.inspect.module.bean.TokenBean;
import com.lti.inspect.module.bean.UploadFileBean;
import com.lti.inspect.module.bean.VersionBean;
import com.lti.inspect.module.bean.WalletListBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Package-private, so only code in this package can build or call it. Retrofit produces the
 * implementation at run time; the builder needs an RxJava 1 call adapter for these rx.Observable
 * return types and a converter for the bean types. Paths have no leading slash, so each is
 * resolved against the path of the configured base URL. Some methods share one endpoint and send
 * the same fields: validateIdentifyingCode and sendTelVerificationCode are each reached by two
 * methods. The server can tell those calls apart only by the type value the caller passes. Paging
 * methods always send index and num, since int parameters cannot be null.
 */
interface JRetrofitApi {

    /**
     * 验证手机号验证码
     *
     * @param userTel          手机号
     * @param verificationCode 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/validateIdentifyingCode.action")
    Observable<JRetrofitBaseBean> validateIdentifyCodeToInspector(
            @Field("userTel") String userTel,
            @Field("verificationCode") String verificationCode,
            @Field("type") String type);

    /**
     * 验证手机号验证码找回密码
     *
     * @param userTel          手机号
     * @param verificationCode 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/validateIdentifyingCode.action")
    Observable<JRetrofitBaseBean> validateInspectorGetbackPasswordCode(
            @Field("userTel") String userTel,
            @Field("verificationCode") String verificationCode,
            @Field("type") String type);

    /**
     * 获取手机验证码
     *
     * @param userTel 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/sendTelVerificationCode.action")
    Observable<JRetrofitBaseBean> sendIdentifyCodeToInspector(
            @Field("userTel") String userTel,
            @Field("type") String type);

    /**
     * 获取找回密码验证码
     *
     * @param userTel 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/sendTelVerificationCode.action")
    Observable<JRetrofitBaseBean> sendInspectorGetbackPasswordCode(
            @Field("userTel") String userTel,
            @Field("type") String type);

    /**
     * 修改密码
     *
     * @param userTel  手机号
     * @param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/commitInspectorGetbackPassword.action")
    Observable<JRetrofitBaseBean> commitInspectorGetbackPassword(
            @Field("userTel") String userTel,
            @Field("password") String password);


    /**
     * 获取系统验货工人信息表信息  （server/inspector/v1_0/queryInspectorInfo.action）
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorInfo.action")
    Observable<InspectorInfoBean> queryInspectorInfo();

    /**
     * 修改系统验货工人信息表信息  （server/inspector/v1_0/modifyInspector.action）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyInspector.action")
    Observable<JRetrofitBaseBean> modifyInspector(
            @Field("nickname") String nickname,
            @Field("inspectorSex") String inspectorSex,
            @Field("inspectorBirthday") String inspectorBirthday,
            @Field("inspectorPlace") String inspectorPlace,
            @Field("inspectorEmail") String inspectorEmail);

    /**
     * 注册验货工人信息
     *
     * @param tel
     * @param pwd
     * @param authCode
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/saveInspectorRegisterInfo.action")
    Observable<JRetrofitBaseBean> commitInspectorInfo(
            @Field("userTel") String tel,
            @Field("loginPwd") String pwd,
            @Field("verificationCode") String authCode,
            @Field("groomCode") String groomCode);

    /**
     * 系统登录
     *
     * @param username 用户名
     * @param pwd      密码
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/loginInspector.action")
    Observable<RoleBean> login(
            @Field("loginName") String username,
            @Field("loginPwd") String pwd);

    /**
     * 修改验货工人登录密码  （server/inspector/v1_0/updateInspectorPassword.action）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/updateInspectorPassword.action")
    Observable<JRetrofitBaseBean> updateInspectorPassword(
            @Field("oldPassword") String oldPwd,
            @Field("password") String pwd);


    /**
     * 获取验货工人已处理的任务(或已完成任务和拒绝任务) (server/inspector/v1_0/queryInspectorOrderInfos.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectorOrderInfos.action")
    Observable<OrderInfosBean> queryInspectorOrderInfos(
            @Field("reportOperateStatusSection") String section,
            @Field("index") int index,
            @Field("num") int num,
            @Field("keywords") String keywords);

    /**
     * 根据Id获取系统验货工人验货订单表信息  （/server/inspector/v1_0/queryInspectorOrderInfoById.action）
     *
     * @param orderId   订单ID
     * @param orderType 2：已完成任务  3：处理中任务
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectorOrderInfoById.action")
    Observable<OrderInfoDetailBean> queryInspectorOrderInfoById(
            @Field("orderId") String orderId,
            @Field("orderType") String orderType);

    /**
     * 获取验货工人今天需要处理的订单信息(订单类型为已派单，不包括已改派的订单)(/server/inspector/v1_0/queryTodyOrderInfo.action)
     *
     * @param index
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryTodyOrderInfo.action")
    Observable<HomeOrderBean> queryTodyOrderInfo(
            @Field("index") int index,
            @Field("num") int num);

    /**
     * 获取验货工人需要处理的订单信息
     * (server/inspector/v1_0/queryToAtuditOrderInfo.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryToAtuditOrderInfo.action")
    Observable<AtuditOrderInfoBean> queryToAtuditOrderInfo(
            @Field("orderId") String orderId);

    /**
     * 修改验货工人验货订单验货行程状态（开始；结束） (server/inspector/v1_0/updateInspectorTravelStatus.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/updateInspectorTravelStatus.action")
    Observable<JRetrofitBaseBean> updateInspectorTravelStatus(@Field("orderId") String orderId);


    /**
     * (educationId不为空就是修改,为空就是添加)添加和修改验货工人教育信息
     * (/server/inspector/v1_0/addAndModifyInspectorEducation.action)
     *
     * @param schoolName
     * @param enterSchoolDate
     * @param graduateDate
     * @param degree
     * @param professional
     * @param educationId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/addAndModifyInspectorEducation.action")
    Observable<JRetrofitBaseBean> addAndModifyInspectorEducation(
            @Field("schoolName") String schoolName,
            @Field("enterSchoolDate") String enterSchoolDate,
            @Field("graduateDate") String graduateDate,
            @Field("degree") String degree,
            @Field("professional") String professional,
            @Field("educationId") String educationId);

    /**
     * 添加验货工人工作经验或修改(/server/inspector/v1_0/addAndModifyInspectorExperience.action)
     *
     * @param companyName
     * @param entryDate
     * @param leaveDate
     * @param profession
     * @param jobName
     * @param jobType
     * @param jobDesc
     * @param experienceId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/addAndModifyInspectorExperience.action")
    Observable<JRetrofitBaseBean> addAndModifyInspectorExperience(
            @Field("companyName") String companyName,
            @Field("entryDate") String entryDate,
            @Field("leaveDate") String leaveDate,
            @Field("profession") String profession,
            @Field("jobName") String jobName,
            @Field("jobType") String jobType,
            @Field("jobDesc") String jobDesc,
            @Field("experienceId") String experienceId);

    /**
     * 删除验货工人教育信息或工作经验信息，1:教育信息，2:工作经验(/server/inspector/v1_0/deleteInspectorEducationOrInspectorExperience.action)
     *
     * @param deleteType
     * @param eduOrexpId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/deleteInspectorEducationOrInspectorExperience.action")
    Observable<JRetrofitBaseBean> deleteInspectorEducationOrInspectorExperience(
            @Field("deleteType") String deleteType,
            @Field("eduOrexpId") String eduOrexpId);

    /**
     * 添加和修改验货工人技术信息(/server/inspector/v1_0/modifyTechnicalAbility.action)
     *
     * @param workYear
     * @param englishLevel
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyTechnicalAbility.action")
    Observable<JRetrofitBaseBean> modifyTechnicalAbility(
            @Field("workYear") String workYear,
            @Field("englishLevel") String englishLevel);


    /**
     * 获取验货工人技术信息(/server/inspector/v1_0/queryTechnicalAbility.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryTechnicalAbility.action")
    Observable<TechnicalAbilityBean> queryTechnicalAbility();

    /**
     * 获取验货工人工作经验列表(/server/inspector/v1_0/queryInspectorExperience.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorExperience.action")
    Observable<InspectorExperienceListBean> queryInspectorExperience();

    /**
     * 获取验货工人教育信息(/server/inspector/v1_0/queryInspectorEducation.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorEducation.action")
    Observable<InspectorEducationBean> queryInspectorEducation();

    /**
     * 获取系统验货工人信息表信息状态  （server/inspector/v1_0/queryInspectorInfoStatus.action）
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorInfoStatus.action")
    Observable<InspectorInfoStatusBean> queryInspectorInfoStatus();

    /**
     * 获取参照物样品详情信息（添加获取原纪录结果）(/server/order/v1_0/queryOriginalrecord.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/order/v1_0/queryOriginalrecord.action")
    Observable<OrignalRecordBean> queryOriginalrecord(@Field("orderId") String orderId);

    /**
     * 保存原纪录 (/server/order/v1_0/saveOriginalrecord.action)
     *
     * @param orderId
     * @param orderJsonStr
     * @return
     */
    @FormUrlEncoded
    @POST("server/order/v1_0/saveOriginalrecord.action")
    Observable<JRetrofitBaseBean> saveOriginalrecord(@Field("orderId") String orderId,
                                                     @Field("orderJsonStr") String orderJsonStr);

    /**
     * 获取验货单详情状态 (/server/inspector/v1_0/queryPackingInvoiceById.action)
     *
     * @param orderId
     * @param orderType
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryPackingInvoiceById.action")
    Observable<PackingInvoiceFileBean> queryPackingInvoiceById(@Field("orderId") String orderId,
                                                               @Field("orderType") String orderType);


    /**
     * 获取参照物结果样品详情信息（根据订单Id和样品Id获取验货订单检验项目检验结果信息）(/server/inspector/v1_0/queryInspectReportItemAndResult.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportItemAndResult.action")
    Observable<InspectReportItemsBean> queryInspectReportItems(@Field("orderId") String orderId,
                                                               @Field("productId") String productId);

    /**
     * 获取验货信息(/server/inspector/v1_0/queryInspectReportMain.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportMain.action")
    Observable<InspectReportMainBean> queryInspectReportMain(@Field("orderId") String orderId);

    /**
     * 获取所有测量图片(/server/inspector/v1_0/queryInspectReportPictures.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportPictures.action")
    Observable<PhotoReportBean> queryInspectReportPictures(@Field("orderId") String orderId);

    /**
     * 获取参照物结果样品详情信息（根据检验项目Id获取验货订单检验项目检验结果列表）(/server/inspector/v1_0/queryInspectReportResultByItemId.action)
     *
     * @param inspectItemId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportResultByItemId.action")
    Observable<InspectReportResultItemBean> queryInspectReportResultByItemId(@Field("inspectItemId") String inspectItemId);

    /**
     * 根据信息分类查询图片信息 (/server/inspector/v1_0/queryInspectReportClassifyPictures.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportClassifyPictures.action")
    Observable<ClassifyPicturesBean> queryInspectReportClassifyPictures(@Field("orderId") String orderId,
                                                                        @Field("classifyId") String classifyId);

    //修改订单状态删除图片
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyInspectReportClassifyPicture.action")
    Observable<JRetrofitBaseBean> modifyInspectReportClassifyPicture(@Field("orderId") String orderId,
                                                                     @Field("classifyId") String classifyId,
                                                                     @Field("inspectReportPictureArrayStr") String inspectReportPictureArrayStr);

    /**
     * 获取验货工人看得见的有效的验货项目，根据inspectItemId(verifierItemId)检验项目Id
     * （/server/inspector/v1_0/queryInspectReportItemById.action）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReportItemById.action")
    Observable<ReportItemBean> queryInspectReportItemById(@Field("inspectItemId") String inspectItemId,
                                                          @Field("productId") String productId);


    /**
     * 修改submitButtonPower当前验货订单验货项目按钮权限：0(无按钮权限);10(有提交按钮权限；检验或复检失败修改按钮权限)
     * inspectItemStatus：检验项目是否录入:0:没录入(默认)1：检验项目录入完成;2:检验项目不合格 (/server/inspector/v1_0/modifyInspectReportMain.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/modifyInspectReportMain.action")
    Observable<JRetrofitBaseBean> modifyInspectReportMain(@Body RequestBody value);


    /**
     * 修改当前样品检验项目检验结果 结果为空时，前台就不操作 (/server/inspector/v1_0/modifyInspectReportResult.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyInspectReportResult.action")
    Observable<JRetrofitBaseBean> modifyInspectReportResult(@Field("orderId") String orderId,
                                                            @Field("inspectItemId") String inspectItemId,
                                                            @Field("productId") String productId,
                                                            @Field("inspectReportResultArrayStr") String results,
                                                            @Field("inspectReportDeviceArrayStr") String device,
                                                            @Field("inspectReportPictureArrayStr") String photos);


    /**
     * 修改当前样品检验项目和项目样品检验结果 检验电商项目录入
     * (/server/inspector/v1_0/modifyProductAndResultAndItem.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyProductAndResultAndItem.action")
    Observable<JRetrofitBaseBean> modifyProductAndResultAndItem(@Field("orderId") String orderId,
                                                                @Field("productId") String productId,
                                                                @Field("referenceSampleAvailable") String available,
                                                                @Field("inspectReportResultJsonStr") String inspectReportResultJsonStr,
                                                                @Field("itemArrayJsonStr") String itemArrayJsonStr);


    /**
     * 修改当前样品检验项目和项目样品检验结果 维度录入(/server/inspector/v1_0/modifyInspectReportResultAndProduct.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyInspectReportResultAndProduct.action")
    Observable<JRetrofitBaseBean> modifyInspectReportResultAndProduct(@Field("orderId") String orderId,
                                                                      @Field("productId") String productId,
                                                                      @Field("referenceSampleAvailable") String available,
                                                                      @Field("inspectReportResultJsonStr") String inspectReportResultJsonStr);

    /**
     * 删除文件信息（根据修改时间，它这个是批量操作，更新修改时间 ）  （server/inspector/v1_0/deleteAppFile.action）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/deleteAppFile.action")
    Observable<JRetrofitBaseBean> deleteAppFile(@Field("fileId") String fileId);

    /**
     * 系统上传图片(/server/base/v1_0/uploadAppFiles.action)
     *
     * @param map
     * @param files
     * @return
     */
    //files:上传文件时用于确保文件一致的UUID，批量上传时，必须保持不同，单个文件时，必须保持一致
    //fileType:上传类型，：inspectReport：验货报告图片;factoryFileInfo：工厂资质文件
    //modelId:项目ID(orderId 订单 Id)或者验货工人Id
    @Multipart
    @POST("server/base/v1_0/uploadAppFiles.action")
    Observable<UploadFileBean> uploadFileList(@PartMap Map<String, RequestBody> map,
                                              @Part List<MultipartBody.Part> files);

    /**
     * 上传验货报告图片(/server/inspector/v1_0/uploadReportPictures.action)
     *
     * @param map
     * @param files
     * @return
     */
    @Multipart
    @POST("server/inspector/v1_0/uploadReportPictures.action")
    Observable<ReportPicturesBean> uploadReportPictures(@PartMap Map<String, RequestBody> map,
                                                        @Part List<MultipartBody.Part> files);

    /**
     * 上传头像(/server/base/v1_0/uploadAppHeadImg.action)
     *
     * @param body
     * @return
     */
    @POST("server/base/v1_0/uploadAppHeadImg.action")
    Observable<JRetrofitBaseBean> uploadAppHeadImg(@Body RequestBody body);

    /**
     * bankCardInfo信息 1:银行账户信息，2：支付宝账户,3：微信账户
     * server/inspector/v1_0/updateBankCardInfo.action
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/updateBankCardInfo.action")
    Observable<JRetrofitBaseBean> updateBankCardInfo(@Field("bankCardNum") String bankCardNum);

    /**
     * 查询当前验货工人的钱包信息 （server/inspector/v1_0/queryWalletInfo.action）
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryWalletInfo.action")
    Observable<ResponseBody> queryWalletInfo();

    /**
     * 查询当前验货工人的账户余额（server/inspector/v1_0/queryWithdrawalAmount.action）
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryWithdrawalAmount.action")
    Observable<ResponseBody> queryWithdrawalAmount();

    /**
     * 查询当前验货工人银行卡状态 (server/inspector/v1_0/queryBankCardStatus.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryBankCardStatus.action")
    Observable<ResponseBody> queryBankCardStatus();

    /**
     * 根据验货工人的验证密码是否正确与验货工人提现信息表新增信息最终生成批量提现表信息并改变钱包表金额信息(server/inspector/v1_0/checkPasswordAndWithdrawal.action)
     *
     * @param withdrawalAmount
     * @param loginPwd
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/checkPasswordAndWithdrawal.action")
    Observable<ResponseBody> checkPasswordAndWithdrawal(@Field("amount") String withdrawalAmount,
                                                        @Field("loginPwd") String loginPwd);

    /**
     * 获取银行账户详情信息  （server/inspector/v1_0/queryBankCardInfo.action）
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryBankCardInfo.action")
    Observable<BankInfoBean> queryBankCardInfo();

    /**
     * 1:最近7天，2：最近15天，3：最近30天 (server/inspector/v1_0/queryInspectorBillInfos.action)
     *
     * @param searchDate
     * @param billType
     * @param index
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectorBillInfos.action")
    Observable<WalletListBean> queryBillInfo(@Field("searchDate") String searchDate,
                                             @Field("billType") String billType,
                                             @Field("index") int index, @Field("num") int num);


    /**
     * 获取验货工人列展示年龄，年级，性别表
     * (server/inspector/v1_0/queryExaminePlace.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryExaminePlace.action")
    Observable<ExamineUserBean> queryExaminePlace();

    /**
     * 查询验货地点  (server/inspector/v1_0/queryExaminePlaceList.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryExaminePlaceList.action")
    Observable<ExaminePlaceBean> queryExaminePlaceList();

    /**
     * 修改验货区域城市名称列表修改会有错误返回   (/server/inspector/v1_0/modifyExaminePlace.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyExaminePlace.action")
    Observable<JRetrofitBaseBean> modifyExaminePlace(@Field("examinePlaceCodes") String examinePlaceCodes);

    /**
     * 回调真人验证session值
     *
     * @param ticketId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/updateInspectorIdentificationInfo.action")
    Observable<JRetrofitBaseBean> updateInspectorIdentificationInfo(@Field("ticketId") String ticketId);

    /**
     * 获取远程调用刷脸接口
     *
     * @return
     */
    @POST("server/inspector/v1_0/getRealPeopleCertificationTokenAndTicketId.action")
    Observable<ResponseBody> getRealPeopleCertificationTokenAndTicketId();

    /**
     * 获取刷脸认证状态反馈码 (server/inspector/v1_0/getRealPeopleCertificationStatusCode.action)
     *
     * @param ticketId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/getRealPeopleCertificationStatusCode.action")
    Observable<JRetrofitBaseBean> getRealPeopleCertificationStatusCode(@Field("ticketId") String ticketId);

    /**
     * 提交认证申请 (server/inspector/v1_0/certificationAppl.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/certificationAppl.action")
    Observable<JRetrofitBaseBean> certificationAppl();


    //根据refreshToken生产新的accessToken managertoken:管理后台；applytoken:app端
    //(server/base/v1_0/getNewToken.action)
    @FormUrlEncoded
    @POST("server/base/v1_0/getNewToken.action")
    Observable<TokenBean> getNewToken(@Field("token") String token);

    /**
     * 根据订单ID查询验货订单信息（/server/order/v1_0/queryInspectFormById.action）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/order/v1_0/queryInspectFormById.action")
    Observable<InspectFormBean> inspectDetail(@Field("orderId") String orderId);

    /**
     * 新增反馈信息 （server/base/v1_0/addFeedbackInfo.action）
     *
     * @param feedbackInfoJsonStr
     * @return
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/addFeedbackInfo.action")
    Observable<JRetrofitBaseBean> addFeedbackInfo(@Field("feedbackInfoJsonStr") String feedbackInfoJsonStr);

    /**
     * 根据userId、token、relationType(验货工人时该值为1)获取融云用户信息
     * （server/base/v1_0/getRongUserInfo.action）
     *
     * @param userId
     * @param token
     * @param relationType
     * @return
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/getRongUserInfo.action")
    Observable<RongUserInfoBean> getRongUserInfo(@Field("userId") String userId,
                                                 @Field("token") String token,
                                                 @Field("relationType") String relationType);

    /**
     * 查看系统消息详情 (/server/base/v1_0/querySysMessageInfo.action)
     *
     * @param msgId
     * @return
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/querySysMessageInfo.action")
    Observable<ResponseBody> querySysMessageInfo(@Field("id") String msgId);

    /**
     * Sends the message id under the form key "id", the same key querySysMessageInfo uses, so an
     * id taken from a list or detail result can be passed straight through. The outcome is decoded
     * into the shared JRetrofitBaseBean rather than a message-specific bean. Nothing in the client
     * checks the id first, so an empty id still goes to the server. Any error handling is left to
     * that response bean or to the caller's subscriber.
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteSysMessageInfo.action")
    Observable<JRetrofitBaseBean> deleteSysMessageInfo(@Field("id") String msgId);

    /**
     * 查看已读系统消息  (/server/base/v1_0/querySysMessageInfoList.action)
     *
     * @param index
     * @return
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/querySysMessageInfoList.action")
    Observable<SystemMessagesBean> querySysMessageInfoList(@Field("index") int index,
                                                           @Field("num") int num);

    /**
     * 获取验货工人自己订单相关：
     * 1、待复检：复检状态等于“待检验”  2、被拒绝：订单的拒绝次数不为空
     * (/server/order/v1_0/queryNoHandleTaskInfoTotal.action)
     *
     * @return
     */
    @POST("server/order/v1_0/queryNoHandleTaskInfoTotal.action")
    Observable<ResponseBody> queryNoHandleTaskInfoTotal();

    /**
     * 获取验货工人待处理任务列表 (/server/order/v1_0/queryNoHandleTaskInfos.action)
     *
     * @param index
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("server/order/v1_0/queryNoHandleTaskInfos.action")
    Observable<HandleTaskInfoBean> queryNoHandleTaskInfos(@Field("index") int index,
                                                          @Field("num") int num);

    /**
     * 获取验货工人待处理系统和任务消息 (/server/base/v1_0/queryNoHandleInfoTotal.action)
     *
     * @return
     */
    @POST("server/base/v1_0/queryNoHandleInfoTotal.action")
    Observable<TaskAndSystemTotalBean> queryNoHandleInfoTotal();

    /**
     * 查看系统推荐给验货工人的任务 (/server/inspector/v1_0/queryBeReferraList.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryBeReferraList.action")
    Observable<BeReferraLisBean> queryBeReferraList();

    /**
     * 查询单位详情
     * pass\v1_0\queryRemarkInfoByType.action
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/queryRemarkInfoByType.action")
    Observable<ResponseBody> queryDesc(@Field("remarkNo") String remarkNo);

    /**
     * 系统获取该文章的内容
     * (/server/base/v1_0/queryArticleInfos.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/base/v1_0/queryArticleInfos.action")
    Observable<ArticleInfoBean> queryArticleInfos(@Field("articleType") String articleType);


    /**
     * 查询版本更新接口
     *
     * @param clientPlatforms : 1、型号：系列 2、管理后台
     *                        clientOperSys : 1、Android；2、ios
     */
    @FormUrlEncoded
    @POST("server/pass/v1_0/queryAppVersionByType.action")
    Observable<VersionBean> queryAppVersionByType(@Field("appType") String clientPlatforms,
                                                  @Field("versionType") String clientOperSys);

    /**
     * 查询所有的积分变更记录
     * (server/inspector/v1_0/queryInspectorIntegralLogs.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectorIntegralLogs.action")
    Observable<IntegralDetailBean> queryInspectorIntegralLogJsonObjectList(@Field("searchDate") String searchDate,
                                                                           @Field("index") int index,
                                                                           @Field("num") int num);

    /**
     * 查询当前验货工人积分
     * (/server/inspector/v1_0/queryInspectorIntegral.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorIntegral.action")
    Observable<ResponseBody> queryInspectorIntegral();

    /**
     * 获取验货工人状态
     * (/server/inspector/v1_0/queryInspectorStatus.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryInspectorStatus.action")
    Observable<ResponseBody> queryInspectorStatus();

    /**
     * 查询验货工人推荐码
     * (/server/inspector/v1_0/queryReferralInfo.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryReferralInfo.action")
    Observable<ResponseBody> queryReferralInfo();


    /**
     * 抢单 (/server/inspector/v1_0/robOrder.action)
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/robOrder.action")
    Observable<JRetrofitBaseBean> robOrder(@Field("orderId") String orderId,
                                           @Field("orderDate") String orderDate,
                                           @Field("orderNo") String orderNo,
                                           @Field("userTel") String userTel);

    /**
     * /server/inspector/v1_0/modifyInspectReportItem.action //修改按钮权限
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyInspectReportItem.action")
    Observable<JRetrofitBaseBean> modifyInspectReportItem(@Field("orderId") String orderId,
                                                          @Field("inspectItemId") String inspectItemId,
                                                          @Field("productId") String productId,
                                                          @Field("inspectReportItemJsonStr") String inspectReportItemJsonStr);


    /**
     * /server/inspector/v1_0/selectOrderList.action //抢单页面展示
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/selectOrderList.action")
    Observable<GrabOrderListBean> selectOrderList(@Field("addressLongitude") String longitude,
                                                  @Field("addressLatitude") String latitude,
                                                  @Field("inspectCity") String inspectCity);

    /**
     * 系统取消订单  server/inspector/v1_0/cancelOrderByInspector.action
     *
     * @param orderId
     * @param userTel
     * @param orderNo
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/cancelOrderByInspector.action")
    Observable<JRetrofitBaseBean> cancelOrderByInspector(@Field("orderId") String orderId,
                                                         @Field("userTel") String userTel,
                                                         @Field("orderNo") String orderNo);

    /**
     * 上传得到crc32value 没有提价的请传空值
     * 修改检验项目结果与总结 (/server/inspector/v1_0/modifyCertificateCocReportResult.action)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/modifyCertificateCocReportResult.action")
    Observable<JRetrofitBaseBean> modifyCertificateCocReportResult(@Field("orderId") String orderId,
                                                                   @Field("productId") String productId,
                                                                   @Field("reportResultJsonStr") String reportResultJsonStr,//修改所有测量与实验室测试结果
                                                                   @Field("reportMeasurementArrayStr") String reportMeasurementArrayStr,//所有的测量图片
                                                                   @Field("reportPictureArrayStr") String reportPictureArrayStr);//所有的实验图片


    /**
     * //抢单后修改报告状态1245
     */
    @POST("server/inspector/v1_0/modifyCertificateCocReportMain.action")
    Observable<JRetrofitBaseBean> modifyCocInspectReportMain(@Body RequestBody body);

    /**
     * 根据订单ID查询订单coc检验报告信息(/server/inspector/v1_0/queryCertificateCocReportMain.action)
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryCertificateCocReportMain.action")
    Observable<CocReportBean> queryCertificateCocReportMain(@Field("orderId") String orderId);

    /**
     * 根据项目ID查询订单coc报告报告检结果 (/server/inspector/v1_0/queryCertificateCocReportResult.action)
     *
     * @param productId
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryCertificateCocReportResult.action")
    Observable<CocReportResultBean> queryCertificateCocReportResult(@Field("productId") String productId);

    /**
     * 获取coc检验报告相关的本来字典信息(/server/inspector/v1_0/queryCertificateCocReportDics.action)
     *
     * @return
     */
    @POST("server/inspector/v1_0/queryCertificateCocReportDics.action")
    Observable<InspectItemInfoBean> queryCertificateCocReportDics();


    /**
     * 查询二级字段列表
     *
     * @param fieldType 字段类型(1~10号；17~20号、22号、25~27号)
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryFirstFieldList.action")
    Observable<FirstFieldListBean> queryFirstFieldList(@Field("fieldType") String fieldType);

    /**
     * 添加、修改二级字段
     *
     * @param fieldType 字段类型(1~10号；17~20号、22号、25~27号)
     * @param fieldId   字段ID
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/addAndModifyField.action")
    Observable<JRetrofitBaseBean> addAndModifyField(@Field("fieldType") String fieldType,
                                                    @Field("fieldId") String fieldId);

    /**
     * 删除二级字段
     *
     * @param fieldType 字段类型(1~10号；17~20号、22号、25~27号)
     * @param fieldId   字段ID
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/deleteFieldModel.action")
    Observable<JRetrofitBaseBean> deleteFieldModel(@Field("fieldType") String fieldType,
                                                   @Field("fieldId") String fieldId);

    /**
     * 根据订单ID查询订单检验报告信息
     *
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("server/inspector/v1_0/queryInspectReport.action")
    Observable<NewInspectReportBean> queryInspectReport(@Field("orderId") String orderId);
}

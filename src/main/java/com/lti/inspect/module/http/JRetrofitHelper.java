/*
 * Builds one shared OkHttp client and a Retrofit proxy on top of it, then exposes each backend
 * endpoint as a static method that passes its arguments to that proxy and returns the RxJava
 * Observable unchanged. init must run first. It builds the client, whose interceptor adds version,
 * platform, screen density, unit, language and session token headers to every request, reading
 * them from stored settings at send time. It then builds the proxy bound to HOST.
 * setDataApiService can later swap the proxy to another base URL on the same client, and a
 * separate map-service proxy reuses the client's settings but drops its interceptors. No request
 * is sent until the caller subscribes to a returned Observable.
 */
package com.lti.inspect.module.http;

import android.content.res.Resources;
import android.text.TextUtils;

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
import com.lti.inspect.utils.ApkUpdateUtils;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.RoleUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Holds only static state. The service proxy field stays null until init or setDataApiService
 * assigns it, and every endpoint method below dereferences it, so calling one of them first throws
 * a NullPointerException.
 */
public class JRetrofitHelper {

    /**
     * This is the proxy that all endpoint wrappers call, and setDataApiService replaces it as a
     * whole. Each wrapper reads the field at call time, so a swap affects only calls made
     * afterwards, not Observables already returned.
     */
    private static JRetrofitApi jRetrofitApi;

      private static LoginApi loginApi;
    /**
     * HOST is read only when getDefaultDataApiService builds the proxy, and endpoint paths resolve
     * relative to it. Retrofit rejects a base URL whose path does not end in "/". Changing this
     * field after init has no effect until the proxy is rebuilt.
     */
    public static String HOST = "https://manage.inspect-platform.example/inspectpass_platform/";
    public static String LOGIN_HOST = "http://192.168.0.254:8080/";
    public static boolean isRelease = false;
    /**
     * initOkHttp builds this client once. The default proxy, setDataApiService and the map-service
     * client all share it, so they share its connection pool, timeouts and protocol settings.
     */
    private static OkHttpClient okHttpClient;
    private static AMapApis aMapApis;



    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    /**
     * The order matters: the client must exist before the proxy is built, because
     * Retrofit.Builder.client throws on a null client. Calling init again builds a new client and
     * proxy and replaces the references to the old ones.
     */
    public static void init(){
        initOkHttp();
        jRetrofitApi = getDefaultDataApiService();
    }

    /**
     * Sets up the one client that carries the app's headers, with no automatic retry and HTTP/1.1
     * only. The map-service client is later derived from it with newBuilder.
     */
    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // request line and status only, so passwords and tokens in bodies stay out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Adds the client headers by copying each outgoing request through newBuilder. RoleUtils
        // and JDBUtils are read again for every request, so a login, logout or language change
        // takes effect on the next call without rebuilding the client.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Both branches send the same six headers and differ only in where the token value
                // comes from and in the order of the headers. When the stored token is empty, the
                // token header is an empty string, unless RoleUtils reports a logged-in user; in
                // that case getToken is sent as is.
                if(TextUtils.isEmpty(RoleUtils.getToken())){
                    String unitIdJDB = JDBUtils.get(JDBUtils.getUnitIDForHeader(),String.class);
                    // A missing stored unit id becomes "" because OkHttp's addHeader throws on a
                    // null value. The same holds for languageType below.
                    String unitId = unitIdJDB == null?"":unitIdJDB;

                    String token = "";
                    if(RoleUtils.isLogged()){
                        token = RoleUtils.getToken();
                    }
                    String languageTypeTemp = JDBUtils.get(JDBUtils.getlanguageType(),String.class);
                    String languageType = languageTypeTemp == null?"":languageTypeTemp;
                    // addHeader appends rather than replaces, so an endpoint that declares one of
                    // these headers itself would send both values. Density is the system display
                    // density as a decimal string; for example, a density of 3.0f is sent as
                    // "3.0".
                    Request compressedRequest =originalRequest.newBuilder()
                            .addHeader("VersionName", ApkUpdateUtils.getVersionName())
                            .addHeader("Platform", "Android")
                            .addHeader("Density", String.valueOf((Resources.getSystem().getDisplayMetrics().density)))
                            .addHeader("UnitID",unitId)
                            .addHeader("token",token)
                            .addHeader("languageType",languageType)
                            .build();
                    return chain.proceed(compressedRequest);
                }else{
                    // These are the same lookups and null defaults as the branch above. Here the
                    // stored token is sent directly, because the emptiness check has already shown
                    // it is non-empty.
                    String unitIdJDB = JDBUtils.get(JDBUtils.getUnitIDForHeader(),String.class);
                    String unitId = unitIdJDB == null?"":unitIdJDB;
                    String languageTypeTemp = JDBUtils.get(JDBUtils.getlanguageType(),String.class);
                    String languageType = languageTypeTemp == null?"":languageTypeTemp;
                    Request compressedRequest =originalRequest.newBuilder()
                            .addHeader("token",RoleUtils.getToken())
                            .addHeader("VersionName", ApkUpdateUtils.getVersionName())
                            .addHeader("Platform", "Android")
                            .addHeader("Density", String.valueOf((Resources.getSystem().getDisplayMetrics().density)))
                            .addHeader("UnitID",unitId)
                            .addHeader("languageType",languageType)
                            .build();
                    return chain.proceed(compressedRequest);
                }
            }
        };
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the header interceptor adds its headers. At BASIC level only the request
        // and response lines are printed either way.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(interceptor);
        // Each timeout applies separately: a call may spend up to 15 s connecting and then up to
        // 15 s on each read or write wait, so a whole call can take longer than 15 s.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L,TimeUnit.SECONDS);
        builder.writeTimeout(15L,TimeUnit.SECONDS);
        // With retries off, a dropped or stale pooled connection reaches the subscriber as an
        // IOException instead of being quietly resent by OkHttp.
        builder.retryOnConnectionFailure(false);

        // Limiting the list to HTTP/1.1 turns off HTTP/2 negotiation. OkHttp requires the list to
        // contain HTTP/1.1, so that entry cannot be dropped from it.
        builder.protocols(Arrays.asList(Protocol.HTTP_1_1));

        okHttpClient = builder.build();



    }

    /**
     * Builds the proxy for HOST on the shared client, with Gson mapping JSON bodies onto the bean
     * types. RxJavaCallAdapterFactory.create() makes each Observable run its call synchronously on
     * the subscribing thread, so callers must subscribe off the Android main thread. Every new
     * subscription sends a new request.
     */
    private static JRetrofitApi getDefaultDataApiService() {

        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(HOST)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(JRetrofitApi.class);
    }

    /**
     * Derives the client for the map web service from the shared one. newBuilder keeps the pool,
     * timeouts, retry setting and protocol list, and clearing the interceptors drops both the
     * logger and the header interceptor, so no token or unit header reaches that host. It reads
     * okHttpClient, so it works only after initOkHttp has run.
     */
    private static AMapApis getAMapApiService(){
        // the map service only needs the query key, not the platform session headers
        OkHttpClient.Builder aMapBuilder = okHttpClient.newBuilder();
        // newBuilder copies the interceptor list, so clearing it here leaves the shared client's
        // interceptors in place.
        aMapBuilder.interceptors().clear();
        OkHttpClient aMapClient = aMapBuilder.build();
        // The base URL ends in "/", so the relative paths declared in AMapApis resolve under the
        // v3 segment rather than replacing it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://restapi.amap.com/v3/")
                .client(aMapClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(AMapApis.class);
    }

    /**
     * Rebuilds the proxy for another base URL on the existing client. The url must end in "/" or
     * Retrofit throws IllegalArgumentException, and okHttpClient must already be built. HOST is
     * left unchanged, so a later call to init goes back to HOST.
     */
    public static void setDataApiService(String url){
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        jRetrofitApi = retrofit.create(JRetrofitApi.class);
    }

    /**
     * 运检员-登录部分
     * @param userPhone
     * @param password
     */
    public static Observable<RoleBean> login(String userPhone, String password){
        // Like every wrapper here, this only forwards to the proxy. Before login the request
        // carries an empty token header, because no token is stored yet.
        return jRetrofitApi.login(userPhone, password);
    }

    /**
     * 注册
     * @param inspectorTele
     * @param type
     * @return
     */
    public static Observable<JRetrofitBaseBean> verificationCode(String inspectorTele,String type){
        // The wrapper name differs from the proxy method it calls, sendIdentifyCodeToInspector.
        // The type string is passed on without any check here.
        return jRetrofitApi.sendIdentifyCodeToInspector(inspectorTele, type);
    }

    /**
     * 验证验证码
     * @param inspectorTele
     * @param identifyCode
     * @param type
     * @return
     */
    public static Observable<JRetrofitBaseBean> validateIdentifyCodeToInspector(String inspectorTele,String identifyCode,String type){
        return jRetrofitApi.validateIdentifyCodeToInspector(inspectorTele, identifyCode, type);
    }

    /**
     * 运检员获取找回密码验证码
     * @param inspectorTele
     * @param type
     * @return
     */
    public static Observable<JRetrofitBaseBean> sendInspectorGetbackPasswordCode(String inspectorTele,String type){
        return jRetrofitApi.sendInspectorGetbackPasswordCode(inspectorTele, type);
    }

    /**
     * 运检员获取找回密码验证
     * @param inspectorTele
     * @param identifyCode
     * @return
     */
    public static Observable<JRetrofitBaseBean> validateInspectorGetbackPasswordCode(String inspectorTele,String identifyCode,String type){
        // All three values go through unchanged, and nothing here checks that a code was requested
        // first with sendInspectorGetbackPasswordCode.
        return jRetrofitApi.validateInspectorGetbackPasswordCode(inspectorTele, identifyCode,type);
    }

    /**
     * 运检员注册提交
     * @param userTel
     * @param loginPwd
     * @param verificationCode
     * @param groomCode
     * @return
     */
    public static Observable<JRetrofitBaseBean> commitInspectorInfo(String userTel,String loginPwd,String verificationCode,String groomCode){
        // loginPwd is sent as given, with no hashing or trimming in this class. groomCode is
        // forwarded even when it is empty or null.
        return jRetrofitApi.commitInspectorInfo(userTel, loginPwd, verificationCode, groomCode);
    }

    /**
     * 运检员找回密码提交
     * @param userTel
     * @param password
     * @return
     */
    public static Observable<JRetrofitBaseBean> commitInspectorGetbackPassword(String userTel,String password){
        return jRetrofitApi.commitInspectorGetbackPassword(userTel, password);
    }

    /**
     * Besides the relationType, this sends the current user's id and token as call arguments, on
     * top of the token header.
     */
    public static Observable<RongUserInfoBean> getRongUserInfo(String relationType){
        return jRetrofitApi.getRongUserInfo(RoleUtils.getUserId(),RoleUtils.getToken(),relationType);
    }

    /**
     * 个人中心-服务地点列表
     * @return
     */
    public static Observable<ExaminePlaceBean> queryExaminePlaceList(){
        return jRetrofitApi.queryExaminePlaceList();
    }

    /**
     * 查询运检员服务地点
     * @return
     */
    public static Observable<ExamineUserBean> queryExaminePlace(){
        return jRetrofitApi.queryExaminePlace();
    }

    /**
     * 修改服务地点
     * @param examinePlaceCodes
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyExaminePlace(String examinePlaceCodes){
        // examinePlaceCodes is sent as a single string, so joining several codes into it is up to
        // the caller.
        return jRetrofitApi.modifyExaminePlace(examinePlaceCodes);
    }

    /**
     * 查询当前用户基本信息
     */
    public static Observable<InspectorInfoBean> queryInspectorInfo(){
        return jRetrofitApi.queryInspectorInfo();
    }

    /**
     * 查询当前审核状态
     * @return
     */
    public static Observable<InspectorInfoStatusBean> queryInspectorInfoStatus(){
        return jRetrofitApi.queryInspectorInfoStatus();
    }

    /**
     * 修改基本资料
     * @param nickname
     * @param inspectorSex
     * @param inspectorBirthday
     * @param inspectorPlace
     * @param inspectorEmail
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspector(String nickname, String inspectorSex, String inspectorBirthday, String inspectorPlace, String inspectorEmail){
        return jRetrofitApi.modifyInspector(nickname, inspectorSex, inspectorBirthday, inspectorPlace, inspectorEmail);
    }

    /**
     * 按当前用户ID查询教育背景列表
     * @return
     */
    public static Observable<InspectorEducationBean> queryInspectorEducation(){
        return jRetrofitApi.queryInspectorEducation(); 
    }

    /**
     * 添加和修改教育背景
     * @param schoolName
     * @param enterSchoolDate
     * @param graduateDate
     * @param degree
     * @param professional
     * @param educationId
     * @return
     */
    public static Observable<JRetrofitBaseBean> addAndModifyInspectorEducation(String schoolName,String enterSchoolDate,String graduateDate,String degree,String professional, String educationId){
        // One call serves both adding and modifying, and educationId is forwarded as given. This
        // class does not decide which of the two the server performs.
        return jRetrofitApi.addAndModifyInspectorEducation(schoolName, enterSchoolDate, graduateDate, degree, professional, educationId);
    }

    /**
     * 删除教育背景和执业经历
     * @param deleteType
     * @param eduOrexpId
     * @return
     */
    public static Observable<JRetrofitBaseBean> deleteInspectorEducationOrInspectorExperience(String deleteType,String eduOrexpId){
        // Both strings go through unchanged, and nothing here checks that deleteType matches the
        // kind of record that eduOrexpId names.
        return jRetrofitApi.deleteInspectorEducationOrInspectorExperience(deleteType, eduOrexpId);
    }

    /**
     * 查询执业经历列表
     * @return
     */
    public static Observable<InspectorExperienceListBean> queryInspectorExperience(){
        return jRetrofitApi.queryInspectorExperience();
    }

    /**
     * 添加和修改执业经历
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
    public static Observable<JRetrofitBaseBean> addAndModifyInspectorExperience(String companyName,String entryDate,String leaveDate, String profession,String jobName, String jobType, String jobDesc, String experienceId){
        return jRetrofitApi.addAndModifyInspectorExperience(companyName, entryDate,leaveDate, profession, jobName, jobType, jobDesc, experienceId);
    }



    /**
     * 修改技术能力
     * @param workYear
     * @param englishLevel
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyTechnicalAbility(String workYear,String englishLevel){
        return jRetrofitApi.modifyTechnicalAbility(workYear, englishLevel);
    }

    /**
     * Sends the caller-built RequestBody map and part list together, without changing them. The
     * wrapper name differs from the proxy method it calls, uploadFileList.
     */
    public static Observable<UploadFileBean> updateList(Map<String, RequestBody> map,List<MultipartBody.Part> list){
        return jRetrofitApi.uploadFileList(map,list);
    }

    /**
     * 删除文件
     * @return
     */
    public static Observable<JRetrofitBaseBean> deleteAppFile(String id){
        return jRetrofitApi.deleteAppFile(id);
    }

    public static Observable<FirstFieldListBean> queryFirstFieldList(String fieldType){
        return jRetrofitApi.queryFirstFieldList(fieldType);
    }

    /**
     * 修改（添加）专业领域
     * @param fieldType
     * @param fieldId
     * @return
     */
    public static Observable<JRetrofitBaseBean> addAndModifyField(String fieldType,String fieldId){
        return jRetrofitApi.addAndModifyField(fieldType, fieldId);
    }

    /**
     * 查询技能专业 专业、术语、术语级别、技能、技能等级
     * @return
     */
    public static Observable<TechnicalAbilityBean> queryTechnicalAbility(){
        return jRetrofitApi.queryTechnicalAbility();
    }

    /**
     * 删除专业领域model
     * @param fieldType
     * @param fieldId
     * @return
     */
    public static Observable<JRetrofitBaseBean> deleteFieldModel(String fieldType,String fieldId){
        return jRetrofitApi.deleteFieldModel(fieldType, fieldId);
    }

    /**
     * 获取认证需要的token和ticketId
     * @return
     */
    public static Observable<ResponseBody> getRealPeopleCertificationTokenAndTicketId(){
        // Returns the raw ResponseBody instead of a bean. Retrofit hands ResponseBody back without
        // using the Gson converter, so the caller has to parse the token and ticketId out of it.
        return jRetrofitApi.getRealPeopleCertificationTokenAndTicketId();
    }

    /**
     * 根据认证信息查询认证状态码
     * @return
     */
    public static Observable<JRetrofitBaseBean> getRealPeopleCertificationStatusCode(String aliyunVerifyId){
        return jRetrofitApi.getRealPeopleCertificationStatusCode(aliyunVerifyId);
    }

    /**
     * 修改运检人员身份认证信息
     * @param ticketId
     * @return
     */
    public static Observable<JRetrofitBaseBean> updateInspectorIdentificationInfo(String ticketId){
        return jRetrofitApi.updateInspectorIdentificationInfo(ticketId);
    }

    /**
     * 修改app头像
     * @param body
     * @return
     */
    public static Observable<JRetrofitBaseBean> uploadAppHeadImg(RequestBody body){
        // body is a complete RequestBody, so the content type and the image bytes are both set by
        // the caller.
        return jRetrofitApi.uploadAppHeadImg(body);
    }

    /**
     * 查询移动端任务栏
     * @param reportOperateStatusSection
     * @param keywords
     */
    public static Observable<OrderInfosBean> queryInspectorOrderInfos(String reportOperateStatusSection, int currentPage, int pageNums, String keywords){
        // The paging ints go through unchanged. This class checks neither their range nor whether
        // the first page is 0 or 1.
        return jRetrofitApi.queryInspectorOrderInfos(reportOperateStatusSection, currentPage, pageNums, keywords);
    }

    /**
     * 查询订单详情-by id
     * @param orderId 订单id
     * @param orderType
     */
    public static Observable<OrderInfoDetailBean> queryInspectorOrderInfoById(String orderId, String orderType){
        return jRetrofitApi.queryInspectorOrderInfoById(orderId, orderType);
    }

    /**
     * 查询报告-包装清单、制造日期、样品、运检类型
     * @param orderId
     * @return
     */
    public static Observable<InspectReportMainBean> queryInspectReportMain(String orderId) {
        return jRetrofitApi.queryInspectReportMain(orderId);
    }

    /**
     * 查询报告-样品列表
     * @param orderId
     * @param productId
     * @return
     */
    public static Observable<InspectReportItemsBean> queryInspectReportItems(String orderId, String productId) {
        return jRetrofitApi.queryInspectReportItems(orderId, productId);
    }

    /**
     * 修改结果样品项-运检结果
     * @param itemId
     * @return
     */
    public static Observable<InspectReportResultItemBean> queryInspectReportResultByItemId(String itemId) {
        return jRetrofitApi.queryInspectReportResultByItemId(itemId);
    }

    /**
     * 修改结果项
     * @param orderId
     * @param inspectItemId
     * @param productId
     * @param results
     * @param device
     * @param photos
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspectReportResult(String orderId, String inspectItemId, String productId, String results, String device, String photos){
        // results, device and photos are plain strings, so any JSON or list encoding is done
        // before this call.
        return jRetrofitApi.modifyInspectReportResult(orderId, inspectItemId, productId, results, device, photos);
    }

    /**
     * 修改连接参数
     * @param params
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspectReportMain(RequestBody params){
        // params is a finished RequestBody, so its content type and encoding come from the caller.
        // The same holds for modifyCocInspectReportMain below.
        return jRetrofitApi.modifyInspectReportMain(params);
    }

    /**
     * 修改复合项-基本信息、复核、决定
     * @param params
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyCocInspectReportMain(RequestBody params){
        return jRetrofitApi.modifyCocInspectReportMain(params);
    }


    /**
     * 上传拍照文件
     */
    public static Observable<ReportPicturesBean> uploadReportPictures(HashMap<String ,RequestBody> requestBodyMap,List<MultipartBody.Part> partList){
        // Sends a HashMap plus a part list, like updateList, but the answer is mapped to
        // ReportPicturesBean.
        return jRetrofitApi.uploadReportPictures(requestBodyMap, partList);
    }
    /**
     * 首页订单选择
     */
    public static Observable<GrabOrderListBean> selectOrderList(String longitude,String latitude,String inspectCity){
        // Coordinates are sent as strings in the order longitude then latitude. A swap at the call
        // site would not be detected here.
        return jRetrofitApi.selectOrderList(longitude,latitude,inspectCity);
    }

    /**
     * 首页订单详情
     */
    public static Observable<AtuditOrderInfoBean> queryToAtuditOrderInfo(String orderId){
        return jRetrofitApi.queryToAtuditOrderInfo(orderId);
    }

    public static Observable<JRetrofitBaseBean> robOrder(String orderId, String orderDate, String orderNo, String userTel){
        // Because the client does not retry on connection failure, a broken connection during this
        // call reaches the subscriber as an error rather than as a second send.
        return jRetrofitApi.robOrder(orderId, orderDate, orderNo, userTel);
    }

    /**
     * 运解员取消订单
     */
    public static Observable<JRetrofitBaseBean> cancelOrderByInspector(String orderId, String userTel, String orderNo){
        return jRetrofitApi.cancelOrderByInspector(orderId, userTel, orderNo);
    }
    /**
     * 钱包列表
     */
    public static Observable<WalletListBean> queryBillInfo(String searchDate,String billType,int currentPage,int pageSize){
        // searchDate and billType are passed as strings, and the two ints page the list.
        return jRetrofitApi.queryBillInfo(searchDate,billType,currentPage,pageSize);
    }

    /**
     * 随单钱包总余额
     * @return
     */
    public static Observable<ResponseBody> queryWalletInfo(){
        // Like the other ResponseBody wrappers, this returns the body unparsed, so the caller
        // reads the balance out of it.
        return jRetrofitApi.queryWalletInfo();
    }
    /**
     * 随单钱包可提现余额
     * @return
     */
    public static Observable<ResponseBody> queryWithdrawalAmount(){
        return jRetrofitApi.queryWithdrawalAmount();
    }

    /**
     * 随单钱包提现单个订单提现（原）
     * @return
     */
    public static Observable<ResponseBody> checkPasswordAndWithdrawal(String amount,String loginPwd){
        // amount is a string, so any number formatting or rounding happens in the caller before
        // this point.
        return jRetrofitApi.checkPasswordAndWithdrawal(amount,loginPwd);
    }

    /**
     * 钱包提现说明
     */
    public static Observable<ResponseBody> queryDesc(String type){
        return jRetrofitApi.queryDesc(type);
    }

    /**
     * 查询可提现积分
     * @return
     */
    public static Observable<ResponseBody> queryInspectorIntegral(){
        return jRetrofitApi.queryInspectorIntegral();
    }

    /**
     * 查询积分记录
     */
    public static Observable<IntegralDetailBean> queryInspectorIntegralLogJsonObjectList(String searchDate,int currentPage,int pageSize){
        // The paging ints and searchDate go through unchanged, and Gson maps the reply to
        // IntegralDetailBean.
        return jRetrofitApi.queryInspectorIntegralLogJsonObjectList(searchDate,currentPage,pageSize);
    }
    /**
     * 查询推荐信息
     */
    public static Observable<ResponseBody> queryReferralInfo(){
        return jRetrofitApi.queryReferralInfo();
    }

    /**
     * 查询被推荐人
     */
    public static Observable<BeReferraLisBean> queryBeReferraList(){
        return jRetrofitApi.queryBeReferraList();
    }

    /**
     * 运检员帮助反馈
     * @return
     */
    public static Observable<JRetrofitBaseBean> addFeedbackInfo(String inspectorFeedbackDtoString){
        return jRetrofitApi.addFeedbackInfo(inspectorFeedbackDtoString);
    }

    /**
     * 查询待办（返回订单和系统消息的总数）
     * @return
     */
    public static Observable<TaskAndSystemTotalBean> queryNoHandleInfoTotal(){
        return jRetrofitApi.queryNoHandleInfoTotal();
    }

    /**
     * 运检员账号实名认证提交
     */
    public static Observable<JRetrofitBaseBean> certificationAppl(){
        return jRetrofitApi.certificationAppl();
    }

    /**
     * 运检员总身份认证状态(银行卡和人证)
     * @return
     */
    public static Observable<ResponseBody> queryInspectorStatus(){
        // Returns the raw body, so the caller reads the combined bank card and identity status out
        // of it.
        return jRetrofitApi.queryInspectorStatus();
    }

    public static Observable<BankInfoBean> queryBankCardInfo(){
        return jRetrofitApi.queryBankCardInfo();
    }

    public static Observable<ResponseBody> queryBankCardStatus(){
        return jRetrofitApi.queryBankCardStatus();
    }

    /**
     * 银行卡认证提交
     */
    public static Observable<JRetrofitBaseBean> updateBankCardInfo(String bankCardNum){
        // bankCardNum is forwarded as given, with no format check or masking in this class.
        return jRetrofitApi.updateBankCardInfo(bankCardNum);
    }

    /**
     * 所有订单详情单号
     */
    public static Observable<HomeOrderBean> queryTodyOrderInfo(int currentPage, int pageSize){
        return jRetrofitApi.queryTodyOrderInfo(currentPage,pageSize);
    }

    /**
     * 获取文章信息
     */
    public static Observable<ArticleInfoBean> queryArticleInfos(String type){
        return jRetrofitApi.queryArticleInfos(type);
    }

    /**
     * 获取单据详情
     */
    public static Observable<InspectFormBean> inspectDetail(String orderId){
        return jRetrofitApi.inspectDetail(orderId);
    }

    /**
     * 更新运检员出行状态
     */
    public static Observable<JRetrofitBaseBean> updateInspectorTravelStatus(String orderId){
        return jRetrofitApi.updateInspectorTravelStatus(orderId);
    }

    /**
     * 修改密码
     */
    public static Observable<JRetrofitBaseBean> updateInspectorPassword(String oldPassword,String newPassword){
        return jRetrofitApi.updateInspectorPassword(oldPassword,newPassword);
    }

    /**
     * 更新token
     */
    public static Observable<TokenBean> getNewToken(String refreshToken){
        // The refresh request passes through the same interceptor, so it also carries the current
        // token header, or an empty one. Storing the returned TokenBean is left to the caller.
        return jRetrofitApi.getNewToken(refreshToken);
    }

    /**
     * 在加载订单页面，直接查询所有订单信息；
     * @return
     */
    public static Observable<HandleTaskInfoBean> queryNoHandleTaskInfos(int currentPage, int pageSize){
        // Pages with the two ints as given, the same way as queryTodyOrderInfo above.
        return jRetrofitApi.queryNoHandleTaskInfos(currentPage,pageSize);
    }

    /**
     * 根据手机类型查询app最新版本
     * @param type 1：IOS；2：安卓
     * @return
     */
    public static Observable<VersionBean> queryAppVersionByType(String type){
        return jRetrofitApi.queryAppVersionByType("2","2");
    }

    /**
     * coc复合项-查询结果项
     * @param productId
     * @return
     */
    public static Observable<CocReportResultBean> queryCertificateCocReportResult(String productId){
        return jRetrofitApi.queryCertificateCocReportResult(productId);
    }

    /**
     * 修改结果项
     * @param orderId
     * @param productId
     * @param reportResultJsonStr
     * @param reportMeasurementArrayStr
     * @param reportPictureArrayStr
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyCertificateCocReportResult(String orderId, String productId, String reportResultJsonStr, String reportMeasurementArrayStr, String reportPictureArrayStr){
        // The result, measurement and picture data each travel as a pre-serialized string, so
        // their structure is set by the caller.
        return jRetrofitApi.modifyCertificateCocReportResult(orderId,productId,reportResultJsonStr,reportMeasurementArrayStr,reportPictureArrayStr);
    }

    /**
     * 查询coc复合项的数据字典：并拼写样本清单和检测参数数据
     * @return
     */
    public static Observable<InspectItemInfoBean> queryCertificateCocReportDics(){
        return jRetrofitApi.queryCertificateCocReportDics();
    }

    /**
     * coc单件复合项查询基本信息
     * @param orderId
     * @return
     */
    public static Observable<CocReportBean> queryCertificateCocReportMain(String orderId){
        return jRetrofitApi.queryCertificateCocReportMain(orderId);
    }
    /**
     * 查询信息列表
     * @return
     */
    public static Observable<SystemMessagesBean> querySysMessageInfoList(int page,int pageSize){
        return jRetrofitApi.querySysMessageInfoList(page,pageSize);
    }

    /**
     * 查询systemMessageInfo详情信息
     * @return
     */
    public static Observable<ResponseBody> querySysMessageInfo(String id){
        // Returns the raw body, so the caller parses the message detail itself.
        return jRetrofitApi.querySysMessageInfo(id);
    }

    /**
     * 删除systemMessageInfo详情信息
     * @return
     */
    public static Observable<JRetrofitBaseBean> deleteSysMessageInfo(String id){
        return jRetrofitApi.deleteSysMessageInfo(id);
    }

    /**
     * 装箱单照片综合项-查询基本信息
     * @param orderType
     * @return
     */
    public static Observable<PackingInvoiceFileBean> queryPackingInvoiceById(String orderId,String orderType){
        return jRetrofitApi.queryPackingInvoiceById(orderId,orderType);
    }

    /**
     * 查询检测单集合
     * @param inspectItemId
     * @param productId
     * @return
     */
    public static Observable<ReportItemBean> queryInspectReportItemById(String inspectItemId,String productId){
        return jRetrofitApi.queryInspectReportItemById(inspectItemId,productId);
    }

    /**
     * 查询检测单照片分类列表
     * @param orderId
     * @return
     */
    public static Observable<PhotoReportBean> queryInspectReportPictures(String orderId){
        return jRetrofitApi.queryInspectReportPictures(orderId);
    }

    /**
     * 查询检测单照片分类图片列表
     * @param orderId
     * @param classifyId
     * @return
     */
    public static Observable<ClassifyPicturesBean> queryInspectReportClassifyPictures(String orderId,String classifyId){
        return jRetrofitApi.queryInspectReportClassifyPictures(orderId,classifyId);
    }

    /**
     * 修改检测单照片
     * @param orderId
     * @param classifyId
     * @param inspectReportPictureArrayStr
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspectReportClassifyPicture(String orderId,String classifyId,String inspectReportPictureArrayStr){
        // inspectReportPictureArrayStr is one string, so the caller serializes the picture array
        // before calling.
        return jRetrofitApi.modifyInspectReportClassifyPicture(orderId,classifyId,inspectReportPictureArrayStr);
    }

    /**
     * 修改样品数量和原因
     * @param orderId
     * @param productId
     * @param referenceSampleAvailable
     * @param inspectReportResultJsonStr
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspectReportResultAndProduct(String orderId,String productId,String referenceSampleAvailable,String inspectReportResultJsonStr){
        return jRetrofitApi.modifyInspectReportResultAndProduct(orderId,productId,referenceSampleAvailable,inspectReportResultJsonStr);
    }

    /**
     * 修改样品相关信息
     * @param orderId
     * @param inspectItemId
     * @param productId
     * @param inspectReportItemJsonStr
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyInspectReportItem(String orderId,String inspectItemId,String productId,String inspectReportItemJsonStr){
        return jRetrofitApi.modifyInspectReportItem(orderId,inspectItemId,productId,inspectReportItemJsonStr);
    }

    /**
     * 查询新详情
     * @param orderId
     * @return
     */
    public static Observable<NewInspectReportBean> queryInspectReport(String orderId){
        return jRetrofitApi.queryInspectReport(orderId);
    }

    /**
     * 修改数量、复核、决定
     * @param orderId
     * @param productId
     * @param referenceSampleAvailable
     * @param inspectReportResultJsonStr
     * @param itemArrayJsonStr
     * @return
     */
    public static Observable<JRetrofitBaseBean> modifyProductAndResultAndItem(String orderId,String productId,String referenceSampleAvailable,String inspectReportResultJsonStr,String itemArrayJsonStr){
        // Sends the sample count, the result JSON and the item array JSON in one call, each as a
        // caller-built string.
        return jRetrofitApi.modifyProductAndResultAndItem(orderId,productId,referenceSampleAvailable,inspectReportResultJsonStr,itemArrayJsonStr);
    }

    /**
     * 保存日志记录
     * @param orderId
     * @param originalJson
     * @return
     */
    public static Observable<JRetrofitBaseBean> saveOriginalrecord(String orderId,String originalJson){
        // originalJson is sent as a single string, so its structure is set entirely by the caller.
        return jRetrofitApi.saveOriginalrecord(orderId,originalJson);
    }

    /**
     * 查询日志记录
     * @param orderId
     * @return
     */
    public static Observable<OrignalRecordBean> queryOriginalrecord(String orderId){
        // Gson fills OrignalRecordBean from the JSON body, and fields missing from the JSON are
        // left unset.
        return jRetrofitApi.queryOriginalrecord(orderId);
    }
}

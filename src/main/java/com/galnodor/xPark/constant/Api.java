/*
 * Declares, as nested Retrofit interfaces, every HTTP endpoint the client calls: sign-up and
 * login, wallet and withdrawals, invites, profile edits, car plates, parking-space publishing and
 * search, orders, payments, and day, week and month availability rules. Each interface holds one
 * service method, except three that hold two overloads; Retrofit turns that method into a request.
 * All endpoints except two are POSTs relative to the server root, and nearly all of those are
 * form-encoded. The two cloud-search interfaces issue GETs to an absolute URL instead. Most
 * replies are parsed into BaseBean, typed by the payload bean, and each returned Call is run
 * synchronously or asynchronously.
 */
package com.galnodor.xPark.constant;

import com.galnodor.xPark.constant.Bean.ADBean;
import com.galnodor.xPark.constant.Bean.AccAndBalBean;
import com.galnodor.xPark.constant.Bean.AccountBean;
import com.galnodor.xPark.constant.Bean.AppUpateBean;
import com.galnodor.xPark.constant.Bean.BalanceBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.BillBean;
import com.galnodor.xPark.constant.Bean.CarPlatesBean;
import com.galnodor.xPark.constant.Bean.CarTypeBean;
import com.galnodor.xPark.constant.Bean.CarportIdBean;
import com.galnodor.xPark.constant.Bean.CashRecordBean;
import com.galnodor.xPark.constant.Bean.ChronicBean;
import com.galnodor.xPark.constant.Bean.ChronicDetailBean;
import com.galnodor.xPark.constant.Bean.CloudSearchBean;
import com.galnodor.xPark.constant.Bean.CooperNASBean;
import com.galnodor.xPark.constant.Bean.DayBean;
import com.galnodor.xPark.constant.Bean.FeeDetailBean;
import com.galnodor.xPark.constant.Bean.FeeRecordBean;
import com.galnodor.xPark.constant.Bean.FeeRecordDetailBean;
import com.galnodor.xPark.constant.Bean.InviteCodeBean;
import com.galnodor.xPark.constant.Bean.InviteRecordBean;
import com.galnodor.xPark.constant.Bean.LoginBean;
import com.galnodor.xPark.constant.Bean.MonthBean;
import com.galnodor.xPark.constant.Bean.MonthCloudSearchBean;
import com.galnodor.xPark.constant.Bean.MonthDetailNO;
import com.galnodor.xPark.constant.Bean.MonthDetailOK;
import com.galnodor.xPark.constant.Bean.MonthOrderBean;
import com.galnodor.xPark.constant.Bean.MonthOrderDetailBean;
import com.galnodor.xPark.constant.Bean.MonthParketBean;
import com.galnodor.xPark.constant.Bean.MonthParketDetailBean;
import com.galnodor.xPark.constant.Bean.MonthlyOrderBean;
import com.galnodor.xPark.constant.Bean.MonthlyParketBean;
import com.galnodor.xPark.constant.Bean.MyCarPlatesBean;
import com.galnodor.xPark.constant.Bean.OfferOrderBean;
import com.galnodor.xPark.constant.Bean.OrderBean;
import com.galnodor.xPark.constant.Bean.ParketBean;
import com.galnodor.xPark.constant.Bean.ParketPriceBean;
import com.galnodor.xPark.constant.Bean.ParketPrivatesBean;
import com.galnodor.xPark.constant.Bean.PrivateBSBean;
import com.galnodor.xPark.constant.Bean.PrivateCBean;
import com.galnodor.xPark.constant.Bean.PrivateDetailBean;
import com.galnodor.xPark.constant.Bean.PrivateOrderBean;
import com.galnodor.xPark.constant.Bean.PrivateOrderDetail_L_Bean;
import com.galnodor.xPark.constant.Bean.PrivateOrderDetail_S_Bean;
import com.galnodor.xPark.constant.Bean.PublicBSBean;
import com.galnodor.xPark.constant.Bean.PublicCBean;
import com.galnodor.xPark.constant.Bean.PublicDetailBean;
import com.galnodor.xPark.constant.Bean.PublicOrderBean;
import com.galnodor.xPark.constant.Bean.PublicOrderDetailBean;
import com.galnodor.xPark.constant.Bean.PublicPayDetailBean;
import com.galnodor.xPark.constant.Bean.RCFeeBean;
import com.galnodor.xPark.constant.Bean.ReleaseBean;
import com.galnodor.xPark.constant.Bean.SplashBean;
import com.galnodor.xPark.constant.Bean.TemporaryBean;
import com.galnodor.xPark.constant.Bean.TemproryDetailBean;
import com.galnodor.xPark.constant.Bean.UserInfoBean;
import com.galnodor.xPark.constant.Bean.VerificationBean;
import com.galnodor.xPark.constant.Bean.WeekBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds only constants and nested interfaces. Nested interfaces are implicitly static, so a type
 * such as Api.Login is used without any Api instance. Each interface is built into its own service
 * object, and editing a path or form key changes the request the server receives.
 */
public class Api {
    //服务器地址
    private static final String LOCAL_URL = "http://dev-server.example/sharebo_v3_1_0/";//本地
    /**
     * Alternative server root on a private LAN address; it takes effect only when assigned to
     * BASE_URL.
     */
    private static final String ZK_URL = "http://192.168.1.112:8080/sharebo_v3_1_0/";
    /**
     * Differs from the other roots in port and context path, and every relative endpoint path
     * below resolves under whichever root is active.
     */
    private static final String RELEASE_URL = "http://203.0.113.10:55550/sharebo/";
    /**
     * Selects the active server root. As a static final String set from a constant, its value is
     * inlined into classes that read it at compile time, so those classes must be recompiled after
     * a switch. Every root here ends with a slash, which Retrofit requires of a base URL.
     */
    public static final String BASE_URL = RELEASE_URL;

    /**
     * 获取广告
     */
    public interface GetAD {
        /**
         * FormUrlEncoded requires at least one Field parameter, and Retrofit rejects the method
         * when it builds the service otherwise. Here the single opinion value becomes the body
         * "opinion=…".
         */
        @FormUrlEncoded
        @POST("advert/advertisement.do?opin")
        Call<BaseBean<ADBean>> getAD(@Field("opinion") String opinion);
    }

    /**
     * 获取手机验证码
     */
    public interface GetRegistCode {
        /**
         * The raw BaseBean return binds no payload type, so only the wrapper's own fields are
         * typed for callers.
         */
        @FormUrlEncoded
        @POST("auth/regSendSms.do")
        Call<BaseBean> getRegistCode(@Field("phone") String phone, @Field("phoneVal") String phoneVal);
    }

    /**
     * 获取重置密码手机验证码
     */
    public interface GetResetCode {
        /**
         * Sends the same two form keys as GetRegistCode, so the server tells a reset code from a
         * registration code only by the endpoint path.
         */
        @FormUrlEncoded
        @POST("auth/backPwdSendSms.do")
        Call<BaseBean> getResetCode(@Field("phone") String phone, @Field("phoneVal") String phoneVal);
    }

    /**
     * 登陆
     */
    public interface Login {
        /**
         * The password travels as an ordinary form field in the POST body, and a successful reply
         * is parsed into LoginBean.
         */
        @FormUrlEncoded
        @POST("auth/login.do")
        Call<BaseBean<LoginBean>> login(@Field("phone") String phone, @Field("password") String password);
    }

    /**
     * 注册验证
     */
    public interface RegistVerification {
        /**
         * Uses the same payload type as ResetVerification, so both code checks hand back replies
         * of the same shape.
         */
        @FormUrlEncoded
        @POST("auth/valCode.do")
        Call<BaseBean<VerificationBean>> registVerification(@Field("phone") String phone, @Field("code") String code);
    }

    /**
     *重置密码验证码验证
     */
    public interface ResetVerification {
        /**
         * Same keys and reply type as RegistVerification, differing only in the endpoint path.
         */
        @FormUrlEncoded
        @POST("auth/backPwdValSms.do")
        Call<BaseBean<VerificationBean>> resetVerification(@Field("phone") String phone, @Field("code") String code);
    }

    /**
     * 注册
     */
    public interface Regist {
        /**
         * Retrofit leaves a Field out of the body when its value is null, so passing null for
         * inviteCode sends only the other three keys.
         */
        @FormUrlEncoded
        @POST("auth/regCommit.do")
        Call<BaseBean> regist(@Field("phone") String phone, @Field("commitCode") String commitCode, @Field("password") String password, @Field("inviteCode") String inviteCode);
    }

    /**
     * 重置密码
     */
    public interface Reset {
        /**
         * Same as Regist without inviteCode, posted to the password-update path instead.
         */
        @FormUrlEncoded
        @POST("auth/updatePwd.do")
        Call<BaseBean> reset(@Field("phone") String phone, @Field("commitCode") String commitCode, @Field("password") String password);
    }

    /**
     * 意见反馈
     */
    public interface Suggestion {
        /**
         * Both overloads post to one path. This one sends only userid and feedbackText.
         */
        @FormUrlEncoded
        @POST("feed/getFeedback.do")
        Call<BaseBean> suggestion(@Field("userid") String userid, @Field("feedbackText") String feedbackText);

        /**
         * Java picks this overload at compile time by argument count. A null feedbackImage is
         * dropped from the body, producing the same request as the two-argument form.
         */
        @FormUrlEncoded
        @POST("feed/getFeedback.do")
        Call<BaseBean> suggestion(@Field("userid") String userid, @Field("feedbackText") String feedbackText, @Field("feedbackImage") String feedbackImage);
    }

    /**
     * 获取余额
     */
    public interface GetBalance {
        /**
         * Takes only userid. The reply is parsed into BalanceBean.
         */
        @FormUrlEncoded
        @POST("wallet/getAvailableBalance.do")
        Call<BaseBean<BalanceBean>> getBalance(@Field("userid") String userid);
    }

    /**
     * 获取账户
     */
    public interface GetAccount {
        /**
         * Reads the payout account. SetAccount writes the same value and returns the same
         * AccountBean shape.
         */
        @FormUrlEncoded
        @POST("user/selectPayNo.do")
        Call<BaseBean<AccountBean>> getAccount(@Field("userid") String userid);
    }

    /**
     * 设置账户
     */
    public interface SetAccount {
        /**
         * payNo is the single value changed. The reply again carries AccountBean.
         */
        @FormUrlEncoded
        @POST("user/updatePayNo.do")
        Call<BaseBean<AccountBean>> setAccount(@Field("userid") String userid, @Field("payNo") String payNo);
    }

    /**
     * 获取账单列表
     */
    public interface GetBill {
        /**
         * The paging ints come before userid here, while GetCashRecord puts userid first. Form
         * keys are named, but Java arguments are positional, so swapped ints still compile.
         */
        @FormUrlEncoded
        @POST("transa/pagetransa.do")
        Call<BaseBean<BillBean>> getBill(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("userid") String userid);
    }

    /**
     * 获取账户与可用余额
     */
    public interface GetAccAndBla {
        /**
         * One call returns both the account and the available balance, in place of GetAccount plus
         * GetBalance.
         */
        @FormUrlEncoded
        @POST("user/getPaynoAndAvailableBalance.do")
        Call<BaseBean<AccAndBalBean>> getAccAndBla(@Field("userid") String userid);
    }

    /**
     * 获取提现记录列表
     */
    public interface GetCashRecord {
        /**
         * Argument order is userid, pageIndex, pageSize, unlike GetBill.
         */
        @FormUrlEncoded
        @POST("withdrawalRecord/getwithdrawalRecord.do")
        Call<BaseBean<CashRecordBean>> getCashRecord(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 申请提现
     */
    public interface ApplyCash {
        /**
         * With Retrofit's built-in toString conversion, a double goes out as Java prints it. For
         * example, 50 becomes "50.0" and 0.1+0.2 becomes "0.30000000000000004", so callers may
         * need to round beforehand.
         */
        @FormUrlEncoded
        @POST("withdrawalRecord/withdrawal.do")
        Call<BaseBean> applyCash(@Field("money") double money, @Field("userid") String userid);
    }

    /**
     * 获取邀请码
     */
    public interface GetInviteCode {
        /**
         * Takes only userid and returns InviteCodeBean.
         */
        @FormUrlEncoded
        @POST("invite/selectInviteCode.do")
        Call<BaseBean<InviteCodeBean>> getInviteCode(@Field("userid") String userid);
    }

    /**
     * 获取邀请信息列表
     */
    public interface GetInviteRecord {
        /**
         * Paged the same way as GetCashRecord, with userid first.
         */
        @FormUrlEncoded
        @POST("invite/getInvite.do")
        Call<BaseBean<InviteRecordBean>> getInviteRecord(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 邀请好友
     */
    public interface InviteFriend {
        /**
         * Besides userid, sends the invitee's phone under key tophone and a carNo string.
         */
        @FormUrlEncoded
        @POST("invite/insertInvite.do")
        Call<BaseBean> inviteFriend(@Field("userid") String userid, @Field("tophone") String tophone, @Field("carNo") String carNo);
    }

    /**
     * 获取用户信息
     */
    public interface GetUserInfo {
        /**
         * The reply, parsed into UserInfoBean, holds the profile that the Up* interfaces below
         * edit one field at a time.
         */
        @FormUrlEncoded
        @POST("user/getuser.do")
        Call<BaseBean<UserInfoBean>> getUserInfo(@Field("userid") String userid);
    }

    /**
     * 上传头像
     */
    public interface UpHead {
        /**
         * The head portrait travels as a form string, not as a multipart file part.
         */
        @FormUrlEncoded
        @POST("user/updatetrait.do")
        Call<BaseBean> upHead(@Field("userid") String userid, @Field("headportrait") String headportrait);
    }

    /**
     * 上传名字
     */
    public interface UpName {
        /**
         * Each profile edit posts userid plus one value to its own path.
         */
        @FormUrlEncoded
        @POST("user/updatename.do")
        Call<BaseBean> upName(@Field("userid") String userid, @Field("name") String name);
    }

    /**
     * 上传性别
     */
    public interface UpSex {
        /**
         * sex is an int sent as decimal text, so 1 goes out as "1".
         */
        @FormUrlEncoded
        @POST("user/updatesex.do")
        Call<BaseBean> upSex(@Field("userid") String userid, @Field("sex") int sex);
    }

    /**
     * 上传年龄
     */
    public interface UpAge {
        /**
         * age is sent as decimal text in the same way.
         */
        @FormUrlEncoded
        @POST("user/updateage.do")
        Call<BaseBean> upAge(@Field("userid") String userid, @Field("age") int age);
    }

    /**
     * 上传驾龄
     */
    public interface UpDriverEXP {
        /**
         * Form key is beenDriv, an int sent as decimal text.
         */
        @FormUrlEncoded
        @POST("user/updatebeenDriv.do")
        Call<BaseBean> upDriverExp(@Field("userid") String userid, @Field("beenDriv") int beenDriv);
    }

    /**
     * 上传个性签名
     */
    public interface UpSignature {
        /**
         * Sends the signature text under key signature.
         */
        @FormUrlEncoded
        @POST("user/updatesignature.do")
        Call<BaseBean> upSignature(@Field("userid") String userid, @Field("signature") String signature);
    }

    /**
     * 获取车牌号
     */
    public interface GetCarPlates {
        /**
         * The payload is a JSON list, so the data must arrive as an array of CarPlatesBean
         * entries.
         */
        @FormUrlEncoded
        @POST("carinfo/getcarno.do")
        Call<BaseBean<List<CarPlatesBean>>> getCarPlates(@Field("userid") String userid);
    }

    /**
     * 身份认证
     */
    public interface Attest {
        /**
         * Sends five string fields. Any that are null are left out of the request.
         */
        @FormUrlEncoded
        @POST("authen/getication.do")
        Call<BaseBean> attest(@Field("userid") String userid, @Field("email") String email, @Field("xlicense") String xlicense, @Field("jlicence") String jlicence, @Field("carId") String carId);
    }
    /**
     * 收藏车位
     */
    public interface CollectPublic {
        /**
         * The interface and method names differ, but the request is fixed by the path and by the
         * keys carType, userid and identifying.
         */
        @FormUrlEncoded
        @POST("collection/getcollection.do")
        Call<BaseBean> collectParket(@Field("carType") int carType, @Field("userid") String userid, @Field("identifying") String identifying);
    }

    /**
     * 历史,私家车-获取私家车详情
     */
    public interface GetPrivateDetail {
        /**
         * Arguments are userid then identifying, while GetPublicDetail takes its id first and
         * userid second.
         */
        @FormUrlEncoded
        @POST("detail/getDetails.do")
        Call<BaseBean<PrivateDetailBean>> getDetail(@Field("userid") String userid, @Field("identifying") String identifying);
    }

    /**
     * 历史,共享车位-获取共享车位详情
     */
    public interface GetPublicDetail {
        /**
         * Keyed by parkId, with userid second.
         */
        @FormUrlEncoded
        @POST("park/getParkInfo.do")
        Call<BaseBean<PublicDetailBean>> getDetail(@Field("parkId") String parkId, @Field("userid") String userid);
    }

    /**
     * 私家车-长租模糊查询
     */
    public interface PrivateBlurrySearch {
        /**
         * Pairs a housId with a center string. Its format is passed through unchanged.
         */
        @FormUrlEncoded
        @POST("park/getCarportInfo.do")
        Call<BaseBean<PrivateBSBean>> blurrySearch(@Field("housId") String housId, @Field("center") String center);
    }

    /**
     * 共享车位-模糊查询
     */
    public interface PublicBlurrySearch {
        /**
         * Mirrors PrivateBlurrySearch but sends parkId in place of housId and returns
         * PublicBSBean.
         */
        @FormUrlEncoded
        @POST("park/getParkdistance.do")
        Call<BaseBean<PublicBSBean>> blurrySearch( @Field("parkId") String parkId, @Field("center") String center);
    }

    /**
     * 获取月租车位信息
     */
    public interface GetMonthlyParketDetail {
        /**
         * Looks up by monthId alone.
         */
        @FormUrlEncoded
        @POST("German/getGerman.do")
        Call<BaseBean<MonthlyParketBean>> getDetail (@Field("monthId") String monthId);
    }

    /**
     * 获取高德云数据
     */
    public interface GDCloudSearch {
        /**
         * An absolute URL in GET overrides Retrofit's base URL, so this request ignores BASE_URL.
         * All seven values are query strings, nulls are omitted, and numbers such as radius must
         * be formatted by the caller. The reply is CloudSearchBean itself, not wrapped in
         * BaseBean.
         */
        @GET("http://yuntuapi.amap.com/datasearch/around")
        Call<CloudSearchBean> cloudSearch(@Query("key") String key, @Query("tableid") String tableid, @Query("keywords") String keywords,
                                   @Query("center") String center, @Query("radius") String radius, @Query("limit") String limit, @Query("page") String page);

        /**
         * Adds the filter and sortrule query parameters. Leaving either null drops it, which makes
         * the request match the seven-argument overload.
         */
        @GET("http://yuntuapi.amap.com/datasearch/around")
        Call<CloudSearchBean> cloudSearch(@Query("key") String key, @Query("tableid") String tableid, @Query("keywords") String keywords,
                                   @Query("center") String center, @Query("radius") String radius, @Query("limit") String limit, @Query("page") String page, @Query("filter") String filter,
                                          @Query("sortrule") String sortrule);
    }
    /**
     * 获取高德云数据
     */
    public interface GDMonthClodSearch {
        /**
         * Calls the same endpoint as GDCloudSearch but parses the reply as MonthCloudSearchBean,
         * so the interface the caller builds decides the result type.
         */
        @GET("http://yuntuapi.amap.com/datasearch/around")
        Call<MonthCloudSearchBean> cloudSearch(@Query("key") String key, @Query("tableid") String tableid, @Query("keywords") String keywords,
                                          @Query("center") String center, @Query("radius") String radius, @Query("limit") String limit, @Query("page") String page);

        /**
         * Same filter and sortrule extension as in GDCloudSearch, returning the monthly result
         * type.
         */
        @GET("http://yuntuapi.amap.com/datasearch/around")
        Call<MonthCloudSearchBean> cloudSearch(@Query("key") String key, @Query("tableid") String tableid, @Query("keywords") String keywords,
                                          @Query("center") String center, @Query("radius") String radius, @Query("limit") String limit, @Query("page") String page, @Query("filter") String filter,
                                          @Query("sortrule") String sortrule);
    }

    /**
     * 私家车-获取收藏记录
     */
    public interface  GetPrivateC{
        /**
         * Private-space favourites, paged by pageIndex and pageSize.
         */
        @FormUrlEncoded
        @POST("collection/getPersonalarea.do")
        Call<BaseBean<PrivateCBean>> getPrivateC(@Field("userid") String userid,@Field("pageIndex") int pageIndex,
                                                 @Field("pageSize") int pageSize);
    }
    /**
     * 共享车位-获取收藏记录
     */
    public interface GetPublicC{
        /**
         * Shared-space favourites, paged the same way.
         */
        @FormUrlEncoded
        @POST("collection/getAltogether.do")
        Call<BaseBean<PublicCBean>> getPublicC(@Field("userid") String userid, @Field("pageIndex") int pageIndex,
                                               @Field("pageSize") int pageSize);
    }

    /**
     * 共享车位合作申请
     */
    public interface AddCooper{
        /**
         * Sends ten fields mixing strings, a double money and the ints feeType and
         * cooperationintention. beginTime and endTime are plain strings, so their format is up to
         * the caller.
         */
        @FormUrlEncoded
        @POST("parkcoop/insertParkcoop.do")
        Call<BaseBean> addCooper(@Field("contactName")   String contactName, @Field("phone") String phone,
                                 @Field("entrance") String entrance, @Field("money") double money,
                                 @Field("type") String type, @Field("feeType")  int feeType,
                                 @Field("beginTime")   String beginTime, @Field("endTime") String endTime,
                                 @Field("cooperationintention")  int cooperationintention, @Field("housId") String housId);
    }

    /**
     * 共享车位合作申请-搜索小区
     */
    public interface SearchHous{
        /**
         * Sends only housName. The reply holds a list of CooperNASBean matches.
         */
        @FormUrlEncoded
        @POST("hous/gethous.do")
        Call<BaseBean<List<CooperNASBean>>> searchHous(@Field("housName") String housName);
    }
    /**
     * 共享车位合作申请-小区列表无该小区，则需要添加小区
     */
    public interface AddHous{
        /**
         * Sends only name and address, and the raw BaseBean reply carries no typed id for the new
         * record.
         */
        @FormUrlEncoded
        @POST("hous/addhous.do")
        Call<BaseBean> addHous(@Field("housName")String housName, @Field("housAddress")String housAddress);
    }

    /**
     * 发布长租私家车位
     */
    public interface ReleaseLongParket{
        /**
         * Dotted keys such as "carport.money" are sent literally as form keys. Sixteen positional
         * parameters include long runs of Strings, so two swapped arguments still compile.
         */
        @FormUrlEncoded
        @POST("park/releaseLongCarRental.do")
        Call<BaseBean> release(@Field("timetype") int timetype,             //0表示按天付费，1表示按月付费
                               @Field("beginmonthTime")  String  beginmonthTime,
                               @Field("endmonthTime") String endmonthTime,
                               @Field("carport.money")  double  carportmoney,       //车位租金
                               @Field("carport.detailedAddress") String carportdetailedAddress,   //详细地址
                               @Field("carport.housType")  String carporthousType,      //车位类型
                               @Field("carport.serialnumber") String carportserialnumber,    //车位编号
                               @Field("carport.parkremark") String carportparkremark,    //车位备注
                               @Field("carport.userid") String  carportuserid,          //用户id
                               @Field("carport.housId") String carporthousId,       //小区id
                               @Field("begindayTime") String begindayTime,   // 开始时间4:30
                               @Field("enddayTime") String enddayTime,     //结束时间
                               @Field("thecontact")  String thecontact,          //联系人
                               @Field("contact") String contact,         //联系电话
                               @Field("personalphoto") String personalphoto,      //用户图片
                               @Field("parkimg") String parkimg);     //车位图片

    }
    /**
     * 发布短租私家车位
     */
    public interface ReleaseShortParket{
        /**
         * Keys here are flat, with no carport prefix, and the reply is CarportIdBean rather than a
         * bare status.
         */
        @FormUrlEncoded
        @POST("park/issuedTemporaryParkSpaces.do")
        Call<BaseBean<CarportIdBean>>release(@Field("housId") String housId,              //小区id
                                             @Field("detailedAddress") String detailedAddress,//详细地址
                                             @Field("serialnumber") String serialnumber,     //车位编号
                                             @Field("housType") String housType,            //车位类型
                                             @Field("money") double money,             //租金
                                             @Field("feeType") int feeType,              // 0表示单次收费；1表示每半小时收费 默认为0
                                             @Field("userid") String userid,              //用户id
                                             @Field("parkremark") String parkremark,         //车位备注
                                             @Field("contacts") String contacts,            //联系人
                                             @Field("information") String information,         //联系电话
                                             @Field("Invidualimg") String Invidualimg,             //用户照片
                                             @Field("invimg") String invimg);                //车位照片
    }
    /**
     * 获取月租信息
     */
    public interface GetMonthParkets{
        /**
         * Paged list of monthly spaces. It needs no userid.
         */
        @FormUrlEncoded
        @POST("monthly/getloadAllMonthtoer.do")
        Call<BaseBean<MonthParketBean>> get(@Field("pageIndex")  int pageIndex,@Field("pageSize") int pageSize);
    }
    /**
     * 获取月租车位详情
     */
    public interface GetMonthParketDetail{
        /**
         * Monthly space detail, keyed by monthId.
         */
        @FormUrlEncoded
        @POST("monthly/getMonthlydetailsbymonthId.do")
        Call<BaseBean<MonthParketDetailBean>> get(@Field("monthId") String monthId);
    }

    /**
     * 城区查询（已经是月租客户）
     */
    public interface GetMonthOKDetail {
        /**
         * Takes the same monthId as GetMonthNODetail but uses another endpoint and payload, so the
         * caller must already know whether the user is a monthly customer.
         */
        @FormUrlEncoded
        @POST("German/getcanGerman.do")
        Call<BaseBean<MonthDetailOK>> get(@Field("monthId") String monthId);
    }
    /**
     * 城区查询（还不是月租客户）
     */
    public interface GetMonthNODetail {
        /**
         * The reply is parsed into MonthDetailNO rather than MonthDetailOK.
         */
        @FormUrlEncoded
        @POST("German/getGermans.do")
        Call<BaseBean<MonthDetailNO>> get(@Field("monthId") String monthId);
    }
    /**
     * 获取月租订单列表
     */
    public interface GetMonthOrders {
        /**
         * Argument order is userid, pageIndex, pageSize.
         */
        @FormUrlEncoded
        @POST("monthly/getorderdetails.do")
        Call<BaseBean<MonthOrderBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }
    /**
     * 生成月租订单
     */
    public interface CreateMonthlyOrder {
        /**
         * price and afewmonths are ints sent as decimal text, and starttime is a caller-formatted
         * string. The reply is parsed into MonthlyOrderBean.
         */
        @FormUrlEncoded
        @POST("orderdetails/addorderdetails.do")
        Call<BaseBean<MonthlyOrderBean>> creat(@Field("userid") String userid,
                                               @Field("allenjoy") String allenjoy,
                                               @Field("carNo") String carNo,
                                               @Field("starttime") String starttime, @Field("price") int price,
                                               @Field("afewmonths") int afewmonths, @Field("monthId") String monthId
        );
    }
    /**
     * 获取月租订单详情
     */
    public interface GetMonthOrderDetail {
        /**
         * Form key is orderdetaid.
         */
        @FormUrlEncoded
        @POST("monthly/getorderdetaiva.do")
        Call<BaseBean<MonthOrderDetailBean>> get(@Field("orderdetaid") String orderdetaid);
    }
    /**
     * 闪屏广告
     */
    public interface GetAppSplash {
        /**
         * The payload is a list, so the reply's data must be an array of SplashBean.
         */
        @FormUrlEncoded
        @POST("guide/guideadvertisByandroid.do")
        Call<BaseBean<List<SplashBean>>> get(@Field("opinion") String opinion);
    }
    /**
     * 共享车位收进-根据距离
     */
    public interface SearchParketByDistance{
        /**
         * Sends only center, with no paging, and expects the whole result list in one reply.
         */
        @FormUrlEncoded
        @POST("park/getLongRentList.do")
        Call<BaseBean<List<ParketBean>>> search( @Field("center")String center);
    }
    /**
     * 共享车位收进-根据价格
     */
    public interface SearchParketByPrice{
        /**
         * Sends only paging and no location. The reply is a ParketPriceBean wrapper rather than a
         * bare list.
         */
        @FormUrlEncoded
        @POST("park/getLongRentListOrderByMoney.do")
        Call<BaseBean<ParketPriceBean>> search(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 生成共享车位订单
     */
    public interface CreatPublicOrder{
        /**
         * thankFee is a double and goes out in toString form, so 5 becomes "5.0".
         */
        @FormUrlEncoded
        @POST("order/addParkOrder.do")
        Call<BaseBean<OrderBean>> create(@Field("userid") String userid, @Field("parkId") String parkId, @Field("beginTime") String beginTime,
                                         @Field("endTime") String endTime, @Field("carNo") String carNo,
                                         @Field("thankFee") double thankFee);
    }

    /**
     * 获取类型
     */
    public interface GetCarTypes {
        /**
         * Has no FormUrlEncoded and no parameters, which Retrofit accepts, and the POST goes out
         * with an empty body.
         */
        @POST("specie/sortpattern.do")
        Call<BaseBean<CarTypeBean>> get();
    }

    /**
     * 更新车牌号
     */
    public interface UpdateCarplate {
        /**
         * carType is a String here, while CollectPublic sends carType as an int.
         */
        @FormUrlEncoded
        @POST("carinfo/addloadcar.do")
        Call<BaseBean> update(@Field("carNo") String carNo, @Field("carType") String carType, @Field("carColor") String carColor, @Field("userid") String userid);
    }

    /**
     * 获取我的车牌列表
     */
    public interface GetMyCarplates {
        /**
         * The reply is a list of MyCarPlatesBean.
         */
        @FormUrlEncoded
        @POST("carinfo/getloadcar.do")
        Call<BaseBean<List<MyCarPlatesBean>>> get(@Field("userid")  String userid);
    }


    /**
     * 获取私家车发布记录
     */
    public interface GetReleaseRecord {
        /**
         * The Java parameter is named myId, but the wire key is userid. Only the key reaches the
         * server.
         */
        @FormUrlEncoded
        @POST("psonaiv/getPsonaividual.do")
        Call<BaseBean<ReleaseBean>> getRecord(@Field("userid") String myId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }
    /**
     * 删除私家车发布记录
     */
    public interface DeleteReleaseRecord {
        /**
         * Deletes by carportId alone, returning a raw BaseBean.
         */
        @FormUrlEncoded
        @POST("park/deleteCarPort.do")
        Call<BaseBean> deleteRecord(@Field("carportId") String carportId);
    }
    /**
     * 获取长租私家车位详情
     */
    public interface GetChronic {
        /**
         * Long-term space detail, keyed by carportId.
         */
        @FormUrlEncoded
        @POST("park/getLongCarRental.do")
        Call<BaseBean<ChronicBean>> get(@Field("carportId") String carportId);
    }

    /**
     * 获取短租私家车位详情
     */
    public interface GetTemporary {
        /**
         * Same carportId key as GetChronic but a different path and payload type.
         */
        @FormUrlEncoded
        @POST("proprie/getproprietary.do")
        Call<BaseBean<TemporaryBean>> get(@Field("carportId") String carportId);
    }

    /**
     * 删除车牌
     */
    public interface DeleteCarplates {
        /**
         * Removes a plate by carId, not by plate text.
         */
        @FormUrlEncoded
        @POST("carinfo/delectloadcar.do")
        Call<BaseBean> delete(@Field("carId") String carId);
    }


    /**
     * 更新长租配置
     */
    public interface UpdateChronic {
        /**
         * Uses the key set of ReleaseLongParket without the two image keys and adds
         * carport.carportId, which names the record to update.
         */
        @FormUrlEncoded
        @POST("park/updateLongCarRental.do")
        Call<BaseBean> update(@Field("timetype") int timetype,             //0表示按天付费，1表示按月付费
                               @Field("beginmonthTime")  String  beginmonthTime, @Field("endmonthTime") String endmonthTime,
                               @Field("carport.money")  double  carportmoney,       //车位租金
                               @Field("carport.detailedAddress") String carportdetailedAddress,   //详细地址
                               @Field("carport.housType")  String carporthousType,      //车位类型
                               @Field("carport.serialnumber") String carportserialnumber,    //车位编号
                               @Field("carport.parkremark") String carportparkremark,    //车位备注
                               @Field("carport.userid") String  carportuserid,          //用户id
                               @Field("carport.housId") String carporthousId,       //小区id
                               @Field("begindayTime") String begindayTime,   // 开始时间4:30
                               @Field("enddayTime") String enddayTime,     //结束时间
                               @Field("thecontact")  String thecontact,          //联系人
                               @Field("contact") String contact,         //联系电话
                               @Field("carport.carportId")  String  carportcarportId
        );

    }

    /**
     * 更新短租配置
     */
    public interface UpdateTemporary {
        /**
         * Argument order differs from ReleaseShortParket, with housType before serialnumber here.
         * Positional calls must follow this signature, and the last argument goes out under key
         * carportId.
         */
        @FormUrlEncoded
        @POST("park/updateTemporaryParkSpaces.do")
        Call<BaseBean> update(@Field("housId") String housId, @Field("detailedAddress") String detailedAddress, @Field("housType") String housType, @Field("serialnumber") String serialnumber,
                              @Field("parkremark") String parkremark, @Field("userid") String userid, @Field("money")  double money, @Field("feeType") int feeType,
                              @Field("contacts") String contacts, @Field("information") String information,
                              @Field("carportId") String  carportcarportId);
    }

    /**
     * 获取合伙人分成分钟
     */
    public interface GetRCFee {
        /**
         * Sends only parkId and returns RCFeeBean.
         */
        @FormUrlEncoded
        @POST("order/rcFee.do")
        Call<BaseBean<RCFeeBean>> get(@Field("parkId") String  parkId);
    }

    /**
     * 共享车位订单-我的发布-拒绝
     */
    public interface NoOfferOrder {
        /**
         * Despite the method name ok, this posts to the refusal path. Which interface is built
         * decides the outcome.
         */
        @FormUrlEncoded
        @POST("order/RefuseOrder.do")
        Call<BaseBean> ok (@Field("orderNum") String orderNum);
    }
    /**
     * 共享车位订单-我的发布-同意
     */
    public interface OkOfferOrder {
        /**
         * Signature matches NoOfferOrder exactly; only the path differs.
         */
        @FormUrlEncoded
        @POST("order/acceptOrder.do")
        Call<BaseBean> ok (@Field("orderNum") String orderNum);
    }

    /**
     * 共享车位订单-获取订单列表
     */
    public interface GetPublicOrder{
        /**
         * Shared-space orders, with userid first and then paging.
         */
        @FormUrlEncoded
        @POST("order/getParkOrderInfo.do")
        Call<BaseBean<PublicOrderBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 私家车位订单-获取订单列表
     */
    public interface GetPrivateOrder{
        /**
         * Same arguments as GetPublicOrder, with a private-space path and PrivateOrderBean reply.
         */
        @FormUrlEncoded
        @POST("order/getCarportOrderInfo.do")
        Call<BaseBean<PrivateOrderBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }


    /**
     * 长租私家车位订单-我的发布
     */
    public interface GetChronicOrder{
        /**
         * Shares the OfferOrderBean reply with GetTemproryOrder and differs only in path.
         */
        @FormUrlEncoded
        @POST("order/getLongRentInfo.do")
        Call<BaseBean<OfferOrderBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }
    /**
     * 短租私家车位订单-我的发布
     */
    public interface GetTemproryOrder{
        /**
         * Short-term counterpart to GetChronicOrder.
         */
        @FormUrlEncoded
        @POST("order/getTemporaryRentInfo.do")
        Call<BaseBean<OfferOrderBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 私家车位详情-我的预订
     */
    public interface GetChronicDetail{
        /**
         * Long-term booking detail, keyed by orderId.
         */
        @FormUrlEncoded
        @POST("order/longRentDetails.do")
        Call<BaseBean<ChronicDetailBean>> get(@Field("orderId") String orderId);
    }

    /**
     * 私家车位详情-我的预订
     */
    public interface GetTemproryDetail{
        /**
         * Same key as GetChronicDetail but a different path and payload.
         */
        @FormUrlEncoded
        @POST("order/TemporaryRentDetails.do")
        Call<BaseBean<TemproryDetailBean>> get(@Field("orderId") String orderId);
    }

    /**
     * 共享车位详情-我的预订
     */
    public interface GetPubicOrderDetail{
        /**
         * Posts to the same path as GetPublicPayDetail, but the reply is parsed into
         * PublicOrderDetailBean.
         */
        @FormUrlEncoded
        @POST("order/getParkDetails.do")
        Call<BaseBean<PublicOrderDetailBean>> get(@Field("orderId") String orderId);
    }

    /**
     * 生成新的私家车位-短租订单
     */
    public interface CreatTempOrder{
        /**
         * Uses key userId with a capital I, unlike userid elsewhere. Keys are sent exactly as
         * written. day, beginTime and endTime are caller-formatted strings.
         */
        @FormUrlEncoded
        @POST("order/addTempOrder.do")
        Call<BaseBean<OrderBean>> create(@Field("userId") String userId, @Field("carportId") String carportId,
                                         @Field("carNo") String carNo,@Field("day") String day,
                                         @Field("beginTime") String beginTime,@Field("endTime") String endTime);
    }

    /**
     * 生成新的私家车位-长租订单
     */
    public interface CreatChronicOrder{
        /**
         * Needs only userId, carportId and carNo, with no day or times.
         */
        @FormUrlEncoded
        @POST("order/addLongCarPort.do")
        Call<BaseBean<OrderBean>> create(@Field("userId") String userId, @Field("carportId") String carportId,
                                         @Field("carNo") String carNo);
    }


    /**
     * 支付停车费-我的预约
     */
    public interface GetPublicPayDetail{
        /**
         * Same path and key as GetPubicOrderDetail, parsed into PublicPayDetailBean instead.
         */
        @FormUrlEncoded
        @POST("order/getParkDetails.do")
        Call<BaseBean<PublicPayDetailBean>> get(@Field("orderId") String orderId);
    }

    /**
     * 支付代缴费用-钱包
     */
    public interface GetFeeRecordDetail {
        /**
         * Form key is parkcharge.
         */
        @FormUrlEncoded
        @POST("parkcharge/getParkChargeInfo.do")
        Call<BaseBean<FeeRecordDetailBean>> get(@Field("parkcharge") String parkcharge);
    }

    /**
     * 代缴费用列表-钱包
     */
    public interface GetFeeDetail{
        /**
         * Sends only userid, with no paging.
         */
        @FormUrlEncoded
        @POST("payment/getpayment.do")
        Call<BaseBean<FeeDetailBean>> get(@Field("userid") String userid);
    }

    /**
     * 列表-钱包
     */
    public interface GetFeeRecord{
        /**
         * Charge records, paged with userid first.
         */
        @FormUrlEncoded
        @POST("parkcharge/getParkCharge.do")
        Call<BaseBean<FeeRecordBean>> get(@Field("userid") String userid, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }

    /**
     * 余额支付订单
     */
    public interface  PayByBalance {
        /**
         * Pays an order by orderNum from the balance.
         */
        @FormUrlEncoded
        @POST("pay/balancePay.do")
        Call<BaseBean> pay(@Field("userid") String userid, @Field("orderNum") String orderNum);
    }

    /**
     * 余额支付代缴费用
     */
    public interface  FeePayByBalance {
        /**
         * Charges are identified by payidentifying, not orderNum.
         */
        @FormUrlEncoded
        @POST("pay/balancePaycost.do")
        Call<BaseBean> pay(@Field("userid") String userid, @Field("payidentifying") String payidentifying);
    }


    /**
     * 余额支付月租订单
     */
    public interface  MonthPayByBalance {
        /**
         * Same keys as PayByBalance but a separate path for monthly orders.
         */
        @FormUrlEncoded
        @POST("orderdetails/balancepayment.do")
        Call<BaseBean> pay(@Field("userid") String userid, @Field("orderNum") String orderNum);
    }

    /**
     * 获取共享车位私家车位置
     */
    public interface GetParketprivates {
        /**
         * Paged by housId rather than userid.
         */
        @FormUrlEncoded
        @POST("park/getinformation.do")
        Call<BaseBean<ParketPrivatesBean>> get(@Field("housId") String housId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
    }
    /**
     * 私家车位-获取长租订单详情
     */
    public interface GetPrivateOrderDetail_L{
        /**
         * Long-term order detail, keyed by orderId.
         */
        @FormUrlEncoded
        @POST("order/getLongRentOrderDetails.do")
        Call<BaseBean<PrivateOrderDetail_L_Bean>>get(@Field("orderId") String orderId);
    }
    /**
     * 私家车位-获取短租订单详情
     */
    public interface GetPrivateOrderDetail_S{
        /**
         * Same orderId key as the long-term call, with a short-term path and payload.
         */
        @FormUrlEncoded
        @POST("order/getTempOrderDetails.do")
        Call<BaseBean<PrivateOrderDetail_S_Bean>>get(@Field("orderId") String orderId);
    }

    /**
     * 版本更新
     */
    public interface AppUpdate{
        /**
         * Has no FormUrlEncoded and no parameters, so the POST body is empty.
         */
        @POST("appversion/getversion.do")
        Call<BaseBean<AppUpateBean>> update();

    }

    /**
     * 更新时段
     */
    public interface UpdateDay {
        /**
         * Sends only a day string.
         */
        @FormUrlEncoded
        @POST("park/updateHours.do")
        Call<BaseBean> update(@Field("day") String day);
    }

    /**
     * 获取某天的配置
     */
    public interface GetDay {
        /**
         * Identifies the space by carportId and the date by the day string.
         */
        @FormUrlEncoded
        @POST("park/getDay.do")
        Call<BaseBean<DayBean>> getDay(@Field("carportId") String carportId, @Field("day") String day);
    }

    /**
     * 获取某月的配置
     */
    public interface GetMonth {
        /**
         * Uses key strDate rather than day.
         */
        @FormUrlEncoded
        @POST("park/getMonth.do")
        Call<BaseBean<MonthBean>> getMonth(@Field("carportId") String carportId, @Field("strDate") String strDate);
    }

    /**
     * 更新周规则
     */
    public interface UpdateWeekRule {
        /**
         * Sends fifteen string fields: weekid, then a begin and an end for each weekday from
         * Monday to Sunday (1 + 2 × 7). A null time is left out of the body.
         */
        @FormUrlEncoded
        @POST("park/updateWeekRules2.do")
        Call<BaseBean> update(@Field("weekid") String weekid, @Field("monday_begin") String mondayBegin,
                              @Field("monday_end") String mondayEnd, @Field("tuesday_begin") String tuesdayBegin, @Field("tuesday_end") String tuesdayEnd,
                              @Field("wednesday_begin") String wednesdayBegin, @Field("wednesday_end") String wednesdayEnd,
                              @Field("thursday_begin") String thursdayBegin, @Field("thursday_end") String thursdayEnd, @Field("friday_begin") String fridayBegin,
                              @Field("friday_end") String fridayEnd, @Field("saturday_begin") String saturdayBegin, @Field("saturday_end") String saturdayEnd,
                              @Field("sunday_begin") String sundayBegin, @Field("sunday_end") String sundayEnd);
    }

    /**
     * 获取周规则
     */
    public interface GetWeekRule {
        /**
         * Looks up by carportId, while UpdateWeekRule addresses the rule by weekid.
         */
        @FormUrlEncoded
        @POST("park/getWeekrules.do")
        Call<BaseBean<WeekBean>> getWeek(@Field("carportId") String carportId);
    }
}

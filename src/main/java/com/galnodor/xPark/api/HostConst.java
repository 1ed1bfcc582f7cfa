/*
 * Holds the HTTP endpoint addresses the app calls, as public static final strings that other
 * classes read directly; for example, Fragment_Action posts to GET_AD and fetches WEATHER + city.
 * Apart from WEATHER and BASE_URL itself, each value is BASE_URL joined to a path. Every value is
 * a constant expression, so the compiler inlines it into each class that reads it. After changing
 * BASE_URL or a path, the classes that use it must be recompiled too.
 */
package com.galnodor.xPark.api;

/**
 * The join is plain concatenation. BASE_URL already ends in a slash and most paths begin with one,
 * so REGIST comes out with two slashes after enjoy-parking, while DNHEAD, whose path lacks the
 * leading slash, gets one. WEATHER and GET_CODE end in a query key, city= or mobile=, so the
 * caller appends the value itself. Some names share a path: UPHEAD and HEARD_IMAGE_UPLOAD end in
 * /image/upload, PARK_LIST and GETCOOPETPARK end in /park/list, and GET_USER_INFO and DNHEAD end
 * in user/getInfo. Editing one of a pair leaves the other on the old path.
 */
public class HostConst {

	/*
	 * 天气 接口
	 */
	public static final String WEATHER = "http://wthrcdn.etouch.cn/weather_mini?city=";
	
       /*
        * 服务器地址
        */
       public static final String BASE_URL = "http://203.0.113.1:8080/enjoy-parking/";
       
       /*
        * 注册接口
        */
       public static final String REGIST = BASE_URL + "/auth/register";
       
       /*
        * 登录接口
        */
       public static final String LOGIN = BASE_URL + "/auth/login";
       
       /*
        * 退出接口
        */
       public static final String LOGOUT = BASE_URL + "/auth/logout";
       
       /*
        * 获取验证码接口
        */
       public static final String GET_CODE = BASE_URL + "/sms/get?mobile=";
       
      
       /*
        * 获取用户信息接口
        */
       public static final String GET_USER_INFO = BASE_URL + "/user/getInfo";
       

       /*
        * 获取用户头像接口
        */
       public static final String DNHEAD = BASE_URL + "user/getInfo";
       
       /*
        * 更新用户信息接口
        */
       public static final String UP_USER_INFO = BASE_URL + "/user/update";
       
       /*
        * 上传图片接口
        */
       public static final String UPHEAD = BASE_URL + "/image/upload";
       
       
       /*
        * 上传头像接口
        */
       public static final String USER_UPLOAD_AVATAR = BASE_URL + "/user/upload-avatar";
       
       
       /*
        * 上传图片接口
        */
       public static final String HEARD_IMAGE_UPLOAD = BASE_URL + "/image/upload";
       
       
       
               
       /*
        * 反馈接口
        */
       public static final String SYS_FEEDBACK = BASE_URL + "/sys/feedback";
   	
       /*
        * 新增车牌接口
        */
       public static final String PLATE_CREATE = BASE_URL + "/plate/create";
       
       /*
        * 删除车牌接口
        */
       public static final String PLATE_DELETE = BASE_URL + "/plate/delete";
   	

       /*
        * 广告接口
        */
       public static final String GET_AD = BASE_URL + "/ad/list";
       
       /*
        * 创建合同接口
        */
       public static final String SEND_CREATE = BASE_URL + "/sms/send-create";
       
       
       /*
        * 创建停车场接口
        */
       public static final String PARK_CREAT = BASE_URL + "/park/create";
       
       
       /*
        * 添加停车场接口
        */
       public static final String ADDPARK = BASE_URL + "/park/addPark";
       
       
       /*
        * 生成合同编码接口
        */
       public static final String GET_PARKCODE = BASE_URL + "/park/createContractNum";
       
       
       
       /*
        * 停车场列表接口(传递坐标x、y)
        */
       public static final String PARK_LIST = BASE_URL + "/park/list";
       
       
       
       /*
        * 停车场详情接口
        */
       public static final String PARK_DETAIL = BASE_URL + "/park/get";
       
       /*
        * 获得司机身份认证信息接口
        */
       public static final String GETDRIVEROK = BASE_URL + "/identityAuth/getIdentInfo";
       
       
       /*
        * 上传司机身份证和驾驶证接口
        */
       public static final String UP_DRIVEROK = BASE_URL + "/identityAuth/identification";
       
       
       /*
        * 上传驾驶证接口
        */
       public static final String UP_DRIVERLICENSE = BASE_URL + "/identityAtuth/driverLicense";
       
       
       /*
        * 上传行驶证接口
        */
       public static final String UP_VEHICLELICENSE = BASE_URL + "/identityAuth/vehicleLicense";
       
       /*
        * 上传邮箱接口
        */
       public static final String Up_EMAIL = BASE_URL + "/identityAuth/identEmail";
       
       /*
        * 收藏接口
        */
       public static final String ADDCOLLECT = BASE_URL + "/favorite/add";
       
       
       /*
        * 删除收藏接口
        */
       public static final String DELETECOLLECT = BASE_URL + "/favorite/delete"; 
       

       /*
        * 收藏的指定页的列表接口
        */
       public static final String GETCOLLECT = BASE_URL + "/favorite/list"; 
     
       
       /*
        * 合作停车场列表接口
        */
       public static final String GETCOOPETPARK = BASE_URL + "/park/list"; 
     
       /*
        * 获取用户会员等级接口
        */
       public static final String GETLEVEL = BASE_URL + "/points/getPoint"; 
       
       /*
        * 用户所有未用的优惠券
        */
       public static final String GETNOUSED = BASE_URL + "/discountRecord/notUsed";
       
       
       /*
        * 用户优惠券历史
        */
       public static final String GETHISTORY = BASE_URL + "/discountRecord/history";
       
       
       /*
        * 转赠好友接口
        */
       public static final String GIFTOTHER = BASE_URL + "/discountRecord/donate";
       
       
       /*
        * 邀请好友接口
        */
       public static final String IVITEFRIEND = BASE_URL + "/discountRecord/invite";
       
       
       /*
        * 收到 转赠的优惠券
        */
       public static final String GETBESHARED = BASE_URL + "/discountRecord/beShared";
       
       
       /*
        * 收到 转赠的优惠券历史
        */
       public static final String GET_BESHARED_HISTORY = BASE_URL + "/discountRecord/sharedHistory";
       
       
       /*
        * 收到 转赠未用的优惠券
        */
       public static final String GET_BESHARED_NOUSED = BASE_URL + "/discountRecord/sharedNotUsed";
       
       
       /*
        * 提交建议接口
        */
       public static final String UPSUGGESTION = BASE_URL + "/advise/add";
       
       
       /*
        * 分享执行
        */
       public static final String SHARE = BASE_URL + "/welfare/share";
       
       
       /*
        * 邀请执行
        */
       public static final String INVITE = BASE_URL + "/welfare/invite";
       
       
       /*
        * 进行中的订单
        */
       public static final String GET_GOING = BASE_URL + "/orderInfo/ongoing";
       
       
       /*
        * 已完成的订单
        */
       public static final String GET_FINISHED = BASE_URL + "/orderInfo/finished";
       
       
       /*
        * 取消和拒绝的订单
        */
       public static final String GET_CANCELLED = BASE_URL + "/orderInfo/cancelOrRefuse";
   	
       
       
       /*
        * 收藏接口
        */
       public static final String FAV_CREAT = BASE_URL + "/user-fav/create";
       
       
       /*
        * 删除收藏接口
        */
       public static final String FAV_DETELE = BASE_URL + "/user-fav/delete"; 
       

       /*
        * 收藏的指定页的列表接口
        */
       public static final String FAV_LIST = BASE_URL + "/user-fav/list"; 
     
       
       
       /*
        * 是否可预订
        */
       public static final String CANRESERVE = BASE_URL + "/park/isAppointment"; 
     
       
       /*
        * 进行预订
        */
       public static final String DORESERVER = BASE_URL + "/orderInfo/order"; 
     
       
       

       
       /*
        * 管理员登陆时重置密码
        */
       public static final String ADMIN_RESET_PASSWORD = BASE_URL + "/park/resetPsw"; 
     

       /*
        * 管理员登陆时获取车位信息
        */
       public static final String ADMIN_GET_PARKINFO = BASE_URL + "/park/getPark"; 
     
       
       /*
        * 更新是否为合作伙伴
        */
       public static final String ADMIN_RESET_COOPER = BASE_URL + "/park/updateIsCooperation";

       
       /*
        * 获取停车场地址
        */
       public static final String ADMIN_GET_ADDRESS = BASE_URL + "/park/getParksAddress";

       
  }

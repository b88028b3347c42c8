/*
 * Retrofit declarations for the delivery app's backend: each method maps one relative endpoint
 * path to its request keys and response model, and a Retrofit instance built elsewhere turns this
 * interface into working HTTP calls. The string constants at the top are the form and query keys
 * the annotations reuse, so request field names are defined once. Most methods return
 * Observable<Response<T>>, so a subscriber gets the HTTP status and body together. The last two
 * methods use Call and Single instead, which lets a caller run the token request outside a stream
 * and read a directions result as one value.
 */
package com.velrivex.deliveryboy.api;

import com.velrivex.deliveryboy.model.changenotificationapiresponse.ChangeNotificationApiResponse;
import com.velrivex.deliveryboy.model.checkorderstatusapiresponse.CheckOrderStatusApiResponse;
import com.velrivex.deliveryboy.model.checksigninresponse.CheckSignInApiReponse;
import com.velrivex.deliveryboy.model.deliveryareasapiresponse.DeliveryAreasApiResponse;
import com.velrivex.deliveryboy.model.earningapiresponse.EarningApiReponse;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.EarningLogHistoryResponse;
import com.velrivex.deliveryboy.model.forgotpasswordapiresponse.ForgotPasswordApiReponse;
import com.velrivex.deliveryboy.model.generaldataapiresponse.GeneralDataApiResponse;
import com.velrivex.deliveryboy.model.getaccesstokenresponse.GetAceessTokenResponse;
import com.velrivex.deliveryboy.model.getbalanceapiresponse.GetWithdrawBalanceApiResponse;
import com.velrivex.deliveryboy.model.getlanguagelistresponse.GetLanguageListResponse;
import com.velrivex.deliveryboy.model.languagelabelresponse.LanguageLabelResponse;
import com.velrivex.deliveryboy.model.legalapiresponse.LegalApiResponse;
import com.velrivex.deliveryboy.model.loginhistoryapiresponse.LoginHistoryApiResponse;
import com.velrivex.deliveryboy.model.loginlogdetailapiresponse.LoginLogDetail;
import com.velrivex.deliveryboy.model.map_poliline.Result;
import com.velrivex.deliveryboy.model.orderdeliveredapiresponse.OrderDeliveredApiResponse;
import com.velrivex.deliveryboy.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.velrivex.deliveryboy.model.orderlistingapiresponse.OrderListApiReponse;
import com.velrivex.deliveryboy.model.orderstatuschangeapiresponse.OrderStatusChangedApiReponse;
import com.velrivex.deliveryboy.model.pastorderdetailapiresponse.PastOrderDetailApiResponse;
import com.velrivex.deliveryboy.model.pastorderhistoryapiresponse.PastOrderHistory;
import com.velrivex.deliveryboy.model.profileapiresponse.ProfileApiResponse;
import com.velrivex.deliveryboy.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.velrivex.deliveryboy.model.signinapiresponse.SignInApiReponse;
import com.velrivex.deliveryboy.model.supportapiresponse.SupportApiReponse;
import com.velrivex.deliveryboy.model.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.velrivex.deliveryboy.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.velrivex.deliveryboy.model.withdrahistoryapiresponse.WithDrawHistoryApiResponse;
import com.velrivex.deliveryboy.model.withdrawrequestapiresponse.WithdrawRequestApiReponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {


    String app_user_id = "app_user_id";
    /**
     * Sent only by callSignInApi, alongside password; which of the two the server reads is chosen
     * by request_type.
     */
    String pin = "pin";
    String password = "password";
    /**
     * Sent under this one key with different meanings: the user role in auth and profile calls,
     * and the userType argument in the withdraw calls.
     */
    String type = "type";
    /**
     * callverifyOtpApi writes the literal "otp", "type", "mobile" and "request_type" instead of
     * these constants, so editing a constant does not change that request.
     */
    String otp = "otp";
    String mobile = "mobile";
    /**
     * Lets one endpoint serve several flows, e.g. sign-in, forgot-password and update-password
     * each take it as their first field.
     */
    String request_type = "request_type";
    /**
     * Used as a query key by the support and language-list calls; in callgetSupportApi the
     * argument is named type but still goes out under this key.
     */
    String action = "action";
    String email = "email";
    /**
     * The country code travels as its own field next to mobile, so callers pass the two parts
     * separately rather than one joined number.
     */
    String mobile_country_code = "mobile_country_code";
    /**
     * Language code key sent on most endpoints; callGeneralDataApi, both token calls,
     * callLanguageListApi and getDirections do not send it.
     */
    String code = "code";
    String new_password = "new_password";
    String amount = "amount";
    /**
     * Together with the next three device keys this is filled only by callSignInApi; device_token
     * is also sent on logout.
     */
    String device_id = "device_id";
    String device_token = "device_token";
    String device_type = "device_type";
    String device_name = "device_name";
    String order_id = "order_id";
    String to_user_type = "to_user_type";
    String from_user_type = "from_user_type";
    String to_user_id = "to_user_id";
    String from_user_id = "from_user_id";
    String comment = "comment";
    String feedback = "feedback";
    /**
     * Unlike the other keys these two are camelCase, and the server expects that spelling exactly
     * in the earning-log and login-log detail calls.
     */
    String startDate = "startDate";
    String endDate = "endDate";
    String rating = "rating";
    /**
     * Sent on logout and on going offline so the availability record opened earlier can be
     * referenced; callSetOnlineStatusApi does not send it.
     */
    String availability_log_id = "availability_log_id";
    /**
     * Identifies the rider for order, availability, notification and area calls;
     * callEarningLogHistoryApi sends its deliveryBoyId under user_id instead.
     */
    String delivery_boy_id = "delivery_boy_id";
    String availability_status = "availability_status";
    /**
     * Month and year together pick the period for earning history, login history and withdraw
     * history.
     */
    String year = "year";
    String month = "month";
    String user_type = "user_type";
    String user_id = "user_id";
    /**
     * Sent only on logout, with the session's ids and availability fields in the same form body.
     */
    String login_log_id = "login_log_id";
    /**
     * Sent as the single day filter of callPastOrderListApi.
     */
    String date = "date";
    String is_notification_status = "is_notification_status";
    String page = "page";
    String language_id = "language_id";
    /**
     * The three login location keys are sent only at sign-in, as strings.
     */
    String login_longitude = "login_longitude";
    String login_latitude = "login_latitude";
    String login_address = "login_address";

    //Common Api
    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    Observable<Response<VerifyOtpApiResponse>> callChangeLanguageCodeApi(@Field(user_type) String userType
            , @Field(user_id) String userId
            , @Field(ApiService.code) String code);

    /**
     * Form-encoded POST even though the path reads get-notification-status; the flag travels in
     * is_notification_status as a string.
     */
    @FormUrlEncoded
    @POST("delivery_boy/get-notification-status")
    Observable<Response<ChangeNotificationApiResponse>> callChangeNotificationStatusApi(@Field(delivery_boy_id) String deliveryBoyId
            , @Field(is_notification_status) String isNotificationStatus
            , @Field(code) String lngCode);

    /**
     * Both values go in the query string; the caller's type argument is sent under the action key.
     */
    @GET("common/get-contact-details")
    Observable<Response<SupportApiReponse>> callgetSupportApi(@Query(action) String type
            , @Query(code) String lngCode);

    /**
     * The feedback text is a form field, so Retrofit URL-encodes it in the body and it does not
     * appear in the URL.
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    Observable<Response<VerifyOtpApiResponse>> callPostFeedbackApi(@Field(user_type) String userType
            , @Field(user_id) String userId
            , @Field(ApiService.feedback) String feedback
            , @Field(code) String lngCode);

    /**
     * Takes only the rider id and language code; the CheckOrderStatusApiResponse model carries the
     * result.
     */
    @FormUrlEncoded
    @POST("common/check-delivery-boy-current-order")
    Observable<Response<CheckOrderStatusApiResponse>> callCheckCurrentOrderStatusApi(@Field(delivery_boy_id) String deliveryBoyId
            , @Field(code) String lngCode);


    //Profile Api
    @Multipart
    @POST("account/update-profile-photo")
    Observable<Response<UpdateProfilePhotoApiResponse>> callUpdateProfilePhoto(@Part(user_id) RequestBody userId
            , @Part(ApiService.type) RequestBody type
            , @Part(code) RequestBody lngCode
            , @Part MultipartBody.Part file);

    /**
     * The user id and role travel as query parameters, so the same endpoint can serve different
     * roles through the type value.
     */
    @GET("account/get-profile")
    Observable<Response<ProfileApiResponse>> callProfileDataApi(@Query(user_id) String userId
            , @Query(ApiService.type) String type
            , @Query(code) String lngCode);

    /**
     * Takes nothing but the language code; the returned LegalApiResponse carries the content for
     * that language.
     */
    @GET("delivery_boy/get-legal-policy")
    Observable<Response<LegalApiResponse>> callLegalWebViewLinkApi(@Query(code) String lngCode);

    /**
     * Seven form fields are sent in one request: role, device token, login log id, user id,
     * availability status, availability log id and language code.
     */
    @FormUrlEncoded
    @POST("auth/logout-user")
    Observable<Response<VerifyOtpApiResponse>> callLogOutApi(@Field(ApiService.type) String type
            , @Field(device_token) String deviceToken
            , @Field(login_log_id) String loginLogId
            , @Field(user_id) String userId
            , @Field(availability_status) String availabilityStatus
            , @Field(availability_log_id) String availabilityLogId
            , @Field(code) String lngCode);

    /**
     * The only Observable endpoint with no parameters, so the request does not depend on the
     * signed-in user or language.
     */
    @GET("order/get-additional-cost")
    Observable<Response<GeneralDataApiResponse>> callGeneralDataApi();

    /**
     * Same path and key as callGetAccessTokenRetrofit; this form is for Rx subscribers, and the
     * response is wrapped so its status code stays visible.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Observable<Response<GetAceessTokenResponse>> callGetAccessToken(@Field(user_id) String userId);


    //Sign in Api
    @FormUrlEncoded
    @POST("auth/sign-in")
    Observable<Response<SignInApiReponse>> callSignInApi(@Field(request_type) String requestType
            , @Field(ApiService.pin) String pin
            , @Field(ApiService.password) String password
            , @Field(ApiService.type) String type
            , @Field(code) String lngCode
            , @Field(device_id) String deviceId
            , @Field(device_token) String deviceToken
            , @Field(device_type) String deviceType
            , @Field(device_name) String deviceName
            , @Field(login_latitude) String loginLatitude
            , @Field(login_longitude) String loginLongitude
            , @Field(login_address) String loginAddress
    );

    /**
     * Sends role, country code, mobile and language before any password is given, and the reply
     * arrives as CheckSignInApiReponse.
     */
    @FormUrlEncoded
    @POST("auth/check-sign-in")
    Observable<Response<CheckSignInApiReponse>> callCheckSignInApi(
            @Field(ApiService.type) String type
            , @Field(mobile_country_code) String mobileCountryCode
            , @Field(ApiService.mobile) String mobile
            , @Field(code) String lngCode);

    /**
     * Starts recovery from the phone number; request_type tells the server which flow the request
     * belongs to.
     */
    @FormUrlEncoded
    @POST("auth/forgot-pass")
    Observable<Response<ForgotPasswordApiReponse>> callForgotPasswordApi(@Field(ApiService.request_type) String request_type
            , @Field(ApiService.type) String type
            , @Field(mobile_country_code) String mobileCountryCode
            , @Field(ApiService.mobile) String mobile
            , @Field(code) String lngCode);

    /**
     * No old password is sent: the account is named by country code and mobile, with request_type
     * naming the flow, and the result model is the shared VerifyOtpApiResponse.
     */
    @FormUrlEncoded
    @POST("auth/update-password")
    Observable<Response<VerifyOtpApiResponse>> callChangePasswordApi(@Field(ApiService.request_type) String request_type
            , @Field(ApiService.type) String type
            , @Field(new_password) String newPassword
            , @Field(mobile_country_code) String mobileCountryCode
            , @Field(ApiService.mobile) String mobile
            , @Field(code) String lngCode);

    /**
     * Literal keys are used here; they equal the constants above, so the request currently looks
     * the same as if the constants were used.
     */
    @FormUrlEncoded
    @POST("auth/verify-mobile-otp")
    Observable<Response<VerifyOtpApiResponse>> callverifyOtpApi(@Field("request_type") String request_type
            , @Field("type") String type
            , @Field(mobile_country_code) String mobileCountryCode
            , @Field("mobile") String mobile
            , @Field("otp") String otp
            , @Field(code) String lngCode);

    //Legnuage
    @GET("language/get-languages")
    Observable<Response<GetLanguageListResponse>> callLanguageListApi(@Query(ApiService.action) String action);

    /**
     * The language code picks the label set, and typeValue goes out under the type key.
     */
    @GET("language/get-language-labels")
    Observable<Response<LanguageLabelResponse>> callLanguageLabelListApi(@Query(code) String lngCode
            , @Query(type) String typeValue);


    //OrderList
    @GET("delivery_boy/get-deliveryboy-order-list")
    Observable<Response<OrderListApiReponse>> callOrderListingApi(@Query(delivery_boy_id) String deliveryBoyId
            , @Query(code) String lngCode);


    //Order Detail
    @GET("order/get-order-details")
    Observable<Response<OrderDetailApiReponse>> callOrderDetailApi(@Query(order_id) String orderId
            , @Query(code) String lngCode
            , @Query(delivery_boy_id) String deliveryBoyId);


    //Set Online Status
    @FormUrlEncoded
    @POST("delivery_boy/set-availability-status")
    Observable<Response<AvailabiltyStatusApiResponse>> callSetOnlineStatusApi(@Field(delivery_boy_id) String deliveryBoyId
            , @Field(availability_status) String availabilityStatus
            , @Field(code) String lngCode);

    //Set Offline Status api
    @FormUrlEncoded
    @POST("delivery_boy/set-availability-status")
    Observable<Response<AvailabiltyStatusApiResponse>> callSetOfflineStatusApi(@Field(delivery_boy_id) String deliveryBoyId
            , @Field(availability_status) String availabilityStatus
            , @Field(availability_log_id) String availabilityLogId
            , @Field(code) String lngCode);

    //Feedback to Restaurant
    @FormUrlEncoded
    @POST("order/review-restaurant")
    Observable<Response<VerifyOtpApiResponse>> callFeedBackToRestaurantApi(@Field(order_id) String orderId
            , @Field(from_user_id) String fromUserId
            , @Field(to_user_id) String toUserId
            , @Field(from_user_type) String fromUserType
            , @Field(to_user_type) String toUserType
            , @Field(ApiService.rating) String rating
            , @Field(ApiService.comment) String comment
            , @Field(code) String lngCode);


    //Feedback To Customer
    @FormUrlEncoded
    @POST("order/review-consumer")
    Observable<Response<VerifyOtpApiResponse>> callFeedBackToCustomerApi(@Field(order_id) String orderId
            , @Field(from_user_id) String fromUserId
            , @Field(to_user_id) String toUserId
            , @Field(from_user_type) String fromUserType
            , @Field(to_user_type) String toUserType
            , @Field(ApiService.rating) String rating
            , @Field(ApiService.comment) String comment
            , @Field(code) String lngCode);


    //Reject Order
    @FormUrlEncoded
    @POST("delivery_boy/delivery-boy-reject")
    Observable<Response<VerifyOtpApiResponse>> callOrderRejectApi(@Field(order_id) String orderId
            , @Field(delivery_boy_id) String deliveryBoyId
            , @Field(code) String lngCode);


    //Accept Order
    @FormUrlEncoded
    @POST("delivery_boy/delivery-boy-accept")
    Observable<Response<VerifyOtpApiResponse>> callOrderAcceptApi(@Field(order_id) String orderId
            , @Field(delivery_boy_id) String deliveryBoyId
            , @Field(code) String lngCode);


    //Arrived at Restaurant
    @FormUrlEncoded
    @POST("restaurant/arrive-at-restaurant")
    Observable<Response<VerifyOtpApiResponse>> callOrderArrivedAtRestauarntApi(@Field(order_id) String orderId
            , @Field(code) String lngCode);


    //Arrived at Destination
    @FormUrlEncoded
    @POST("delivery_boy/arrive-at-destination")
    Observable<Response<VerifyOtpApiResponse>> callOrderArrivedDestinationApi(@Field(order_id) String orderId
            , @Field(code) String lngCode);


    //Order PickUp
    @FormUrlEncoded
    @POST("restaurant/pickedup-order")
    Observable<Response<OrderStatusChangedApiReponse>> callOrderPickUpApi(@Field(order_id) String orderId
            , @Field(code) String lngCode);


    //Order Delivered
    @FormUrlEncoded
    @POST("restaurant/delivered-order")
    Observable<Response<OrderDeliveredApiResponse>> callOrderDeliveredApi(@Field(order_id) String orderId
            , @Field(code) String lngCode);


    //Earning History
    @FormUrlEncoded
    @POST("order/earning-history")
    Observable<Response<EarningApiReponse>> callEarningHistoryDateApi(@Field(ApiService.month) String month
            , @Field(ApiService.year) String year
            , @Field(delivery_boy_id) String deliveryBoyId
            , @Field(code) String lngCode);


    //Earning Log History
    @FormUrlEncoded
    @POST("order/earning-log-details")
    Observable<Response<EarningLogHistoryResponse>> callEarningLogHistoryApi(@Field(user_id) String deliveryBoyId
            , @Field(ApiService.user_type) String user_type
            , @Field(startDate) String strtDate
            , @Field(ApiService.endDate) String endDate
            , @Field(code) String lngCode);


    //Login History
    @FormUrlEncoded
    @POST("order/login-history")
    Observable<Response<LoginHistoryApiResponse>> callLoginHistoryListApi(@Field(ApiService.month) String month
            , @Field(ApiService.year) String year
            , @Field(user_id) String userId
            , @Field(code) String lngCode);

    // Login Detail history
    @FormUrlEncoded
    @POST("order/login-log-details")
    Observable<Response<LoginLogDetail>> callLoginHistoryDetailApi(@Field(user_id) String userId
            , @Field(user_type) String userType
            , @Field(ApiService.startDate) String startDate
            , @Field(ApiService.endDate) String endDate
            , @Field(code) String lngCode);


    //Create Withdraw Request
    @FormUrlEncoded
    @POST("withdraw/withdraw-request")
    Observable<Response<WithdrawRequestApiReponse>> callWithdrawRequestApi(@Field(type) String userType
            , @Field(user_id) String userId
            , @Field(ApiService.amount) String amount
            , @Field(code) String lngCode);


    //With Drawl History
    @FormUrlEncoded
    @POST("withdraw/withdraw-history")
    Observable<Response<WithDrawHistoryApiResponse>> callWithDrawHistoryApi(@Field(type) String userType
            , @Field(user_id) String userId
            , @Field(ApiService.month) String month
            , @Field(ApiService.year) String year
            , @Field(code) String lngCode);


    //Withdraw Balance
    @FormUrlEncoded
    @POST("withdraw/get-withdraw-balance")
    Observable<Response<GetWithdrawBalanceApiResponse>> callWithDrawBalanceApi(@Field(type) String userType
            , @Field(user_id) String userId
            , @Field(code) String lngCode);


    //Past Order List
    @FormUrlEncoded
    @POST("order/order-history")
    Observable<Response<PastOrderHistory>> callPastOrderListApi(@Field(delivery_boy_id) String deliveryBoyId
            , @Field(ApiService.date) String date
            , @Field(code) String lngCode);


    //Past Order Detail
    @FormUrlEncoded
    @POST("order/order-detail")
    Observable<Response<PastOrderDetailApiResponse>> callPastOrderDetailApi(@Field(order_id) String orderId
            , @Field(code) String lngCode);


    //Delivery Area
    @GET("delivery_boy/get-delivery-area")
    Observable<Response<DeliveryAreasApiResponse>> callDeliveryAreasApi(@Query(delivery_boy_id) String deliveryBoyId
            , @Query(code) String lngCodeKeyWord);

    /**
     * Returns a plain Call instead of an Observable, so the caller runs it with execute() or
     * enqueue(), and each Call can be executed only once.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(user_id) String userId);


    /**
     * Query keys here are literals, not constants, and the key argument travels in the URL. The
     * result is not wrapped in Response, so with the RxJava2 adapter a non-2xx status reaches
     * onError as an HttpException, not onSuccess.
     */
    @GET("maps/api/directions/json")
    Single<Result> getDirections(@Query("mode") String modeNew,
                                 @Query("transit_routing_preference") String less_driving,
                                 @Query("origin") String orgin,
                                 @Query("destination") String destination,
                                 @Query("key") String key);

}

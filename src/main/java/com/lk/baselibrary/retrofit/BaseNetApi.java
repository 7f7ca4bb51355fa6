/*
 * Declares the Retrofit service contract for the app's backend. Each method pairs one HTTP verb
 * with a relative path, which is resolved against the base URL of the Retrofit instance that
 * creates the proxy. Each returns an RxJava Flowable that performs the request when subscribed.
 * POST methods take a prebuilt JSON RequestBody, such as those HasMapUtils assembles, and the two
 * multipart uploads take form parts. GET methods pass their values through @Path and @Query. The
 * Retrofit instance's converter turns each reply into a response wrapper, generic over the bean
 * type that endpoint returns.
 */
package com.lk.baselibrary.retrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.base.DeviceResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.base.response.AccountResponse;
import com.lk.baselibrary.base.response.LoginResponse;
import com.lk.baselibrary.base.response.bean.MessageListBeanResponse;
import com.lk.baselibrary.bean.DeviceModelSettingBean;
import com.lk.baselibrary.bean.DeviceRoles;
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.InviteUsersBean;
import com.lk.baselibrary.bean.RealTimeHrbBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.bean.WeatherBean;
import com.lk.baselibrary.dao.DeviceListInfo;
import com.lk.baselibrary.dao.PersonInfo;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * RxJava+Retrofit2
 */
public interface BaseNetApi {

    @GET("getway/version/getVersionNumber")
    Flowable<BaseResponse> getVersionNumber();

    /**
     * The body is a ready-made JSON RequestBody; when it comes from HasMapUtils.getAppLogin, the
     * password has already been through MD5.MD5Hash before reaching this call.
     */
    @POST("getway/accounts/appLogin")
    Flowable<LoginResponse> appLogin(@Body RequestBody body);

    /**
     * Both values go into the query string, giving getway/accounts/pushCaptcha?type=...&phone=...,
     * and Retrofit URL-encodes each value.
     */
    @GET("getway/accounts/pushCaptcha")
    Flowable<BaseResponse> pushCaptcha(@Query("type") String type, @Query("phone") String phone);

    @POST("getway/accounts/register")
    Flowable<BaseResponse> register(@Body RequestBody body);

    @POST("getway/accounts/updatePwd")
    Flowable<BaseResponse> updatePwd(@Body RequestBody body);

    @POST("getway/accounts/updateAccount")
    Flowable<BaseResponse> updateAccount(@Body RequestBody body);

    /**
     * openid is sent twice, once substituted into {openid} in the path and once as a query
     * parameter; the two arguments are independent, so a mismatch reaches the server unchanged.
     */
    @GET("getway/accounts/getAccountInfo/{openid}")
    Flowable<AccountResponse> getAccountInfo(@Path("openid") String openid, @Query("openid") String openid1, @Query("loginUserid") String loginUserid);

    @POST("getway/trypanosome/retrievePasswordVerify")
    Flowable<LoginResponse> retrievePasswordVerify(@Body RequestBody body);

    @POST("getway/accounts/changePhoneOrLogOutAccount")
    Flowable<BaseResponse> changePhoneOrLogOutAccount(@Body RequestBody body);

    @DELETE("getway/accounts/logout")
    Flowable<BaseResponse> logout();

    @POST("getway/trypanosome/fillInPassword")
    Flowable<BaseResponse> fillInPassword(@Body RequestBody body);

    @POST("getway/accounts/bindDevice")
    Flowable<BaseResponse> bindDevice(@Body RequestBody body);

    @POST("getway/accounts/unbindDevice")
    Flowable<BaseResponse> unbindDevice(@Body RequestBody body);

    /**
     * Path and query each carry imei and openid as separate arguments, and nothing here checks
     * that they agree.
     */
    @GET("getway/trypanosome/getUserList/{imei}/{openid}")
    Flowable<ListDataResponse<InviteUsersBean>> getUserList(@Path("imei") String imei, @Path("openid") String openid, @Query("openid") String openid1, @Query("imei") String imei1);

    @GET("getway/trypanosome/queryDeviceStatus/{imei}")
    Flowable<DataResponse<Boolean>> queryDeviceStatus(@Path("imei") String imei);

    @GET("getway/trypanosome/getDeviceInfo/{imei}/{openid}")
    Flowable<DeviceResponse<DeviceRoles>> getDeviceInfo(@Path("openid") String openid, @Path("imei") String imei, @Query("openid") String openid1, @Query("imei") String imei1);

    @Multipart
    @POST("getway/trypanosome/addRole")
    Flowable<BaseResponse> addRole(@Part MultipartBody.Part filePart, @Part("roleName") RequestBody roleName, @Part("openid") RequestBody openid1);

    @POST("getway/trypanosome/switchRole")
    Flowable<BaseResponse> switchRole(@Body RequestBody body);

    @POST("getway/trypanosome/rmRole")
    Flowable<BaseResponse> rmRole(@Body RequestBody body);

    @GET("getway/accounts/getSwitchPersonList")
    Flowable<ListDataResponse<PersonInfo>> getSwitchPersonList(@Query("loginUserid") String loginUserid, @Query("openid") String openid);

    @POST("getway/trypanosome/inviteUser")
    Flowable<BaseResponse> inviteUser(@Body RequestBody body);

    /**
     * Paged listing where currentPage selects the page and showCount its size, e.g. currentPage=2,
     * showCount=20 asks for page 2 with 20 entries per page.
     */
    @GET("getway/accountMessage/getList")
    Flowable<MessageListBeanResponse> getMessageList(@Query("currentPage") int currentPage, @Query("showCount") int showCount, @Query("openid") String openid);

    @POST("getway/trypanosome/commandIssuance")
    Flowable<BaseResponse> commandIssuance(@Body RequestBody body);

    @POST("getway/trypanosome/restoration")
    Flowable<BaseResponse> restoration(@Body RequestBody body);

    @POST("getway/trypanosome/updateBedstockName")
    Flowable<BaseResponse> updateBedstockName(@Body RequestBody body);

    @POST("getway/trypanosome/updateDeviceName")
    Flowable<BaseResponse> updateDeviceName(@Body RequestBody body);

    /**
     * imei appears in both the path and the query string.
     */
    @GET("getway/trypanosome/getBedstockList/{imei}")
    Flowable<DataResponse<DeviceModelSettingBean>> getBedstockList(@Path("imei") String imei, @Query("imei") String imei1);

    @POST("getway/trypanosome/btMemory")
    Flowable<BaseResponse> btMemory(@Body RequestBody body);

    @GET("getway/trypanosome/searchUser")
    Flowable<ListDataResponse<InviteUsersBean>> searchUser(@Query("currentPage") int currentPage, @Query("showCount") int showCount, @Query("phone") String phone);

    /**
     * Multipart parts are written in parameter order, so here the openid part precedes the file,
     * the reverse of addRole.
     */
    @Multipart
    @POST("getway/accounts/imageUpload2")
    Flowable<BaseResponse> imageUpload2(@Part("openid") RequestBody openid, @Part MultipartBody.Part filePart);

    /**
     * Three methods target this same endpoint and differ only in which filter accompanies openid:
     * none, imei, or roleName; startTime and endTime are sent as long values.
     */
    @GET("getway/trypanosome/getSleepDataRecords")
    Flowable<ListDataResponse<SleepDataRecordsBean>> getSleepDataRecords(@Query("openid") String openid, @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET("getway/trypanosome/getSleepDataRecords")
    Flowable<ListDataResponse<SleepDataRecordsBean>> getSleepDataRecords(@Query("openid") String openid, @Query("imei") String imei, @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * This has to be a separate name rather than an overload, because its parameter types (String,
     * String, long, long) match the imei variant exactly and Java could not tell the two apart.
     */
    @GET("getway/trypanosome/getSleepDataRecords")
    Flowable<ListDataResponse<SleepDataRecordsBean>> getSleepDataRecordsRoleName(@Query("openid") String openid, @Query("roleName") String roleName, @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Same three-way filter pattern as getSleepDataRecords, but startTime and endTime are Strings
     * here, so the caller decides their text format.
     */
    @GET("getway/healthDataRecord/gethandleSleepData")
    Flowable<DataResponse<HandleSleepDataBean>> getHandleSleepData(@Query("openid") String openid, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("getway/healthDataRecord/gethandleSleepData")
    Flowable<DataResponse<HandleSleepDataBean>> getHandleSleepData(@Query("openid") String openid, @Query("imei") String imei, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Named separately for the same reason as getSleepDataRecordsRoleName: its signature matches
     * the imei overload of getHandleSleepData.
     */
    @GET("getway/healthDataRecord/gethandleSleepData")
    Flowable<DataResponse<HandleSleepDataBean>> getHandleSleepDataRoleName(@Query("openid") String openid, @Query("roleName") String roleName, @Query("startTime") String startTime, @Query("endTime") String endTime);


    /**
     * Only a startTime bound is sent; this query has no endTime.
     */
    @GET("getway/healthDataRecord/getRealTimeHRB")
    Flowable<ListDataResponse<RealTimeHrbBean>> getRealTimeHRB(@Query("openid") String openid, @Query("imei") String imei, @Query("startTime") long startTime);

    @POST("getway/trypanosome/customTime")
    Flowable<BaseResponse> customTime(@Body RequestBody body);

    @POST("getway/trypanosome/defaultTime")
    Flowable<BaseResponse> defaultTime(@Body RequestBody body);

    /**
     * The report day is passed as a String date, using the same openid, imei or roleName filter
     * pattern as the sleep record calls.
     */
    @GET("getway/trypanosome/getSleepReport")
    Flowable<DataResponse<SleepReportBean>> getSleepReport(@Query("openid") String openid, @Query("date") String date);

    @GET("getway/trypanosome/getSleepReport")
    Flowable<DataResponse<SleepReportBean>> getSleepReport(@Query("openid") String openid, @Query("imei") String imei, @Query("date") String date);

    /**
     * Named separately because (String, String, String) would collide with the imei overload of
     * getSleepReport.
     */
    @GET("getway/trypanosome/getSleepReport")
    Flowable<DataResponse<SleepReportBean>> getSleepReportRoleName(@Query("openid") String openid, @Query("roleName") String roleName, @Query("date") String date);

    /**
     * The return type is plain BaseResponse, so this signature maps no distribution data to a
     * bean.
     */
    @GET("getway/trypanosome/getSleepDataMonthDistribution")
    Flowable<BaseResponse> getSleepDataMonthDistribution(@Query("openid") String openid, @Query("imei") String imei, @Query("yearsMonth") String yearsMonth);

    /**
     * Returns DeviceListInfo directly instead of a generic wrapper, so that class must match the
     * whole response body; openid again goes in both path and query.
     */
    @GET("getway/trypanosome/getList/{openid}")
    Flowable<DeviceListInfo> getDeviceList(@Path("openid") String openid, @Query("openid") String openid1);

    /**
     * Sends no location or account parameters.
     */
    @GET("getway/trypanosome/getWeather")
    Flowable<DataResponse<WeatherBean>> getWeather();
}

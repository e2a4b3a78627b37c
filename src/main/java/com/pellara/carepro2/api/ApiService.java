/*
 * Declares the app's server calls as a Retrofit interface. Each method names a POST path and maps
 * its arguments to form fields, or to multipart parts for the image upload. Each returns an rx
 * Observable of either a typed bean or a raw Gson JsonObject. The calls cover login and account
 * upkeep, watch binding and contacts, location and fences, alarms, ban classes and device
 * switches. Many calls add a KeySecret field while others send none, so which calls carry the key
 * is fixed only by these declarations.
 */
package com.pellara.carepro2.api;

import com.pellara.carepro2.entity.AutoAnswerBean;
import com.pellara.carepro2.entity.ChatListBean;
import com.pellara.carepro2.entity.ContactsBean;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.entity.FenceDetailBean;
import com.pellara.carepro2.entity.ForbidDetailBean;
import com.pellara.carepro2.entity.LocationModeBean;
import com.pellara.carepro2.entity.SendCodeBean;
import com.pellara.carepro2.entity.SendLocationBean;
import com.pellara.carepro2.entity.WalkBean;
import com.pellara.carepro2.entity.WatchCardBean;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiService {
   @FormUrlEncoded
    @POST( "/Index/login")
    Observable<JsonObject> login(@Field("phone") String phone, @Field("password") String password, @Field("push_id") String push_id, @Field("KeySecret") String keySecret);

    //注册
    @FormUrlEncoded
    @POST( "/Index/register")
    Observable<JsonObject> register(@Field("phone") String phone, @Field("password") String password, @Field("push_id") String push_id, @Field("system_type") String system_type, @Field("verify_code") String verify_code, @Field("KeySecret") String keySecret);

    //发送验证码
    @FormUrlEncoded
    @POST( "/Index/identity_verify")
    Observable<SendCodeBean> sendCode(@Field("phone") String phone, @Field("act") int act, @Field("KeySecret") String keySecret);

    //检查版本更新
    @FormUrlEncoded
    @POST( "/version_update")
    Observable<SendCodeBean> checkUpdate(@Field("user_id") String userId, @Field("version_number") String versionNumber);

    //重置密码
    @FormUrlEncoded
    @POST( "/Index/forget_password")
    Observable<SendCodeBean> reset(@Field("phone") String phone, @Field("password") String password, @Field("verify_code") String verify_code, @Field("KeySecret") String keySecret);

    //修改密码
    @FormUrlEncoded
    @POST( "/Index/update_password")
    Observable<SendCodeBean> change(@Field("phone") String phone, @Field("old_password") String old_password, @Field("new_password") String new_password, @Field("KeySecret") String keySecret);

    //退出登录
    @FormUrlEncoded
    @POST( "/Index/sign_out")
    Observable<SendCodeBean> logout(@Field("user_id") String user_id, @Field("KeySecret") String keySecret);

    //获取设备列表
    @FormUrlEncoded
    @POST( "/Index/device_list")
    Observable<DeviceListBean> getDevice(@Field("user_id") String user_id, @Field("KeySecret") String keySecret);

    // 绑定手表
    @FormUrlEncoded
    @POST( "/Index/binding_device")
    Observable<JsonObject> sendBind(@Field("imei_number") String imei_number, @Field("user_id") String user_id, @Field("KeySecret") String keySecret);

    // 上传图片
    @Multipart
    @POST( "/Index/upload_pic")
    Observable<SendCodeBean> uploadImg(@Part MultipartBody.Part file, @Part("KeySecret") RequestBody keySecret);

    //确认绑定设备
    @FormUrlEncoded
    @POST( "/Index/confirm_binding")
    Observable<SendCodeBean> confirmBind(@Field("watch_id") int watch_id,@Field("user_id") String user_id,@Field("admin_id") String admin_id,@Field("relation") String relation,@Field("flag") int flag, @Field("KeySecret") String keySecret);

    //获取手表卡片信息
    @FormUrlEncoded
    @POST( "/Watch/watch_info")
    Observable<WatchCardBean> getWatchCard(@Field("user_id") String user_id, @Field("watch_id") String watch_id,@Field("KeySecret") String keySecret);

    //编辑手表卡片信息
    @FormUrlEncoded
    @POST( "/Watch/update_watch_info")
    Observable<SendCodeBean> updateWatchCard(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("w_head_pic") String w_head_pic, @Field("nick_name") String nick_name, @Field("w_phone") String w_phone, @Field("gender") String gender, @Field("age") String age, @Field("school_address") String school_address, @Field("grade") String grade, @Field("school_class") String school_class, @Field("home_address") String home_address, @Field("watch_short_horn") String watch_short_horn);

    //转让管理员
    @FormUrlEncoded
    @POST( "/Index/transfer_administrator")
    Observable<SendCodeBean> transfer(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("admin_id") String admin_id, @Field("untying") String untying, @Field("KeySecret") String keySecret);

    //语音求救下发
    @FormUrlEncoded
    @POST( "/set_call_help")
    Observable<SendLocationBean> setSOS(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("sos_phone") String sos_phone);

    //发送定位
    @FormUrlEncoded
    @POST( "/Location/send_location")
    Observable<SendLocationBean> sendLocation(@Field("watch_id") String watch_id, @Field("push_id") String push_id, @Field("call_mode") int call_mode);

    //远程控制
    @FormUrlEncoded
    @POST( "/remote_control")
    Observable<SendLocationBean> sendControl(@Field("watch_id") String watch_id, @Field("mode") int mode);

    //开关拨打电话
    @FormUrlEncoded
    @POST( "/dial_up_switch")
    Observable<SendLocationBean> sendDial(@Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("dial_up_switch") String dial_up_switch);

    //开关接打电话
    @FormUrlEncoded
    @POST( "/setting_interceptor")
    Observable<SendLocationBean> setRefuse(@Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("interceptor_switch") String interceptor_switch);

    //视频通话
    @FormUrlEncoded
    @POST( "/video_chat_jpush")
    Observable<SendCodeBean> videoCall(@Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("to_push_id") String to_push_id,@Field("channel_id") String channel_id,@Field("call_mode") int call_mode);

    //定位模式
    @FormUrlEncoded
    @POST( "/Location/location_mode_list")
    Observable<LocationModeBean> locationMode(@Field("watch_id") String watch_id);

    //设置定位模式
    @FormUrlEncoded
    @POST( "/Location/locate_mode")
    Observable<SendLocationBean> setLocationMode(@Field("watch_id") String watch_id,@Field("lm_id") String lm_id,@Field("user_id") String user_id);

    // 获取通讯录
    @FormUrlEncoded
    @POST( "/Index/users_list")
    Observable<ContactsBean> getContacts(@Field("is_display") String is_display, @Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("KeySecret") String keySecret);

    //修改联系人信息
    @FormUrlEncoded
    @POST( "/Index/update_user")
    Observable<SendCodeBean> updateContactsDetail(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("friend_watch_id") String friend_watch_id, @Field("head_pic") String head_pic, @Field("nick_name") String nick_name, @Field("is_display") String is_display, @Field("short_horn") String short_horn, @Field("short_is_display") String short_is_display, @Field("phone") String phone);

    //添加联系人
    @FormUrlEncoded
    @POST( "/Index/add_contacts")
    Observable<SendCodeBean> addContacts(@Field("watch_id") String watch_id,@Field("admin_id") String admin_id,@Field("relation") String relation,@Field("phone") String phone,@Field("short_horn") String short_horn);

    //删除如取消绑定
    @FormUrlEncoded
    @POST( "/Index/unbinding")
    Observable<SendCodeBean> unbinding(@Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("admin_id") String admin_id,@Field("friend_watch_id") String friend_watch_id);

    //确认添加好友
    @FormUrlEncoded
    @POST( "/friend_confirmation")
    Observable<SendCodeBean> friend_confirmation(@Field("watch_id") int watch_id,@Field("user_id") String user_id,@Field("add_watch_id") int add_watch_id,@Field("flag") int flag);

    //获取闹钟列表
    @FormUrlEncoded
    @POST( "/alarm_clock_list")
    Observable<JsonObject> getAlarmList(@Field("watch_id") String watch_id);

    //修改电量提醒
    @FormUrlEncoded
    @POST( "/reserved_electricity")
    Observable<SendCodeBean> setElec(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("reserved_electricity") String reserved_electricity, @Field("reserved_switch") String reserved_switch);

    //获取手表设置信息
    @FormUrlEncoded
    @POST( "/watch_set_info")
    Observable<JsonObject> getWatchSetInfo(@Field("watch_id") String watch_id);

    //Walk
    @FormUrlEncoded
    @POST( "/pace_taking")
    Observable<WalkBean> getWalk(@Field("watch_id") String watch_id,@Field("user_id") String user_id);

    //Walk 设置
    @FormUrlEncoded
    @POST( "/setting_target_steps")
    Observable<SendCodeBean> setWalk(@Field("watch_id") String watch_id,@Field("user_id") String user_id,@Field("target_step") int target_step);

    //获取  自动接听列表
    @FormUrlEncoded
    @POST( "/auto_answer_list")
     Observable<AutoAnswerBean> getAnswerList(@Field("watch_id") String watch_id, @Field("KeySecret") String keySecret);

    //闹钟开关
    @FormUrlEncoded
    @POST( "/alarm_clock_switch")
    Observable<SendCodeBean> alarmSwitch(@Field("clock_switch") String clock_switch,@Field("user_id") String user_id,@Field("clock_id") String clock_id);

    //自动接听
    @FormUrlEncoded
    @POST( "/setting_auto_answer")
    Observable<SendCodeBean> settingAutoanswer(@Field("user_id") String user_id,@Field("watch_id") String watch_id,@Field("user_id_str") String user_id_str);

    //聊天列表
    @FormUrlEncoded
    @POST( "/Index/single_device")
    Observable<ChatListBean> getChatList(@Field("user_id") String user_id, @Field("watch_id") String watch_id, @Field("KeySecret") String keySecret);

    //电子围栏列表
    @FormUrlEncoded
    @POST( "/Fence/fence_list")
    Observable<JsonObject> getGeoList(@Field("watch_id") String watch_id, @Field("KeySecret") String  keySecret);

    //电子围栏  编辑和添加
    @FormUrlEncoded
    @POST( "/Fence/add_or_update_fence")
    Observable<SendCodeBean> updateFence(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("fence_name") String fence_name, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("radius") int radius, @Field("start_time") String start_time, @Field("end_time") String end_time,@Field("duplicate_date")String duplicate_date, @Field("act")String act, @Field("fence_id")String fence_id, @Field("KeySecret")String KeySecret);

    //电子围栏详情
    @FormUrlEncoded
    @POST( "/Fence/single_fence")
    Observable<FenceDetailBean> getFenceDetail(@Field("fence_id") String fence_id, @Field("KeySecret") String keySecret);

    //电子围栏开关
    @FormUrlEncoded
    @POST( "/Fence/fence_switch")
    Observable<SendCodeBean> fenceSwitch(@Field("fence_id") String fence_id,@Field("fence_switch") String  fence_switch, @Field("user_id") String  user_id, @Field("KeySecret") String  KeySecret);

    //电子围栏删除
    @FormUrlEncoded
    @POST( "/Fence/del_fence")
    Observable<SendCodeBean> del_fence(@Field("fence_id") String fence_id,@Field("watch_id") String  watch_id, @Field("user_id") String  user_id, @Field("KeySecret") String  KeySecret);

    //禁用模式列表
    @FormUrlEncoded
    @POST( "/BanClasses/ban_classes_list")
    Observable<JsonObject> getForbidList(@Field("watch_id") String watch_id, @Field("KeySecret") String  keySecret);

    //禁用模式  编辑和添加
    @FormUrlEncoded
    @POST( "/BanClasses/add_or_update_ban_classes")
    Observable<SendCodeBean> updateForbid(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("b_name") String b_name,  @Field("start_time") String start_time, @Field("end_time") String end_time,@Field("duplicate_date")String duplicate_date, @Field("act")String act, @Field("b_id")String b_id, @Field("KeySecret")String KeySecret);

    //禁用模式详情
    @FormUrlEncoded
    @POST( "/BanClasses/ban_classes_info")
    Observable<ForbidDetailBean> getForbidDetail(@Field("b_id") String b_id, @Field("KeySecret") String keySecret);

    //禁用模式开关
    @FormUrlEncoded
    @POST( "/BanClasses/ban_classes_switch")
    Observable<SendCodeBean> forbidSwitch(@Field("b_id") String b_id,@Field("ban_switch") String  ban_switch, @Field("user_id") String  user_id, @Field("KeySecret") String  KeySecret);

    //禁用模式移除
    @FormUrlEncoded
    @POST( "/BanClasses/del_ban_classes")
    Observable<SendCodeBean> del_forbid(@Field("b_id") String b_id,@Field("watch_id") String  watch_id, @Field("user_id") String  user_id, @Field("KeySecret") String  KeySecret);

    //添加或修改闹钟
    @FormUrlEncoded
    @POST( "/add_update_alarm_clock")
    Observable<SendCodeBean> updateAlarm(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("clock_name") String clock_name, @Field("clock_time") String clock_time, @Field("duplicate_date")String duplicate_date, @Field("act")String act, @Field("clock_id")String clock_id);

     //删除闹钟
    @FormUrlEncoded
    @POST( "/del_alarm_clock")
    Observable<SendCodeBean> delAlarm(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("clock_id") String clock_id);

    //历史轨迹
    @FormUrlEncoded
    @POST( "/Location/history_trail")
    Observable<JsonObject> getTrail(@Field("watch_id") String watch_id, @Field("time") String time);

    //省电模式
    @FormUrlEncoded
    @POST( "/setting_power_saving")
    Observable<SendLocationBean> setPowerSaving(@Field("watch_id") String watch_id, @Field("user_id") String user_id, @Field("power_saving_switch") String power_saving_switch, @Field("start_time") String start_time, @Field("end_time") String end_time);

}

/*
 * Connects MobPush to JavaScript by turning pushes into device events named "TPushModule". initSDK
 * records the privacy grant, registers mobPushReceiver, asks for the registration id and then asks
 * once for notification permission. The registration id, custom messages, notifications and
 * notification clicks all go through sendMessage and contactWithRTC. Each event carries a msgType
 * from "0" to "3" so JS can tell them apart. jumpToPermissionSettings opens this app's
 * notification settings and falls back to its app details page if that fails.
 */
package cn.pellabex.app.push;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.pellabex.app.MainActivity;
import cn.pellabex.app.utils.SharedPreferencesUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

public class TPushModule extends ReactContextBaseJavaModule {

    private static final String LogTag = "com.pellabex.push";
    private static final String MODULE_NAME = "TPushModule";

    /**
     *接收到的消息类型：注册id
     */
    public  static  final  String MSG_PUSH_REG_ID = "0";

    /**
     *接收到的消息类型：通知消息
     */
    public  static  final  String MSG_RECEIVE = "1";

    /**
     *接收到的消息类型：自定义消息
     */
    public  static  final  String MSG_RECEIVE_CUSTOM = "2";

    /**
     *接收到的消息类型：点击通知栏弹框打开
     */
    public  static  final  String MSG_NOTIFICATION_CLICK = "3";

    private ReactApplicationContext reactContext;
    public  TPushModule(ReactApplicationContext reactContext){
       this.reactContext = reactContext;
    }
      /**
       * 向JS端发送事件
       */
     public  void sendTransmission(ReactContext reactContext, String event, WritableMap params) {
        // Emits through the context it is given rather than the field; every caller here passes
        // the module's own context.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, params);
    }
      /**
       * 向JS端传值
       */
      @ReactMethod
      public void  contactWithRTC(WritableMap params){
          // Called both from JS and from sendMessage, so native pushes and JS-sent maps share the
          // same "TPushModule" event channel.
          sendTransmission(reactContext, MODULE_NAME, params);
      }


      /**
       * MobPushReceiver 用于接收消息
       */
      MobPushReceiver mobPushReceiver = new  MobPushReceiver(){
          // The alias and tag callbacks are empty, so those results never reach JS.
          @Override
          public void onAliasCallback(Context context, String alias,int errorCode, int operation) {
          }

          @Override
          public void onTagsCallback(Context context, String[] tags, int errorCode, int operation){
          }

          @Override
          public void onCustomMessageReceive(Context context,MobPushCustomMessage message){
              // data stays null when there is no extras map or no "data" key, and sendMessage then
              // leaves out extraContent.
              String data = null;
              if(null != message.getExtrasMap()){
                  data = message.getExtrasMap().get("data");
              }
              // Custom messages carry no title here, so an empty title is sent with msgType "2".
              sendMessage(context,"",message.getContent(),data,MSG_RECEIVE_CUSTOM,true);
          }

          @Override
          public void onNotifyMessageReceive(Context context,MobPushNotifyMessage message){
              String data = null;
              if(null != message.getExtrasMap()){
                  data = message.getExtrasMap().get("data");
              }
              // A notification that arrives and one that is tapped send the same fields; only
              // msgType differs, "1" here and "3" below.
              sendMessage( context ,message.getTitle(),message.getContent(),data, MSG_RECEIVE,true);
          }

          @Override
          public void onNotifyMessageOpenedReceive(Context context,MobPushNotifyMessage message){
              String data = null;
              if(null != message.getExtrasMap()){
                  data = message.getExtrasMap().get("data");
              }
              sendMessage( context,message.getTitle(),message.getContent(),data,MSG_NOTIFICATION_CLICK,true);
          }
      };

    /**
     * 初始化MOB SDK需要的资源
     */
      @ReactMethod
      public  void  initSDK( String key){
          // The privacy grant is submitted before the receiver is added and before the
          // registration id is requested.
          MobSDK.submitPolicyGrantResult(true);
          MobPush.addPushReceiver(mobPushReceiver);
          MobPush.getRegistrationId((String registrationId) -> {
              // The registration id travels in the title field with empty content and msgType "0",
              // and it is sent whenever the callback fires.
              sendMessage( reactContext,registrationId,"",null,MSG_PUSH_REG_ID,true);
              Log.d(LogTag,"[MobPush]regId:" + registrationId);
          });

          // The permission request runs right away and does not wait for the registration id
          // callback.
          requestNotification();
      }

    private void sendMessage(Context context,String title ,String content,String msgExtras,String msgType,boolean isLaunched) {
        // Payload keys are title, content, platform (always "android") and msgType, plus
        // extraContent only when extras are non-null. For example, a tapped notification titled
        // "A" with no extras gives {title:"A", content, platform:"android", msgType:"3"}.
        WritableMap params = new WritableNativeMap();
        params.putString("title", title);
        params.putString("content", content);
        params.putString("platform", "android");
        params.putString("msgType", msgType);
        if (msgExtras != null) {
            params.putString("extraContent", msgExtras);
        }
        this.contactWithRTC( params );
    }


    @ReactMethod
    public void jumpToPermissionSettings() {
        Intent localIntent = new Intent();
        try {
            // From API 26 the package goes in EXTRA_APP_PACKAGE; on older versions it goes in the
            // "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //直接跳转到应用通知设置的代码：
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, reactContext.getPackageName());
            } else {
                //直接跳转到应用通知设置的代码：
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra("app_package", reactContext.getPackageName());
                localIntent.putExtra("app_uid", reactContext.getApplicationInfo().uid);
            }
            MainActivity.getInstance().startActivity(localIntent);
        } catch (Exception e) {
            // Any exception while opening the notification settings leads to the app details
            // screen for this package instead.
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", reactContext.getPackageName(), null));
            MainActivity.getInstance().startActivity(localIntent);
        }

    }

    /**
     * 请求通知授权权限
     */
    private void requestNotification(){
        //检测是否已经请求过通知
        boolean isReqPushNotification = SharedPreferencesUtils.getBoolean(reactContext, "REQ_PUSH_NOTIFICATION", false);
        // The flag is set after the first attempt whatever the user answers, and also on devices
        // below API 33 where nothing is asked, so this path asks at most once per stored
        // preference.
        if(isReqPushNotification){
            return;
        }

        requestNotificationPermission(reactContext);
        SharedPreferencesUtils.putBoolean(reactContext,"REQ_PUSH_NOTIFICATION",true);
    }

    public void requestNotificationPermission(Context context) {
        //针对33及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when POST_NOTIFICATIONS is not yet granted, using request code 0.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.getInstance().requestPermissions(
                        new String[]{ Manifest.permission.POST_NOTIFICATIONS},
                        0);
            }
        }
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}

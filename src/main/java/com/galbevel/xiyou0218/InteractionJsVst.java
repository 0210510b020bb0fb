/*
 * Bridges an Egret game's JavaScript side to native Android services by registering named
 * callbacks on the MainActivity's nativeAndroid player and sending replies back with
 * callExternalInterface under the same names. Login, login-state, logout, pay, pending-order and
 * delete-order requests go to the Facebook SDK or to the activity's googleLoginVst and
 * googleBillingVst helpers. Results come back to JavaScript through paySuccess, loginSucces,
 * loginFailed and loginOut. The remaining callbacks forward analytics payloads to the Facebook
 * event logger, AppsFlyer and the TDGA account, currency and item trackers. All handlers share the
 * target activity and the loginType field set by the last Login request.
 */
package com.galbevel.xiyou0218;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.login.LoginManager;
import com.galbevel.gamelib.CheckApkExist;
import com.galbevel.gamelib.GameLib;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractionJsVst {
    /**
     * Log tag used by most messages here; the OpenURL and SubmitLogin handlers use their own
     * literal tags instead.
     */
    public static final String TAG = "InteractionJsVst";

    /**
     * Holds the raw message of the most recent Login request, such as "4" or "3". loginSucces
     * echoes it back, so it stays null if no Login call has arrived yet.
     */
    public String loginType;

    /**
     * Activity that owns the native player, the string resources, the login and billing helpers
     * and the Facebook event logger that every handler reaches through.
     */
    private MainActivity _target;

    /**
     * Only keeps the activity; no interface is registered until setExternalInterfaces runs.
     */
    public InteractionJsVst(MainActivity target){
        _target = target;
    }
    /**
     * Registers every JavaScript-callable name in one pass. nativeAndroid must already exist on
     * the target, since each add method dereferences it straight away.
     */
    public void setExternalInterfaces() {
        addInitialize();
        addOpenUrl();

        addAdvert();
        addLogin();
        addCheckLoginState();
        addPay();
        addCheckUnFinishedList();
        addDeleteOrder();//删除订单
        addLoginOut();

    }
    /**
     * Handles the game's startup handshake: stores exit-game settings, replies with device and app
     * details, then clears the startup overlays.
     */
    private void addInitialize() {
        _target.nativeAndroid.setExternalInterface("Initialize", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                try {
                    // The message must be a JSON object whose "exitgameinfo" member is itself a
                    // JSON string, so it is parsed twice. If either parse or the key lookup fails,
                    // exitGameJsonObj keeps its old value and only a warning is logged; the reply
                    // below is still sent.
                    JSONObject resultJson = new JSONObject(message);
                    _target.exitGameJsonObj = new JSONObject(resultJson.getString("exitgameinfo"));
                    Log.d(TAG,"白鹭初始化 message:"+message);
                } catch (JSONException e) {
                    Log.w(TAG,"白鹭初始化 异常 message:"+message);
                }

                // Every value is a String, including the installed-app flags, which are turned
                // into "true" or "false" text rather than JSON booleans.
                Map map = new HashMap();
                map.put("channelType", _target.getString(R.string.channelType));
                map.put("appName", _target.getString(R.string.app_name));
                map.put("bundleId", _target.getApplicationContext().getPackageName());//包名
                map.put("deviceId", GameLib.getUUID(_target));//设备ID
                map.put("clientVersion", "0.2.0");
                map.put("hasfacebook",(CheckApkExist.checkFacebookExist(_target))?"true":"false");
                map.put("hasgoogleplay",(CheckApkExist.checkGooglePlayExist(_target))?"true":"false");
                map.put("clientid",_target.getString(R.string.google_web_client_id));
                map.put("facebook_appid",_target.getString(R.string.facebook_app_id));



                // The map becomes a JSON object string, for example
                // {"channelType":...,"hasfacebook":"false",...}, which is the single argument
                // passed back to JavaScript.
                String params = new JSONObject(map).toString();
                _target.nativeAndroid.callExternalInterface("Initialize", params);

                // The overlays are removed only after the reply is sent. Each is checked for null
                // because the activity may not have created all three.
                FrameLayout frameLayout = _target.nativeAndroid.getRootFrameLayout();
                if(_target.splashImg != null)
                 frameLayout.removeView(_target.splashImg);
                if(_target.logoImg != null)
                 frameLayout.removeView(_target.logoImg);
                if(_target.loadingView != null)
                 frameLayout.removeView(_target.loadingView);
                Log.d(TAG, "ExtFuncName.Initialize客户端初始化success！！！"+params);

            }
        });
    }
    /**
     * 登录
     */
    private void addLogin() {

        // Starts a login for the provider named in the message. "4" takes the Facebook path and
        // "3" delegates to googleLoginVst; anything else is only logged and gets no reply.
        _target.nativeAndroid.setExternalInterface("Login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                Log.d(TAG, "登录类型" + message);
                // Stored before the switch so that loginSucces reports this type even for an
                // unknown value.
                loginType = message;
                switch(message){
                    case "4":
                        // A current, unexpired Facebook token counts as already logged in, and
                        // success is reported at once with empty nickname and picture. Otherwise
                        // the Facebook login screen is opened with only the public_profile
                        // permission, and this callback sends no reply in that branch.
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        //已经登录过
                        if (accessToken != null  && !accessToken.isExpired()) {
                            //执行登录之后的流程
                            loginSucces(accessToken.getToken(),accessToken.getUserId(),"","");
                        } else {
                            LoginManager.getInstance().logInWithReadPermissions(_target, Arrays.asList("public_profile"));
                        }
                        break;
                    case "3":
                        _target. googleLoginVst.login();
                        break;
                    default:
                        Log.d(TAG, "未知的登录类型" + message);
                        break;
                }

            }
        });
    }
    /**
     * 检测登录状态
     */
    private void addCheckLoginState() {

        // Answers whether the given provider already has a session, replying "1" when it does and
        // "" otherwise. Unknown types always get "".
        _target.nativeAndroid.setExternalInterface("CheckLoginState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                Log.d(TAG, "登录类型" + message);
                boolean isLogined = false;

                switch(message){
                    case "4":
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        //已经登录过
                        if (accessToken != null  && !accessToken.isExpired()) {
                            isLogined = true;
                        }
                        break;
                    case "3":
                        // For the "3" type, a non-null account on googleLoginVst is the only test;
                        // no token or expiry is checked here.
                        if (_target.googleLoginVst.account != null) {
                            isLogined = true;
                        }
                        break;
                    default:
                        Log.d(TAG, "未知的登录类型" + message);
                        break;
                }

                if(isLogined){
                    _target.nativeAndroid.callExternalInterface("CheckLoginState", "1");
                }else{
                    _target.nativeAndroid.callExternalInterface("CheckLoginState", "");
                }

            }
        });
    }
    /**
     * 支付
     */
    private void addPay() {

        // Passes the purchase request JSON straight to googleBillingVst.onPurchase. A message that
        // is not valid JSON is dropped without a reply or a log line.
        _target.nativeAndroid.setExternalInterface("Pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                try {

                    JSONObject json = new JSONObject(message);
                    _target.googleBillingVst.onPurchase(json);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 守候订单查询
     */
    private void addCheckUnFinishedList() {

        // The message content is ignored; any call triggers queryInventoryList on the billing
        // helper.
        _target.nativeAndroid.setExternalInterface("CheckUnFinishedPayList", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                //查询
                _target.googleBillingVst.queryInventoryList();
            }
        });
    }
    /**
     * 支付获得信息
     */
    public void paySuccess(Purchase purchase) {
        //支付信息
        //当purchase有信息过来时进行分发。

        Map map = new HashMap();
        map.put("purchasetoken", purchase.getPurchaseToken());
        map.put("orderid", purchase.getOrderId());
        map.put("productid", purchase.getSku());//产品
        map.put("packagename", _target.getPackageName());
        map.put("status", "1");
        Log.d(TAG, "充值成功" + purchase.getPurchaseToken());
        String params = new JSONObject(map).toString();
        _target.nativeAndroid.callExternalInterface("Pay", params);

    }
    /**
     * 删除订单
     */
    public void addDeleteOrder() {
        // Expects a JSON object with a "token" key and hands that value to
        // googleBillingVst.consumeOrder. A parse failure or missing key is swallowed, so nothing
        // is consumed and nothing is logged.
        _target.nativeAndroid.setExternalInterface("DeleteOrder", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                try {
                    Log.d(TAG, "删除订单" + message);
                    JSONObject json = new JSONObject(message);
                    _target.googleBillingVst.consumeOrder(json.getString("token"));

                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 登出
     */
    public void addLoginOut() {
        // "4" signs out of Facebook and then tells JavaScript through loginOut. "3" only calls
        // googleLoginVst.signOut, so any reply for that path has to come from the helper.
        _target.nativeAndroid.setExternalInterface("Logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "登出类型" + message);
                switch (message){
                    case "4":
                        LoginManager.getInstance().logOut();
                        loginOut();
                        break;
                    case "3":
                        _target. googleLoginVst.signOut();
                        break;
                    default:
                        Log.d(TAG, "未知的登出类型" + message);
                        break;

                }

            }
        });
    }
    //android登录成功
    public void loginSucces(String token, String userid, String nickname, String img) {

        // A null token or user id is replaced with "" so that both keys still appear in the reply.
        // nickname and img are passed through as given.
        if(token==null){
            token = "";
        }
        if(userid==null){
            userid = "";
        }
        Log.d(TAG, "android登录成功 token" + token + "userid" + userid);
        Map map = new HashMap();
        map.put("token", token);
        map.put("openid", userid);
        map.put("loginType", loginType);
        map.put("nickname",nickname);
        map.put("face", img);
        map.put("status", "1");
        map.put("appid", _target.getString(R.string.facebook_app_id));
        map.put("clientid", _target.getString(R.string.google_web_client_id));


        String params = new JSONObject(map).toString();
        _target.nativeAndroid.callExternalInterface("Login", params);
    }

    //android登录失败
    public void loginFailed() {
        Log.d(TAG, "android登录失败");
        Map map = new HashMap();
        map.put("status", "");

        String params = new JSONObject(map).toString();
        _target.nativeAndroid.callExternalInterface("Login", params);
    }
    //android登出
    public void loginOut() {
        _target.nativeAndroid.callExternalInterface("Logout", "");
    }

    public void addOpenUrl() {
        // Opens the given URL outside the game.
        _target.nativeAndroid.setExternalInterface("OpenURL", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("打开url", message);
                // The message is used directly as the URI and opened by any app that handles
                // ACTION_VIEW; with no such app only a log line is written.
                Uri uri = Uri.parse(message);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    _target.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("打开url", "无应用打开" + e.getMessage());
                }
            }
        });
    }


    /**
     * Registers the analytics-only handlers. Each parses its message as JSON and reads keys in
     * order; the first missing key throws JSONException, which skips every later event in that
     * handler and just logs the raw message.
     */
    public void addAdvert() {
        // Registration is sent to the Facebook event logger and to AppsFlyer with the same
        // "registrationMethod" value. TdAccount then reads further keys from the same object and
        // catches its own errors, so a gap there does not undo the earlier two events.
        _target.nativeAndroid.setExternalInterface("CompletedRegistration", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                try {
                    JSONObject json = new JSONObject(message);
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_registration_method", json.getString("registrationMethod"));
                    _target.logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, json.getString("registrationMethod"));
                    AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(),AFInAppEventType.COMPLETE_REGISTRATION, eventValue);

                    TdAccount(json);

                    Log.d(TAG, "fb af 统计 注册");
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 注册数据异常" + message);
                }
            }
        });

        // Despite the name, both SDK calls record a tutorial-completion event. The boolean
        // "success" becomes 1 or 0 for Facebook and stays a Boolean for AppsFlyer.
        _target.nativeAndroid.setExternalInterface("UnlockedAchievement", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, json.getString("contentName"));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, json.getString("contentId"));

                    Boolean success = json.getBoolean("success");

                    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, (success ? 1 : 0));

                    _target.logger.logEvent(AppEventsConstants.EVENT_NAME_TUTORIAL_COMPLETION, parameters);


                    Map<String, Object> eventValue = new HashMap<String, Object>();

                    eventValue.put(AFInAppEventParameterName.SUCCESS, success);

                    eventValue.put("af_tutorial_id", json.getString("contentId"));
                    eventValue.put(AFInAppEventParameterName.CONTENT, json.getString("contentName"));

                    AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(), AFInAppEventType.TUTORIAL_COMPLETION, eventValue);

                    Log.d(TAG, "fb af 统计 完成新手引导");
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 完成新手引导数据异常" + message);
                }
            }
        });

        // Records a started checkout. "valToSum" is passed to Facebook as the event's value to sum
        // and to AppsFlyer as PRICE. For example {"valToSum":4.99,"numItems":1,...} gives a 4.99
        // value and a quantity of 1. TdOnChargeRequest runs last and also needs "orderId" and
        // "paymentType".
        _target.nativeAndroid.setExternalInterface("SubmitCheckPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);

                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, json.getString("contentData"));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, json.getString("contentId"));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, json.getString("contentType"));
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, json.getInt("numItems"));

                    Boolean paymentInfoAvailable = json.getBoolean("paymentInfoAvailable");

                    parameters.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, (paymentInfoAvailable ? 1 : 0));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, json.getString("currency"));

                    _target.logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, json.getDouble("valToSum"), parameters);


                    Map<String, Object> eventValue = new HashMap<String, Object>();

                    eventValue.put(AFInAppEventParameterName.PRICE, json.getDouble("valToSum"));


                    eventValue.put(AFInAppEventParameterName.CONTENT_ID, json.getString("contentId"));
                    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, json.getString("contentType"));

                    eventValue.put(AFInAppEventParameterName.CURRENCY, json.getString("currency"));
                    eventValue.put(AFInAppEventParameterName.QUANTITY, json.getInt("numItems"));

                    AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(), AFInAppEventType.INITIATED_CHECKOUT, eventValue);

                    Log.d(TAG, "fb af 统计 发起充值");
                    TdOnChargeRequest(json);
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 发起充值数据异常" + message);
                }
            }
        });

        // Records a completed payment with AppsFlyer and TDGA only; no Facebook event is logged
        // here. "valToSum" fills both REVENUE and PRICE.
        _target.nativeAndroid.setExternalInterface("SubmitPaySuccess", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);

                    Map<String, Object> eventValue = new HashMap<String, Object>();


                    eventValue.put(AFInAppEventParameterName.REVENUE, json.getDouble("valToSum"));
                    eventValue.put(AFInAppEventParameterName.PRICE, json.getDouble("valToSum"));


                    eventValue.put(AFInAppEventParameterName.CURRENCY, json.getString("currency"));
                    eventValue.put(AFInAppEventParameterName.QUANTITY, json.getInt("numItems"));

                    eventValue.put(AFInAppEventParameterName.CONTENT_ID, json.getString("contentId"));
                    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, json.getString("contentType"));
                    eventValue.put(AFInAppEventParameterName.ORDER_ID,json.getString("orderId"));
                    eventValue.put(AFInAppEventParameterName.RECEIPT_ID,json.getString("receiptId"));
                    AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
                    // TdChargeSuccess marks the order with the same "orderId" that
                    // TdOnChargeRequest opened when SubmitCheckPay ran.
                    TdChargeSuccess(json);
                    Log.d(TAG, "fb af 统计 充值结束");
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 充值数据异常"+e.getMessage()+message);
                }
            }
        });




        // Records in-game currency spending with all three trackers. "credits_used" is read as an
        // int for the Facebook bundle but as a double for the summed value and AppsFlyer, so a
        // value of 2.5 would appear as 2 in the bundle and as 2.5 elsewhere.
        _target.nativeAndroid.setExternalInterface("SpentCredits", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                try {
                    JSONObject json = new JSONObject(message);

                    Bundle parameters = new Bundle();
                    parameters.putInt("credits_used", json.getInt("credits_used"));
                    parameters.putInt("credits_remaining", json.getInt("credits_remaining"));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, json.getString("credits_id"));
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, json.getString("credits_type"));
                    _target.logger.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, json.getDouble("credits_used"), parameters);


                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put(AFInAppEventParameterName.CONTENT_ID, json.getString("credits_id"));
                    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, json.getString("credits_type"));
                    // "credits_type" fills both the CONTENT_TYPE and the CONTENT parameters.
                    eventValue.put(AFInAppEventParameterName.CONTENT, json.getString("credits_type"));

                    eventValue.put(AFInAppEventParameterName.PRICE, json.getDouble("credits_used"));

                    eventValue.put("credits_used", json.getDouble("credits_used"));
                    eventValue.put("credits_remaining", json.getDouble("credits_remaining"));
                    AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(), "af_spent_credits", eventValue);

                    // TdOnPurchase also needs a "credits_quantity" key, which the events above do
                    // not use.
                    TdOnPurchase(json);
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 消费数据统计异常" + message);
                }

            }
        });


        //统计登录
        _target.nativeAndroid.setExternalInterface("SubmitLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                try {
                    JSONObject json = new JSONObject(message);
                    TdAccount(json);
                    Log.d("统计", "统计登录" + message);
                } catch (JSONException e) {
                    Log.d("统计", "统计登录数据格式异常" + message);
                }
                // Sits outside the try block, so the AppsFlyer login event is tracked even when
                // the message is not valid JSON or TdAccount's keys are missing.
                AppsFlyerLib.getInstance().trackEvent(_target.getApplicationContext(), AFInAppEventType.LOGIN, null);
            }
        });
        // Updates only the level of the TDGA account. This handler reads the key "accountId",
        // while TdAccount reads "accountid".
        _target.nativeAndroid.setExternalInterface("TDLevel", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {

                    JSONObject json = new JSONObject(message);

                    TDGAAccount account = TDGAAccount.setAccount(json.getString("accountId"));
                    account.setLevel(json.getInt("level"));
                } catch (JSONException e) {
                    Log.d(TAG, "TDAccount 统计等级异常" + e.getMessage());
                }
            }
        });

    }

    /**
     * Fills a TDGA account profile from the game's JSON, setting each field in turn. A missing key
     * stops the sequence there, so fields set before it stay applied and later ones are skipped.
     */
    private  void TdAccount(JSONObject json){

        try {
            TDGAAccount account = TDGAAccount.setAccount(json.getString("accountid"));

            // Any method other than "facebook" (TYPE1) or "googleplay" (TYPE2) leaves the type
            // ANONYMOUS.
            TDGAAccount.AccountType type = TDGAAccount.AccountType.ANONYMOUS;
            switch (json.getString("registrationMethod")) {
                case "facebook":
                    type = TDGAAccount.AccountType.TYPE1;
                    break;
                case "googleplay":
                    type = TDGAAccount.AccountType.TYPE2;
                    break;
            }
            account.setAccountType(type);
            //设置等级
            account.setLevel(json.getInt("level")); //int
            //设置游戏服
            account.setGameServer(json.getString("serverid"));//string
            //设置角色名
            account.setAccountName(json.getString("rolename"));//string
            //设置年龄
            account.setAge(json.getInt("age"));
            // Gender code 0 maps to MALE and 1 to FEMALE; any other number keeps UNKNOW.
            TDGAAccount.Gender gender = TDGAAccount.Gender.UNKNOW;

            switch (json.getInt("gender")) {
                case 0:
                    gender = TDGAAccount.Gender.MALE;
                    break;
                case 1:
                    gender = TDGAAccount.Gender.FEMALE;
                    break;
            }
            //设置性别
            account.setGender(gender);//FEMALE MALE
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计账号信息异常" + e.getMessage());
        }
    }
    /**
     * Opens a TDGA charge record keyed by "orderId". All six values must be present or the charge
     * is not recorded, and only a log line is left.
     */
    private  void TdOnChargeRequest(JSONObject json){
        //统计充值发起信息
        try {
            TDGAVirtualCurrency.onChargeRequest(json.getString("orderId"),//String 订单ID
                    json.getString("contentType"),//String 充值后想要获得的内容名字
                    json.getDouble("valToSum"),//double 真实货币
                    json.getString("currency"),//String 真实货币种类
                    json.getInt("numItems"),// 数量
                    json.getString("paymentType")); //paymentType String 渠道名称
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计充值发起信息异常" + e.getMessage());
        }
    }
    /**
     * Needs only "orderId"; without it the success is not recorded.
     */
    private  void TdChargeSuccess(JSONObject json){
        //orderID
        try {
            //设置充值成功，对应TDGAVirtualCurrency.onChargeRequest中的orderId
            TDGAVirtualCurrency.onChargeSuccess(json.getString("orderId"));//订单ID;
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计充值完成信息异常" + e.getMessage());
        }
    }
    /**
     * Records an item purchase paid in virtual currency. The item is named by "credits_id", the
     * count comes from "credits_quantity" and the price from "credits_used".
     */
    private  void TdOnPurchase(JSONObject json){

        //消费统计
        try {
            /*
                        * item 道具的名字
                        * itemCount  道具的个数
                        * priceInVirtualCurrency  此道具消费的币数量
                        */
            TDGAItem.onPurchase(
                    json.getString("credits_id"),
                    json.getInt("credits_quantity"),
                    json.getDouble("credits_used"));
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计消费信息异常" + e.getMessage());
        }


    }

}

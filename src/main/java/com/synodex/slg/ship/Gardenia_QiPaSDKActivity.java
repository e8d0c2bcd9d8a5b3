/*
 * Connects a BaseActivity-hosted game to several SDKs. onCreate initialises SynoDexHolder when
 * isOpen is set, installs MofangAPI login and pay handlers, binds ToCallShell keys to the listener
 * classes below, creates SuperHelper and GMHelper, and registers a logout listener. The lifecycle
 * overrides then forward each event to the superHelper created there. Store calls from the game
 * are posted to the main thread to open a GMHelper store, while role events report player data
 * through uploadUserData. loadData builds the configuration Bundle from mateData entries with
 * fixed fallbacks.
 */
package com.synodex.slg.ship;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cizhen.synodex.SynoDexHolder;
import com.gardenia.shell.BaseActivity;
import com.gardenia.shell.GardeniaCom;
import com.gardenia.shell.GardeniaHelper;
import com.gardenia.shell.listener.IToCallListener;
import com.gardenia.shell.listener.ToCallGame;
import com.gardenia.shell.listener.ToCallShell;
import com.gardenia.shell.listener.ToCallShellListenerRegister;
import com.gardenia.shell.utils.Log;
import com.mofang.api.MofangAPI;
import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.presenter.SuperHelper;

public class Gardenia_QiPaSDKActivity extends BaseActivity {
    // 是否开启千云
    boolean isOpen = true;
    /**
     * Assigned in onCreate; every lifecycle override below dereferences it, so they rely on
     * onCreate having run first.
     */
    SuperHelper superHelper;
    /**
     * Filled by loadData from the "channel" entry and read back through getParentChannelKey; empty
     * until loadData runs.
     */
    private String parentChannelKey = "";


    @Override
    protected void onCreating(Bundle savedInstanceState) {
        super.onCreating(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both base-class flags are set before super.onCreate, so they already hold these values
        // while the base onCreate runs.
        isLoadData = true;
        isShowDefaultExitView = false;
        super.onCreate(savedInstanceState);
        //千云初始化
        if (isOpen){
            // Paired with SynoDexHolder.getInstance().onDestroy() in onDestroy.
            SynoDexHolder.getInstance().init(this, "YOUR_SYNODEX_APP_ID");
        }
        // Login and pay handlers both keep this activity as their context.
        MofangAPI.setLoginHandler(new QiPaSDKLoginHandler(this));
        MofangAPI.setPayHandler(new QiPaSDKPayHandler(this));

        // region 注册异步+同步调用监听
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.CreateRole, new CreateRoleListener(this));
        // CreateRole and UpgradeLvl both end in uploadUserData, differing only in the role type
        // they pass ("createrole" or "levelup").
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.UpgradeLvl, new UpgradeLvlListener(this));
        //添加调用监听---打开GM商店
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenGmShop, new OpenGmShopListener(this));
        //添加调用监听---打开资源商店
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenResourceStore, new OpenResourceStoreListener(this));
        //添加调用监听---打开超值折扣
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenSuperDiscount, new OpenSuperDiscountListener(this));


        //新接口高版本SDK方法初始化
        superHelper = SuperHelper.geApi();
        // The SDK receives savedInstanceState here, and later events reach it through the
        // activity_* forwards in the lifecycle methods.
        superHelper.activity_creat(Gardenia_QiPaSDKActivity.this, savedInstanceState);
        // The store listeners later call GMHelper.geApi(), which follows this init.
        GMHelper.init(this);

        //超级SDK账号注销回调
        superHelper.register_logoutListen(new LogoutListen() {
            @Override
            public void logout_success(String result) {
                Log.e("zkf", "GardeniaHelper.changeAccount()");
                //  游戏内回调退出账户方法
                GardeniaHelper.isPostedData = true;
                GardeniaHelper.changeAccount();

            }

            // Both failure callbacks are empty, so a failed logout leaves the current account in
            // place with nothing logged.
            @Override
            public void defeat(String result) {
            }

            @Override
            public void logout_defeat(String result) {
            }
        });
    }

    /**
     * 设置用户id
     * @param uId 用户id
     */
    void setUserId(String uId){
        // Stored value is what getUserId_2 returns.
        this.uId=uId;
    }

    /**
     *
     * @return 获取用户id
     */
    String getUserId_2(){
        return uId;
    }

    /**
     * 设置服号
     * @param serverId
     */
    void setServerId(String serverId){
        // Only stores the value; uploadUserData reads the server id through the static
        // getServerId() instead.
        this.serverId=serverId;
    }

    /**
     * 设置身份id
     * @param identityId
     */
    void setIdentityId(String identityId){
        this.identityId=identityId;
    }

    /**
     * 上报角色数据
     */
    public static void uploadUserData(String type) {
        // Static so the static listener classes can call it without an activity instance.
        Log.e("zkf", "uploadUserData  type:"+ type);
        GameInfor uploadGameInfo = new GameInfor();
        uploadGameInfo.setRole_type(type);
        // Server name and the player fields come from the MofangAPI login delegate at call time,
        // so they reflect whatever player is logged in then.
        uploadGameInfo.setService_name(MofangAPI.getLoginDelegate().getServerByKey("name"));
        uploadGameInfo.setService_id(String.valueOf(getServerId()));
        uploadGameInfo.setRole_id(MofangAPI.getLoginDelegate().getPlayerInfoByKey("playerId"));
        uploadGameInfo.setRole_name(MofangAPI.getLoginDelegate().getPlayerInfoByKey("playerName"));
        uploadGameInfo.setRole_level(MofangAPI.getLoginDelegate().getPlayerInfoByKey("lvl"));
        uploadGameInfo.setDescribe("");
        String gold = MofangAPI.getLoginDelegate().getPlayerInfoByKey("gold");
        // A missing gold entry is reported as "0"; likewise a missing vipLvl becomes "1" below.
        uploadGameInfo.setMoney(gold == null? "0":gold);
        // Experience, description and party name are fixed values, not read from the player.
        uploadGameInfo.setExperience("1");
        String vipLvl = MofangAPI.getLoginDelegate().getPlayerInfoByKey("vipLvl");
        uploadGameInfo.setVip(vipLvl == null? "1": vipLvl);
        uploadGameInfo.setPartyName("无帮派");
        // Current epoch milliseconds as a decimal string, e.g. 1700000000000 becomes
        // "1700000000000".
        uploadGameInfo.setRole_time(System.currentTimeMillis()+"");
        // The outcome is only logged; callers get no result and a failed report is not retried.
        SuperHelper.geApi().setData(uploadGameInfo, new GameInforListen() {
            @Override
            public void defeat(String result) {
                Log.e("zkf", "角色上报失败"+result);
            }

            @Override
            public void game_info_success(String result) {
                Log.e("zkf", "角色上报成功"+result);
            }

            @Override
            public void game_info_defeat(String result) {
                Log.e("zkf", "角色上报失败"+result);
            }
        });
    }

    /**
     * 游戏内退出触发的方法
     */
    @Override
    public void showExitView() {
        // The SDK shows its own exit prompt; confirm finishes the activity and then ends the
        // process with System.exit(0), while cancel only logs and leaves the game running.
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void confirm() {
                Log.e("zkf", "我是游戏退出方法");
                Gardenia_QiPaSDKActivity.this.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                Log.e("zkf", "我是游戏取消方法");
            }
        });
    }

    //region  ------------------------------生命周期方法---------------------------------------//

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //新接口高版本SDK方法
        superHelper.activity_save_instance_state(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //新接口高版本SDK方法
        superHelper.activity_restore_instance_state(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // From here on each override calls super first and then the SDK, except onNewIntent,
        // onActivityResult and onConfigurationChanged, which notify the SDK first.
        super.onStart();

        //新接口高版本SDK方法
        superHelper.activity_start();

    }

    @Override
    protected void onPause() {
        super.onPause();

        //新接口高版本SDK方法
        superHelper.activity_pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //新接口高版本SDK方法
        superHelper.activity_restart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //新接口高版本SDK方法
        superHelper.activity_resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //新接口高版本SDK方法
        superHelper.activity_stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //新接口高版本SDK方法
        superHelper.activity_destroy();
        // Runs whether or not isOpen was set when init was skipped.
        SynoDexHolder.getInstance().onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {

        //新接口高版本SDK方法
        superHelper.activity_newIntent(intent);
        // The SDK sees the new intent before the base class does.
        super.onNewIntent(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the base class first, then unchanged to the SDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        //新接口高版本SDK方法
        superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //新接口高版本SDK方法
        superHelper.activity_Result(requestCode, resultCode, data);
        // The SDK handles the result before the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 横竖屏监听
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //新接口高版本SDK方法
        superHelper.activity_configurationChanged(newConfig);
        // The SDK sees the configuration change before the base class.
        super.onConfigurationChanged(newConfig);
    }
    //endregion


    //region  ------------------------------游戏调用本地方法---------------------------------------//


    /**
     * 打开GM商店
     */
    public class OpenGmShopListener implements IToCallListener {
        /**
         * Activity passed to openGMStore as the host of the store.
         */
        private Gardenia_QiPaSDKActivity activity;

        public OpenGmShopListener(Gardenia_QiPaSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String json) {
            //主线程中做操作
            GardeniaHelper.sendToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Tapping top-up inside the GM store asks the game to open its own pay view
                    // through CallGamePayView.
                    GMHelper.geApi().openGMStore(FunctionType.GMStore, activity, new IGmTopupListen() {
                        @Override
                        public void onTopupClick() {
                            //打开充值商店
                            GardeniaCom.callGameFunction(ToCallGame.CallGamePayView.getValue(), "");
                        }
                    });

                }
            });
            return "";
        }
    }

    /**
     * 打开资源商店
     */
    public class OpenResourceStoreListener implements IToCallListener {
        private Gardenia_QiPaSDKActivity activity;

        public OpenResourceStoreListener(Gardenia_QiPaSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String json) {
            //主线程中做操作
            Log.d("GardeniaCom", "OpenResourceStoreListener");
            GardeniaHelper.sendToMainThread(new Runnable() {
                @Override
                public void run() {
                    // A null listener is passed, so unlike the GM store and super discount this
                    // store has no top-up callback into the game.
                    GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, activity, null);
                }
            });
            return "";
        }
    }

    /**
     * 打开超值折扣
     */
    public class OpenSuperDiscountListener implements IToCallListener {
        private Gardenia_QiPaSDKActivity activity;

        public OpenSuperDiscountListener(Gardenia_QiPaSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String json) {
            //主线程中做操作
            GardeniaHelper.sendToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Same top-up path as the GM store: a tap calls CallGamePayView in the game.
                    GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, activity, new IGmTopupListen() {
                        @Override
                        public void onTopupClick() {
                            //打开充值商店
                            GardeniaCom.callGameFunction(ToCallGame.CallGamePayView.getValue(), "");
                        }
                    });

                }
            });
            return "";
        }
    }

    /** 角色创建时上报*/
    public static class CreateRoleListener implements IToCallListener {
        /**
         * Static, unlike the store listeners, because it only needs the static uploadUserData.
         */
        private Gardenia_QiPaSDKActivity activity;

        public CreateRoleListener(Gardenia_QiPaSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String json) {
            // Runs in the calling thread, not posted to the main thread; the json argument is
            // ignored.
            uploadUserData("createrole");
            return "";
        }
    }

    /** 角色升级时上报*/
    public static class UpgradeLvlListener implements IToCallListener {
        private Gardenia_QiPaSDKActivity activity;

        public UpgradeLvlListener(Gardenia_QiPaSDKActivity activity) {
            this.activity = activity;
        }

        @Override
        public String toCall(String json) {
            // Same report as CreateRoleListener, tagged "levelup".
            uploadUserData("levelup");
            return "";
        }
    }

    /**
     * 加载数据
     */
    @Override
    public Bundle loadData() {
        try {
            // Set before the Bundle is built, so it keeps its value even if a later step throws.
            parentChannelKey = getMetaData("channel", "qipazjbt7");
            Bundle bundle = new Bundle();
            // Each getMetaData call falls back to the given default when mateData is null or lacks
            // the key; AuthUrl, createOrderUrl, Service_Url and Game_Key are always fixed.
            bundle.putString("LoginSettingUrl", getMetaData("LoginSettingUrl", "https://list.shipgame.example/servers/qipazjbt7.json"));// LoginSetting
            bundle.putString("BackupLoginSettingUrl", getMetaData("BackupLoginSettingUrl", "https://list.shipgame.example/servers/qipazjbt7.json"));// BackupLoginSettingUrl
            bundle.putString("AuthUrl", "https://bridge.shipgame.example/qipa/auth");// AuthApi
            bundle.putString("createOrderUrl", "https://bridge.shipgame.example/qipa/createdOrder"); // createOrderApi
            bundle.putString("Service_Url", "https://service.shipgame.example/service/services");//serviceUrl
            bundle.putString("QD_Key", getMetaData("QD_Key", "qipazjbt7")); // appName
            bundle.putString("Game_Key", "Warship");
            // Ten pay reference ids joined by "|".
            bundle.putString("PayRefIds", "rechargeAndroid_001|rechargeAndroid_002|rechargeAndroid_003|rechargeAndroid_004|rechargeAndroid_005|rechargeAndroid_006|rechargeAndroid_007|rechargeAndroid_008|rechargeAndroid_009|rechargeAndroid_010");
            // Integer.valueOf parses the string, e.g. a stored 922 becomes "922" and then 922; a
            // non-numeric value throws NumberFormatException.
            bundle.putInt("QD_Code1", Integer.valueOf(getMetaData("QD_Code1", "922")));// appCode1
            bundle.putInt("QD_Code2", Integer.valueOf(getMetaData("QD_Code2", "922")));//  appCode2
            return bundle;
        } catch (Exception e) {
            // Any exception, such as a failed parse above, is logged and loadData returns null
            // instead of a partial Bundle.
            Log.e("LoadData", "json数据呢！！", e);
        }
        return null;
    }



    /**
     * Empty until loadData has run.
     */
    public String getParentChannelKey() {
        return parentChannelKey;
    }

    private String getMetaData(String key, String defaultValue) {
        // With no mateData every key resolves to its default.
        if (mateData != null) {
            Object o = mateData.get(key);
            // A non-null value is turned into a string by concatenation, e.g. an Integer 922
            // yields "922"; a null value yields defaultValue.
            return o != null ? o + "" : defaultValue;
        }
        return defaultValue;
    }


    //endregion

}

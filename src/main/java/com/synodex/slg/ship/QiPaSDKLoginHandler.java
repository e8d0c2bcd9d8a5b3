/*
 * Bridges the game's Login and SelectServer calls to the QiPa super SDK and the hosting activity.
 * On sign-in success the result's uid and identity go to the activity, and the raw result goes to
 * the game as LoginSuccess. Failures are only logged under the zkf tag, so the game gets no reply.
 */
package com.synodex.slg.ship;

import com.gardenia.shell.GardeniaCom;
import com.gardenia.shell.listener.ToCallGame;
import com.gardenia.shell.utils.Log;
import com.mofang.api.LoginHandler;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QiPaSDKLoginHandler implements LoginHandler {
    private Gardenia_QiPaSDKActivity activity;

    public QiPaSDKLoginHandler(Gardenia_QiPaSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        SuperHelper.geApi().login(new LoginListen() {
            @Override
            public void login_success(String result) {
                try {
                    JSONObject user = new JSONObject(result);
                    // A missing uid throws before anything is set, and a missing identity throws
                    // after the uid is set; either way LoginSuccess is skipped.
                    activity.setUserId(user.getString("uid"));
                    activity.setIdentityId(user.getString("identity"));
                    GardeniaCom.callGameFunction(ToCallGame.LoginSuccess.getValue(), result);
                } catch (JSONException e) {
                    Log.e("zkf", "登录结果无法解析" + result, e);
                }
            }

            @Override
            public void login_defeat(String result) {
                Log.e("zkf", "登录失败" + result);
            }
        });
    }

    @Override
    public void selectServer(String serverId) {
        activity.setServerId(serverId);
    }
}

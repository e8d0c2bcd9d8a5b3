/*
 * Turns the game's Pay JSON into an SDK order by adding the uid and the server id, then calls the
 * SDK's pay. Success, failure and unparsable input are only logged under the zkf tag.
 */
package com.synodex.slg.ship;

import com.gardenia.shell.BaseActivity;
import com.gardenia.shell.utils.Log;
import com.mofang.api.PayHandler;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QiPaSDKPayHandler implements PayHandler {
    private Gardenia_QiPaSDKActivity activity;

    public QiPaSDKPayHandler(Gardenia_QiPaSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(String json) {
        try {
            JSONObject order = new JSONObject(json);
            // JSONObject.put with a null value removes the key, so if either getter gives null,
            // the order goes out without uid or serverId instead of failing.
            order.put("uid", activity.getUserId_2());
            order.put("serverId", BaseActivity.getServerId());
            SuperHelper.geApi().pay(order.toString(), new PayListen() {
                @Override
                public void pay_success(String result) {
                    Log.e("zkf", "支付成功" + result);
                }

                @Override
                public void pay_defeat(String result) {
                    Log.e("zkf", "支付失败" + result);
                }
            });
        } catch (JSONException e) {
            Log.e("zkf", "订单无法解析" + json, e);
        }
    }
}

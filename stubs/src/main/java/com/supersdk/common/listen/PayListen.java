// Stand-in for the QiPa super SDK's PayListen callback.
package com.supersdk.common.listen;

public interface PayListen {
    void pay_success(String result);

    void pay_defeat(String result);
}

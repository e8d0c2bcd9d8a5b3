// Stand-in for the QiPa super SDK's LogoutListen callback.
package com.supersdk.common.listen;

public interface LogoutListen {
    void logout_success(String result);

    void defeat(String result);

    void logout_defeat(String result);
}

// Stand-in for the QiPa super SDK's LoginListen callback.
package com.supersdk.common.listen;

public interface LoginListen {
    void login_success(String result);

    void login_defeat(String result);
}

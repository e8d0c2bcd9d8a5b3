// Stand-in for the QiPa super SDK's LogoutGameListen callback.
package com.supersdk.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}

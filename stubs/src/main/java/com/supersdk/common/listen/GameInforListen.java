// Stand-in for the QiPa super SDK's GameInforListen callback.
package com.supersdk.common.listen;

public interface GameInforListen {
    void defeat(String result);

    void game_info_success(String result);

    void game_info_defeat(String result);
}

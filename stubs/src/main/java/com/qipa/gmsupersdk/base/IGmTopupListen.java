// Stand-in for the QiPa GM SDK's top-up callback.
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}

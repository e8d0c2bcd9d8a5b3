// Stand-in for the QiPa GM SDK's store kinds.
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore, ResourcesStore, SuperDiscount
}

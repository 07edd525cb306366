/*
 * Stand-in for the base request of the WeChat bridge of an outside share SDK that is not in the
 * tree. The bundle carries the request's type; the subclasses add their own fields.
 */
package com.umeng.weixin.umengwx;

import android.os.Bundle;

public abstract class BaseReq {

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
    }

    public void fromBundle(Bundle bundle) {
    }
}

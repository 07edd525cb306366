/*
 * Holds a sign flag and a signs count, and can take in another instance's values through set.
 */
package com.lanvedex.client.zhilin.module.common.vo;

public class SignBean {
    private boolean mySignFlag;
    private int signs;

    /**
     * A null argument changes nothing; the flag is always copied, but signs is copied only when it
     * is positive, so an incoming 0 keeps the old count.
     */
    public void set(SignBean signBean) {
        if (signBean == null) {
            return;
        }
        mySignFlag = signBean.mySignFlag;
        if (signBean.signs > 0) {
            signs = signBean.signs;
        }
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }

    public boolean isMySignFlag() {
        return mySignFlag;
    }

    public void setMySignFlag(boolean mySignFlag) {
        this.mySignFlag = mySignFlag;
    }
}

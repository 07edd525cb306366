/*
 * Holds one boolean flag that can be copied from another flag or written out as JSON.
 */
package com.lanvedex.client.zhilin.model.vo;

import com.google.gson.Gson;

public class FlagBean {
    boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies the flag in place and returns this for chaining; a null argument throws.
     */
    public FlagBean copyFrom(FlagBean otherBean) {
        enabled = otherBean.enabled;
        return this;
    }

    public String toJsonString() {
        // Gson writes the field name, giving {"enabled":true} or {"enabled":false}.
        return new Gson().toJson(this);
    }
}

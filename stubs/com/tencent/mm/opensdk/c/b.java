/*
 * Stand-in for the WeChat open SDK's base response (a billing service that cannot be had here):
 * a() is the command type, a_4 the error code, b_3 the error text, c the transaction, d the open id.
 */
package com.tencent.mm.opensdk.c;

public class b {
    public int a_4;
    public String b_3;
    public String c;
    public String d;
    private final int type;

    public b(int type) {
        this.type = type;
    }

    public int a() {
        return type;
    }
}

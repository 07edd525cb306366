/*
 * Stand-in for the WeChat open SDK's pay request (a billing service that cannot be had here):
 * app id, partner id, prepay id, nonce, time stamp, package and sign.
 */
package com.tencent.mm.opensdk.f;

import com.tencent.mm.opensdk.c.a;

public class b extends a {
    public String c_3;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}

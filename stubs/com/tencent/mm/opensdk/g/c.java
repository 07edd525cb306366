/*
 * Stand-in for the WeChat open SDK's API (a billing service that cannot be had here):
 * a(Intent, d) handles an answer, a(String) registers the app, a(req) sends a request,
 * b() tells whether WeChat is installed, c() its supported API level.
 */
package com.tencent.mm.opensdk.g;

import android.content.Intent;

public interface c {
    boolean a(Intent intent, d handler);

    boolean a(String appId);

    boolean a(com.tencent.mm.opensdk.c.a req);

    boolean b();

    int c();
}

/* Stand-in for the WeChat open SDK's event handler (a billing service that cannot be had here). */
package com.tencent.mm.opensdk.g;

public interface d {
    void a(com.tencent.mm.opensdk.c.a req);

    void a(com.tencent.mm.opensdk.c.b resp);
}

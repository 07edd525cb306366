/* Stand-in for the WeChat open SDK's base request (a billing service that cannot be had here). */
package com.tencent.mm.opensdk.c;

public abstract class a {
}

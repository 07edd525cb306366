/*
 * Stand-in for the WeChat open SDK's API factory (a billing service that cannot be had here).
 * Its WeChat takes no payment: a pay request is answered unpaid (error -1) through the app's
 * <package>.wxapi.WXPayEntryActivity, as the WeChat app answers, unless a test has set another
 * answer with answerWith.
 */
package com.tencent.mm.opensdk.g;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.c.b;

public class f {
    private static final String TYPE = "stub_wx_type";
    private static final String ERR_CODE = "stub_wx_err_code";
    private static boolean installed = true;
    private static int errCode = -1;

    /** For tests only: whether WeChat is installed, and the error code of every later pay answer. */
    public static void answerWith(boolean isInstalled, int payErrCode) {
        installed = isInstalled;
        errCode = payErrCode;
    }

    public static c a(final Context context, String appId) {
        return new c() {
            @Override
            public boolean a(Intent intent, d handler) {
                if (intent == null || !intent.hasExtra(TYPE)) return false;
                b resp = new b(intent.getIntExtra(TYPE, 0));
                resp.a_4 = intent.getIntExtra(ERR_CODE, -1);
                handler.a(resp);
                return true;
            }

            @Override
            public boolean a(String appId) {
                return true;
            }

            @Override
            public boolean a(com.tencent.mm.opensdk.c.a req) {
                if (!(req instanceof com.tencent.mm.opensdk.f.b)) return false;
                String pkg = context.getPackageName();
                Intent answer = new Intent()
                        .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                        .putExtra(TYPE, 5)
                        .putExtra(ERR_CODE, errCode)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean b() {
                return installed;
            }

            @Override
            public int c() {
                return 0;
            }
        };
    }
}

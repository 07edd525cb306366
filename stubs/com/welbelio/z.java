/*
 * Stand-in for a part of an outside SDK that is not in the tree: the hook run once when a config
 * key's instance is first made. The SDK's work there is unknown, so it does nothing.
 */
package com.welbelio;

import android.content.Context;

public class z {
    public static void a(Context context, Config config) {
    }
}

/* Stand-in for a part of an outside SDK that is not in the tree: the per-config-key instance. */
package com.welbelio;

import android.content.Context;

public class ai extends ag {
    final Context context;
    final Config config;

    public ai(Context context, Config config) {
        this.context = context;
        this.config = config;
    }
}

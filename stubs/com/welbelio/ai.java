/* Stand-in for a part of an outside SDK that is not in the tree: the per-config-key instance. */
package com.welbelio;

import android.content.Context;

public class ai extends ag {
    final Context context;
    final do_ config;

    public ai(Context context, do_ config) {
        this.context = context;
        this.config = config;
    }
}

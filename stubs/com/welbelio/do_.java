/* Stand-in for a part of an outside SDK that is not in the tree: a config, a() its key and b() its value. */
package com.welbelio;

public class do_ {
    private final String a;
    private final String b;

    public do_(String a, String b) {
        this.a = a;
        this.b = b;
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }
}

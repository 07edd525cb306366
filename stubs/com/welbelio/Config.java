/* Stand-in for a part of an outside SDK that is not in the tree: a config, getKey() its key and b() its value. */
package com.welbelio;

public class Config {
    private final String a;
    private final String b;

    public Config(String a, String b) {
        this.a = a;
        this.b = b;
    }

    public String getKey() {
        return a;
    }

    public String b() {
        return b;
    }
}

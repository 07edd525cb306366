package com.welbelio;

import java.util.HashMap;
import java.util.Map;

/**
 * Each field's column name in the annotation is the key the static helpers below put into their
 * maps.
 */
@r(a = "file")
public class ab {
    @s(a = "fname", b = 6)
    private String a_4;
    @s(a = "md", b = 6)
    private String b;
    @s(a = "sname", b = 6)
    private String c;
    @s(a = "version", b = 6)
    private String d;
    @s(a = "dversion", b = 6)
    private String e;
    @s(a = "status", b = 6)
    private String f;

    private ab() {
    }

    /**
     * Copies every builder field; afterwards only the status can change, through c(String).
     */
    public ab(a builder) {
        a_4 = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
    }

    /**
     * a(String) filters by short name only, while b(String) filters by file name; the one-argument
     * overloads differ only in which key they set.
     */
    public static String a(String shortName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        return q.a(params);
    }

    public static String a(String shortName, String dVersion) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        params.put("dversion", dVersion);
        return q.a(params);
    }

    /**
     * For example a("f", "s", "2", "1") yields a map with fname f, sname s, version 2 and dversion
     * 1; the md5 and status keys are never set here.
     */
    public static String a(String fileName, String shortName, String version, String dVersion) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fname", fileName);
        params.put("sname", shortName);
        params.put("dversion", dVersion);
        params.put("version", version);
        return q.a(params);
    }

    public static String b(String fileName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fname", fileName);
        return q.a(params);
    }

    public static String b(String shortName, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        params.put("status", status);
        return q.a(params);
    }

    public final String a() {
        return a_4;
    }

    public final String b() {
        return b;
    }

    public final String c() {
        return c;
    }

    public final void c(String status) {
        this.f = status;
    }

    public final String d() {
        return d;
    }

    public final String e() {
        return e;
    }

    public final String f() {
        return f;
    }

    public static final class a {

        /**
         * Status defaults to "copy" unless a(String) is called before building.
         */
        private String f = "copy";
        private String a;
        private String b;
        private String c;
        private String d;
        private String e;

        public a(
                String fileName,
                String md5,
                String shortName,
                String version,
                String dVersion) {
            this.a = fileName;
            this.b = md5;
            this.c = shortName;
            this.d = version;
            this.e = dVersion;
        }

        public final a a(String status) {
            this.f = status;
            return this;
        }

        public final ab a() {
            return new ab(this);
        }
    }
}

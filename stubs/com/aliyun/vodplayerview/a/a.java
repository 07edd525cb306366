// Stand-in for the player UI's global play parameters, read by the controller (b.a) when it plays.
package com.aliyun.vodplayerview.a;

public class a {
    /** Video id. */
    public static String b;
    /** STS access key id. */
    public static String c;
    /** STS access key secret. */
    public static String d;
    /** STS security token. */
    public static String e;
    /** Play authorisation. */
    public static String f;
    /** Region. */
    public static String g;
}

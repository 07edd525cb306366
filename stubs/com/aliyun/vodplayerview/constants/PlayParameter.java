// Stand-in for the player UI's global play parameters, read by the controller (PlayerController) when it plays.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    /** Video id. */
    public static String vid;
    /** STS access key id. */
    public static String accessKeyId;
    /** STS access key secret. */
    public static String accessKeySecret;
    /** STS security token. */
    public static String securityToken;
    /** Play authorisation. */
    public static String playAuth;
    /** Region. */
    public static String region;
}

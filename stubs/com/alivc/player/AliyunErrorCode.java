// Stand-in for the player engine's error codes (codes and texts of this stand-in's own).
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, "success"),
    ALIVC_ERROR_NO_INPUTFILE(4001, "no playable input"),
    ALIVC_ERR_AUTH_EXPIRED(4002, "play authorisation expired"),
    ALIVC_ERR_INVALID_PARAM(4003, "invalid parameter"),
    ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH(4004, "invalid download save path"),
    ALIVC_ERR_DOWNLOAD_ALREADY_ADDED(4005, "download already added"),
    ALIVC_ERR_DONWLOAD_NO_SPACE(4006, "no space left for the download"),
    ALIVC_ERR_DOWNLOAD_WRITE(4007, "download could not be written");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return description;
    }
}

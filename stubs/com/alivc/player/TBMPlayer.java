// Stand-in for the engine's encrypted-video key registration: keeps the encrypt file path.
package com.alivc.player;

import android.content.Context;

public class TBMPlayer {
    private static String encryptFile;

    public static void setEncryptFile(String path, Context context) {
        encryptFile = path;
    }

    public static String getEncryptFile() {
        return encryptFile;
    }
}

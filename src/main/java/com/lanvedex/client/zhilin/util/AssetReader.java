package com.lanvedex.client.zhilin.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text file from the app's assets into a single string.
 */
public class AssetReader {

    public static String readAssetText(Context context, String assetName) {
        String result = "";
        try {
            InputStream is = context.getResources().getAssets().open(assetName);
            String line;
            // Lines are joined with no separator, so line breaks are lost. On any failure the text
            // read so far is returned, which is empty if the open fails. The reader, and with it
            // the asset, is closed either way.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

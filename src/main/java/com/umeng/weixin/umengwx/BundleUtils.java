/*
 * Reads an int or String from a Bundle, turning a null bundle or a failing lookup into a sentinel:
 * -1 for ints, null for strings.
 */
package com.umeng.weixin.umengwx;

import android.os.Bundle;

public class BundleUtils
{  
    public static int getIntSafe(Bundle bundle, String key)
    {
        if (bundle == null)
        {
            return -1;
        }

        int ret;
        try
        {
            // A missing key also gives -1, so callers cannot tell it apart from a stored -1.
            ret = bundle.getInt(key, -1);
        }
        catch (Exception e)
        {
        	ret = -1;
        }
        return ret;
    }
    
    public static String getStringSafe(Bundle bundle, String key)
    {
        if (bundle == null)
        {
            return null;
        }
        
        String ret;
        try
        {
            ret = bundle.getString(key);
        }
        catch (Exception e)
        {
        	ret = null;
        }
        return ret;
    }
}

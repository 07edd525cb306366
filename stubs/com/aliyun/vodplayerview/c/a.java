// Stand-in for the player UI's themable-view interface.
package com.aliyun.vodplayerview.c;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public interface a {
    void setTheme(AliyunVodPlayerView.Theme theme);
}

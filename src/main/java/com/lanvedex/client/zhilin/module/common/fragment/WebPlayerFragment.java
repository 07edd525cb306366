package com.lanvedex.client.zhilin.module.common.fragment;

/**
 * 视频播放界面，功能与WebFragment相同，直接继承于WebFragment
 */
public class WebPlayerFragment extends WebFragment {



}

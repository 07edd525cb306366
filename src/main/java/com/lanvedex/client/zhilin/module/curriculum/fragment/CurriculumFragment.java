package com.lanvedex.client.zhilin.module.curriculum.fragment;

import android.os.Bundle;

import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;

/**
 * Web page fragment that takes all its behaviour from WebFragment; its own type lets a host tell
 * it apart (MainActivity's back key walks its history).
 */
public class CurriculumFragment extends WebFragment {

    public static CurriculumFragment newInstance(String url) {
        CurriculumFragment fragment = new CurriculumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }
}

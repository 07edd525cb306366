package com.lanvedex.client.zhilin.module.curriculum.fragment;

import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;

/**
 * Web page fragment that takes all its behaviour unchanged from WebFragment.
 */
public class CurriculumFragment extends WebFragment {
}

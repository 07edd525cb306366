/*
 * Bridge that passes JavaScript calls on to the fragment it was built with. Only when that
 * fragment is a NegativeFragment do the calls return its analysis text or flip its parent card.
 */
package com.lanvedex.client.zhilin.module.card.bridge;

import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;

import com.lanvedex.client.zhilin.module.card.fragment.NegativeFragment;

import java.lang.ref.WeakReference;

public class FragmentJsBridge<T extends Fragment> extends DefaultJsBridge {
    /**
     * A weak reference, so the bridge does not keep the fragment alive; get() can return null
     * later.
     */
    WeakReference<Fragment> fragmentRef;

    public FragmentJsBridge(T fragment) {
        super();
        fragmentRef = new WeakReference<>(fragment);
    }

    @JavascriptInterface
    @Override
    public String getPrivate() {
        // 负面卡牌
        Fragment fragment = fragmentRef.get();
        // A null from a collected reference fails instanceof, so the method returns an empty
        // string.
        if (fragment instanceof NegativeFragment) {
            NegativeFragment frag = (NegativeFragment) fragment;

            return frag.getAnalysisText();
        }

        return "";
    }

    @JavascriptInterface
    @Override
    public void startFunction() {
        // The base logging runs first, even when no NegativeFragment is reachable.
        super.startFunction();

        // 负面卡牌
        Fragment fragment = fragmentRef.get();
        if (fragment instanceof NegativeFragment) {
            NegativeFragment frag = (NegativeFragment) fragment;

            frag.flipParentCard();
        }
    }
}

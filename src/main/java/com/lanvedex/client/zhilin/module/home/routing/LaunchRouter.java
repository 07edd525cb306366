/*
 * Chooses the next screen from two stored flags and reports the choice through the Navigator it
 * was built with.
 */
package com.lanvedex.client.zhilin.module.home.routing;

import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.storage.UserSession;

/**
 * Picks the next screen: guide on first launch, main when logged in, otherwise login.
 */
public class LaunchRouter {
    Navigator navigator;

    public LaunchRouter(Navigator navigator) {
        this.navigator = navigator;
    }

    public void route() {
        // First launch is checked before login, so a logged-in user still sees the guide while the
        // setting is off.
        if (isFirstLaunch()) {
            navigator.openGuide();
        } else if (isLoggedIn()) {
            navigator.openMain();
        } else {
            navigator.openLogin();
        }
    }

    private boolean isLoggedIn() {
        UserSession session = UserSession.getInstance();
        return session.isLoggedIn();
    }

    private boolean isFirstLaunch() {
        // First launch means AppSettings is not enabled; GuideActivity.finishGuide switches it on.
        return !AppSettings.getInstance().isEnabled();
    }

    public interface Navigator {
        void openLogin();

        void openGuide();

        void openMain();
    }
}

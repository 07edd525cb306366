/*
 * main runs the nested Start class through JUnitCore and turns its result into the process exit
 * code. Start sets up LaunchActivity, waits until it starts another activity, and builds that
 * activity from the recorded intent. It then lets the screen run for two seconds and walks its
 * view tree depth-first, printing each visible text.
 */
package com.lanvedex.client.zhilin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, in Robolectric, against the stand-in server that
 * TestAppContext starts: LaunchActivity routes, and the screen it lands on is printed with the
 * texts it shows. Not a test: see the README for the command.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Set before any Robolectric runner is created so that it applies to this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Exits with 0 only when Start passed, so a shell can check the outcome.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() {
            ShadowActivity launch = shadowOf(Robolectric.setupActivity(LaunchActivity.class));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the
            // next line can still take it.
            TestAppContext.idleUntil(() -> launch.peekNextStartedActivity() != null);
            Intent next = launch.getNextStartedActivity();
            // The class comes from the intent itself, so whichever screen LaunchActivity routed to
            // is built, and it receives that same intent.
            Activity screen = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next)
                    .setup().get();
            // A wall-clock deadline two seconds ahead; idleUntil keeps pumping until it passes,
            // which gives the screen's asynchronous loads time to land before anything is printed.
            long end = System.currentTimeMillis() + 2000;
            TestAppContext.idleUntil(() -> System.currentTimeMillis() > end);
            System.out.println("Landed on " + screen.getClass().getSimpleName() + ", showing:");
            print(screen.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is not VISIBLE is skipped together with all its children, because the
            // method returns before it descends.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty text prints the hint in brackets so that empty input fields still show
                // what they ask for; a missing hint prints as "[null]".
                System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
            } else if (view instanceof ViewGroup) {
                // Children are visited in index order, so the output follows the layout order of
                // the tree.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}

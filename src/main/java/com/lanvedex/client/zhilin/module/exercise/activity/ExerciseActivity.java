/*
 * Opens the exercise screen with its own title and a status bar colour taken from a colour
 * resource.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseFragmentActivity;
import com.lanvedex.client.zhilin.module.exercise.fragment.ExerciseFragment;

/**
 * Hosts the fragment from createFragment(), an ExerciseFragment built with argument 3, under the
 * exercise title.
 */
public class ExerciseActivity extends BaseFragmentActivity {
    /**
     * Builds a plain explicit intent with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExerciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setupToolbar();
    }

    private void setupToolbar() {
        setTitle(R.string.home_exercise);
        // The status bar colour is read from a resource so it follows the theme's values.
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_F1F6FD));
    }

    @Override
    protected Fragment createFragment() {
        return ExerciseFragment.newInstance(3);
    }
}

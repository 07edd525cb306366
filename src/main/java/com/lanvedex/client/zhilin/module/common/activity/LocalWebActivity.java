/*
 * Shows a local web page chosen by a Type passed in the launch intent, using a LocalWebFragment in
 * the fragment container. The screen title also comes from that Type. Launch it through start(),
 * because onCreate reads EXTRA_TYPE without a null check.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseWebActivity;
import com.lanvedex.client.zhilin.module.common.fragment.LocalWebFragment;
import com.lanvedex.client.zhilin.util.AppContext;

public class LocalWebActivity extends BaseWebActivity {

    public final static String EXTRA_TYPE = "EXTRA_TYPE";

    public static void start(Context context, LocalWebActivity.Type type) {
        Intent intent = new Intent();
        intent.setClass(context, LocalWebActivity.class);
        // Type is an enum and therefore Serializable, which lets it travel as an extra.
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After recreation, the FragmentManager restores the existing fragment, so this branch is
        // skipped. That avoids adding a second fragment, and the title is set only on first
        // creation.
        if (fragment == null) {
            setTitle(((Type) getIntent().getSerializableExtra(EXTRA_TYPE)).getTitle());
            fragment = LocalWebFragment.newInstance((Type) getIntent().getSerializableExtra(EXTRA_TYPE));
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Each constant reads its strings from AppContext when the enum class is first initialized.
     * AppContext.getInstance() must be ready by then, and later resource or locale changes are not
     * picked up. MESSAGE, CUSTOMER_SERVICE and ABOUT share private.html.
     */
    public enum Type {
        MESSAGE("file:///android_asset/html/private.html","", ""),
        PROTOCOL("file:///android_asset/html/rule.html", AppContext.getInstance().getString(R.string.rule_content), AppContext.getInstance().getString(R.string.rule_title)),
        /**
         * The regex \n matches each newline, so "a\nb" becomes "a<br>b" for the HTML page.
         */
        CUSTOMER_SERVICE("file:///android_asset/html/private.html", AppContext.getInstance().getString(R.string.customer_service_content).replaceAll("\\n","<br>"), AppContext.getInstance().getString(R.string.customer_service_title)),
        ABOUT("file:///android_asset/html/private.html", AppContext.getInstance().getString(R.string.about_content), AppContext.getInstance().getString(R.string.about_title));
        String url;
        String content;
        String title;

        Type(String url, String content, String title) {
            this.url = url;
            this.content = content;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

}

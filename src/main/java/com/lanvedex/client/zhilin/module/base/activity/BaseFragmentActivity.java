/*
 * Hosts a single fragment below the toolbar. The activity_fragment layout goes through the
 * toolbar-aware setContentView, then the subclass's createFragment result is added to
 * fragment_container.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvedex.client.zhilin.R;

public abstract class BaseFragmentActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        //在Fragment列表中加入我们需要加载的Fragment
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // On recreation the fragment manager has already restored the fragment. createFragment
        // therefore runs only when the container is empty, so no duplicate is added.
        if(fragment == null){
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * 返回一个fragment
     * @return fragment
     */
    protected abstract Fragment createFragment();
}

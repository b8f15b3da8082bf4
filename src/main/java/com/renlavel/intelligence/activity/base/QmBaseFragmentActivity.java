/*
 * Same life cycle as the plain page base, plus a subclass hook. onCreate sets the layout, binds
 * the views, registers the page and then calls initViews. onDestroy unregisters before the
 * framework teardown.
 */
package com.renlavel.intelligence.activity.base;

import android.os.Bundle;

import com.google.inject.Inject;
import com.renlavel.intelligence.manager.ActivityStackManager;

import butterknife.ButterKnife;
import roboguice.activity.RoboActivity;

/**
 * 首页各Tab的基类：设置getLayoutId()布局，ButterKnife绑定控件后调用initViews()，
 * 并登记到ActivityStackManager
 */
public abstract class QmBaseFragmentActivity extends RoboActivity {

    @Inject
    protected ActivityStackManager qmActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        qmActivityManager.addActivity(this);
        // initViews runs last, so subclasses can use bound views and injected fields there.
        initViews();
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onDestroy() {
        qmActivityManager.removeActivity(this);
        super.onDestroy();
    }
}

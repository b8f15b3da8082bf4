/*
 * Subclasses supply a layout id. onCreate applies it before binding, so ButterKnife finds the
 * views, then registers the page. onDestroy unregisters the page before the framework teardown.
 */
package com.renlavel.intelligence.activity.base;

import android.os.Bundle;

import com.google.inject.Inject;
import com.renlavel.intelligence.manager.ActivityStackManager;

import butterknife.ButterKnife;
import roboguice.activity.RoboActivity;

/**
 * 页面基类：设置getContentView()布局，ButterKnife绑定控件，并登记到ActivityStackManager
 */
public abstract class QmBaseActivity extends RoboActivity {

    @Inject
    protected ActivityStackManager qmActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding must follow setContentView, because the views exist only once the layout is set.
        ButterKnife.bind(this);
        qmActivityManager.addActivity(this);
    }

    protected abstract int getContentView();

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the manager no longer lists a page that is being
        // destroyed.
        qmActivityManager.removeActivity(this);
        super.onDestroy();
    }
}

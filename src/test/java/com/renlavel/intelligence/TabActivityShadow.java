package com.renlavel.intelligence;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric's ActivityThread cannot launch embedded activities, so the tab activities that
 * TabHost starts through LocalActivityManager are built here, as children of the group, and
 * brought up to the resumed state; their windows are shown inside the TabHost, not on their own.
 */
@Implements(LocalActivityManager.class)
public class TabActivityShadow {

    @RealObject
    private LocalActivityManager realObject;

    private final Map<String, Activity> children = new HashMap<String, Activity>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity child = children.get(id);
        if (child == null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            ReflectionHelpers.setField(controller.get(), "mParent", ReflectionHelpers.getField(realObject, "mParent"));
            child = controller.create().start().postCreate(null).resume().get();
            children.put(id, child);
        }
        current = child;
        return child.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return children.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current;
    }
}

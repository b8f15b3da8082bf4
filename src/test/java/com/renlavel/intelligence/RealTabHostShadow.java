package com.renlavel.intelligence;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost (and its TabSpec shadow) so that TabHost runs its own code:
 * the tab indicators are added to the TabWidget and each tab's activity is started in the
 * LocalActivityManager.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}

/*
 * Builds the four tabs for a TabHost from parallel arrays indexed by position 0 to 3, which give
 * each tab its icon, title and tag, plus a matching activity class in createTabIntent. Passing one
 * position to createTabView, createTabIntent and getTabTag gives a consistent tab. styleTabs then
 * marks which tab is selected by toggling the selected state of each tab's image and text.
 */
package com.renlavel.intelligence.manager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.home.TabDecryptActivity;
import com.renlavel.intelligence.activity.home.TabIndexActivity;
import com.renlavel.intelligence.activity.home.TabMatchActivity;
import com.renlavel.intelligence.activity.home.TabMineActivity;

public class TabHelper {

    /**
     * Kept in step with tabTitles, tabTags and the switch in createTabIntent; a new tab needs an
     * entry in all four places.
     */
    public static final int[] tabIcons = { R.drawable.tab_home_selector, R.drawable.tab_match_selector,
            R.drawable.tab_decrypt_selector, R.drawable.tab_mine_selector };

    public static final String[] tabTitles = { "首页", "赛事", "解密", "我的" };

    public static final String[] tabTags = { "first", "second", "third",
            "fourth" };

    /**
     * Position must be 0 to 3, or the array lookups throw ArrayIndexOutOfBoundsException; the view
     * is inflated without a parent, so the TabHost places it.
     */
    public static View createTabView(Context context, int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);

        ((ImageView) tabView.findViewById(R.id.tab_content_image)).setImageResource(tabIcons[position]);
        ((TextView) tabView.findViewById(R.id.tab_content_text)).setText(tabTitles[position]);

        return tabView;
    }

    public static Intent createTabIntent(Context context, int position) {
        Intent intent = new Intent();

        // A position outside 0 to 3 returns an Intent with no target class.
        switch (position) {
            case 0:
                intent.setClass(context, TabIndexActivity.class);
                break;

            case 1:
                intent.setClass(context, TabMatchActivity.class);
                break;

            case 2:
                intent.setClass(context, TabDecryptActivity.class);
                break;

            case 3:
                intent.setClass(context, TabMineActivity.class);
                break;
        }

        return intent;
    }

    public static String getTabTag(int position) {
        return tabTags[position];
    }

    /**
     * Sets selected on the image and text of the tab at index and clears it on all others; for
     * example, index 2 selects the third tab, and an index with no tab, such as -1, clears every
     * tab. Each tab view must contain tab_content_image and tab_content_text, as views from
     * createTabView do, or findViewById returns null.
     */
    public static void styleTabs(TabHost tabHost, int index) {
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            View tabView = tabWidget.getChildTabViewAt(i);
            ImageView image = (ImageView) tabView.findViewById(R.id.tab_content_image);
            TextView text = (TextView) tabView.findViewById(R.id.tab_content_text);
            image.setSelected(i == index);
            text.setSelected(i == index);
        }
    }
}

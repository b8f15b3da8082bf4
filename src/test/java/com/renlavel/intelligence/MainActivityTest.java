package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renlavel.intelligence.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = MainActivity.tabHost.getTabWidget();
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "赛事", "解密", "我的"};
        for (int i = 0; i < 4; i++) {
            TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_content_text);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}

/*
 * Robolectric tests for the tabbed main screen and three Parcelable models. Each test first
 * obtains the stub backend through TestSupport.backend(). The startup test waits for asynchronous
 * work against that backend, an update download and the home tab's content, and then renders the
 * window to a PNG. Tab state is read through the static MainActivity.tabHost, so assertions see
 * whichever MainActivity was created last. The Parcelable test writes each bean to a Parcel and
 * reads it back through its CREATOR via roundTrip.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renlavel.intelligence.activity.home.MainActivity;
import com.renlavel.intelligence.activity.home.TabIndexActivity;
import com.renlavel.intelligence.component.homepage.HomeAdFlipperLayout;
import com.renlavel.intelligence.controller.service.PushMessageService;
import com.renlavel.intelligence.model.NewsCategoryBean;
import com.renlavel.intelligence.model.QMCMessage;
import com.renlavel.intelligence.model.ReturnBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the image written by
 * writeScreen depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    @Test
    public void startShowsFourTabsAndFetchesNewerPackage() throws Exception {
        // setup() takes the activity through create, start and resume, so the tabs exist before
        // they are inspected.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = MainActivity.tabHost.getTabWidget();
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "赛事", "解密", "我的"};
        for (int i = 0; i < 4; i++) {
            TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_content_text);
            assertEquals(titles[i], title.getText().toString());
            // Only the first tab's label starts out selected.
            assertEquals(i == 0, title.isSelected());
        }
        // Starting the activity records the push service class name under pushIntentService in the
        // umeng_push preferences.
        assertEquals(PushMessageService.class.getName(), activity.getSharedPreferences("umeng_push", 0)
                .getString("pushIntentService", ""));
        // The backend offers version 1.1.0, so startup should download it into the files directory
        // under this name.
        final File update = new File(activity.getFilesDir(), "update-1.1.0.apk");
        // The home tab runs as a child activity that the local activity manager holds under the id
        // first.
        final TabIndexActivity home = (TabIndexActivity) activity.getLocalActivityManager().getActivity("first");
        // waitFor polls until every condition holds at once, because the download, the mid layout,
        // the headline and the two flipper ads all arrive asynchronously.
        TestSupport.waitFor(() -> update.exists()
                && ((ViewGroup) home.findViewById(R.id.homeMidLayout)).getChildCount() == 2
                && "今日焦点：英超双红会".equals(((TextView) home.findViewById(R.id.infoTitle)).getText().toString())
                && ((HomeAdFlipperLayout) home.findViewById(R.id.homeAdFlipperLayout)).getFlipper().getChildCount() == 2);
        // The decor view is measured at a fixed size because under the test runner it may have no
        // usable size of its own.
        writeScreen(activity.getWindow().getDecorView(), new File("target/main-screen.png"));
    }

    @Test
    public void intentExtrasSwitchTab() {
        // mainTabIndex is used only together with isTurnByHtml; index 3 is the fourth tab.
        Intent intent = new Intent().putExtra("isTurnByHtml", true).putExtra("mainTabIndex", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals(3, MainActivity.tabHost.getCurrentTab());
        TextView mine = (TextView) MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tab_content_text);
        assertTrue(mine.isSelected());

        // A new intent sent to the running activity also switches tabs, and the old tab's label
        // loses its selected state.
        controller.newIntent(new Intent().putExtra("isTurnByHtml", true).putExtra("mainTabIndex", 1));
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
        assertFalse(mine.isSelected());
        // Without isTurnByHtml the index 2 is ignored, so the current tab stays at 1.
        controller.newIntent(new Intent().putExtra("mainTabIndex", 2));
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
    }

    @Test
    public void parcelableCreatorsRoundTrip() {
        ReturnBean bean = new ReturnBean();
        bean.setErrorCode("0000");
        bean.setMessage("ok");
        bean.setResult("[1]");
        ReturnBean beanCopy = roundTrip(bean, ReturnBean.CREATOR);
        assertEquals("0000|ok|[1]", beanCopy.getErrorCode() + "|" + beanCopy.getMessage() + "|" + beanCopy.getResult());

        QMCMessage message = new QMCMessage();
        message.setTitle("t");
        message.setContent("c");
        message.setMsgId("m");
        message.setType("y");
        QMCMessage messageCopy = roundTrip(message, QMCMessage.CREATOR);
        assertEquals("t|c|m|y", messageCopy.getTitle() + "|" + messageCopy.getContent() + "|" + messageCopy.getMsgId()
                + "|" + messageCopy.getType());

        NewsCategoryBean news = new NewsCategoryBean();
        news.setCategoryId("1");
        news.setUrl("u");
        news.setSort(3);
        news.setShowFlag(1);
        NewsCategoryBean newsCopy = roundTrip(news, NewsCategoryBean.CREATOR);
        // Fields never set come back as their defaults: title as null and move as 0.
        assertEquals("1|null|u|0|3|1", newsCopy.getCategoryId() + "|" + newsCopy.getTitle() + "|" + newsCopy.getUrl()
                + "|" + newsCopy.getMove() + "|" + newsCopy.getSort() + "|" + newsCopy.getShowFlag());
        assertEquals(2, ReturnBean.CREATOR.newArray(2).length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return (T) creator.createFromParcel(parcel);
    }

    /**
     * Measures and lays out root at exactly 1080 by 1920, draws it into an ARGB_8888 bitmap and
     * saves that as PNG, where the quality argument has no effect. The parent directory of file
     * must already exist, or FileOutputStream throws.
     */
    private static void writeScreen(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Opens each secondary screen directly from an intent with string extras and checks titles, lists,
 * the loading dialog, error paths, Glide image requests, the settings rows and feedback
 * validation. ApiServer is started before each test so network screens reach a local server. open
 * reads its varargs as key, value pairs, and field reads a private field by reflection where no
 * getter is available.
 */
package com.zenledor.ear.sum5.activity;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.await;
import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.bean.JokeListBean;
import com.zenledor.ear.sum5.server.ApiServer;
import com.zenledor.ear.sum5.view.RxLoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read in pairs, so an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared directly on it.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void jokesListTheTypesAssetAndBackCloses() {
        // Each row holds the type extra, the expected title, and a word that the first joke's
        // content must contain; each list has three items.
        String[][] types = {{"1", "幽默笑话", "果然"}, {"2", "囧人糗事", "遥控器"}};
        for (String[] t : types) {
            JokeActivity a = open(JokeActivity.class, "type", t[0]);
            assertEquals(t[1], text(a, R.id.tv_title_desc));
            ListView list = a.findViewById(R.id.list_view);
            assertEquals(3, list.getAdapter().getCount());
            assertTrue(((JokeListBean.ResultBean) list.getAdapter().getItem(0)).content.contains(t[2]));
            a.findViewById(R.id.tv_title_left).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void jokeNewsShowsHtmlAsText() {
        JokeNewsActivity a = open(JokeNewsActivity.class, "content", "<p>一则<b>趣闻</b></p>");
        assertEquals("趣闻详情", text(a, R.id.tv_title_desc));
        // trim drops the line breaks that the paragraph conversion adds around the text.
        assertEquals("一则趣闻", text(a, R.id.tv_content).trim());
    }

    @Test
    public void newsPageLoadsItsImageIntoTheText() throws Exception {
        StringActivity a = open(StringActivity.class, "content", "<p>资讯</p><img src=\"http://f.apiplus.net/img/news.png\">");
        assertEquals("资讯详情", text(a, R.id.tv_title_desc));
        TextView content = a.findViewById(R.id.tv_content);
        await(() -> {
            ImageSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
            // Passes once the text holds exactly one ImageSpan whose drawable is at level 1 and
            // has nonzero bounds height.
            return spans.length == 1 && spans[0].getDrawable().getLevel() == 1
                    && spans[0].getDrawable().getBounds().height() > 0;
        });
    }

    @Test
    public void lotteryDrawsListUnderTheLoadingDialog() throws Exception {
        DetailActivity a = open(DetailActivity.class, "name", "重庆时时彩", "value", "cqssc");
        assertEquals("重庆时时彩", text(a, R.id.tv_title_desc));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxLoadingDialog);
        ListView list = a.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View row = list.getAdapter().getView(0, null, list);
        // The first row's open code must be exactly nine characters long.
        assertEquals(9, ((TextView) row.findViewById(R.id.tv_opencode)).getText().length());
    }

    @Test
    public void lotteryErrorPaths() throws Exception {
        DetailActivity empty = open(DetailActivity.class, "name", "未知", "value", "nocode");
        // The "nocode" request ends in the empty-state layout with its no-data text.
        await(() -> empty.findViewById(R.id.rl_no_info).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有数据哦~~", text(empty, R.id.tv_no_info));
        // Two requests for the same code in quick succession get the too-frequent toast.
        open(DetailActivity.class, "name", "福彩3D", "value", "fc3d");
        open(DetailActivity.class, "name", "福彩3D", "value", "fc3d");
        await(() -> "请求数据频率过快".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the lottery screen inside offline, covering the path where the request cannot
        // reach the server.
        offline(() -> open(DetailActivity.class, "name", "重庆时时彩", "value", "cqssc"));
    }

    @Test
    public void picturesLoadWithGlideUnderATransparentStatusBar() throws Exception {
        ImageActivity a = open(ImageActivity.class, "user_id", "12", "image_id", "34");
        // The image view's tag holds the Glide request; its full request's model is built from the
        // extras, so user 12 and image 34 give .../12/f/34.jpg.
        Object request = field(a.findViewById(R.id.iv_image).getTag(), "full");
        assertEquals("https://photo.tuchong.com/12/f/34.jpg", field(request, "model"));
        ImageActivity2 b = open(ImageActivity2.class, "url", "http://f.apiplus.net/img/pic.png");
        for (Activity x : new Activity[]{a, b}) {
            assertEquals(Color.TRANSPARENT, x.getWindow().getStatusBarColor());
            await(() -> ((ImageView) x.findViewById(R.id.iv_image)).getDrawable() != null);
        }
    }

    @Test
    public void settingsClearToasts() {
        SettingActivity a = open(SettingActivity.class);
        assertEquals("系统设置", text(a, R.id.tv_title_desc));
        a.findViewById(R.id.rl_2).performClick();
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowTogglesTheSwitchOnAndOff() {
        SettingActivity a = open(SettingActivity.class);
        Switch sw = a.findViewById(R.id.switch1);
        // The switch starts off, and each click on its row flips it: on, off, on.
        boolean[] expected = {true, false, true};
        for (boolean on : expected) {
            a.findViewById(R.id.rl_1).performClick();
            assertEquals(on, sw.isChecked());
        }
    }

    @Test
    public void feedbackSubmitsAndCloses() {
        FeedBackActivity a = open(FeedBackActivity.class);
        assertEquals("意见反馈", text(a, R.id.tv_title_desc));
        Spinner spinner = a.findViewById(R.id.spinner);
        // The spinner holds three items, the third being the other-suggestions entry.
        assertEquals(3, spinner.getCount());
        assertEquals("其他建议", spinner.getItemAtPosition(2));
        ((EditText) a.findViewById(R.id.et_desc)).setText("日历打不开");
        ((EditText) a.findViewById(R.id.et_contact)).setText("13800000000");
        a.findViewById(R.id.tv_title_right).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackAsksForEachEmptyField() {
        FeedBackActivity a = open(FeedBackActivity.class);
        View submit = a.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals("提交", text(a, R.id.tv_title_right));
        // Checks run in order, content first and then contact, and a failed check keeps the screen
        // open.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_desc)).setText("内容");
        submit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}

/*
 * Drives HomeFragment in an AppCompatActivity themed with AppTheme. It covers the almanac calendar
 * and year list, the bazi form and its checks, the zodiac picker and fortune card, the shortcuts,
 * the news list, sharing and the head picture. Its static helpers are also used by other tests in
 * the package. await polls while advancing the main looper, awaitRequests waits for loading
 * dialogs to close, offline points HTTP at a closed port and pick drives an options picker.
 */
package com.zenledor.ear.sum5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.LoginActivity;
import com.zenledor.ear.sum5.activity.WebActivity;
import com.zenledor.ear.sum5.activity.XingNewsDetailActivity;
import com.zenledor.ear.sum5.bean.XingDetailBean;
import com.zenledor.ear.sum5.server.ApiServer;
import com.zenledor.ear.sum5.view.RxLoadingDialog;
import com.zenledor.ear.sum5.utils.RxSPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * host sets this field and replaces it on every call, so calling host a second time moves the
     * test onto a fresh screen.
     */
    private AppCompatActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    /**
     * The theme is set on the controller's activity before setup, so it is in place when onCreate
     * inflates. commitNow runs the transaction at once, so root is non-null right after.
     */
    private void host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    /** Lets the screen's requests answer before the test ends, so none lands in the next test. */
    @After
    public void tearDown() throws InterruptedException {
        awaitRequests();
    }

    /**
     * Passes once no shown RxLoadingDialog is still showing. Dialogs of other types are ignored,
     * and it fails once await runs out of attempts.
     */
    public static void awaitRequests() throws InterruptedException {
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof RxLoadingDialog && d.isShowing()));
    }

    /** Runs the job with the proxy at a closed port, as when the device is offline: the loading dialog closes and says so. */
    public static void offline(Runnable job) throws Exception {
        // The current port is kept for restoring. Binding port 0 and closing the socket yields a
        // port that was just free and is now closed, so requests through http.proxyPort fail to
        // connect.
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        // Clearing toasts first means the final check can only pass on a toast raised during this
        // job.
        ShadowToast.reset();
        try {
            job.run();
            awaitRequests();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes up to 100 attempts, about five seconds in all. Each one sleeps 50 ms of real time so
     * background requests can answer, then advances the main looper by 50 ms so posted callbacks
     * run. The final assertion fails if the condition still does not hold.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches the view tree depth first, testing a view before its children in order, and returns
     * the first match or null. The cast is unchecked, so a match of the wrong type fails at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
    }

    /** Opens the options picker behind a view, turns its wheel to the option and confirms. */
    static void pick(View opener, int option) {
        opener.performClick();
        // The wheel is found by type inside the latest dialog's decor view and set directly;
        // tv_finish is the confirm view of that dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(option);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void almanacOpensOnTodayAndFollowsTheCalendarAndTheYearList() throws Exception {
        host();
        Date today = new Date();
        // The date label has no zero padding. The yi line loads asynchronously and needs await,
        // while the lunar label is compared with the lunar library directly.
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(today), text(R.id.tv_date));
        Calendar now = Calendar.getInstance();
        Lunar lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).getLunar();
        await(() -> text(R.id.tv_yi).equals(String.join(" ", lunar.getDayYi())));
        assertTrue(text(R.id.tv_nongli).endsWith(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));

        CalendarView calendar = root.findViewById(R.id.calendarView);
        // The month argument is zero-based, so 2 means March, matching 2026年3月7日 and
        // Solar.fromYmd(2026, 3, 7).
        calendar.onSelectedDayChange(null, 2026, 2, 7);
        assertEquals("2026年3月7日", text(R.id.tv_date));
        Lunar march7 = Solar.fromYmd(2026, 3, 7).getLunar();
        await(() -> text(R.id.tv_ji).equals(String.join(" ", march7.getDayJi())));
        // Once tv_ji matches, the test expects the two spirit lines to be filled from the same
        // answer and reads them without waiting.
        assertEquals(String.join(" ", march7.getDayJiShen()), text(R.id.tv_jisa));
        assertEquals(String.join(" ", march7.getDayXiongSha()), text(R.id.tv_xiongsa));

        // Tapping the date shows a year list inside the calendar. Its rows start at 1901, so row
        // 2030 - 1901 = 129 is 2030. Picking it sets the label to the bare year and hides the
        // list.
        click(R.id.tv_date);
        ListView years = find(calendar, v -> v instanceof ListView);
        assertEquals(View.VISIBLE, years.getVisibility());
        years.performItemClick(null, 2030 - 1901, 0);
        assertEquals("2030", text(R.id.tv_date));
        assertEquals(View.GONE, years.getVisibility());
    }

    @Test
    public void baziAsksForThePickedBirthTime() throws Exception {
        host();
        ((EditText) root.findViewById(R.id.et_name)).setText("张三");
        pick(root.findViewById(R.id.tv_sex), 1);
        assertEquals("女", text(R.id.tv_sex));
        click(R.id.tv_brithtime);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        ((DatePicker) find(picker, v -> v instanceof DatePicker)).updateDate(1990, 4, 7);
        TimePicker time = find(picker, v -> v instanceof TimePicker);
        time.setHour(8);
        time.setMinute(30);
        find(picker, v -> v instanceof TextView && "确认".contentEquals(((TextView) v).getText())).performClick();
        assertEquals("1990-05-07 08:30", text(R.id.tv_brithtime));
        assertTrue(!dialog.isShowing());

        click(R.id.rl_bazi);
        // The pillars are computed for 08:00, not 08:30. Both times fall in the same two-hour
        // span, so the hour pillar is the same either way.
        EightChar bazi = Solar.fromYmdHms(1990, 5, 7, 8, 0, 0).getLunar().getEightChar();
        await(() -> text(R.id.tv_bazi).startsWith(bazi.getYear() + "年 " + bazi.getMonth() + "月 "
                + bazi.getDay() + "日 " + bazi.getTime() + "时"));
    }

    @Test
    public void baziToastsEachMissingField() {
        host();
        click(R.id.rl_bazi);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_name)).setText("张三");
        click(R.id.rl_bazi);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((TextView) root.findViewById(R.id.tv_sex)).setText("男");
        click(R.id.rl_bazi);
        assertEquals("请选择出生时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zodiacPickerCancelsOrShowsThePickedSign() throws Exception {
        host();
        assertEquals("白羊座今日运势", text(R.id.tv_cons_change));
        await(() -> text(R.id.tv_all).startsWith("白羊座今日"));
        click(R.id.tv_cons_change);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.iv_cancel).performClick();
        assertTrue(!picker.isShowing());
        assertEquals("白羊座今日运势", text(R.id.tv_cons_change));

        // Option 7 is the eighth sign, whose logo is cons8. The card is then compared with a
        // direct request for category 0 and that sign.
        pick(root.findViewById(R.id.tv_cons_change), 7);
        assertEquals("天蝎座今日运势", text(R.id.tv_cons_change));
        ImageView logo = root.findViewById(R.id.iv_logo);
        assertEquals(R.mipmap.cons8, shadowOf(logo.getDrawable()).getCreatedFromResId());
        await(() -> text(R.id.tv_all).startsWith("天蝎座今日"));
        String answer = new String(new URL("http://aliyun.zhanxingfang.com/zxf/appclient/fortune.php?category=0"
                + "&xingzuo=scorpio").openStream().readAllBytes(), StandardCharsets.UTF_8);
        XingDetailBean.DataBean data = new Gson().fromJson(answer, XingDetailBean.class).data;
        int[] bars = {R.id.rating_bar, R.id.rating_bar2, R.id.rating_bar3, R.id.rating_bar4};
        for (int i = 0; i < 4; i++) {
            float rating = ((RatingBar) root.findViewById(bars[i])).getRating();
            // Each of the first four ul values times 5 is the bar's rating, so 0.8 gives 4.0,
            // within 0.01.
            assertEquals(Float.parseFloat(data.ul.get(i).value) * 5, rating, 0.01f);
        }
        // ul entries 4 and 9 fill tv_1 and tv_6 as label, full-width colon, value; cont entry 3
        // fills tv_fortune.
        assertEquals(data.ul.get(4).label + "：" + data.ul.get(4).value, text(R.id.tv_1));
        assertEquals(data.ul.get(9).label + "：" + data.ul.get(9).value, text(R.id.tv_6));
        assertEquals(data.cont.get(3).value, text(R.id.tv_fortune));
    }

    @Test
    public void offlineAlmanacAndFortuneCloseTheLoadingDialog() throws Exception {
        // The first call hosts the screen offline. The other two reuse that same screen, and each
        // call asserts the failure toast.
        offline(this::host);
        offline(() -> pick(root.findViewById(R.id.tv_cons_change), 7));
        offline(() -> ((CalendarView) root.findViewById(R.id.calendarView)).onSelectedDayChange(null, 2026, 2, 7));
    }

    @Test
    public void homeEntriesOpenTheirPagesTheAlmanacOneOnToday() {
        host();
        // Each of the nine shortcuts starts WebActivity with a url extra. The fifth url carries
        // today's MM-dd, and the set size shows that no two urls repeat.
        List<String> urls = new ArrayList<>();
        int[] ids = {R.id.ll_home_1, R.id.ll_home_2, R.id.ll_home_3, R.id.ll_home_4, R.id.ll_home_5,
                R.id.ll_home_6, R.id.ll_home_7, R.id.ll_home_8, R.id.ll_home_9};
        for (int id : ids) {
            click(id);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            urls.add(intent.getStringExtra("url"));
        }
        assertEquals("http://aliyun.zhanxingfang.com/zxf/web_free/lhl.php", urls.get(0));
        assertEquals("http://h5.zzly99.com/baike/baike.html?from=app&no="
                + new SimpleDateFormat("MM-dd").format(new Date()), urls.get(4));
        assertEquals(9, new java.util.HashSet<>(urls).size());
    }

    @Test
    public void newsRowOpensItsBundledDetail() {
        host();
        ((ListView) root.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("102", intent.getStringExtra("ID"));
        XingNewsDetailActivity detail = Robolectric.buildActivity(XingNewsDetailActivity.class, intent).setup().get();
        assertEquals("冬至前后的养生小贴士", ((TextView) detail.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("节气百科", ((TextView) detail.findViewById(R.id.tv_news_origin)).getText().toString());
        assertEquals("2026-12-16 08:00:00", ((TextView) detail.findViewById(R.id.tv_news_time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().startsWith("冬至阴极阳生"));
    }

    @Test
    public void shareSendsTextToWeChatAndToastsWithoutQQ() {
        // The package is installed after host and before the share click, so the share dialog can
        // find it. Nothing is installed for tv_share_qq, so that tap starts nothing and only
        // toasts.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        host();
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        click(R.id.iv_share);
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        share.findViewById(R.id.tv_share_wx).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("周易算命"));
        share.findViewById(R.id.tv_share_qq).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headOpensLoginWhenLoggedOutAndShowsTheStoredPictureWhenLoggedIn() throws Exception {
        host();
        click(R.id.iv_head);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A 40 by 40 JPEG is written to the cache dir, and its path is stored under headPath. The
        // test's NATIVE graphics mode runs real bitmap encoding.
        File crop = new File(activity.getCacheDir(), "head.jpeg");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RxSPTool.putBoolean(activity, "isLogin", true);
        RxSPTool.putString(activity, "headPath", crop.getPath());
        // host runs again so a fresh fragment reads the stored flag and path. Once logged in,
        // tapping the head starts no activity.
        host();
        ImageView head = root.findViewById(R.id.iv_head);
        await(() -> head.getDrawable() instanceof GlideDrawable);
        click(R.id.iv_head);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

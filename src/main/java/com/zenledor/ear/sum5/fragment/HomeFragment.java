/*
 * Builds the home screen: a calendar whose selected day drives an HTTP almanac lookup, a daily
 * fortune panel for one star sign, a name, sex and birth-time form that requests a reading, a news
 * list loaded from a bundled JSON file, and a grid of tiles that open fixed web pages in
 * WebActivity. initView binds every view and routes clicks to onClick; initData fills the picker
 * lists and starts the first almanac and fortune requests. initData reads mCalendarView and the
 * text views, so it depends on initView having bound them first. The three request methods share
 * mDialog, which they cancel in their callbacks, and tag their requests with this fragment.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.LoginActivity;
import com.zenledor.ear.sum5.activity.WebActivity;
import com.zenledor.ear.sum5.activity.XingNewsDetailActivity;
import com.zenledor.ear.sum5.adapter.XingNewsAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.BaZiBean;
import com.zenledor.ear.sum5.bean.NongLiBean;
import com.zenledor.ear.sum5.bean.XingDetailBean;
import com.zenledor.ear.sum5.bean.XingNewsListBean;
import com.zenledor.ear.sum5.utils.AndroidShare;
import com.zenledor.ear.sum5.utils.DateUtils;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.StatusBarUtil;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.zenledor.ear.sum5.view.CircleImageView;
import com.zenledor.ear.sum5.view.RxDialogShare;
import com.zenledor.ear.sum5.view.RxLoadingDialog;
import com.zenledor.ear.sum5.view.ratingbar.MaterialRatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description：首页
 */
public class HomeFragment extends BaseFragment {

    private TextView mTv_date;
    private CalendarView mCalendarView;
    private TextView mTv_nongli;
    private TextView mTv_yi;
    private TextView mTv_ji;
    private TextView mTv_jisa;
    private TextView mTv_xiongsa;
    private TextView mTv_sex;
    private TextView mTv_brithtime;
    private TextView mTv_bazi;
    private ImageView mIv_logo;
    private TextView mTv_cons_change;
    private TextView mTv_all;
    private MaterialRatingBar mRating_bar;
    private MaterialRatingBar mRating_bar2;
    private MaterialRatingBar mRating_bar3;
    private MaterialRatingBar mRating_bar4;
    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;
    private TextView mTv_4;
    private TextView mTv_5;
    private TextView mTv_6;
    private TextView mTv_love;
    private TextView mTv_career;
    private TextView mTv_fortune;
    private RelativeLayout mRl_bazi;
    /**
     * Two entries, filled in initData and offered by the picker opened from tv_sex.
     */
    private ArrayList<String> sexItems = new ArrayList<>();
    /**
     * Twelve entries, each in "name-range" form; getXingZuoInfo splits the chosen entry on '-' and
     * uses only the part before the first dash.
     */
    private ArrayList<String> starItems = new ArrayList<>();
    /**
     * Holds the options picker built most recently; the submit and cancel buttons in its custom
     * layout act on this field rather than on a local reference.
     */
    private OptionsPickerView mPickerView;
    private TimePickerView mTimePickerView;
    private RxLoadingDialog mDialog;
    private CircleImageView mIv_head;
    /**
     * Set to today's year in initData and to the selected year on each calendar selection; tv_date
     * passes it to the year selector.
     */
    private int mYear;
    /**
     * mCurMonth and mCurDay are set once in initData from today's date and are read only when
     * building the ll_home_5 page address.
     */
    private int mCurMonth;
    private int mCurDay;
    /**
     * Login flag and avatar path are re-read from shared preferences in onResume; the flag also
     * decides what tapping the avatar does.
     */
    private boolean mIsLogin;
    private String mHeadPath;
    private EditText mEt_name;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_9;
    private ImageView mIv_share;
    private AndroidShare mAndroidShare;
    private ListView mListView;
    /**
     * News items shared between the list adapter and the item click listener, which indexes them
     * by list position.
     */
    private List<XingNewsListBean.ListBean> mItems;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Refreshes the avatar on every resume, so a login made in another screen shows up when the
     * user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //读取登录状态和头像路径
        mIsLogin = RxSPTool.getBoolean(mActivity,"isLogin");
        mHeadPath = RxSPTool.getString(mActivity,"headPath");
        if (mIsLogin){
            // If the saved path cannot be loaded, Glide falls back to the default head icon.
            Glide.with(mActivity).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
        }else{
            Glide.with(mActivity).load(R.mipmap.icon_head).into(mIv_head);
        }
    }

    /**
     * Binds the views and attaches all listeners; it creates no data and makes no requests.
     */
    @Override
    protected void initView() {
        setStatusBar();
        mDialog = new RxLoadingDialog(mActivity);
        mIv_head = findView(R.id.iv_head);
        mTv_date = findView(R.id.tv_date);
        mIv_share = findView(R.id.iv_share);
        mCalendarView = findView(R.id.calendarView);
        mTv_nongli = findView(R.id.tv_nongli);
        mTv_yi = findView(R.id.tv_yi);
        mTv_ji = findView(R.id.tv_ji);
        mTv_jisa = findView(R.id.tv_jisa);
        mTv_xiongsa = findView(R.id.tv_xiongsa);
        mEt_name = findView(R.id.et_name);
        mTv_sex = findView(R.id.tv_sex);
        mTv_brithtime = findView(R.id.tv_brithtime);
        mRl_bazi = findView(R.id.rl_bazi);
        mTv_bazi = findView(R.id.tv_bazi);
        mIv_logo = findView(R.id.iv_logo);
        mTv_cons_change = findView(R.id.tv_cons_change);
        mRating_bar = findView(R.id.rating_bar);
        mRating_bar2 = findView(R.id.rating_bar2);
        mRating_bar3 = findView(R.id.rating_bar3);
        mRating_bar4 = findView(R.id.rating_bar4);
        mTv_1 = findView(R.id.tv_1);
        mTv_2 = findView(R.id.tv_2);
        mTv_3 = findView(R.id.tv_3);
        mTv_4 = findView(R.id.tv_4);
        mTv_5 = findView(R.id.tv_5);
        mTv_6 = findView(R.id.tv_6);
        mTv_all = findView(R.id.tv_all);
        mTv_love = findView(R.id.tv_love);
        mTv_career = findView(R.id.tv_career);
        mTv_fortune = findView(R.id.tv_fortune);
        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_3 = findView(R.id.ll_home_3);
        mLl_home_4 = findView(R.id.ll_home_4);
        mLl_home_5 = findView(R.id.ll_home_5);
        mLl_home_6 = findView(R.id.ll_home_6);
        mLl_home_7 = findView(R.id.ll_home_7);
        mLl_home_8 = findView(R.id.ll_home_8);
        mLl_home_9 = findView(R.id.ll_home_9);
        mListView = findView(R.id.list_view);
        mListView.setFocusable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is an int but is passed as a String extra under "ID", so the detail
                // screen must read it as a string.
                int ID = mItems.get(position).id;
                Intent intent = new Intent(mActivity,XingNewsDetailActivity.class);
                intent.putExtra("ID",""+ID);
                startActivity(intent);
            }
        });

        // These views all call onClick(View) below, which dispatches on the view id.
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);
        mIv_head.setOnClickListener(this);
        mTv_date.setOnClickListener(this);
        mIv_share.setOnClickListener(this);
        mTv_sex.setOnClickListener(this);
        mTv_brithtime.setOnClickListener(this);
        mRl_bazi.setOnClickListener(this);
        mTv_cons_change.setOnClickListener(this);

        //CalendarView 的点击事件监听
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Storing the year here makes a later tap on tv_date open the year selector at the
                // selected year rather than at today's year.
                mYear = calendar.getYear();//年份变更同步左上角
                mTv_date.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                // Month and day are joined without zero padding, so the almanac request receives
                // dates such as year-3-5.
                getInfo(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            }
        });

        //CalendarView 年份变更时的事件监听
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // After a year change only the year is shown until a day is picked again.
                mTv_date.setText(String.valueOf(year));
            }
        });

    }

    /**
     * Makes the status bar transparent over this fragment's image header.
     */
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }

    /**
     * Fills both picker lists, shows today's date, then starts the almanac request, the fortune
     * request and the local news load.
     */
    @Override
    protected void initData() {

        sexItems.add("男");
        sexItems.add("女");

        starItems.add("白羊座-阳历3.21~4.19");
        starItems.add("金牛座-阳历4.20~5.20");
        starItems.add("双子座-阳历5.21~6.21");
        starItems.add("巨蟹座-阳历6.22~7.22");
        starItems.add("狮子座-阳历7.23~8.22");
        starItems.add("处女座-阳历8.23~9.22");
        starItems.add("天秤座-阳历9.23~10.23");
        starItems.add("天蝎座-阳历10.24~11.22");
        starItems.add("射手座-阳历11.23~12.21");
        starItems.add("摩羯座-阳历12.22~1.19");
        starItems.add("水瓶座-阳历1.20~2.18");
        starItems.add("双鱼座-阳历2.19~3.20");

        //获取当前年月日
        mYear = mCalendarView.getCurYear();
        mCurMonth = mCalendarView.getCurMonth();
        mCurDay = mCalendarView.getCurDay();
        mTv_date.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        getInfo(mCalendarView.getCurYear()+"-"+mCalendarView.getCurMonth()+"-"+mCalendarView.getCurDay());

        // The fortune panel starts on the first entry of starItems. The string must keep the
        // "name-range" form that getXingZuoInfo splits.
        getXingZuoInfo("白羊座-阳历3.21~4.19");

        //获取资讯新闻
        String jsonName = "星座最新资讯.json";
        // The bundled JSON is parsed into XingNewsListBean, and its list becomes mItems, the list
        // both the adapter and the click listener use.
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        XingNewsListBean bean = LocalJsonUtils.JsonToObject(json, XingNewsListBean.class);
        mItems = bean.list;
        XingNewsAdapter adapter = new XingNewsAdapter(mActivity,mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Created here because the share dialog's buttons call it from onClick.
        mAndroidShare = new AndroidShare(mActivity);
    }

    /**
     * 获取老黄历详情
     */
    private void getInfo(String date) {
        mDialog.show();
        OkGo.<String>get("http://apicloud.mob.com/appstore/laohuangli/day?key=YOUR_MOB_APP_KEY&date=" + date)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();

                        try {
                            // If the body is not valid JSON or lacks a result object, Gson throws
                            // or result is null and the first setText throws; both are
                            // RuntimeExceptions that the catch turns into a toast.
                            NongLiBean bean = gson.fromJson(response.body(), NongLiBean.class);
                            NongLiBean.ResultBean result = bean.result;

                            mTv_nongli.setText(result.lunar);
                            mTv_yi.setText(result.suit);
                            mTv_ji.setText(result.avoid);
                            mTv_jisa.setText(result.jishen);
                            mTv_xiongsa.setText(result.xiongshen);
                        }catch (RuntimeException e){
                            ToastUtils.showMyToast(mActivity,"请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure also cancels the dialog, so it never stays on screen
                        // after a finished request.
                        mDialog.cancel();
                        ToastUtils.showMyToast(mActivity, "网络请求失败");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Only a logged-out user is sent to the login screen; when logged in, the tap does
                // nothing.
                if (!mIsLogin){
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                //分享
                RxDialogShare dialogShare = new RxDialogShare(mActivity);
                dialogShare.setQQListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAndroidShare.shareQQFriend("周易", "想掌控自己的命运吗？快去应用市场搜索“周易算命”下载吧~", AndroidShare.TEXT, null);
                    }
                });
                dialogShare.setWXListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAndroidShare.shareWeChatFriend("周易", "想掌控自己的命运吗？快去应用市场搜索“周易算命”下载吧~", AndroidShare.TEXT, null);
                    }
                });
                dialogShare.show();
                break;
            // Each tile from ll_home_1 to ll_home_9 opens WebActivity with a fixed page address in
            // the "url" extra; only ll_home_5 adds a computed value.
            case R.id.ll_home_1:
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url","http://aliyun.zhanxingfang.com/zxf/web_free/lhl.php");
                startActivity(intent);
                break;
            case R.id.ll_home_2:
                Intent intent2 = new Intent(mActivity, WebActivity.class);
                intent2.putExtra("url","http://h5.zzly99.com:81/tow/holiday/index.html?from=app");
                startActivity(intent2);
                break;
            case R.id.ll_home_3:
                Intent intent3 = new Intent(mActivity, WebActivity.class);
                intent3.putExtra("url","http://www.zzly99.com/zzly_normal/dsr24.html");
                startActivity(intent3);
                break;
            case R.id.ll_home_4:
                Intent intent4 = new Intent(mActivity, WebActivity.class);
                intent4.putExtra("url","http://www.zzly99.com/zzly_normal/dsr.html");
                startActivity(intent4);
                break;
            case R.id.ll_home_5:
                // Builds an MM-dd string from today's month and day with zero padding: month 3 and
                // day 15 give "03-15", and month 11 and day 4 give "11-04". The calendar's
                // selected day plays no part.
                String value = "";
                if (mCurMonth > 9){
                    value+=mCurMonth;
                }else{
                    value += "0"+mCurMonth;
                }
                
                if (mCurDay > 9){
                    value+="-"+mCurDay;
                }else{
                    value += "-0"+mCurDay;
                }
                Intent intent5 = new Intent(mActivity, WebActivity.class);
                intent5.putExtra("url","http://h5.zzly99.com/baike/baike.html?from=app&no="+value);
                startActivity(intent5);
                break;
            case R.id.ll_home_6:
                Intent intent6 = new Intent(mActivity, WebActivity.class);
                intent6.putExtra("url","http://www.zzly99.com");
                startActivity(intent6);
                break;
            case R.id.ll_home_7:
                Intent intent7 = new Intent(mActivity, WebActivity.class);
                intent7.putExtra("url","https://touch.linghit.com/tools/calculate/constellationmatches_copy?channel=app_az_2056");
                startActivity(intent7);
                break;
            case R.id.ll_home_8:
                Intent intent8 = new Intent(mActivity, WebActivity.class);
                intent8.putExtra("url","http://aliyun.zhanxingfang.com/zxf/web_free/tarot.php?act=index");
                startActivity(intent8);
                break;
            case R.id.ll_home_9:
                Intent intent9 = new Intent(mActivity, WebActivity.class);
                intent9.putExtra("url","https://touch.linghit.com/tools/calculate/constellationlove_copy?channel=app_az_2056");
                startActivity(intent9);
                break;
            case R.id.tv_date:
                //跳转到年份选择
                mCalendarView.showYearSelectLayout(mYear);
                break;
            case R.id.tv_sex:
                // The sex picker writes the chosen entry straight into tv_sex, where the reading
                // form later reads it.
                ShowPickerView(sexItems, mTv_sex, true);
                break;
            case R.id.tv_brithtime:
                ShowTimePickerView(mTv_brithtime);
                break;
            case R.id.rl_bazi:
                //八字算命
                final String name = mEt_name.getText().toString();
                String sex = mTv_sex.getText().toString();
                String brithday = mTv_brithtime.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMyToast(mActivity, "请输入姓名");
                    return;
                }

                if (sex.equals("性别") || TextUtils.isEmpty(sex)) {
                    ToastUtils.showMyToast(mActivity, "请选择性别");
                    return;
                }

                if (brithday.equals("出生时间") || TextUtils.isEmpty(brithday)) {
                    ToastUtils.showMyToast(mActivity, "请选择出生时间");
                    return;
                }

                // The birth-time text comes from ShowTimePickerView in "yyyy-MM-dd HH:mm" form, so
                // characters 0 to 10 are the date and 11 to 13 the two-digit hour; for example
                // "...-dd 14:30" yields hour "14".
                String date = brithday.substring(0, 10);
                String hour = brithday.substring(11, 13);
                getBaZiInfo(date, hour);
                break;
            case R.id.tv_cons_change:
                // Unlike the sex picker, the star picker does not set text itself; getXingZuoInfo
                // updates the header and reloads the fortune panel.
                ShowPickerView(starItems, mTv_cons_change, true);
                break;
        }
    }

    /**
     * 获取八字内容
     * @param date
     * @param hour
     */
    private void getBaZiInfo(String date, String hour) {
       OkGo.<String>get("http://apicloud.mob.com/appstore/horoscope/day")
               .params("key","YOUR_MOB_APP_KEY")
               .params("date",date)
               .params("hour",hour)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try {
                            BaZiBean baZiBean = gson.fromJson(response.body(), BaZiBean.class);
                            String horoscope = baZiBean.result.horoscope;
                            mTv_bazi.setText(horoscope);
                        }catch (RuntimeException e){
                            ToastUtils.showMyToast(mActivity,"暂未查到数据");
                        }

                    }
                });

    }

    /**
     * 获取星座内容
     * @param value
     */
    private void getXingZuoInfo(String value) {
        mDialog.show();
        String[] split = value.split("-");
        String key = "aries";
        int imagenum = 0;
        switch (split[0]) {
            case "白羊座":
                key = "aries";
                imagenum = R.mipmap.cons1;
                break;
            case "金牛座":
                key = "taurus";
                imagenum = R.mipmap.cons2;
                break;
            case "双子座":
                key = "gemini";
                imagenum = R.mipmap.cons3;
                break;
            case "巨蟹座":
                key = "cancer";
                imagenum = R.mipmap.cons4;
                break;
            case "狮子座":
                key = "leo";
                imagenum = R.mipmap.cons5;
                break;
            case "处女座":
                key = "virgo";
                imagenum = R.mipmap.cons6;
                break;
            case "天秤座":
                key = "libra";
                imagenum = R.mipmap.cons7;
                break;
            case "天蝎座":
                key = "scorpio";
                imagenum = R.mipmap.cons8;
                break;
            case "射手座":
                key = "sagittarius";
                imagenum = R.mipmap.cons9;
                break;
            case "摩羯座":
                key = "capricorn";
                imagenum = R.mipmap.cons10;
                break;
            case "水瓶座":
                key = "aquarius";
                imagenum = R.mipmap.cons11;
                break;
            case "双鱼座":
                key = "pisces";
                imagenum = R.mipmap.cons12;
                break;
        }

        // The header and image change before the response arrives, so they show the new sign even
        // if the request then fails.
        mTv_cons_change.setText(split[0] + "今日运势");
        mIv_logo.setImageResource(imagenum);
        OkGo.<String>get("http://aliyun.zhanxingfang.com/zxf/appclient/fortune.php?category=0&xingzuo="+key)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try {
                            XingDetailBean bean = gson.fromJson(response.body(), XingDetailBean.class);

                            XingDetailBean.DataBean data = bean.data;
                            List<XingDetailBean.DataBean.UlBean> ul = data.ul;
                            List<XingDetailBean.DataBean.ContBean> cont = data.cont;
                            // The first four ul values are read as numbers and scaled by 5 for the
                            // rating bars, so "0.8" becomes 4.0 stars. A non-numeric value throws
                            // NumberFormatException, which the catch below handles.
                            mRating_bar.setRating(Float.valueOf(ul.get(0).value)*5);
                            mRating_bar2.setRating(Float.valueOf(ul.get(1).value)*5);
                            mRating_bar3.setRating(Float.valueOf(ul.get(2).value)*5);
                            mRating_bar4.setRating(Float.valueOf(ul.get(3).value)*5);

                            // Entries 4 to 9 are shown as "label：value". The response needs at
                            // least ten ul entries and four cont entries, or the get call throws
                            // and the catch shows a toast.
                            mTv_1.setText(ul.get(4).label+"："+ul.get(4).value);
                            mTv_2.setText(ul.get(5).label+"："+ul.get(5).value);
                            mTv_3.setText(ul.get(6).label+"："+ul.get(6).value);
                            mTv_4.setText(ul.get(7).label+"："+ul.get(7).value);
                            mTv_5.setText(ul.get(8).label+"："+ul.get(8).value);
                            mTv_6.setText(ul.get(9).label+"："+ul.get(9).value);

                            mTv_all.setText(cont.get(0).value);
                            mTv_love.setText(cont.get(1).value);
                            mTv_career.setText(cont.get(2).value);
                            mTv_fortune.setText(cont.get(3).value);

                        }catch (RuntimeException e){
                            ToastUtils.showMyToast(mActivity,"请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(mActivity, "网络请求失败");
                    }
                });

    }

    /**
     * 出生时间选择
     * @param textView
     */
    private void ShowTimePickerView(final TextView textView) {
        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        mTimePickerView.show();
    }

    /**
     * 选项选择
     *
     * @param listItem
     * @param textView
     * @param isDialog
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only options1 is used, since setPicker below supplies a single list.
                String info = listItem.get(options1);

                switch (textView.getId()) {
                    case R.id.tv_sex:
                        textView.setText(info);
                        break;
                    case R.id.tv_cons_change:
                        getXingZuoInfo(info);
                        break;
                }
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // These views come from the custom pickerview_options layout, whose finish and
                // cancel buttons replace the library's default buttons.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });
            }
        }).setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }
}

/*
 * Shows a horoscope page for one zodiac sign above eight grids of fortune-telling entries. The
 * grids come from a bundled JSON file. Each entry's name and remark fill a title and a
 * description, its menu fills a SuanMingAdapter, and tapping a cell opens WebActivity on that
 * cell's link. The horoscope comes from a network request built from the chosen sign and the
 * selected tab. getXingZuoInfo sends the request, and its callback fills four rating bars, up to
 * six label-value lines and four text blocks. The tab listener writes currentPosition and the
 * picker writes currentStar; each fetch sends currentPosition, and tab switches refetch with
 * currentStar.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.WebActivity;
import com.zenledor.ear.sum5.adapter.SuanMingAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.SuanMingBean;
import com.zenledor.ear.sum5.bean.XingDetailBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.zenledor.ear.sum5.view.ratingbar.MaterialRatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends BaseFragment {

    /**
     * Kept as a field because the buttons of the custom picker layout are wired inside the builder
     * before build() returns, and only reach the built picker through this field when they are
     * clicked.
     */
    private OptionsPickerView mPickerView;//选项选择器
    /**
     * Sign labels in picker row order, each shaped "name-阳历range"; getXingZuoInfo uses only the
     * part before the first "-".
     */
    private ArrayList<String> starItems = new ArrayList<>();//存储分类
    private TextView mTv_cons_change;
    private TabLayout mTab;
    private TextView mTv_title;
    private TextView mTv_desc, mTv_all, mTv_love, mTv_career, mTv_fortune;
    private TextView mTv_title2;
    private TextView mTv_title3;
    private TextView mTv_title4;
    private TextView mTv_title5;
    private TextView mTv_title6;
    private TextView mTv_title7;
    private TextView mTv_title8;
    private TextView mTv_desc2;
    private TextView mTv_desc3;
    private TextView mTv_desc4;
    private TextView mTv_desc5;
    private TextView mTv_desc6;
    private TextView mTv_desc7;
    private TextView mTv_desc8;
    private GridView mGrid_view;

    private GridView mGrid_view2;
    private GridView mGrid_view3;
    private GridView mGrid_view4;
    private GridView mGrid_view5;
    private GridView mGrid_view6;
    private GridView mGrid_view7;
    private GridView mGrid_view8;
    private ImageView mIv_logo;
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
    /**
     * Category index sent as the category query parameter. The tab listener sets it to 0–3, and
     * onSuccess reads it again to decide how many label lines to show.
     */
    private int currentPosition = 0;
    /**
     * Last sign label picked in the picker; tab switches refetch with it. Its starting value
     * equals the label that initData fetches first, so a tab switch before any pick stays on that
     * sign.
     */
    private String currentStar = "白羊座-阳历3.21~4.19";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView() {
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
        mTab = findView(R.id.tab);
        mTv_cons_change.setOnClickListener(this);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each of the four handled tabs stores its index as the category and refetches the
                // current sign; any position above 3 matches no case and changes nothing.
                switch (tab.getPosition()) {
                    case 0:
                        currentPosition = 0;
                        getXingZuoInfo(currentStar);
                        break;
                    case 1:
                        currentPosition = 1;
                        getXingZuoInfo(currentStar);
                        break;
                    case 2:
                        currentPosition = 2;
                        getXingZuoInfo(currentStar);
                        break;
                    case 3:
                        currentPosition = 3;
                        getXingZuoInfo(currentStar);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not refetch.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTv_title = findView(R.id.tv_title);
        mTv_title2 = findView(R.id.tv_title2);
        mTv_title3 = findView(R.id.tv_title3);
        mTv_title4 = findView(R.id.tv_title4);
        mTv_title5 = findView(R.id.tv_title5);
        mTv_title6 = findView(R.id.tv_title6);
        mTv_title7 = findView(R.id.tv_title7);
        mTv_title8 = findView(R.id.tv_title8);
        mTv_desc = findView(R.id.tv_desc);
        mTv_desc2 = findView(R.id.tv_desc2);
        mTv_desc3 = findView(R.id.tv_desc3);
        mTv_desc4 = findView(R.id.tv_desc4);
        mTv_desc5 = findView(R.id.tv_desc5);
        mTv_desc6 = findView(R.id.tv_desc6);
        mTv_desc7 = findView(R.id.tv_desc7);
        mTv_desc8 = findView(R.id.tv_desc8);
        mGrid_view = findView(R.id.grid_view);
        mGrid_view2 = findView(R.id.grid_view2);
        mGrid_view3 = findView(R.id.grid_view3);
        mGrid_view4 = findView(R.id.grid_view4);
        mGrid_view5 = findView(R.id.grid_view5);
        mGrid_view6 = findView(R.id.grid_view6);
        mGrid_view7 = findView(R.id.grid_view7);
        mGrid_view8 = findView(R.id.grid_view8);
        mGrid_view.setFocusable(false);
        mGrid_view2.setFocusable(false);
        mGrid_view3.setFocusable(false);
        mGrid_view4.setFocusable(false);
        mGrid_view5.setFocusable(false);
        mGrid_view6.setFocusable(false);
        mGrid_view7.setFocusable(false);
        mGrid_view8.setFocusable(false);
    }

    @Override
    protected void initData() {
        // Twelve labels whose list index is the picker row. For example, picking row 9 gives
        // "摩羯座-阳历12.22~1.19", which getXingZuoInfo maps to key "capricorn" and image cons10.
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
        // The first fetch sends currentPosition, which is still 0 unless a tab was selected, and
        // the same label that currentStar starts with.
        getXingZuoInfo("白羊座-阳历3.21~4.19");
    }

    @Override
    protected void setViewData() {
        String jsonName = "算命大分类.json";
        // Reads the bundled JSON into SuanMingBean. dataList must hold at least eight entries,
        // because indexes 0–7 are read unchecked and a shorter list throws
        // IndexOutOfBoundsException.
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        SuanMingBean bean = LocalJsonUtils.JsonToObject(json, SuanMingBean.class);
        List<SuanMingBean.DataListBean> dataList = bean.dataList;
        SuanMingBean.DataListBean info = dataList.get(0);
        SuanMingBean.DataListBean info2 = dataList.get(1);
        SuanMingBean.DataListBean info3 = dataList.get(2);
        SuanMingBean.DataListBean info4 = dataList.get(3);
        SuanMingBean.DataListBean info5 = dataList.get(4);
        SuanMingBean.DataListBean info6 = dataList.get(5);
        SuanMingBean.DataListBean info7 = dataList.get(6);
        SuanMingBean.DataListBean info8 = dataList.get(7);
        // Grid n pairs with dataList entry n-1 and with title and desc view n.
        setGridViewInfo(mGrid_view, info, mTv_title, mTv_desc);
        setGridViewInfo(mGrid_view2, info2, mTv_title2, mTv_desc2);
        setGridViewInfo(mGrid_view3, info3, mTv_title3, mTv_desc3);
        setGridViewInfo(mGrid_view4, info4, mTv_title4, mTv_desc4);
        setGridViewInfo(mGrid_view5, info5, mTv_title5, mTv_desc5);
        setGridViewInfo(mGrid_view6, info6, mTv_title6, mTv_desc6);
        setGridViewInfo(mGrid_view7, info7, mTv_title7, mTv_desc7);
        setGridViewInfo(mGrid_view8, info8, mTv_title8, mTv_desc8);
    }

    private void setGridViewInfo(GridView gridview, SuanMingBean.DataListBean bean, TextView tv_title, TextView tv_desc) {
        // menu is final so the click listener below can capture it. The adapter is built on the
        // same list, so a clicked position indexes the menu entry shown in that cell.
        final List<SuanMingBean.DataListBean.MenuBean> menu = bean.menu;
        tv_title.setText(bean.name);
        tv_desc.setText(bean.remark);
        SuanMingAdapter adapter = new SuanMingAdapter(mActivity, menu);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuanMingBean.DataListBean.MenuBean menuBean = menu.get(position);
                Intent intent = new Intent(mActivity, WebActivity.class);
                // WebActivity receives the entry's link under the "url" key.
                intent.putExtra("url", menuBean.link);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The sign label is the only view handled here; it opens the picker in dialog mode with
        // the twelve labels.
        switch (view.getId()) {
            case R.id.tv_cons_change:
                ShowPickerView(starItems, null, true);
                break;
        }
    }

    /**
     * Shows the dialog, maps the sign label to an API key and an image, then fetches that sign's
     * data for currentPosition. The dialog is closed when the answer or the failure comes.
     */
    private void getXingZuoInfo(String value) {
        mDialog.show();
        // Splitting on "-" leaves the sign name in split[0]; a label with no "-" yields the whole
        // string.
        String[] split = value.split("-");
        // A name that matches no case keeps the default key "aries" and leaves imagenum at 0.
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
        // The label and logo change before the request, so they show the new sign even if the
        // request later fails.
        mTv_cons_change.setText(split[0]);
        mIv_logo.setImageResource(imagenum);
        // For example, tab 2 with "狮子座" sends category=2&xingzuo=leo. The request is tagged with
        // this fragment as its OkGo tag.
        OkGo.<String>get("http://fortune-api.example/appclient/fortune.php?category=" + currentPosition + "&xingzuo=" + key)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog closes first so that it also goes away when parsing fails
                        // below.
                        mDialog.cancel();
                        Gson gson = new Gson();
                        // Any RuntimeException, such as a missing data, ul or cont field, a list
                        // that is too short, or a non-numeric value, lands in the catch and shows
                        // a toast instead of crashing. Views already set before the failure keep
                        // their new values.
                        try {
                            XingDetailBean bean = gson.fromJson(response.body(), XingDetailBean.class);
                            XingDetailBean.DataBean data = bean.data;
                            List<XingDetailBean.DataBean.UlBean> ul = data.ul;
                            List<XingDetailBean.DataBean.ContBean> cont = data.cont;
                            // The first four ul values are scaled by 5 for the rating bars; for
                            // example "0.8" becomes 4.0. Non-numeric text makes Float.valueOf
                            // throw NumberFormatException, which the catch handles.
                            mRating_bar.setRating(Float.valueOf(ul.get(0).value) * 5);
                            mRating_bar2.setRating(Float.valueOf(ul.get(1).value) * 5);
                            mRating_bar3.setRating(Float.valueOf(ul.get(2).value) * 5);
                            mRating_bar4.setRating(Float.valueOf(ul.get(3).value) * 5);
                            // Entries 4 and 5 are shown as "label：value" in every category.
                            mTv_1.setText(ul.get(4).label + "：" + ul.get(4).value);
                            mTv_2.setText(ul.get(5).label + "：" + ul.get(5).value);
                            if (currentPosition == 2) {
                                mTv_3.setVisibility(View.VISIBLE);
                                mTv_4.setVisibility(View.VISIBLE);
                                mTv_5.setVisibility(View.VISIBLE);
                                mTv_6.setVisibility(View.GONE);
                                mTv_3.setText(ul.get(6).label + "：" + ul.get(6).value);
                                mTv_4.setText(ul.get(7).label + "：" + ul.get(7).value);
                                mTv_5.setText(ul.get(8).label + "：" + ul.get(8).value);
                            } else if (currentPosition == 3) {
                                mTv_3.setVisibility(View.GONE);
                                mTv_4.setVisibility(View.GONE);
                                mTv_5.setVisibility(View.GONE);
                                mTv_6.setVisibility(View.GONE);

                            } else {
                                mTv_3.setVisibility(View.VISIBLE);
                                mTv_4.setVisibility(View.VISIBLE);
                                mTv_5.setVisibility(View.VISIBLE);
                                mTv_6.setVisibility(View.VISIBLE);
                                mTv_3.setText(ul.get(6).label + "：" + ul.get(6).value);
                                mTv_4.setText(ul.get(7).label + "：" + ul.get(7).value);
                                mTv_5.setText(ul.get(8).label + "：" + ul.get(8).value);
                                mTv_6.setText(ul.get(9).label + "：" + ul.get(9).value);
                            }
                            // cont needs at least four entries, which fill the all, love, career
                            // and fortune views in that order.
                            mTv_all.setText(cont.get(0).value);
                            mTv_love.setText(cont.get(1).value);
                            mTv_career.setText(cont.get(2).value);
                            mTv_fortune.setText(cont.get(3).value);
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(mActivity, "请求数据频率过快");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network failure the dialog closes and a toast appears. The previous
                        // sign's figures stay on screen while the label and logo already show the
                        // new sign.
                        mDialog.cancel();
                        ToastUtils.showMyToast(mActivity, "网络请求失败");
                    }
                });
    }

    /**
     * Builds a new picker on each call and shows it; isDialog chooses dialog mode.
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {// 弹出选择器
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index into listItem. The choice becomes currentStar before
                // the fetch so that later tab switches keep it.
                String info = listItem.get(options1);
                currentStar = info;
                getXingZuoInfo(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the highlighted row to onOptionsSelect above, and then
                        // the picker closes. The cancel icon only closes it, so no fetch happens.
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
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();
        // A single option level is set, so option2 and options3 are not read in the select
        // callback.
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }
}

/*
 * Shows one diary entry for a day, described by the comma-separated "date" extra, and lets the
 * user write a new entry or view, edit and delete a stored one. onCreate splits that extra into
 * mSplitDate, which then drives the title, the starting mode and the saving logic. Entries live as
 * comma-joined strings in the "notes" list of a ListDataSave named "BeiWang". Saving or deleting
 * rewrites that list, posts a MessageEvent on the default EventBus and closes the screen. A
 * background swatch choice is kept in RxSPTool under "color" and reapplied on every open.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.MessageEvent;
import com.zenledor.ear.sum5.utils.DateUtils;
import com.zenledor.ear.sum5.utils.ListDataSave;
import com.zenledor.ear.sum5.utils.NumToChinese;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChinaNoteActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLl_view;
    private HorizontalScrollView mScrollview;
    private TextView mTvTitle;
    private EditText mEt_content;
    private LinearLayout mLl_write;
    private ImageView mIv_paper;
    private ImageView mIv_remind;
    private TextView mTv_save;
    private LinearLayout mLl_change;
    private TextView mTv_change;
    private TextView mTv_del;
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mView5;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private ImageView mIv4;
    private ImageView mIv5;
    /**
     * Tracks whether the swatch strip (mScrollview) is shown, so the paper icon can toggle it.
     */
    private boolean isOpen = false;
    /**
     * Raw "date" extra: field 0 is a "yyyy-MM-dd" day, field 1 is copied into saved records
     * unchanged, field 2 is "0" for a new entry, and field 3 holds the text of a stored entry.
     */
    private String mDate;
    /**
     * Result of splitting mDate on commas; it is set in initData and read again by the save and
     * delete handlers.
     */
    private String[] mSplitDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_note);
        // Read before initView and initData because initData splits it at once; a missing extra
        // leaves mDate null.
        mDate = getIntent().getStringExtra("date");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mLl_view = (LinearLayout) findViewById(R.id.ll_view);
        mScrollview = (HorizontalScrollView) findViewById(R.id.scrollview);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEt_content = (EditText) findViewById(R.id.et_content);
        mLl_write = (LinearLayout) findViewById(R.id.ll_write);
        mIv_paper = (ImageView) findViewById(R.id.iv_paper);
        mIv_remind = (ImageView) findViewById(R.id.iv_remind);
        mTv_save = (TextView) findViewById(R.id.tv_save);
        mLl_change = (LinearLayout) findViewById(R.id.ll_change);
        mTv_change = (TextView) findViewById(R.id.tv_change);
        mTv_del = (TextView) findViewById(R.id.tv_del);
        mView1 = findViewById(R.id.view1);
        mView2 = findViewById(R.id.view2);
        mView3 = findViewById(R.id.view3);
        mView4 = findViewById(R.id.view4);
        mView5 = findViewById(R.id.view5);
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        mIv4 = (ImageView) findViewById(R.id.iv_4);
        mIv5 = (ImageView) findViewById(R.id.iv_5);
        mIv_paper.setOnClickListener(this);
        mIv_remind.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mTv_change.setOnClickListener(this);
        mTv_del.setOnClickListener(this);
        mView1.setOnClickListener(this);
        mView2.setOnClickListener(this);
        mView3.setOnClickListener(this);
        mView4.setOnClickListener(this);
        mView5.setOnClickListener(this);

        // A stored value of -1 means swatch 1 is used; any other value goes straight to
        // changeColor.
        int color = RxSPTool.getInt(ChinaNoteActivity.this, "color");
        if (color == -1) {
            changeColor(1);
        } else {
            changeColor(color);
        }
    }

    @Override
    protected void initData() {
        // Field 0 must split on "-" into exactly year, month and day for the title below.
        mSplitDate = mDate.split(",", 4);
        String[] split = mSplitDate[0].split("-");
        // The year is converted with a true flag and the month and day with false; each string is
        // then joined with the 年, 月 and 日 characters.
        String year = NumToChinese.getChinese(split[0], true);
        String month = NumToChinese.getChinese(split[1], false);
        String day = NumToChinese.getChinese(split[2], false);

        mTvTitle.setText(year + "年" + month + "月" + day + "日");

        // Field 2 equal to "0" opens an empty, editable entry with the save row; any other value
        // shows field 3 read-only with the edit and delete row.
        if (mSplitDate[2].equals("0")) {
            //添加日志
            mEt_content.setEnabled(true);
            mLl_write.setVisibility(View.VISIBLE);
            mLl_change.setVisibility(View.GONE);
        } else {
            //查看日志
            mEt_content.setEnabled(false);
            mEt_content.setText(mSplitDate[3]);
            mLl_change.setVisibility(View.VISIBLE);
            mLl_write.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_paper:
                if (isOpen) {
                    isOpen = false;
                    mScrollview.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    mScrollview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_remind:
                // The time is read as "HH:mm" and split on the colon, so "09:30" gives "09" and
                // "30".
                String date = DateUtils.getCurDate("HH:mm");
                String[] split = date.split(":");
                //添加时间,需要转换
                String hour = NumToChinese.getNumChinese(split[0]) + "时";
                String min = NumToChinese.getNumChinese(split[1]) + "分";
                String textContent = mEt_content.getText().toString().trim();
                // The converted hour and minute, followed by 时 and 分, are appended to the trimmed
                // current text.
                mEt_content.setText(textContent + hour + min);
                break;
            // Switches a viewed entry into the same editable layout a new entry uses. Save then
            // takes the update branch because field 2 is still not "0".
            case R.id.tv_change:
                //点击修改后切换到可编辑的状态
                mLl_change.setVisibility(View.GONE);
                mLl_write.setVisibility(View.VISIBLE);
                mEt_content.setEnabled(true);
                break;
            case R.id.tv_del:
                new XPopup.Builder(this)
                        .asConfirm("删除", "是否删除该日记", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Every entry whose date field equals this entry's date is taken
                                // out of the stored list.
                                ListDataSave dataSave = new ListDataSave(ChinaNoteActivity.this, "BeiWang");
                                List<String> dataList = dataSave.getDataList("notes");
                                // Holds the index of the last matching entry, or stays 0 if no
                                // entry matches. It is posted as a string so listeners can tell
                                // which row went away.
                                int position = 0;
                                for (int i = 0; i < dataList.size(); i++) {
                                    String[] split = dataList.get(i).split(",");
                                    if (split[0].equals(mSplitDate[0])) {
                                        position = i;
                                        dataList.remove(i--);
                                    }
                                }
                                dataSave.setDataList("notes", dataList);
                                EventBus.getDefault().post(new MessageEvent(position + ""));
                                ToastUtils.showMyToast(ChinaNoteActivity.this, "删除成功");
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.tv_save:
                String des = mEt_content.getText().toString().trim();
                // Empty or whitespace-only text closes the screen without touching the stored list
                // or posting an event.
                if (TextUtils.isEmpty(des)) {
                    this.finish();
                    return;
                }
                ListDataSave dataSave = new ListDataSave(this, "BeiWang");
                List<String> dataList = dataSave.getDataList("notes");
                // A new entry is appended as date, field 1, "1", text. Storing "1" as the third
                // field means that, if this record is passed in again later, the screen opens in
                // view mode.
                if (mSplitDate[2].equals("0")) {
                    dataList.add(mSplitDate[0] + "," + mSplitDate[1] + "," + "1" + "," + des);
                } else {
                    // An existing entry replaces every stored record with the same date. If none
                    // matches, the list is written back unchanged.
                    for (int i = 0; i < dataList.size(); i++) {
                        String[] noteSplit = dataList.get(i).split(",");
                        if (noteSplit[0].equals(mSplitDate[0])) {
                            dataList.set(i, mSplitDate[0] + "," + mSplitDate[1] + "," + "1" + "," + des);
                        }
                    }
                }
                dataSave.setDataList("notes", dataList);
                // Listeners get the literal "save", while delete posts an index, so the two cases
                // can be told apart.
                EventBus.getDefault().post(new MessageEvent("save"));
                ToastUtils.showMyToast(ChinaNoteActivity.this, "保存成功");
                finish();
                break;
            case R.id.view1:
                changeColor(1);
                break;
            case R.id.view2:
                changeColor(2);
                break;
            case R.id.view3:
                changeColor(3);
                break;
            case R.id.view4:
                changeColor(4);
                break;
            case R.id.view5:
                changeColor(5);
                break;
        }
    }

    /**
     * Shows the check image for swatch num, hides the other four and paints mLl_view with the
     * matching colour resource. The choice is stored even when num falls outside 1 to 5, in which
     * case no view changes.
     */
    private void changeColor(int num) {
        switch (num) {
            case 1:
                mIv1.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv3.setVisibility(View.INVISIBLE);
                mIv4.setVisibility(View.INVISIBLE);
                mIv5.setVisibility(View.INVISIBLE);
                mLl_view.setBackgroundColor(getResources().getColor(R.color.colora));
                break;
            case 2:
                mIv1.setVisibility(View.INVISIBLE);
                mIv2.setVisibility(View.VISIBLE);
                mIv3.setVisibility(View.INVISIBLE);
                mIv4.setVisibility(View.INVISIBLE);
                mIv5.setVisibility(View.INVISIBLE);
                mLl_view.setBackgroundColor(getResources().getColor(R.color.colorb));
                break;
            case 3:
                mIv1.setVisibility(View.INVISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv3.setVisibility(View.VISIBLE);
                mIv4.setVisibility(View.INVISIBLE);
                mIv5.setVisibility(View.INVISIBLE);
                mLl_view.setBackgroundColor(getResources().getColor(R.color.colorc));
                break;
            case 4:
                mIv1.setVisibility(View.INVISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv3.setVisibility(View.INVISIBLE);
                mIv4.setVisibility(View.VISIBLE);
                mIv5.setVisibility(View.INVISIBLE);
                mLl_view.setBackgroundColor(getResources().getColor(R.color.colord));
                break;
            case 5:
                mIv1.setVisibility(View.INVISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv3.setVisibility(View.INVISIBLE);
                mIv4.setVisibility(View.INVISIBLE);
                mIv5.setVisibility(View.VISIBLE);
                mLl_view.setBackgroundColor(getResources().getColor(R.color.colore));
                break;
        }
        RxSPTool.putInt(ChinaNoteActivity.this, "color", num);
    }
}

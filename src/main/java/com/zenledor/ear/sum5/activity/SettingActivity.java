/*
 * System settings screen with a back button in the title bar, a row that toggles a switch, and a
 * row that only shows a toast.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.ToastUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Switch mSwitch1;
    private RelativeLayout mRLView;
    private RelativeLayout mRLView2;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    /**
     * Copy of the switch state, changed by taps on the first row. It is not saved anywhere, so it
     * starts false each time the activity is created.
     */
    private boolean open = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mSwitch1 = findViewById(R.id.switch1);
        mRLView = findViewById(R.id.rl_1);
        mRLView2 = findViewById(R.id.rl_2);

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);

        mRLView.setOnClickListener(this);
        // Only the two rows and the back button get listeners; the Switch has none, so its state
        // changes here through taps on the first row.
        mRLView2.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("系统设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.rl_1:
                // Flipping the flag and then setting the switch from it keeps the two in step:
                // false to true checks the switch, and true to false unchecks it.
                open = !open;
                if (open) {
                    mSwitch1.setChecked(true);
                } else {
                    mSwitch1.setChecked(false);
                }

                break;
            case R.id.rl_2:
                ToastUtils.showMyToast(SettingActivity.this, "清除成功！");
                break;
        }
    }
}

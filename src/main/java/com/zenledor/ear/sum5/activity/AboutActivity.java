/*
 * Shows an about page. onCreate binds the title bar and two text views, then setViewData fills in
 * the page heading, the app name from resources and the installed version name. Tapping the left
 * title view closes the screen.
 */
package com.zenledor.ear.sum5.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_name;
    private TextView mTv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_version = (TextView) findViewById(R.id.tv_version);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("关于我们");
        mTv_name.setText(R.string.app_name);
        try {
            // The version name comes from this package's own PackageInfo, looked up with no flags;
            // if that lookup fails, the version line is left blank rather than showing a bare
            // label.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mTv_version.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mTv_version.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back view is wired to this listener, so any other id falls through with no
            // effect.
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

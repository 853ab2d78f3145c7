/*
 * Base for activities that share a loading dialog, a status bar hook run after each layout is set,
 * and forwarding of permission results to XPermission.
 */
package com.zenledor.ear.sum5.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenledor.ear.sum5.utils.XPermission;
import com.zenledor.ear.sum5.view.RxLoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected RxLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so subclasses can use mDialog only after calling super.onCreate.
        mDialog = new RxLoadingDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change; the default is empty, so subclasses override
        // setStatusBar to style the bar.
        setStatusBar();
    }

    protected void setStatusBar() {
    }

    /**
     * Unlike BaseFragment, onCreate here does not call these three hooks, so subclasses call them
     * themselves.
     */
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this, a pending XPermission.requestPermissions listener would never hear the
        // outcome of a request started from a subclass.
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

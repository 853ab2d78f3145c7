/*
 * Base for fragments that inflate getLayoutId() in onCreateView and then run initView, initData
 * and setViewData in that order, with a loading dialog tied to the hosting activity. findView
 * looks up children of the inflated root, so it works from initView onward.
 */
package com.zenledor.ear.sum5.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenledor.ear.sum5.view.RxLoadingDialog;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;
    protected RxLoadingDialog mDialog;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mDialog = new RxLoadingDialog(mActivity);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Fixed order: views are found first, then data is loaded, then shown, so setViewData may
        // rely on both.
        initView();
        initData();
        setViewData();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) mRootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}

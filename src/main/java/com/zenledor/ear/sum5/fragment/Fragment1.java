/*
 * Lists recommended people from the local JSON file 面对面推荐.json. On a tap it opens a greeting
 * dialog for that person, or sends the user to LoginActivity if no login is stored. The login flag
 * is reread on every resume. initData fills mItems and the adapter, and the click handler reads
 * both the flag and mItems by row position.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.LoginActivity;
import com.zenledor.ear.sum5.adapter.FaceTuiJianAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.FaceTuiJianListBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.zenledor.ear.sum5.view.RxDialogHello;

import java.util.List;

/**
 * 面对面推荐
 */
public class Fragment1 extends BaseFragment {

    private ListView mListView;
    /**
     * Cached copy of the stored isLogin flag; only onResume updates it.
     */
    private boolean mIsLogin;
    private List<FaceTuiJianListBean.ResponseBean.ResultBean> mItems;

    /**
     * Reading the flag here rather than once at start means that after LoginActivity closes and
     * this fragment resumes, the next tap sees the new login state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_1;
    }

    @Override
    protected void initView() {
        mListView = findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIsLogin) {
                    // position indexes mItems directly because the adapter was built from the same
                    // list; row 0 maps to mItems.get(0).
                    FaceTuiJianListBean.ResponseBean.ResultBean resultBean = mItems.get(position);
                    final RxDialogHello rxDialogHello = new RxDialogHello(mActivity);
                    rxDialogHello.setContent(resultBean.nickname);
                    rxDialogHello.setheadImage(resultBean.avatar);
                    // All three dialog buttons do the same thing: close the dialog, then show the
                    // greeting-sent toast. A button press does nothing else.
                    rxDialogHello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogHello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    rxDialogHello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogHello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    rxDialogHello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogHello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    rxDialogHello.show();
                } else {
                    // With no stored login, no dialog is built and the tap only opens the login
                    // screen.
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Left empty; all view setup happens in initView and initData.
     */
    @Override
    protected void setViewData() {

    }

    @Override
    protected void initData() {
        String jsonName = "面对面推荐.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceTuiJianListBean faceTuiJianListBean = LocalJsonUtils.JsonToObject(json, FaceTuiJianListBean.class);
        // If the payload has no response object, this line throws before any adapter is set.
        mItems = faceTuiJianListBean.response.result;
        FaceTuiJianAdapter adapter = new FaceTuiJianAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }
}

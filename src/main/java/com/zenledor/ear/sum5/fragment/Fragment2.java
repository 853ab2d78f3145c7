/*
 * Shows four lists of selected people from the local JSON file 面对面精选.json, one list per result
 * group. Every row gets the same tap behaviour: a greeting dialog when the stored login flag is
 * set, otherwise LoginActivity. initData takes the first four result groups into mList through
 * mList4 and attaches one FaceJingXuanAdapter per ListView through setListViewInfo. Each click
 * handler pairs a ListView with the list that has the same suffix, and onResume refreshes the
 * login flag those handlers read.
 */
package com.zenledor.ear.sum5.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.LoginActivity;
import com.zenledor.ear.sum5.adapter.FaceJingXuanAdapter;
import com.zenledor.ear.sum5.base.BaseFragment;
import com.zenledor.ear.sum5.bean.FaceJingXuanListBean;
import com.zenledor.ear.sum5.utils.LocalJsonUtils;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.zenledor.ear.sum5.view.RxDialogHello;

import java.util.List;

/**
 * 面对面精选
 */
public class Fragment2 extends BaseFragment {

    /**
     * Views and lists pair by suffix: mList_view shows mList, mList_view2 shows mList2, and so on.
     * A click handler must read the list that fed its own view, or the dialog shows the wrong
     * person.
     */
    private ListView mList_view;
    private ListView mList_view2;
    private ListView mList_view3;
    private ListView mList_view4;
    /**
     * Written only in onResume and read by all four click handlers.
     */
    private boolean mIsLogin;
    /**
     * Each of the four lists is the list field of one result group, index 0 through 3, assigned
     * once in initData.
     */
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList2;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList3;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList4;

    /**
     * Rereading on each resume lets a return from LoginActivity take effect on the next tap
     * without rebuilding the lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_2;
    }

    @Override
    protected void initView() {
        mList_view = findView(R.id.list_view);
        mList_view2 = findView(R.id.list_view2);
        mList_view3 = findView(R.id.list_view3);
        mList_view4 = findView(R.id.list_view4);
        // All four lists are made non-focusable; row taps are handled only by the item click
        // listeners set below.
        mList_view.setFocusable(false);
        mList_view2.setFocusable(false);
        mList_view3.setFocusable(false);
        mList_view4.setFocusable(false);
        // First group: the row position indexes mList, the list setListViewInfo gave to this
        // view's adapter.
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the flag unset, no dialog is created and the tap goes straight to
                // LoginActivity.
                if (mIsLogin) {
                    // nickname fills the dialog text and avatar the head image; a tap on row 1
                    // greets mList.get(1).
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList.get(position);
                    final RxDialogHello rxDialogHello = new RxDialogHello(mActivity);
                    rxDialogHello.setContent(listBean.nickname);
                    rxDialogHello.setheadImage(listBean.avatar);
                    // All three buttons close the dialog and show the greeting-sent toast; they
                    // differ only in which button holds the listener.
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
                    // Starting LoginActivity leaves this fragment to resume later, and mIsLogin is
                    // read again at that point.
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        // Second group: the same steps as the first list, but positions index mList2.
        mList_view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIsLogin) {
                    // Reads mList2, not mList, because this view's adapter was built from the
                    // second group.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList2.get(position);
                    final RxDialogHello rxDialogHello = new RxDialogHello(mActivity);
                    rxDialogHello.setContent(listBean.nickname);
                    rxDialogHello.setheadImage(listBean.avatar);
                    // The same three-button handling as the first list: close, then the
                    // greeting-sent toast.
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
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        // Third group: the same steps, with positions indexing mList3.
        mList_view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIsLogin) {
                    // Reads mList3 to match the adapter on mList_view3.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList3.get(position);
                    final RxDialogHello rxDialogHello = new RxDialogHello(mActivity);
                    rxDialogHello.setContent(listBean.nickname);
                    rxDialogHello.setheadImage(listBean.avatar);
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
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        // Fourth group: positions index mList4, which was filled from result index 3.
        mList_view4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIsLogin) {
                    // Reads mList4 to match the adapter on mList_view4.
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList4.get(position);
                    final RxDialogHello rxDialogHello = new RxDialogHello(mActivity);
                    rxDialogHello.setContent(listBean.nickname);
                    rxDialogHello.setheadImage(listBean.avatar);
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
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Parses the file once and uses its result list for all four views.
     */
    @Override
    protected void initData() {
        String jsonName = "面对面精选.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceJingXuanListBean faceJingXuanListBean = LocalJsonUtils.JsonToObject(json, FaceJingXuanListBean.class);
        // The result list needs at least four groups. With fewer, the get for the first missing
        // index throws IndexOutOfBoundsException, and no adapter is set, because all four lookups
        // run before any setListViewInfo call.
        List<FaceJingXuanListBean.ResponseBean.ResultBean> result = faceJingXuanListBean.response.result;
        // Groups map by index: result.get(0) feeds mList and mList_view, and result.get(3) feeds
        // mList4 and mList_view4. Groups after index 3 are ignored.
        mList = result.get(0).list;
        mList2 = result.get(1).list;
        mList3 = result.get(2).list;
        mList4 = result.get(3).list;
        // Each adapter is built over the same list object its click handler reads, which keeps row
        // positions and list indices aligned.
        setListViewInfo(mList, mList_view);
        setListViewInfo(mList2, mList_view2);
        setListViewInfo(mList3, mList_view3);
        setListViewInfo(mList4, mList_view4);
    }

    /**
     * One helper serves all four views, so the caller must pass a list together with its matching
     * view.
     */
    private void setListViewInfo(List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> list, ListView list_view) {
        FaceJingXuanAdapter adapter = new FaceJingXuanAdapter(mActivity, list);
        list_view.setAdapter(adapter);
    }

    /**
     * Left empty; this screen sets no title or other view text.
     */
    @Override
    protected void setViewData() {

    }
}

/*
 * Stand-in for XPopup (com.lxj:xpopup), the members this app calls: Builder(Context), watchView,
 * asAttachList (a PopupMenu anchored at the watched view) and asConfirm (an AlertDialog with
 * 取消 and 确定), each shown by show().
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View watchView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder watchView(View view) {
            watchView = view;
            return this;
        }

        /** The rows in order; iconIds are not drawn by this stand-in. */
        public BasePopupView asAttachList(final String[] data, int[] iconIds, final OnSelectListener listener) {
            return new BasePopupView() {
                @Override
                public void show() {
                    // The rows are shown in the platform PopupMenu, placed by Android at the
                    // watched view, not in XPopup's own list drawn where that view was touched.
                    PopupMenu menu = new PopupMenu(context, watchView);
                    for (int i = 0; i < data.length; i++) {
                        menu.getMenu().add(0, i, i, data[i]);
                    }
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            listener.onSelect(item.getItemId(), data[item.getItemId()]);
                            return true;
                        }
                    });
                    menu.show();
                }
            };
        }

        public BasePopupView asConfirm(final String title, final String content, final OnConfirmListener listener) {
            return new BasePopupView() {
                @Override
                public void show() {
                    new AlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(content)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onConfirm();
                                }
                            })
                            .show();
                }
            };
        }
    }
}

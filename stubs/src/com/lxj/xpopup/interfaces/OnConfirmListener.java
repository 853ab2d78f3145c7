/* Stand-in for XPopup's (com.lxj:xpopup) OnConfirmListener: the confirm popup's 确定. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

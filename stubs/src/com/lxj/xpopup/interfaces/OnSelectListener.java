/* Stand-in for XPopup's (com.lxj:xpopup) OnSelectListener: an attach list's chosen row. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

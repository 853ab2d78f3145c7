/* Stand-in for XPopup's (com.lxj:xpopup) BasePopupView: a built popup that the caller shows. */
package com.lxj.xpopup.core;

public interface BasePopupView {
    void show();
}

/*
 * Supplies DropDownMenu with the number of tabs, their titles and each tab's panel view.
 */
package com.example.dropdown.contract;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉菜单的内容: 每一项的标题和展开后的视图
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    View getView(int position, FrameLayout parentContainer);
}

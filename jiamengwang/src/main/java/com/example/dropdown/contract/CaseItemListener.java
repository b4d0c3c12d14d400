/*
 * Callbacks DropDownMenu sends when a panel opens and when it closes.
 */
package com.example.dropdown.contract;

/**
 * 下拉菜单的回调: 打开某一项, 菜单关闭
 */
public interface CaseItemListener {
    void OnClick(boolean selected, int pos);

    void upDataClose();
}

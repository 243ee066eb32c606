package com.selnovel.sdk.devops.ui;

import common.LineMenuDialog;
import common.TipDialog;

import db.TableEditor;

import java.util.List;

/**
 * Handles the option chosen in a line's menu. The edit option shows a tip dialog whose
 * ConfirmListener opens the line editor. Any other option reapplies the fragment's current keyword
 * and case filter, then redraws the list.
 */
class MenuListener implements LineMenuDialog.OnItemSelectedListener {
    final int position;
    final String text;
    final LogDetailAdapter adapter;

    MenuListener(LogDetailAdapter adapter, int tag, String lineText) {
        this.adapter = adapter;
        this.position = tag;
        this.text = lineText;
    }

    @Override
    public void onItemSelected(String s) {
        if (s.equals("编辑(此行数据)")) {
            StringBuilder sb = new StringBuilder();
            // In sqlite mode the message lists the primary key columns: keys id and name give
            // "主键字段:id;name;". With no keys, or in any other mode, the message is empty.
            if (adapter.fragment.mode == 5) {
                List<String> keys = TableEditor.getInstance().getPrimaryKeys();
                if (!keys.isEmpty()) {
                    sb = new StringBuilder("主键字段:");
                    for (String key : keys) {
                        sb.append(key);
                        sb.append(";");
                    }
                }
            }
            String msg = sb.toString();
            TipDialog.show("提示", "仅支持基础类型字段修改;\n如无法选中想要的数据，请折叠成单行再点击编辑",  new ConfirmListener(this, msg));
        } else {
            adapter.fragment.data.setFilter(adapter.fragment.caseSensitive, adapter.fragment.keyword);
            adapter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

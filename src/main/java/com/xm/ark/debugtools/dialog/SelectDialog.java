/*
 * Shows a debug choice list built from the items' showTitle values and returns the tapped
 * ExpandItem through the listener.
 */
package com.xm.ark.debugtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/** Lists the choices by title; a tap hands the chosen one to the listener and closes. */
public class SelectDialog extends Dialog {

    private final String title;
    private final List<ExpandItem> items;
    private OnSelectListener onSelectListener;

    public SelectDialog(Context context, String title, List<ExpandItem> items) {
        super(context);
        this.title = title;
        // A null list becomes an empty one, so the dialog then shows no choices and onCreate needs
        // no null check.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debug_select);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);

        // Titles are collected once, in item order, so a row's position is also its item's index
        // in items.
        List<String> titles = new ArrayList<>();
        for (ExpandItem item : items) {
            titles.add(item.showTitle());
        }
        ListView listView = findViewById(R.id.lv_select);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener runs; without a listener, a tap only closes
            // it.
            dismiss();
            if (onSelectListener != null) {
                // position indexes items directly, so the list must keep the same order and size
                // it had when onCreate ran.
                onSelectListener.onSelect(items.get(position));
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(ExpandItem item);
    }
}

/*
 * Shows a title, a current-value text and a button that opens a selection dialog; the chosen entry
 * goes to the bound item's change setting and is shown as the content. bind fills the title and
 * initial content from that setting. The dialog is built on the first tap, using the setting of
 * the item bound at that moment, and is then reused. Because of this, bind must run before the
 * first tap, and binding a different item later does not change the dialog or its listener.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.dialog.SelectDialog;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

import unnamed.StringDecoder;

public class ChangeItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;

    public DebugModelItemChangeFac.DebugModelItemChange modelItem;

    /**
     * Null until the first button tap, then kept and reshown for the life of this view.
     */
    public SelectDialog selectDialog;

    public ChangeItemView(Context context) {
        this(context, null);
    }

    public ChangeItemView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeItemView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView must run first, because the two steps after it use buttonView.
        initView();
        initButtonText();
        setupButtonClick();
    }

    public final void initView() {
        inflate(getContext(), R.layout.view_change_item, this);

        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);
    }

    public final void initButtonText() {
        buttonView.setText(StringDecoder.decode(""));
    }

    public final void setupButtonClick() {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is built only once, so its title, its default value and the setting
                // its listener calls all come from the item bound at the first tap.
                if (selectDialog == null) {
                    // The local setting reference is captured by the select listener, which keeps
                    // calling this same setting even if bind is later given another item.
                    DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting =
                            modelItem.getIDebugModelItemSetting();

                    selectDialog = new SelectDialog(
                            getContext(),
                            setting.changePageTitle(),
                            setting.defaultValue()
                    );
                    selectDialog.setOnSelectListener(
                            new SelectDialog.OnSelectListener() {
                                @Override
                                public void onSelect(ExpandItem item) {
                                    // 拿到选择的 item 的 value. 发送出去.
                                    setting.onChangeValue(getContext(), item);
                                    // onChangeValue above also receives a null item, but the
                                    // content text changes only for a non-null one; for an item
                                    // titled "A" with data 1 it shows "A" on one line and "1" on
                                    // the next.
                                    if (item != null) {
                                        contentView.setText(item.showTitle() + "\n" + item.data().toString());
                                    }
                                }
                            });
                }
                selectDialog.show();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 添加数据
     */
    public void bind(DebugModelItemChangeFac.DebugModelItemChange modelItem) {
        // Kept for the click listener, which reads it when it first builds the dialog.
        this.modelItem = modelItem;

        DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting =
                modelItem.getIDebugModelItemSetting();

        titleView.setText(setting.showTitle());
        // The content starts from defaultChange, while the dialog is seeded from defaultValue.
        contentView.setText(setting.defaultChange());
    }
}

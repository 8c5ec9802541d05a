/*
 * Shows a title and a value that can be changed through an edit dialog opened by the right button,
 * or copied by a long press on the value. The edited string goes to the bound item's setting, and
 * the shown value changes only when that setting accepts it. The dialog is created on the first
 * tap, with its title taken from the item bound then, and is reused afterwards. bind sets the
 * title, the value and the button label, and must run before the first tap.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.dialog.EditItemDialog;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.ClipboardUtils;
import unnamed.StringDecoder;

/**
 * 可以编辑的 item
 */
public class EditItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;
    //自定义变量

    public DebugModelItemEditFac.DebugModelItemEdit modelItem;
    public EditItemDialog editDialog;
    public Context context;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
        initDefaults();
        bindClickListener();
    }

    public final void initDefaults() {

    }

    public final void initView() {
        inflate(getContext(), R.layout.view_edit_item, this);

        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);
        // A long press copies the current content text and shows a toast; returning false reports
        // the long press as not consumed.
        contentView.setOnLongClickListener(
                v -> {
                    CharSequence text = contentView.getText();
                    if (text != null) {
                        ClipboardUtils.copyText(getContext(), text.toString());
                        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    }

                    return false;
                });
    }

    public final void bindClickListener() {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Built only once; later taps reuse it, so rebinding an item does not change the
                // dialog title.
                if (editDialog == null) {
                    String title = modelItem.getIDebugModelItemSetting().editDialogTitleShow();
                    editDialog = new EditItemDialog(context, title);
                    editDialog.setOnEditListener(new EditItemDialog.OnEditListener() {
                        @Override
                        public void onEdit(String value) {
                            // A null value, or no bound item, is ignored and leaves the shown
                            // value as it is.
                            if (value == null || modelItem == null) {
                                return;
                            }
                            // The content updates only when onChangeValue returns true, so a value
                            // the setting rejects leaves the old text on screen.
                            if (modelItem.getIDebugModelItemSetting().onChangeValue(getContext(),
                                    value)) {
                                contentView.setText(value);
                            }
                        }
                    });
                    editDialog.show();
                } else {
                    // Both branches end by showing the dialog; only the first tap creates it.
                    editDialog.show();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 添加数据
     */
    public void bind(DebugModelItemEditFac.DebugModelItemEdit modelItem) {
        // Kept for the click listener, which reads it for the dialog title and for the edit
        // callback.
        this.modelItem = modelItem;
        titleView.setText(modelItem.getIDebugModelItemSetting().showTitle());
        contentView.setText(modelItem.getIDebugModelItemSetting().defaultValue());
        buttonView.setText(modelItem.getIDebugModelItemSetting().rightButtonShow());
    }
}

/*
 * Shows a title and a content text, plus a button that copies the displayed content to the
 * clipboard and shows a toast; an empty content shows a different toast and copies nothing. bind
 * registers an update listener on the model item so later updates reread the title and content
 * from the item's setting, then sets both once right away. The copy takes whatever text the
 * content view holds at tap time, not a value read from the model.
 */
package com.xm.ark.debugtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.ClipboardUtils;
import unnamed.StringDecoder;

/**
 * 带有标题，可以拷贝的 view
 */
public class CopyItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;
    //自定义变量
    public Context context;

    public CopyItemView(Context context) {
        this(context, null);
    }

    public CopyItemView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyItemView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before bindClickListener so the listener's toast and clipboard calls have a
        // context.
        this.context = context;

        initView();
        initButtonText();
        bindClickListener();
    }

    public final void initView() {
        inflate(getContext(), R.layout.view_copy_item, this);

        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);
    }

    public final void initButtonText() {
        buttonView.setText(StringDecoder.decode(""));
    }

    public final void bindClickListener() {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ShowToast")
            @SensorsDataInstrumented
            public void onClick(View v) {
                String content = contentView.getText().toString();
                // getText().toString() gives a string even for no text, so an empty content takes
                // this branch and the clipboard is left unchanged.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardUtils.copyText(context, content);
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 添加数据
     */
    public void bind(DebugModelItemCopyFac.DebugModelItemCopy modelItem) {
        // Each bind registers a listener that calls updateViews with this item; the two lines
        // after it fill the views at once instead of waiting for an update.
        modelItem.setUpdateListener(
                () -> updateViews(modelItem));
        titleView.setText(modelItem.getIDebugModelItemSetting().showTitle());
        contentView.setText(modelItem.getIDebugModelItemSetting().defaultValue());
    }

    /**
     * Rereads both texts from the item's setting, the same values bind sets on first binding.
     */
    private void updateViews(DebugModelItemCopyFac.DebugModelItemCopy modelItem) {
        titleView.setText(modelItem.getIDebugModelItemSetting().showTitle());
        contentView.setText(modelItem.getIDebugModelItemSetting().defaultValue());
    }
}

/*
 * Shows a title and an on/off icon; tapping the switch area flips a local state, swaps the icon
 * and reports the new state to the bound item's setting. bind sets the starting state from the
 * setting's defaultValue. The setting's canClick decides whether a tap may toggle: when it returns
 * false, a toast is shown and the state is left unchanged. bind must run before the first tap.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.StringDecoder;

/**
 * 左侧文本和右侧按钮(可以改变状态)
 */
public class SwitchItemView extends LinearLayout {

    public LinearLayout switchLayout;
    public TextView titleView;
    public ImageView iconView;
    //自定义变量

    public DebugModelItemSwitchFac.DebugModelItemSwitch modelItem;
    /**
     * Mirrors the icon: true shows the open drawable. Only bind and accepted taps change it.
     */
    public boolean open;
    public Context context;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(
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
        inflate(getContext(), R.layout.view_switch_item, this);

        switchLayout = findViewById(R.id.ll_switch);
        titleView = findViewById(R.id.tv_item_title);
        iconView = findViewById(R.id.iv_item_button);
    }

    public final void bindClickListener() {
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When toggling is not allowed, the click is tracked and the method returns before
                // the flip, so the state and icon stay as they were.
                if (!modelItem.getIDebugModelItemSetting().canClick()) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The state is flipped before the icon change and the callback so both use the new
                // value; for example, false becomes true, the open icon is shown and true is
                // passed on.
                open = !open;

                iconView.setImageDrawable(open ? context.getResources().getDrawable(R.drawable.icon_switch_open)
                        : context.getResources().getDrawable(R.drawable.icon_switch_close));
                if (modelItem != null) {
                    modelItem.getIDebugModelItemSetting().onChangeValue(getContext(), open);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 添加数据
     */
    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch modelItem) {
        this.modelItem = modelItem;
        titleView.setText(modelItem.getIDebugModelItemSetting().showTitle());
        // Seeds the state from the setting, so the first accepted tap reports the opposite of
        // defaultValue.
        open = modelItem.getIDebugModelItemSetting().defaultValue();
        iconView.setImageDrawable(open ? context.getResources().getDrawable(R.drawable.icon_switch_open) :
                context.getResources().getDrawable(R.drawable.icon_switch_close));
    }
}

/*
 * Shows a single button whose label comes from a bound button model item, and passes each tap,
 * with the view's context, to that item's setting object. The constructors chain to the
 * three-argument one, which inflates the layout, runs the empty defaults hook and then attaches
 * the listener, so the button view exists before the listener is set. Until bindModelItem is
 * called, a tap does nothing except get recorded by the analytics helper.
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
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

public class ButtonItemView extends LinearLayout {

    /**
     * Found in initView from the inflated layout; used by both the click listener and
     * bindModelItem.
     */
    public TextView buttonView;

    public DebugModelItemButtonFac.DebugModelItemButton modelItem;

    public ButtonItemView(Context context) {
        this(context, null);
    }

    public ButtonItemView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonItemView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initDefaults();
        bindClickListener();
    }

    public final void initDefaults() {

    }

    public final void initView() {
        inflate(getContext(), R.layout.view_button_item, this);

        buttonView = findViewById(R.id.tv_button);
    }

    public final void bindClickListener() {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap before any item is bound skips the setting call, but the click is still
                // tracked below.
                if (modelItem != null) {
                    modelItem.getIDebugModelItemSetting().onClick(getContext());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stores the item so the click listener can reach it, and sets the button label from its
     * setting; the item is dereferenced here, so it must not be null.
     */
    public void bindModelItem(DebugModelItemButtonFac.DebugModelItemButton modelItem) {
        this.modelItem = modelItem;

        buttonView.setText(modelItem.getIDebugModelItemSetting().showTitle());
    }
}

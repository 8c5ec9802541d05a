/*
 * A debug dialog whose title comes from the constructor and whose confirm click closes it and
 * passes the typed text on.
 */
package com.xm.ark.debugtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.xm.ark.debugtools.R;

/** Asks for a value; the confirm button hands the typed text to the listener and closes. */
public class EditItemDialog extends Dialog {

    private final String title;
    private OnEditListener onEditListener;

    public EditItemDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is applied here, when the dialog is first shown, so it is fixed by the value
        // given to the constructor.
        setContentView(R.layout.dialog_debug_edit);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        EditText valueView = findViewById(R.id.et_dialog_value);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            // The dialog closes before the listener runs; with no listener set, the text is
            // dropped.
            dismiss();
            if (onEditListener != null) {
                // The text is read at click time and may be empty.
                onEditListener.onEdit(valueView.getText().toString());
            }
        });
    }

    public interface OnEditListener {
        void onEdit(String value);
    }
}

/*
 * Each tap of the send button posts the typed text as one parameter of the feedback request.
 * Success closes the screen, while failure leaves it open and shows the backend's message as a
 * toast.
 */
package com.xm.ark.support.functions.feedback;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xmiles.tool.network.response.IResponse;

import unnamed.HttpClient;
import unnamed.StringDecoder;
import unnamed.UrlHelper;

/** The user writes feedback and sends it to the backend; the screen closes once it is taken. */
public class UserFeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        EditText content = findViewById(R.id.et_feedback_content);
        // Every tap sends a new request, even while an earlier one is still pending, and empty
        // text is sent as it is.
        findViewById(R.id.btn_feedback_send).setOnClickListener(v ->
                HttpClient.newRequest(UrlHelper.getUrl(StringDecoder.decode("")))
                        .addParam(StringDecoder.decode(""), content.getText().toString())
                        .execute(new IResponse<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // The backend's message is shown unchanged and replaces any toast
                                // still on screen.
                                ToastUtils.showSingleToast(UserFeedBackActivity.this, msg);
                            }
                        }));
    }
}

/*
 * Places one LoginFragment in android.R.id.content when the activity is first created.
 */
package com.lorvaria.home.login;

import android.os.Bundle;

import com.lorvaria.base.base.activity.BaseActivity;

/** The host of the login screen: shows LoginFragment, which sets the result and finishes it. */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, LoginFragment.newInstance())
                    .commit();
        }
    }
}

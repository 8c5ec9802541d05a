/*
 * Subclasses only implement createPresenter, and the two lifecycle overrides here create and
 * release the presenter it returns.
 */
package com.lorvaria.base.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.Presenter;

/**
 * Base of the screens that work through a presenter: injects the route's extras, then creates the
 * screen's presenter (before the screen's own onCreate goes on) and destroys it with the screen.
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {

    protected Presenter presenter;

    public abstract Presenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before createPresenter, so the presenter factory already sees the route's
        // extras in the injected fields.
        ARouter.getInstance().inject(this);
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        // A presenter that createPresenter returned as null is skipped. The presenter is destroyed
        // before super.onDestroy runs.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}

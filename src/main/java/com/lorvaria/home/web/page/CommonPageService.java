/*
 * Implements PageLauncher without launching anything. doLaunch and checkLaunchARouterShellActivity
 * both return false, and each launch method returns immediately without side effects.
 */
package com.lorvaria.home.web.page;

import androidx.annotation.Keep;

import unnamed.PageLauncher;

@Keep
public class CommonPageService implements PageLauncher {

    public CommonPageService() {
    }

    @Override
    public boolean doLaunch(String className) {
        return false;
    }


    public void launchSettingActivity() {
    }

    public void launchDirectLinkActivity() {
    }

    public void launchMemoryCleanActivity() {
    }

    public void launchPreventRubNetActivity() {
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String path) {
        return false;
    }

    @Override
    public void launchARouterShellActivity(String path) {
    }

    public void launchAppInfoActivity() {
    }

    public void launchMeditationActivity(String extraData) {
    }

    public void launchAboutUsActivity() {
    }

    public void launchDisconnectRemindActivity() {
    }


    public void launchMeditationActivity() {
    }

}

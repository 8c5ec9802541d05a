/*
 * Asks for a runtime permission through PermissionUtils and, once it is granted, builds and shows
 * a debug menu for the given activity. The menu has five entries in this order: an ad-log page,
 * the information display and edit models, an ad-show page and a check page. If the permission is
 * denied, a toast is shown and no menu is built.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.AdShowDebug;
import com.xm.ark.debug.CheckShowDebug;
import com.xm.ark.debug.InformationDisplay;
import com.xm.ark.debug.InformationEdit;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试菜单
 */
public class DebugMenuLauncher {
    public final Activity activity;

    public DebugMenuLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stays null until the permission is granted; each grant replaces it with a newly built menu.
     */
    public DebugMenu debugMenu;

    public void requestDebugPermission() {
        // The rationale callback always asks again, so a denial with a rationale leads straight
        // back to the system prompt.
        PermissionUtils.permission(
                StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        DebugModel debugModel = InformationDisplay.createDebugModel(activity);
                        DebugModel informationEditModel = InformationEdit.createDebugModel(activity);
                        DebugMenu menu = DebugMenuFactory.create(AppContext.getContext());
                        menu.addItem(DebugModel.newDebugModel(activity,
                                StringDecoder.decode(""), this::showAdLogDebug));
                        menu.addItem(debugModel);
                        menu.addItem(informationEditModel);
                        menu.addItem(DebugModel.newDebugModel(activity, StringDecoder.decode(""), this::showAdShowDebug));
                        menu.addItem(DebugModel.newDebugModel(activity, StringDecoder.decode(""), this::showCheckDebug));
                        // The menu is stored before show() so the launcher keeps a reference to
                        // the menu being displayed.
                        debugMenu = menu;
                        debugMenu.show();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Covers both permanent and one-time denials with the same single toast.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                    }

                    // These helpers are reached only through the method references above, each
                    // opening a new debug page on the launcher's activity.
                    private void showAdLogDebug() {
                        new ADLogPageDebug(activity).show();
                    }

                    private void showAdShowDebug() {
                        new AdShowDebug(activity).show();
                    }

                    private void showCheckDebug() {
                        new CheckShowDebug(activity).show();
                    }

                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

}

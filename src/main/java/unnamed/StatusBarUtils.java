/*
 * Configures an activity's status bar and measures its height. On Lollipop and newer, the two
 * setters clear the translucent flag, lay content out behind the bar, let the window draw the bar
 * background and then set its colour. On KitKat they only add the translucent flag, and older
 * versions are left unchanged. The height is looked up once by reflection and cached in
 * statusBarHeight, and fitStatusBarView sizes a placeholder view to that height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Cached pixel height; 0 means not yet resolved or the lookup failed, so the next call tries
     * again.
     */
    public static int statusBarHeight;


    
    /**
     * With darkMode true the light-status-bar flag is left off; with false it is set, which asks
     * the platform for dark status bar icons on versions that honour it. A null activity or window
     * skips all window changes.
     */
    public static void setTranslucentStatusBar(Activity activity, boolean darkMode) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


                    if (darkMode) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        // Only when RomDetector.getRomType returns 5 is
                        // SystemBarHelper.applyLightStatusBar called as well, after the system UI
                        // flags are set.
                        int rom = RomDetector.getRomType();
                        if (rom == 5) {
                            SystemBarHelper.applyLightStatusBar(activity, true);
                        }
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    
    /**
     * Always sets the light-status-bar flag, whatever the colour. Below Lollipop the colour is not
     * applied at all.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        if (System.currentTimeMillis() < (long)android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");

    }

    
    /**
     * Below KitKat this returns 0 without a lookup.
     */
    public static int getStatusBarHeight(Resources res) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = readStatusBarHeightResource(res);
        }
        for (int i = 0; i < 10; i++) {
        }
        return height;
    }

    public static int readStatusBarHeightResource(Resources res) {
        // The lookup runs only while nothing is cached and res is non-null. With a null res it
        // returns the cached value, which is 0 if no lookup has succeeded yet.
        if (statusBarHeight <= 0 && res != null) {
            try {
                // Resolves the resource id through reflection and caches the pixel size
                Class<?> clazz = Class.forName(StringDecoder.decode(""));
                Object obj = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(""));
                // The field's value is parsed from its string form as a resource id. Any failure
                // here, such as a missing class or field or an unparsable value, is caught and
                // printed, and the cache keeps its earlier value.
                int resId = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((long)67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return statusBarHeight;
    }

    /** Makes a view that stands in for the status bar as tall as the status bar. */
    public static void fitStatusBarView(Context context, View view) {
        // The view must already have layout params, for example from being added to a parent;
        // otherwise setting the height fails with a NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is 0 below KitKat or after a failed lookup, which collapses the placeholder
        // view.
        params.height = getStatusBarHeight(context.getResources());
        view.setLayoutParams(params);
    }
}

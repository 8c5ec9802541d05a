/*
 * Holds two values, a boolean flag and an int count, that are read and written only through plain
 * accessors with no checks and no derived state.
 */
package com.lorvaria.home.data.abtest;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return popUps;
    }

    public int getNum() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return num;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setNum(int num) {
        this.num = num;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

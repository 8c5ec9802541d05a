/*
 * Carries one string value, bububaoAb, through a setter and a getter that store it and return it
 * exactly as given, null included.
 */
package com.lorvaria.home.data.abtest;

public class ABTestPathInfo {

    private String bububaoAb;

    public String getBububaoAb() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bububaoAb;
    }

    public void setBububaoAb(String bububaoAb) {
        this.bububaoAb = bububaoAb;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

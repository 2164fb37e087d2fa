/*
 * Stand-in for the Appnext SDK's ad request, which is not served here (see AppnextAPI).
 */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    int count;

    public void setCount(int count) {
        this.count = count;
    }
}

// Stand-in for the Appnext ad SDK's entry point (the SDK and its ad server can't be had here).
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /**
     * There is no ad server to reach, so there is nothing to set up.
     */
    public static void init(Context context) {
    }
}

// Stand-in for the Appnext SDK's ad callback of the same name.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}

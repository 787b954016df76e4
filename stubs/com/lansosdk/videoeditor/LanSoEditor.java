// Stand-in for the LanSong video SDK's entry point (the SDK can't be had here): VideoEditor hands
// its work to JCodec, so there is no native library to load.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {
    public static void initSDK(Context context, String key) {
    }
}

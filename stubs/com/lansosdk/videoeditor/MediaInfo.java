// Stand-in for the LanSong video SDK's media info (the SDK can't be had here).
package com.lansosdk.videoeditor;

import java.io.File;

public class MediaInfo {
    public static boolean checkFile(String path) {
        return path != null && new File(path).exists();
    }
}

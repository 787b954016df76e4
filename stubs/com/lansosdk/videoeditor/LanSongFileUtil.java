// Stand-in for the LanSong video SDK's file helper (the SDK can't be had here).
package com.lansosdk.videoeditor;

public class LanSongFileUtil {
    /**
     * The folder VideoEditor writes its outputs into.
     */
    public static String DEFAULT_DIR = System.getProperty("java.io.tmpdir");
}

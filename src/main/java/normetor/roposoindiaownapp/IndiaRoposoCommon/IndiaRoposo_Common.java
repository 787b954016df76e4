/*
 * String constants shared across the app: keys, view-type labels, the frame name given to the
 * picture-to-video encoder and the story output folder.
 */
package normetor.roposoindiaownapp.IndiaRoposoCommon;

import android.os.Environment;

public class IndiaRoposo_Common {
    public static final String COUNT_IMAGE_TEMPLATE = "count_image_template";
    public static final String NAME_IMAGE = "raw";
    public static final String TEMPLATE_SELECT = "template_select";
    public static final String PATH_VIDEO = "path_video";
    /**
     * The start screen's tab to show first, an IndiaRoposo_Tab.
     */
    public static final String TAB = "tab";
    public static final String VIEW_IMAGE = "Image";
    public static final String VIEW_TEXT = "Text";
    /**
     * Built once from the external storage root; the video task creates this folder and copies
     * each finished video into it.
     */
    public static final String FOLDER_STORY = Environment.getExternalStorageDirectory() + "/roposovideo";
}

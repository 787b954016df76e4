/*
 * Two constants, TEMPLATE and STORY, with no data or behaviour.
 */
package normetor.roposoindiaownapp.IndiaRoposoUtils;

public enum IndiaRoposo_Tab {
    TEMPLATE,STORY
}

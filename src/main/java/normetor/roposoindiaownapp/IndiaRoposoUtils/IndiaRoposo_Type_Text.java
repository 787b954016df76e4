/*
 * Four constants, NONE, FONT, SIZE and COLOR, with no data or behaviour.
 */
package normetor.roposoindiaownapp.IndiaRoposoUtils;

public enum IndiaRoposo_Type_Text {
    NONE,FONT,SIZE,COLOR
}

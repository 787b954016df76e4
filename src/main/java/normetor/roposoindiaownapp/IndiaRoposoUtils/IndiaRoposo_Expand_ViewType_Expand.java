/*
 * Four reveal directions, each naming the edge the clip grows from.
 */
package normetor.roposoindiaownapp.IndiaRoposoUtils;

public enum  IndiaRoposo_Expand_ViewType_Expand {

    TOP_TO_BOT,BOT_TO_TOP,RIGHT_TO_LEFT,LEFT_TO_RIGHT

}

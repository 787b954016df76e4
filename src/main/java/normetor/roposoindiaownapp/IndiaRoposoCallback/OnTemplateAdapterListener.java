/*
 * Callback handing a chosen IndiaRoposo_Item_Template from the template adapter to its listener.
 */
package normetor.roposoindiaownapp.IndiaRoposoCallback;

import normetor.roposoindiaownapp.IndiaRoposoModel.IndiaRoposo_Item_Template;

public interface OnTemplateAdapterListener {
    void onTemplateSelectedListener(IndiaRoposo_Item_Template itemTemplate);
}

/*
 * Gson model of a template: the JSON keys total_time, view and total_position fill the three
 * fields, each marked @Expose so it is kept when Gson excludes fields without that annotation.
 */
package normetor.roposoindiaownapp.IndiaRoposoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IndiaRoposo_Template {

    /**
     * A missing key leaves totalTime and totalPosition at 0 and viewModels null, since Gson keeps
     * field defaults for absent keys.
     */
    @SerializedName("total_time")
    @Expose
    private int totalTime;
    @SerializedName("view")
    @Expose
    private ArrayList<IndiaRoposo_View_Model> viewModels;
    @SerializedName("total_position")
    @Expose
    private int totalPosition;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public ArrayList<IndiaRoposo_View_Model> getViewModels() {
        return viewModels;
    }

    public void setViewModels(ArrayList<IndiaRoposo_View_Model> viewModels) {
        this.viewModels = viewModels;
    }

    public int getTotalPosition() {
        return totalPosition;
    }

    public void setTotalPosition(int totalPosition) {
        this.totalPosition = totalPosition;
    }
}

package normetor.roposoindiaownapp.IndiaRoposoModel;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one view of a template. Left, top, width and height are fractions of the
 * template's size; a text's left and top are its centre.
 */
public class IndiaRoposo_View_Model {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("start_delay")
    @Expose
    private int startDelay;
    @SerializedName("left")
    @Expose
    private double left;
    @SerializedName("top")
    @Expose
    private double top;
    @SerializedName("width")
    @Expose
    private double width;
    @SerializedName("height")
    @Expose
    private double height;
    @SerializedName("slide")
    @Expose
    private String slide;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Boxed so that a view without "text_size" in its JSON reads as null rather than 0.
     */
    @SerializedName("text_size")
    @Expose
    private Integer textSize;
    @SerializedName("font")
    @Expose
    private String font;
    /**
     * The view made for this model when the template is laid out; not read from JSON.
     */
    private View viewControl;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getTime() {
        return time;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public String getSlide() {
        return slide;
    }

    public String getText() {
        return text;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public String getFont() {
        return font;
    }

    public View getViewControl() {
        return viewControl;
    }

    /**
     * Set when the template is laid out and null before that, so read it only after layout. A
     * worked position: left 0.5 on a 360 px wide template puts the view at 180 px.
     */
    public void setViewControl(View viewControl) {
        this.viewControl = viewControl;
    }
}

/*
 * A TextView that sets its typeface from the bundled trebuc.ttf font asset in each of its
 * constructors.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IndiaRoposo_Trebuc_TextView  extends TextView {
    public IndiaRoposo_Trebuc_TextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public IndiaRoposo_Trebuc_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public IndiaRoposo_Trebuc_TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    /**
     * Loads the font from the app assets each time a view is built; if the font file is missing,
     * createFromAsset throws.
     */
    private void setTypeFace(Context context) {
        Typeface typeface =Typeface.createFromAsset(context.getAssets(), "fontapp/trebuc.ttf");
        setTypeface(typeface);
    }
}

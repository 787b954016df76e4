/*
 * An ImageView that replaces its measured size with a width of nine sixteenths of the height
 * measure spec value, and that value as its height.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IndiaRoposo_ImageCustom extends ImageView {

    public IndiaRoposo_ImageCustom(Context context) {
        super(context);
    }

    public IndiaRoposo_ImageCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndiaRoposo_ImageCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from super.onMeasure is overwritten; only the raw heightMeasureSpec argument is
        // used, scaled with integer division.
        setMeasuredDimension(heightMeasureSpec * 9 / 16, heightMeasureSpec);

    }
}

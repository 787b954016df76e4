/*
 * An ImageView that replaces its measured size with the width measure spec value as its width, and
 * that value times sixteen ninths as its height.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IndiaRoposo_ImageStoryCustom extends ImageView {

    public IndiaRoposo_ImageStoryCustom(Context context) {
        super(context);
    }

    public IndiaRoposo_ImageStoryCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndiaRoposo_ImageStoryCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from super.onMeasure is overwritten; the height is widthMeasureSpec times 16
        // divided by 9 with integer division.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec*16 / 9);

    }
}

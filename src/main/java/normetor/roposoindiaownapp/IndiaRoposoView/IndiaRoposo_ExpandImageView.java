/*
 * A frame holding one centre-cropped image whose drawing is clipped to a rectangle path growing
 * from one edge in the direction given by typeExpand. startExpandAuto animates the reveal in
 * pixels with a cubic ease-out, while the image zooms from 1.15 down to 1. expandValue draws a
 * single frame from a 0–1 fraction for manual scrubbing, and editTextMode shows the whole image
 * unscaled. All three first clear the shared path and then rebuild it. The sizes they use are
 * cached in onLayout, so these calls need a completed layout.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Expand_ViewType_Expand;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;
import normetor.roposoindiaownapp.R;

public class IndiaRoposo_ExpandImageView extends FrameLayout {


    public ImageView imageView;
    /**
     * The current zoom factor, written both by the zoom animator and by zoomImageValue.
     */
    public float scale;
    private float maxZoom = 1.15f;
    private float minZoom = 1;
    private Path path;
    /**
     * These stay 0 until the first layout, so a reveal run earlier builds an empty clip.
     */
    private int width;
    private int height;
    /**
     * Stays null for views inflated from XML unless it is assigned.
     */
    public IndiaRoposo_Expand_ViewType_Expand typeExpand;
    private ValueAnimator valueAnimator,zoomImageAnimator;
    private String pathImage;
    /**
     * Durations and delay in milliseconds for the reveal and the zoom; they stay 0 for views
     * inflated from XML.
     */
    private int time,delay,totalTime;

    public IndiaRoposo_ExpandImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndiaRoposo_ExpandImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndiaRoposo_ExpandImageView(Context context, IndiaRoposo_Expand_ViewType_Expand expandViewTypeExpand, int time,
                                       int delay, int totalTime
    ) {
        super(context);
        this.typeExpand = expandViewTypeExpand;
        this.time = time;
        this.delay = delay;
        this.totalTime = totalTime;
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(R.drawable.image_add_image).into(imageView);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        path = new Path();
        // A zero-size path hides all children until a reveal or editTextMode widens it.
        RectF rectF = new RectF(0, 0, 0, 0);
        path.addRoundRect(rectF, 0, 0, Path.Direction.CW);
    }


    // Children are only drawn inside the current reveal path.
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is cached before the children are laid out, for later reveals.
        width = getWidth();
        height = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }



    /**
     * The animated value runs in pixels from 0 to the full height or width. With height 1000 and
     * TOP_TO_BOT, an elapsed fraction of 0.5 eases to 0.875, which shows the top 875 px.
     */
    public void startExpandAuto() {
        valueAnimator = ValueAnimator.ofFloat(0, generateValueAnimation(typeExpand));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                expandImage(value, typeExpand);
            }
        });
        valueAnimator.setDuration(time);
        valueAnimator.setStartDelay(delay);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return IndiaRoposo_Method_Utils.getPowOut(input, 3);
            }
        });
        valueAnimator.start();

        // Runs alongside the reveal but ignores delay, so the zoom starts before a delayed reveal.
        zoomImageAnimator = ValueAnimator.ofFloat(maxZoom,minZoom);
        zoomImageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale= (float) animation.getAnimatedValue();
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });
        zoomImageAnimator.setDuration(totalTime);
        zoomImageAnimator.start();
    }



    public void setImage(String path) {
        // Recorded so that getPathImage can report the image that was chosen.
        this.pathImage = path;
        Glide.with(getContext()).load(path).into(imageView);
    }

    public void setImageDefault() {
        this.pathImage = null;
        Glide.with(getContext()).load(R.drawable.image_add_image).into(imageView);
    }


    public void expandValue(float value, float zoomValue) {
        // end() jumps the running animators to their final frame before the manual frame replaces
        // it.
        stopAnimation();
        // A value outside 0–1, including NaN, leaves the animators ended and changes nothing else.
        if (!(value<=1&&value>=0)){
            return;
        }
        zoomImageValue(zoomValue);
        // For value 0.5 with height 1000 and BOT_TO_TOP, output is 0.875, so the rows from 125 to
        // 1000 are shown.
        float output = IndiaRoposo_Method_Utils.getPowOut(value, 3);
        path.reset();
        if (typeExpand==IndiaRoposo_Expand_ViewType_Expand.TOP_TO_BOT){
            path.addRoundRect(new RectF(0,0,width,output*height),0,0, Path.Direction.CW);
        }else if (typeExpand==IndiaRoposo_Expand_ViewType_Expand.BOT_TO_TOP){
            path.addRoundRect(new RectF(0,height-output*height,width,height),0,0, Path.Direction.CW);
        }else if (typeExpand==IndiaRoposo_Expand_ViewType_Expand.LEFT_TO_RIGHT){
            path.addRoundRect(new RectF(0,0,output*width,height),0,0, Path.Direction.CW);
        }else if (typeExpand==IndiaRoposo_Expand_ViewType_Expand.RIGHT_TO_LEFT){
            path.addRoundRect(new RectF(width-output*width,0,width,height),0,0, Path.Direction.CW);
        }
        invalidate();
    }

    public void zoomImageValue(float valueZoom) {
        // A linear map with no clamping: 0 gives 1.0, 0.5 gives 1.075 and 1 gives 1.15.
        scale = (maxZoom - minZoom) * valueZoom + minZoom;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public void editTextMode() {
        stopAnimation();
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        path.reset();
        path.addRoundRect(new RectF(0,0,width,height),0,0, Path.Direction.CW);
        invalidate();
    }

    public String getPathImage() {
        // Callers get an empty string rather than null when no image is set.
        return pathImage==null||pathImage.equals("")?"":pathImage;
    }

    private void stopAnimation(){
        if (valueAnimator!=null){
            valueAnimator.end();
        }
        if (zoomImageAnimator!=null){
            zoomImageAnimator.end();
        }
    }

    /**
     * For a null type this falls through to the width.
     */
    private int generateValueAnimation(IndiaRoposo_Expand_ViewType_Expand expandViewTypeExpand){
        if (expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.TOP_TO_BOT||
                expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.BOT_TO_TOP){
            return height;
        }else {
            return width;
        }
    }

    /**
     * The value is in pixels, not a fraction. A null type matches no branch and leaves the path
     * empty, which hides everything.
     */
    public void expandImage(float value, IndiaRoposo_Expand_ViewType_Expand expandViewTypeExpand) {
        path.reset();
        if (expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.TOP_TO_BOT){
            path.addRoundRect(new RectF(0,0,width,value),0,0, Path.Direction.CW);
        }else if (expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.BOT_TO_TOP){
            path.addRoundRect(new RectF(0,height-value,width,height),0,0, Path.Direction.CW);
        }else if (expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.LEFT_TO_RIGHT){
            path.addRoundRect(new RectF(0,0,value,height),0,0, Path.Direction.CW);
        }else if (expandViewTypeExpand==IndiaRoposo_Expand_ViewType_Expand.RIGHT_TO_LEFT){
            path.addRoundRect(new RectF(width-value,0,width,height),0,0, Path.Direction.CW);
        }
        invalidate();
    }
}

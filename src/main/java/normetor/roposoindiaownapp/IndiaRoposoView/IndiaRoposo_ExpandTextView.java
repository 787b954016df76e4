/*
 * A one-line text label whose visible part is a clip path that grows from the left edge, either by
 * an eased animation or by a progress value. Its layout margins keep the text centred on centerX
 * and centerY. In move mode, dragging shifts the margins and releasing recentres it. width and
 * height are refreshed in onLayout and in posted runnables. Those fields feed the clip, the
 * centring and the shadow strip that rides the reveal edge. Until the path is filled, the clip is
 * empty and nothing is drawn.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTapToEditListener;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;
import normetor.roposoindiaownapp.R;

public class IndiaRoposo_ExpandTextView extends RelativeLayout {
    public RelativeLayout.LayoutParams params;
    private GestureDetector gestureDetector;
    private boolean isSetupWidth;
    /**
     * Measured size of the inner TextView, and the centre point of the text.
     */
    public int width, height;
    public int centerX, centerY;
    /**
     * When true, touches are consumed here for dragging instead of going to RelativeLayout.
     */
    private boolean isMove;
    /**
     * Left and top margins captured at touch-down; a drag is added to these, not to the current
     * margins.
     */
    public float tempX, tempY;
    public OnTapToEditListener onTapToEditListener;

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Snapshot the starting margins so onScroll can apply the total drag since touch-down.
            tempX = params.leftMargin;
            tempY = params.topMargin;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onTapToEditListener != null) {
                onTapToEditListener.onTapToEditText(IndiaRoposo_ExpandTextView.this);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Offsets are measured from the first event, not summed from distanceX and distanceY.
            // For example, a margin of 100 and a finger moved 30 pixels right gives a leftMargin
            // of 130.
            params.leftMargin = (int) (tempX + (e2.getRawX() - e1.getRawX()));
            params.topMargin = (int) (tempY + (e2.getRawY() - e1.getRawY()));
            // Keep the centre in step with the drag so later recentring does not snap the label
            // back.
            centerX = params.leftMargin + width/2;
            centerY = params.topMargin + height/2;
            setLayoutParams(params);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    private float textSize;
    public Path path;
    public TextView textView;
    public View shadow;
    public RelativeLayout.LayoutParams paramsShadow;
    private int widthShadow = 0;
    private ValueAnimator valueAnimator;
    private String text;
    private int time;
    private int delay;
    private String font = "";
    private int textColor;

    /**
     * Only the full constructor below calls init; this one and the next leave textView, path,
     * shadow and the gesture detector null.
     */
    public IndiaRoposo_ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndiaRoposo_ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndiaRoposo_ExpandTextView(Context context, String textDefault, float textSize, int x, int y, int time, int delay,
                                      String font) {
        super(context);
        this.textSize = textSize;
        text = textDefault;
        centerX = x;
        centerY = y;
        this.time = time;
        this.delay = delay;
        this.font = font;
        // Text starts black; setTextColor changes it.
        textColor = Color.BLACK;
        init();
    }

    public void setOnTapToEditListener(OnTapToEditListener onTapToEditListener) {
        this.onTapToEditListener = onTapToEditListener;
    }

    public void setMove(boolean move) {
        isMove = move;
        // Ending the animator jumps it to its final value, which fills the path to full width and
        // hides the shadow through onAnimationEnd.
        if (move) {
            textView.setBackgroundResource(R.drawable.indiaroposo_textview_selected);
            if (valueAnimator != null) {
                valueAnimator.end();
            }
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public boolean isMove() {
        return isMove;
    }

    private void init() {
        this.gestureDetector = new GestureDetector(getContext(), this.onGestureListener);
        path = new Path();
        textView = new TextView(getContext());
        // Loads the typeface from assets under "fonts/" using the font name passed in.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
        textView.setTypeface(typeface);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(5,0,5,0);
        textView.setTextSize(textSize);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, paramsText);
        shadow = new View(getContext());
        // The shadow starts at zero size; onLayout sets its width from widthShadow and its height
        // from the text.
        paramsShadow = new RelativeLayout.LayoutParams(0, 0);
        addView(shadow, paramsShadow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isMove) {
            return super.onTouchEvent(event);
        }
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
        // On release, re-read the text size and recentre it on the moved centre.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            updateLayoutNoInVisible();
        }
        return true;
    }

    // Children are clipped to the path, which reveals the text as it grows
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        width = textView.getWidth();
        height = textView.getHeight();

        // params is read and the label centred only once, on the first layout where the text has a
        // width. Until then params is null, so setText and dragging depend on that layout having
        // happened.
        if (!isSetupWidth && width > 0) {
            isSetupWidth = true;
            params = (RelativeLayout.LayoutParams) getLayoutParams();
            setLayoutParams();
        }

        super.onLayout(changed, l, t, r, b);
        paramsShadow.width = widthShadow;
        paramsShadow.height = height;
        shadow.setLayoutParams(paramsShadow);
    }

    public void setLayoutParams() {
        // Converts the centre into top-left margins. For example, a centerX of 300 and a width of
        // 200 gives a leftMargin of 200.
        params.leftMargin = centerX - width/2;
        params.topMargin = centerY - height/2;
        setLayoutParams(params);
    }

    public void startExpandAuto() {
        // Animates the reveal width from 0 to the text width plus the shadow width, so the shadow
        // can slide past the end of the text.
        valueAnimator = ValueAnimator.ofFloat(0, width + widthShadow);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float w = (Float) animation.getAnimatedValue();
                path.reset();
                path.addRoundRect(new RectF(0, 0, w, height), 0, 0, Path.Direction.CW);
                invalidate();
                // Places the shadow so four fifths of it sit behind the reveal edge and one fifth
                // ahead of it.
                paramsShadow.leftMargin = (int) (w - paramsShadow.width * 4 / 5);
                shadow.setLayoutParams(paramsShadow);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                shadow.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                shadow.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Duration and start delay are in milliseconds, taken from the constructor's time and
        // delay.
        valueAnimator.setDuration(time);
        valueAnimator.setStartDelay(delay);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Same easing as expandValue, so manual scrubbing matches the automatic reveal.
                return IndiaRoposo_Method_Utils.getPowOut(input, 3);
            }
        });
        valueAnimator.start();
    }

    public void expandValue(float value) {
        // Any running animation is ended first and the shadow is shown even when the value is
        // rejected.
        if (valueAnimator != null) {
            valueAnimator.end();
        }
        if (shadow.getVisibility() == GONE) {
            shadow.setVisibility(VISIBLE);
        }
        // Values outside 0..1 leave the path unchanged.
        if (!(value <= 1 && value >= 0)) return;
        float pathW = IndiaRoposo_Method_Utils.getPowOut(value, 3);
        path.reset();
        // For example, an eased value of 0.5 with a width of 200 and a shadow width of 0 gives a
        // reveal of 100 pixels.
        float w = pathW * (width + widthShadow);
        paramsShadow.leftMargin = (int) (w - paramsShadow.width * 4 / 5);
        shadow.setLayoutParams(paramsShadow);
        path.addRoundRect(new RectF(0, 0, w, height), 0, 0, Path.Direction.CW);
        invalidate();
    }

    public void setText(String s) {
        this.text = s;
        // leftMargin is zeroed before the new text is set; the posted update then recentres from
        // centerX once the new width is known.
        params.leftMargin = 0;
        setLayoutParams(params);
        textView.setText(s);
        updateLayout();
    }

    public void updateLayout() {
        // The text stays hidden until the posted runnable has measured it, recentred it and opened
        // the clip to its full size.
        textView.setVisibility(INVISIBLE);
        // Posting runs this after the pending layout, so getWidth and getHeight reflect the new
        // content.
        textView.post(new Runnable() {
            @Override
            public void run() {
                width = textView.getWidth();
                height = textView.getHeight();
                setLayoutParams();
                path.reset();
                path.addRoundRect(new RectF(0, 0, width, height), 0, 0, Path.Direction.CW);
                invalidate();
                textView.setVisibility(VISIBLE);
            }
        });
    }

    public void updateLayoutNoInVisible() {
        textView.post(new Runnable() {
            @Override
            public void run() {
                width = textView.getWidth();
                height = textView.getHeight();
                setLayoutParams();
                path.reset();
                path.addRoundRect(new RectF(0, 0, width, height), 0, 0, Path.Direction.CW);
                invalidate();
            }
        });
    }

    public String getText() {
        // A null text or font is reported as an empty string.
        return text != null ? text : "";
    }

    public String getFont() {
        return font != null ? font : "";
    }

    public float getTextSize() {
        return textSize;
    }

    public void setFont(String font) {
        this.font = font;
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
        textView.setTypeface(typeface);
        updateLayout();
    }

    public void setTextSize(float size) {
        textSize = size;
        textView.setTextSize(textSize);
        // The size and clip are read once the new size has been laid out.
        updateLayoutNoInVisible();
    }

    public void setTextColor(int color) {
        textColor = color;
        textView.setTextColor(textColor);
    }

    public int getTextColor() {
        return textColor;
    }
}

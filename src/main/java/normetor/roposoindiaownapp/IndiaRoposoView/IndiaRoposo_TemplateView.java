/*
 * Lays out a template read from a JSON asset as image and text views over a white background,
 * loops a preview animation, and exports the same animation frame by frame into a video.
 * setTemplate parses the template, and createView runs after layout to size the children, collect
 * them and start the preview loop. Both createVideo and the preview read viewModels and
 * overlayView, so both need createView to have run first. During export, saveFrame sets each
 * view's progress, draws the layout into a bitmap and saves it asynchronously; the save callback
 * calls saveFrame again until the fade ends. Clicks go to the listener, and a text click stops the
 * loop.
 */
package normetor.roposoindiaownapp.IndiaRoposoView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lansosdk.videoeditor.VideoEditor;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import normetor.roposoindiaownapp.IndiaRoposoAsynctask.IndiaRoposo_CreateVideo_Asynctask;
import normetor.roposoindiaownapp.IndiaRoposoAsynctask.IndiaRoposo_SaveImage_Asynctask;
import normetor.roposoindiaownapp.IndiaRoposoCallback.OnCreateVideoListener;
import normetor.roposoindiaownapp.IndiaRoposoCallback.OnSaveBitmapListener;
import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTapToEditListener;
import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTemplateViewListener;
import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposoModel.IndiaRoposo_Template;
import normetor.roposoindiaownapp.IndiaRoposoModel.IndiaRoposo_View_Model;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Expand_ViewType_Expand;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;

public class IndiaRoposo_TemplateView extends RelativeLayout {
    /**
     * Filled from the template JSON; addImage and addText store each model's view back into it
     * with setViewControl.
     */
    public ArrayList<IndiaRoposo_View_Model> viewModels;
    private IndiaRoposo_Template template;
    private String templateFile;
    /**
     * Layout size rounded down to even numbers; used to place children and as the size of every
     * saved frame.
     */
    private int width, height;
    private VideoEditor videoEditor;
    /**
     * Frames saved so far for the current position.
     */
    public int tempCount;
    /**
     * Frames saved in total, passed to the save task as the index of the frame.
     */
    public int tempCountTotal;
    /**
     * Frames saved during the closing fade.
     */
    public int tempAlpha;
    /**
     * Frames for the current position, frameRate * time / 1000; a 2000 ms position at 60 fps gives
     * 120.
     */
    private int countFrame;
    /**
     * Counts down from countZoom by one per non-fade frame, so zoom progress runs from 1 toward 0.
     */
    private int tempCountZoom;
    /**
     * Frames over the whole totalTime; 5000 ms at 60 fps gives 300.
     */
    private int countZoom;
    private int frameRate = 60;
    private int position;
    private int totalTime;
    private int totalPosition;
    /**
     * Runs runnableAutoAnim, which restarts the preview loop.
     */
    private Handler handlerAutoAnim = new Handler();

    private ArrayList<IndiaRoposo_ExpandTextView> listTextView;
    private ArrayList<IndiaRoposo_ExpandImageView> listImageView;
    public View overlayView;
    private ValueAnimator alphaAnimator;
    public OnTemplateViewListener onTemplateViewListener;
    /**
     * Matches the clicked view to its model by identity. Images report their model index, and
     * texts go to onClickTextView. With no listener set, nothing happens, not even the text
     * selection.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTemplateViewListener != null) {
                for (int i = 0; i < viewModels.size(); i++) {
                    IndiaRoposo_View_Model viewModel = viewModels.get(i);
                    if (v == viewModel.getViewControl()) {
                        if (viewModel.getType().equals(IndiaRoposo_Common.VIEW_IMAGE)) {
                            onTemplateViewListener.onImageClick((IndiaRoposo_ExpandImageView) viewModel.getViewControl(), i);
                        } else if (viewModel.getType().equals(IndiaRoposo_Common.VIEW_TEXT)) {
                            onClickTextView(viewModel);
                        }

                    }
                }
            }
        }
    };
    private OnTapToEditListener onTapToEditListener = new OnTapToEditListener() {
        @Override
        public void onTapToEditText(IndiaRoposo_ExpandTextView textView) {
            if (onTemplateViewListener != null) {
                onTemplateViewListener.onTextClickToEdit(textView);
            }
        }
    };

    public IndiaRoposo_TemplateView(Context context) {
        super(context);
        init();
    }

    public IndiaRoposo_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndiaRoposo_TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so the lists exist before setListImage or createView.
     */
    private void init() {
        videoEditor = new VideoEditor();
        listImageView = new ArrayList<>();
        listTextView = new ArrayList<>();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnTemplateViewListener(OnTemplateViewListener listener) {
        this.onTemplateViewListener = listener;
    }

    public void setTemplate(String file) {
        templateFile = file;
        setBackgroundColor(Color.WHITE);
        // Parsing is synchronous; building the views is posted so it runs after layout, when
        // getWidth and getHeight are no longer zero.
        parseTemplate(templateFile);
        post(new Runnable() {
            @Override
            public void run() {
                createView();
            }
        });
    }

    public void createVideo() {
        if (onTemplateViewListener != null) {
            onTemplateViewListener.onStartCreateVideo();
        }
        position = 0;
        tempCount = 0;
        // Position 0 may be shared by several models; the first one's time is used.
        countFrame = frameRate * getTimePosition(position) / 1000;
        tempCountTotal = 0;
        tempAlpha = 0;

        countZoom = (int) (totalTime / 1000.0f * frameRate);
        tempCountZoom = countZoom;
        // Cancels the preview loop and the fade so they cannot change the views while frames are
        // drawn.
        resetExpandView();
        saveFrame();

    }

    /**
     * The time of the first view model at that position; several view models may share one.
     */
    private int getTimePosition(int position) {
        for (IndiaRoposo_View_Model viewModel : viewModels) {
            if (viewModel.getPosition() == position) {
                return viewModel.getTime();
            }
        }
        return 0;
    }

    /**
     * Clears every image view, then gives paths in order; images must not outnumber image views,
     * or get(i) throws.
     */
    public void setListImage(List<Image> images) {
        for (int i = 0; i < listImageView.size(); i++) {
            listImageView.get(i).setImageDefault();
        }
        for (int i = 0; i < images.size(); i++) {
            listImageView.get(i).setImage(images.get(i).getPath());
        }
    }

    public void onStop() {
        resetExpandView();
    }

    public void onResume() {
        // Restarts the preview loop from the beginning.
        startAuto();
    }


    /**
     * Renders one export frame. Each frame is saved asynchronously, and the save callback calls
     * back here, so frames are written strictly one after another. Each position yields countFrame
     * frames, so positions whose times add up to totalTime yield countZoom frames. The fade phase
     * yields frameRate + 1 frames (61 at 60 fps) before the video is built.
     */
    public void saveFrame() {
        // tempAlpha runs 0..frameRate inclusive, so the fade writes frameRate + 1 frames before
        // the video is built.
        if (tempAlpha > frameRate) {
            createVideoFromImage();
            return;
        }
        // Advances to the next position once its frame count is reached; the counter restarts at
        // 0.
        if (tempCount >= countFrame) {
            position++;
            // Once the last position is done, countFrame keeps its last value.
            if (position < totalPosition) {
                countFrame = frameRate * getTimePosition(position) / 1000;
            }
            tempCount = 0;
        }
        if (position >= totalPosition) {
            // Overlay alpha runs from 0 to 1 in steps of 1/frameRate; at 60 fps frame 30 gives
            // 0.5.
            overlayView.setAlpha((float) tempAlpha / frameRate);
            saveBitmapFrame(true);
        } else {
            // Progress within the position; tempCount 30 of countFrame 120 gives 0.25.
            float percent = (float) tempCount / countFrame;
            float percentZoom = (float) tempCountZoom / countZoom;
            tempCountZoom--;
            // Every image gets the global zoom each frame, but only models at the current position
            // get their expand progress.
            for (IndiaRoposo_View_Model viewModel : viewModels) {
                if (IndiaRoposo_Common.VIEW_IMAGE.equals(viewModel.getType())) {
                    ((IndiaRoposo_ExpandImageView) viewModel.getViewControl()).zoomImageValue(percentZoom);
                }
                if (viewModel.getPosition() == position) {
                    switch (viewModel.getType()) {
                        case IndiaRoposo_Common.VIEW_IMAGE:
                            ((IndiaRoposo_ExpandImageView) viewModel.getViewControl()).expandValue(percent, percentZoom);
                            break;
                        case IndiaRoposo_Common.VIEW_TEXT:
                            ((IndiaRoposo_ExpandTextView) viewModel.getViewControl()).expandValue(percent);
                            break;
                    }
                }
            }
            saveBitmapFrame(false);
        }
    }

    /**
     * Starts the video build task and restarts the preview at once, without waiting for the task
     * to finish.
     */
    private void createVideoFromImage() {
        new IndiaRoposo_CreateVideo_Asynctask(getContext(), videoEditor, new OnCreateVideoListener() {
            @Override
            public void onSuccess(String file) {
                if (onTemplateViewListener != null) {
                    onTemplateViewListener.onCreateVideoSuccess();
                }
            }

            @Override
            public void onError() {
                if (onTemplateViewListener != null) {
                    onTemplateViewListener.onCreateVideoError();
                }
            }
        }).execute();
        startAuto();
    }

    private void saveBitmapFrame(final boolean isAlpha) {
        // The bitmap is taken now, on the calling thread, before the save task runs; the frame
        // index is tempCountTotal.
        IndiaRoposo_SaveImage_Asynctask asynctask = new IndiaRoposo_SaveImage_Asynctask(getContext(), loadBitmapFromView(this, width, height), tempCountTotal, new OnSaveBitmapListener() {
            @Override
            public void onSuccess() {
                // isAlpha picks which counter advances, so fade frames do not count toward
                // positions.
                if (isAlpha) {
                    tempAlpha++;
                } else {
                    tempCount++;
                }
                tempCountTotal++;
                saveFrame();
            }
        });
        asynctask.execute();
    }

    /**
     * Draws the whole view into a new ARGB_8888 bitmap; with even-rounded sizes the right or
     * bottom pixel may be cut off.
     */
    private Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Needs the template parsed and the layout measured; the children's sizes and margins come
     * from width and height.
     */
    public void createView() {
        width = getWidth();
        height = getHeight();
        if (width % 2 != 0) {
            width = width - 1;
        }
        if (height % 2 != 0) {
            height = height - 1;
        }
        addViews();
        // Any model that is not an image is cast and listed as a text view.
        for (IndiaRoposo_View_Model viewModel : viewModels) {
            if (viewModel.getType().equals(IndiaRoposo_Common.VIEW_IMAGE)) {
                listImageView.add((IndiaRoposo_ExpandImageView) viewModel.getViewControl());
            } else {
                listTextView.add((IndiaRoposo_ExpandTextView) viewModel.getViewControl());
            }
        }
        // Starts the first preview loop 100 ms after the views are added.
        handlerAutoAnim.postDelayed(runnableAutoAnim, 100);
    }

    private void parseTemplate(String assetFile) {
        // The template is read from the data folder of the app assets.
        String json = IndiaRoposo_Method_Utils.loadJSONFromAsset(getContext(), "data/" + assetFile);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Expose that are not final, transient or static are read from the
        // JSON.
        int modifier = Modifier.FINAL | Modifier.TRANSIENT | Modifier.STATIC;
        gsonBuilder.excludeFieldsWithModifiers(modifier);
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        template = gson.fromJson(json, IndiaRoposo_Template.class);
        totalPosition = template.getTotalPosition();
        totalTime = template.getTotalTime();
        viewModels = template.getViewModels();
    }

    /**
     * Children are added in model order, and the overlay is added last so it draws on top of all
     * of them.
     */
    private void addViews() {
        for (int i = 0; i < viewModels.size(); i++) {
            IndiaRoposo_View_Model viewModel = viewModels.get(i);
            switch (viewModel.getType()) {
                case IndiaRoposo_Common.VIEW_IMAGE:
                    addImage(viewModel, i);
                    break;
                case IndiaRoposo_Common.VIEW_TEXT:
                    addText(viewModel, i);
                    break;
            }
        }
        // White overlay covers the whole template; its alpha drives the closing fade in both the
        // preview and the export.
        overlayView = new View(getContext());
        overlayView.setBackgroundColor(Color.WHITE);
        overlayView.setAlpha(0);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(overlayView, params);
    }

    private void addText(IndiaRoposo_View_Model viewModel, int index) {
        // Position is a fraction of the layout size; left 0.1 on a 1080 wide layout gives 108 px.
        IndiaRoposo_ExpandTextView textExpand = new IndiaRoposo_ExpandTextView(getContext(),
                viewModel.getText(),
                viewModel.getTextSize().intValue(),
                (int) (width * viewModel.getLeft()),
                (int) (height * viewModel.getTop()),
                viewModel.getTime(),
                viewModel.getStartDelay(),
                viewModel.getFont());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(textExpand, params);
        viewModels.get(index).setViewControl(textExpand);
        textExpand.setOnClickListener(onClickListener);
        textExpand.setOnTapToEditListener(onTapToEditListener);
    }

    private void addImage(IndiaRoposo_View_Model viewModel, int index) {
        // The slide string must name a constant of the expand type, or valueOf throws
        // IllegalArgumentException.
        IndiaRoposo_ExpandImageView imageExpand = new IndiaRoposo_ExpandImageView(getContext(),
                IndiaRoposo_Expand_ViewType_Expand.valueOf(viewModel.getSlide()),
                viewModel.getTime(),
                viewModel.getStartDelay(),
                totalTime);
        LayoutParams params = new LayoutParams((int) (width * viewModel.getWidth()),
                (int) (height * viewModel.getHeight()));
        params.leftMargin = (int) (width * viewModel.getLeft());
        params.topMargin = (int) (height * viewModel.getTop());
        addView(imageExpand, params);
        viewModels.get(index).setViewControl(imageExpand);
        imageExpand.setOnClickListener(onClickListener);
    }

    public void startAuto() {
        // Returns before a template is parsed or when it has no models.
        if (viewModels == null) return;
        if (viewModels.size() == 0) return;
        resetExpandView();
        for (IndiaRoposo_View_Model viewModel : viewModels) {
            switch (viewModel.getType()) {
                case IndiaRoposo_Common.VIEW_IMAGE:
                    ((IndiaRoposo_ExpandImageView) viewModel.getViewControl()).startExpandAuto();
                    break;
                case IndiaRoposo_Common.VIEW_TEXT:
                    ((IndiaRoposo_ExpandTextView) viewModel.getViewControl()).startExpandAuto();
                    break;
            }
        }
        // The fade starts when all view animations should have finished.
        setAlphaTemplate(totalTime);
        // Next loop after animations, fade and 50 ms more; totalTime 5000 gives 6050 ms.
        handlerAutoAnim.postDelayed(runnableAutoAnim, totalTime + timeAlpha + 50);
    }

    private void setAlphaTemplate(int delay) {
        // Fades the overlay from clear to white over timeAlpha ms after the given delay.
        alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlayView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        alphaAnimator.setDuration(timeAlpha);
        alphaAnimator.setStartDelay(delay);
        alphaAnimator.start();
    }

    private void resetExpandView() {
        // Cancels any pending loop restart so a reset is not undone by a queued startAuto.
        handlerAutoAnim.removeCallbacks(runnableAutoAnim);
        for (IndiaRoposo_View_Model viewModel : viewModels) {
            switch (viewModel.getType()) {
                case IndiaRoposo_Common.VIEW_IMAGE:
                    ((IndiaRoposo_ExpandImageView) viewModel.getViewControl()).expandValue(0, 1);
                    break;
                case IndiaRoposo_Common.VIEW_TEXT:
                    ((IndiaRoposo_ExpandTextView) viewModel.getViewControl()).expandValue(0);
                    ((IndiaRoposo_ExpandTextView) viewModel.getViewControl()).setMove(false);
                    break;
            }
        }
        if (alphaAnimator != null) {
            // end() jumps the fade to its final value, making the overlay white, so the alpha
            // reset below must come after it.
            alphaAnimator.end();
        }
        overlayView.setAlpha(0);
    }

    private Runnable runnableAutoAnim = new Runnable() {
        @Override
        public void run() {
            startAuto();
        }
    };

    public void onClickTextView(IndiaRoposo_View_Model viewModel) {
        // Stops the loop and the fade; nothing here restarts them, so the preview stays still
        // until startAuto runs again.
        handlerAutoAnim.removeCallbacks(runnableAutoAnim);
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            overlayView.setAlpha(0);
        }
        // All images switch to edit mode, whichever text was clicked.
        for (IndiaRoposo_ExpandImageView imageControl : listImageView) {
            imageControl.editTextMode();
        }
        IndiaRoposo_ExpandTextView expand = (IndiaRoposo_ExpandTextView) viewModel.getViewControl();
        // Selects the clicked text only if it is not already selected, clearing the flag on every
        // other text so at most one is selected.
        if (!expand.isMove()) {
            for (IndiaRoposo_ExpandTextView textControl : listTextView) {
                textControl.setMove(false);
            }
            expand.setMove(true);
            if (onTemplateViewListener != null) {
                onTemplateViewListener.onTextSelect(expand);
            }
        }
    }

    /**
     * Fade length in ms; also part of the delay before the preview loop repeats.
     */
    private long timeAlpha = 1000;
}

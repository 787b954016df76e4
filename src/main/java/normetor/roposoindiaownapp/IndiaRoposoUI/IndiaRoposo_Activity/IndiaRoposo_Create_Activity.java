/*
 * Lets the user fill a chosen story template with gallery images and styled text, then render it
 * as a video. onCreate reads the template name and image count from the launching intent, sizes a
 * 9:16 card once the container is measured, and hands the template to the template view. That view
 * calls back here on image taps, text selection and the start, success or failure of video
 * creation. Tapping a text makes it currentExpandTextView, which the font list, size seek bar,
 * colour list and colour picker all write to, while typeEditText records which of those sub-panels
 * is open. Image picks come back through onActivityResult under request code 100 and either
 * replace the whole list or fill one tapped slot.
 */
package normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.util.ArrayList;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnDialogEditTextListener;
import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTemplateViewListener;
import normetor.roposoindiaownapp.IndiaRoposoDialog.IndiaRoposo_Edit_Dialog;
import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Tab;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Type_Text;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandImageView;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandTextView;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_TemplateView;
import normetor.roposoindiaownapp.IndiaRoposo_Adapter.IndiaRoposoColor_Adapter;
import normetor.roposoindiaownapp.IndiaRoposo_Adapter.IndiaRoposo_Font_Adapter;
import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Create_Activity extends AppCompatActivity {

    /**
     * Images picked so far. They are passed to the picker as its preselection, replaced wholesale
     * after a multiple pick and appended to after a single-slot pick.
     */
    private ArrayList<Image> images = new ArrayList<>();
    private IndiaRoposoColor_Adapter colorAdapter;
    private ArrayList<String> listFonts;
    private IndiaRoposo_Font_Adapter fontAdapter;
    private int[] colors;
    /**
     * Set by openSelectImage and read in onActivityResult to decide whether the result fills every
     * slot or only currentExpandImageView.
     */
    private boolean multipleMode;
    private IndiaRoposo_Edit_Dialog editTextDialog;
    private SeekBar seekBarFontSize;
    /**
     * Upper limit handed to the picker, read from the launching intent; it is 0 when that extra is
     * absent.
     */
    private int countImage;

    public RelativeLayout container;
    public CardView cardView;
    public String templateFile;
    public IndiaRoposo_TemplateView templateView;
    public LinearLayout actionBack;
    public ImageView actionSave;
    public LinearLayout actionAddImage;
    public int height;
    public int width;

    public RelativeLayout.LayoutParams cardViewParams;


    /**
     * Slot last tapped while empty; it receives the image from a single-image pick.
     */
    public IndiaRoposo_ExpandImageView currentExpandImageView;
    /**
     * Text element being edited, or null when none is selected; every edit listener checks it
     * before writing.
     */
    public IndiaRoposo_ExpandTextView currentExpandTextView;
    /**
     * Index of the tapped empty slot, stored together with currentExpandImageView.
     */
    public int positionImageChoose;
    public ImageView actionChooseColor;

    //Edit Text
    public LinearLayout layoutEditText;
    private RelativeLayout layoutChoose;
    private RecyclerView rcvChoose;
    public TextView tvSelectFont;
    public TextView tvFontSize;
    public ImageView actionEditText;
    private InterstitialAd interstitialAdFB;

    public ProgressDialog progressDialog;

    /**
     * Which text sub-panel is open (COLOR, SIZE or FONT), or NONE; the toggle methods compare
     * against it so a second tap on the same control closes the panel.
     */
    private IndiaRoposo_Type_Text typeEditText = IndiaRoposo_Type_Text.NONE;

    /**
     * One listener shared by every clickable control, dispatching on view identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == tvSelectFont) {
                onClickSelectFont();
            } else if (view == tvFontSize) {
                onClickTextSize();
            } else if (view == actionChooseColor) {
                onClickChooseColor();
            } else if (view == actionEditText) {
                onClickEditText();
            } else if (view == container) {
                // A tap on the bare container acts only as a way to close the edit panel; it does
                // nothing when the panel is already hidden.
                if (layoutEditText.getVisibility() == View.VISIBLE) {
                    hideLayoutEdittext();
                }
            } else if (view == actionAddImage) {
                openSelectImage(true);
            } else if (view == actionSave) {
                onClickSaveVideo();
            } else if (view == actionBack) {
                onBack();
            }
        }
    };

    /**
     * A swatch tap applies that colour at once, while the adapter's choose entry opens the full
     * colour picker dialog instead.
     */
    private IndiaRoposoColor_Adapter.OnColorAdapterListener onColorAdapterListener = new IndiaRoposoColor_Adapter.OnColorAdapterListener() {
        @Override
        public void onColorSelect(int color) {
            setColorToText(color);
        }

        @Override
        public void onChooseColor() {
            showDialogChooseColor();
        }
    };

    private OnDialogEditTextListener onDialogEditTextListener = new OnDialogEditTextListener() {
        @Override
        public void onDone(String text) {
            // Writes the text typed in the edit dialog into the element that was current when the
            // dialog opened.
            if (currentExpandTextView != null) {
                currentExpandTextView.setText(text);
            }
        }
    };

    private IndiaRoposo_Font_Adapter.OnFontAdapterListener onFontAdapterListener = new IndiaRoposo_Font_Adapter.OnFontAdapterListener() {
        @Override
        public void onSelectFont(String font) {
            if (currentExpandTextView != null) {
                currentExpandTextView.setFont(font);
                // Font names are file names under the assets fonts folder; the font label is
                // redrawn in the chosen face as a preview.
                tvSelectFont.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font));
            }
        }
    };


    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (currentExpandTextView != null) {
                // seek bar starts at a minimum text size of 10
                int fontSize = progress + 10;
                currentExpandTextView.setTextSize(fontSize);
                String pt = getString(R.string.pt);
                tvFontSize.setText(fontSize + pt);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (currentExpandTextView != null) {
                // The text's layout is refreshed once, when the drag ends, rather than on every
                // progress step.
                currentExpandTextView.updateLayoutNoInVisible();
            }
        }
    };

    public OnTemplateViewListener onTemplateViewListener = new OnTemplateViewListener() {
        @Override
        public void onImageClick(IndiaRoposo_ExpandImageView view, int position) {
            // Only a slot whose path equals the empty string opens the picker, in single mode; the
            // edit panel is closed first so no text stays selected.
            if (view.getPathImage().equals("")) {
                hideLayoutEdittext();
                currentExpandImageView = view;
                positionImageChoose = position;
                openSelectImage(false);
            }
        }

        @Override
        public void onTextSelect(IndiaRoposo_ExpandTextView view) {
            // Selecting a text shows the edit panel and syncs its font label, size label and
            // colour icon to that text.
            layoutEditText.setVisibility(View.VISIBLE);
            currentExpandTextView = view;
            setupLayoutEdit();
        }

        @Override
        public void onTextClickToEdit(IndiaRoposo_ExpandTextView view) {
            currentExpandTextView = view;
            showDialogEditText(view);
        }

        @Override
        public void onStartCreateVideo() {
            // The progress dialog cannot be cancelled by the user, so it stays up until the
            // success or error callback dismisses it.
            progressDialog.show();
        }

        @Override
        public void onCreateVideoSuccess() {
            // Checked first because the dialog may already be gone when this runs.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(IndiaRoposo_Create_Activity.this, getString(R.string.create_video_success), Toast.LENGTH_SHORT).show();
            Toast.makeText(IndiaRoposo_Create_Activity.this, getString(R.string.path), Toast.LENGTH_SHORT).show();

            // Result dialog: Exit only closes it and leaves the editor open, while Home leaves for
            // the start screen.
            final Dialog dialog = new Dialog(IndiaRoposo_Create_Activity.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            dialog.setContentView(R.layout.indiaroposo_customm_dialog);

            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button btnExit = dialog.findViewById(R.id.btn_exit);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dialog.dismiss();

                }
            });

            Button btnHome = dialog.findViewById(R.id.home);
            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Back to the start screen, on the tab of the saved stories.
                    startActivity(new Intent(getApplicationContext(), IndiaRoposo_Start_activity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra(IndiaRoposo_Common.TAB, IndiaRoposo_Tab.STORY));

                    // Does nothing when the interstitial has not finished loading.
                    showFBInterstitial();

                }
            });

            dialog.show();


        }

        @Override
        public void onCreateVideoError() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(IndiaRoposo_Create_Activity.this, getString(R.string.create_video_error), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the progress dialog, binds every view, creates the edit dialog and both adapters, and
     * wires the listeners. It must run after setContentView and before the posted layout step,
     * which uses cardViewParams and templateView.
     */
    private void findViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.creating_video));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        //action Edittext
        actionBack = findViewById(R.id.actionBack);
        actionSave = findViewById(R.id.actionSave);
        actionEditText = findViewById(R.id.actionEditText);

        //layout Edit Text
        tvFontSize = findViewById(R.id.tvFontSize);
        seekBarFontSize = findViewById(R.id.seekBarFontSize);
        layoutChoose = findViewById(R.id.layoutChoose);
        tvSelectFont = findViewById(R.id.tvSelectFont);
        rcvChoose = findViewById(R.id.rcvChoose);
        // One horizontal list serves both colours and fonts; onClickChooseColor and
        // onClickSelectFont swap its adapter.
        rcvChoose.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        container = findViewById(R.id.container);
        cardView = findViewById(R.id.cardView);
        templateView = findViewById(R.id.templateView);
        actionAddImage = findViewById(R.id.actionAddImage);

        layoutEditText = findViewById(R.id.layoutEditText);
        actionChooseColor = findViewById(R.id.actionChooseColor);
        // The colour icon is tinted by multiplying, so it reads black until a text is selected and
        // then follows that text's colour.
        actionChooseColor.getDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        // Kept so the posted layout step can resize the card in place.
        cardViewParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();

        editTextDialog = new IndiaRoposo_Edit_Dialog(this);
        editTextDialog.setOnDialogEditTextListener(onDialogEditTextListener);


        // Names from getFonts are later used as file names under the fonts asset folder.
        listFonts = IndiaRoposo_Method_Utils.getFonts(this);
        fontAdapter = new IndiaRoposo_Font_Adapter(this, listFonts, onFontAdapterListener);

        // Swatch colours come from the color_text array resource.
        colors = getResources().getIntArray(R.array.color_text);
        colorAdapter = new IndiaRoposoColor_Adapter(this, colors, onColorAdapterListener);


        //Listener Edit Text

        actionBack.setOnClickListener(onClickListener);
        actionSave.setOnClickListener(onClickListener);

        actionAddImage.setOnClickListener(onClickListener);
        container.setOnClickListener(onClickListener);
        actionEditText.setOnClickListener(onClickListener);
        actionChooseColor.setOnClickListener(onClickListener);
        tvFontSize.setOnClickListener(onClickListener);
        tvSelectFont.setOnClickListener(onClickListener);

        seekBarFontSize.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indiaroposo_create_video_story);
        loadFBInterstitialAd();
        // The editor SDK is initialised and its default working folder set to Image under the
        // external cache directory before the template view can start a render.
        LanSoEditor.initSDK(this, null);
        LanSongFileUtil.DEFAULT_DIR = this.getExternalCacheDir().getAbsolutePath() + "/Image/";
        templateFile = getIntent().getStringExtra(IndiaRoposo_Common.TEMPLATE_SELECT);
        // 0 when the extra is missing, which becomes the picker's limit.
        countImage = getIntent().getIntExtra(IndiaRoposo_Common.COUNT_IMAGE_TEMPLATE, 0);
        // A missing or empty template name ends the activity.
        if (templateFile == null || templateFile.equals("")) {
            finish();
        }
        findViews();
        // Posted so it runs after the container has been laid out; before that getWidth and
        // getHeight return 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                width = container.getWidth();
                height = container.getHeight();

                // 9:16 card, leaving 150px of the container free
                int height = IndiaRoposo_Create_Activity.this.height - 150;
                // For example, a container 1430 high gives a card 1280 high and 1280 * 9 / 16 =
                // 720 wide. The fields keep the container's size, while these locals hold the
                // card's.
                int width = height * 9 / 16;

                cardViewParams.width = width;
                cardViewParams.height = height;
                cardViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardView.requestLayout();
                // The template and its listener are attached only after the card has its final
                // size.
                templateView.setTemplate(templateFile);
                templateView.setOnTemplateViewListener(onTemplateViewListener);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the edit panel; only a press with the panel hidden asks to leave.
        if (layoutEditText.getVisibility() == View.VISIBLE) {
            hideLayoutEdittext();
        } else {
            onBack();
        }
    }

    /**
     * Confirms leaving: OK finishes the activity without creating a video, and Cancel only closes
     * the prompt.
     */
    public void onBack() {
        new AlertDialog.Builder(IndiaRoposo_Create_Activity.this).setMessage(getString(R.string.go_back_without_saving)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();

            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The template view is resumed here only while the edit panel is hidden;
        // hideLayoutEdittext resumes it when the panel closes.
        if (layoutEditText.getVisibility() == View.GONE) {
            templateView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        templateView.onStop();
    }

    @Override
    public void onDestroy() {
        // The ad goes with the screen, so it loads no more for it.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 100 matches openSelectImage, and the picked list is read from the
        // ImagePickerImages extra.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> selected = data.getParcelableArrayListExtra("ImagePickerImages");
            if (multipleMode) {
                // In multiple mode the new list replaces images and goes to the template view as a
                // whole.
                images = selected;
                templateView.setListImage(selected);
            } else if (currentExpandImageView != null) {
                // An empty pick resets the tapped slot to its default image; otherwise the first
                // picked image fills the slot and is added to images.
                if (selected.size() == 0) {
                    currentExpandImageView.setImageDefault();
                } else {
                    Image image = selected.get(0);
                    images.add(image);
                    currentExpandImageView.setImage(image.getPath());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onClickSaveVideo() {
        // From API 23 the video is created only if read storage is already granted. Otherwise read
        // and write are requested under code 1000, and this call creates nothing. Older versions
        // grant these at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                createVideo();
            } else {
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(IndiaRoposo_Create_Activity.this, permissions, 1000);
            }
        } else {
            createVideo();
        }
    }

    private void createVideo() {
        // The panel is closed before rendering, but unlike hideLayoutEdittext this keeps
        // currentExpandTextView and does not resume the template view.
        if (layoutEditText.getVisibility() == View.VISIBLE) {
            layoutEditText.setVisibility(View.GONE);
            layoutChoose.setVisibility(View.GONE);
            typeEditText = IndiaRoposo_Type_Text.NONE;
        }
        templateView.createVideo();
    }

    /**
     * Called with true from the add-image button to fill every slot, and with false from an
     * empty-slot tap. The picker is capped at countImage, starts with the current images selected
     * and answers under code 100.
     */
    public void openSelectImage(boolean multiple) {
        multipleMode = multiple;
        ImagePicker.with(this)
                .setToolbarColor("#000000")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setCameraOnly(false)
                .setMultipleMode(multiple)
                .setFolderMode(true)
                .setShowCamera(false)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(countImage)
                .setSavePath("ImagePicker")
                .setSelectedImages(images)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .setKeepScreenOn(true)
                .start();
    }


    /**
     * Closes the panel and any sub-panel, stops the selected text from moving, drops the selection
     * and resumes the template view.
     */
    public void hideLayoutEdittext() {
        layoutEditText.setVisibility(View.GONE);
        layoutChoose.setVisibility(View.GONE);
        typeEditText = IndiaRoposo_Type_Text.NONE;
        if (currentExpandTextView != null) {
            currentExpandTextView.setMove(false);
            currentExpandTextView = null;
        }
        templateView.onResume();
    }

    public void onClickEditText() {
        // The edit button does nothing until a text has been selected.
        if (currentExpandTextView != null) {
            showDialogEditText(currentExpandTextView);
        }
    }

    /**
     * Toggles the colour list: a first tap shows the swatches in the shared list, and a second tap
     * hides the panel.
     */
    public void onClickChooseColor() {
        if (typeEditText != IndiaRoposo_Type_Text.COLOR) {
            typeEditText = IndiaRoposo_Type_Text.COLOR;
            layoutChoose.setVisibility(View.VISIBLE);
            rcvChoose.setVisibility(View.VISIBLE);
            seekBarFontSize.setVisibility(View.GONE);
            rcvChoose.setAdapter(colorAdapter);
        } else {
            typeEditText = IndiaRoposo_Type_Text.NONE;
            layoutChoose.setVisibility(View.GONE);
        }
    }

    public void onClickTextSize() {
        if (typeEditText != IndiaRoposo_Type_Text.SIZE) {
            typeEditText = IndiaRoposo_Type_Text.SIZE;
            layoutChoose.setVisibility(View.VISIBLE);
            rcvChoose.setVisibility(View.GONE);
            seekBarFontSize.setVisibility(View.VISIBLE);
            if (currentExpandTextView != null) {
                // Inverse of onProgressChanged: a text of size 24 sets progress 14.
                seekBarFontSize.setProgress((int) (currentExpandTextView.getTextSize() - 10.0F));
            }
        } else {
            typeEditText = IndiaRoposo_Type_Text.NONE;
            layoutChoose.setVisibility(View.GONE);
        }
    }

    public void onClickSelectFont() {
        if (typeEditText != IndiaRoposo_Type_Text.FONT) {
            typeEditText = IndiaRoposo_Type_Text.FONT;
            layoutChoose.setVisibility(View.VISIBLE);
            rcvChoose.setVisibility(View.VISIBLE);
            seekBarFontSize.setVisibility(View.GONE);
            rcvChoose.setAdapter(fontAdapter);
            // Highlights the selected text's current font in the list.
            fontAdapter.setFontSelected(currentExpandTextView.getFont());
        } else {
            typeEditText = IndiaRoposo_Type_Text.NONE;
            layoutChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Expects currentExpandTextView to be set; onTextSelect assigns it just before calling this.
     */
    public void setupLayoutEdit() {
        String font = currentExpandTextView.getFont();
        // The font label keeps its previous typeface when the text has no font name.
        if (font != null && !font.equals("")) {
            tvSelectFont.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + currentExpandTextView.getFont()));
        }
        // Any fractional part of the size is dropped, so 24.5 shows as 24.
        int textSize = (int) currentExpandTextView.getTextSize();
        String pt = getString(R.string.pt);
        tvFontSize.setText(textSize + pt);
        actionChooseColor.getDrawable().setColorFilter(currentExpandTextView.getTextColor(), PorterDuff.Mode.MULTIPLY);
    }

    public void showDialogEditText(final IndiaRoposo_ExpandTextView view) {
        // The dialog is shown first and then filled with the element's current text.
        editTextDialog.show();
        editTextDialog.setText(view.getText());
    }

    public void showDialogChooseColor() {
        // Without a selected text the picker opens on black.
        int color = Color.BLACK;
        if (currentExpandTextView != null) {
            color = currentExpandTextView.getTextColor();
        }
        ColorPickerDialogBuilder
                .with(this)
                .setTitle(getString(R.string.choose_color))
                .initialColor(color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // Colour changes while dragging are ignored; only the positive button applies
                    // a colour.
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton(getString(R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setColorToText(selectedColor);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Shared by the swatch list and the picker dialog, so the text and the icon tint always change
     * together.
     */
    public void setColorToText(int color) {
        if (currentExpandTextView != null) {
            currentExpandTextView.setTextColor(color);
            actionChooseColor.getDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void loadFBInterstitialAd() {
        // The placement id is read from a string resource, and loading begins in onCreate before
        // the views are bound.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_yes));

        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // preload the next interstitial
                interstitialAdFB.loadAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            // Load errors are ignored, so showFBInterstitial later finds no loaded ad and shows
            // nothing.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Shows the ad only once it has loaded; otherwise the call does nothing.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


}

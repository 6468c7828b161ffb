/*
 * Runs a full-screen dialog where the user types a short caption and styles it with a font, a
 * solid colour, a tiled bitmap texture, a two-colour gradient or a shadow, all applied to one
 * EditText. Typing shows a tick that freezes the text, copies it to Const.textdata and reveals a
 * five-tab bar; each tab opens one panel and re-registers that panel's controls. The done button
 * first shows an interstitial ad if one has loaded, then done() enforces a 30-character limit and
 * hands the sticker and text to the CompleteCallBack. Views and style values live in static fields
 * and Const flags, which the static getters read back.
 */
package com.galsarel.Allinonewallpapers.BID;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.galsarel.Allinonewallpapers.Adapters.ColorsAdapterRecycler;
import com.galsarel.Allinonewallpapers.Adapters.FontAdapterRecycler;
import com.galsarel.Allinonewallpapers.Adapters.GradientAdapterRecycler;
import com.galsarel.Allinonewallpapers.Adapters.TextureAdapterRecycler;
import com.galsarel.Allinonewallpapers.ColorsView;
import com.galsarel.Allinonewallpapers.Const;
import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.model.ColorRecyclerModel;
import com.galsarel.Allinonewallpapers.model.FontRecyclerModel;
import com.galsarel.Allinonewallpapers.model.GradientRecyclerModel;
import com.galsarel.Allinonewallpapers.model.TextureRecyclerModel;
import com.galsarel.Allinonewallpapers.views.ClickListenerTexture;
import com.galsarel.Allinonewallpapers.views.ClickListenercolor;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a full-screen light Material theme with no action bar. Each instance reassigns the public
 * static view fields in initView, so the static getters and the AsyncTask classes act on the views
 * of the most recently constructed dialog, not necessarily on this one.
 */
public class BubbleInputDialog4 extends Dialog {

    /**
     * Log tag shared by the ad load and ad show messages.
     */
    private String TAG="mInterstitsial";
    /**
     * Both constructors set this to the empty string; setBubbleTextView compares the sticker's
     * string with it to choose between resetting the input field and copying the sticker's text
     * into it.
     */
    private final String defaultStr;
    private Context mContext;
    /**
     * The sticker being edited. done() passes it to onComplete, and both back paths remove it from
     * ColorsView.mViews and from the view tree.
     */
    private StickerViewText3 bubbleTextView;
    /**
     * Set only through setCompleteCallBack. done() closes the dialog and reports the text only
     * when this is non-null.
     */
    private BubbleInputDialog4.CompleteCallBack mCompleteCallBack;
    private Dialog dialogad;
    /**
     * The one EditText that holds both the text and every style: typeface, colour, paint shader
     * and shadow layer. It is static so the static getters and the nested AsyncTask classes can
     * reach it.
     */
    public static EditText et_bubble_input;
    /**
     * The tick, the re-edit button, the bottom bar and the done button mark the two stages: while
     * typing only the tick can show, and while styling the re-edit button, bar and done button
     * show instead.
     */
    public static ImageView okayedittext;
    public static ImageView reeditText;
    public static BottomAppBar bab;
    public static ImageView tv_action_done;
    /**
     * Tab buttons and their icons: each tab click shows its own popup, hides the other four, and
     * swaps its icon to the selected drawable while resetting the others.
     */
    public LinearLayout mFontBtn, mColorBtn, mTextureBtn, mGradientBtn, mShadowBtn, mBackBtn;
    public static ImageView mfont, mcolor, mtexture, mgradient, mshadow;
    public RelativeLayout fontPopup, colorPopup, texturePopup, gradientPopup, shadowPopup;
    public static RecyclerView recyclerViewFont;
    /**
     * Rebuilt as a new list in every initView call, so constructing a second dialog does not
     * append a second set of entries to these static lists.
     */
    public static List<FontRecyclerModel> fontslist;
    public static FontAdapterRecycler fontAdapterRecycler;
    public static LinearLayout colorPicker;
    public static RecyclerView recyclerViewColor;
    public static List<ColorRecyclerModel> colorlist;
    public static ColorsAdapterRecycler colorsAdapterRecycler;
    /**
     * Five texture arrows that change dx and dy; their listeners are attached only when the
     * texture tab is opened.
     */
    public static ImageView upbtnt, downbtnt, leftbtnt, rightbtnt, centert;
    public static RecyclerView recyclerViewTexture;
    public static List<TextureRecyclerModel> texturelist;
    public static TextureAdapterRecycler textureAdapterRecycler;
    public static LinearLayout navigationTexture;
    /**
     * Width and height in pixels to which the chosen texture bitmap is scaled before tiling. Both
     * start at 1000 and the arrows move them 50 at a time between 50 and 2000. Being static and
     * not reset in initView, they keep their values for later dialogs; only the centre button puts
     * them back to 1000.
     */
    public static int dx = 1000, dy = 1000;
    /**
     * Latest scaled texture bitmap and its tiling shader. Texture item clicks write them on the UI
     * thread; LongOperationTexture writes them from its background step and installs the shader
     * afterwards.
     */
    public static Bitmap mybitmaptext;
    public static Shader myshadertext;
    /**
     * Open colour pickers for the gradient's first and second colour.
     */
    public static LinearLayout colorll1, colorll2;
    public static ImageView upbtn, downbtn, leftbtn, rightbtn;
    /**
     * Gradient start (x0, y0) and end (x1, y1) in pixels. Only y1 has an initializer, so until an
     * arrow is tapped the gradient runs from (0,0) to (0,90): the first colour at the top, the
     * second 90 px below. Like dx and dy, these persist across dialogs.
     */
    public static int x0, y0, x1, y1 = 90;
    /**
     * Last LinearGradient built, by an item click or by LongOperationGradient.
     */
    public static Shader myshader;
    public static RecyclerView recyclerViewGradient;
    public static List<GradientRecyclerModel> gradientlist;
    public static GradientAdapterRecycler gradientAdapterRecycler;
    public static LinearLayout navigationGradient;
    /**
     * Shadow offset buttons. The xdecrease handler adds 5 to the horizontal offset and xincrease
     * subtracts 5; ydecrease adds 5 to the vertical offset and yincrease subtracts 5;
     * defaultvalues resets both to 10.
     */
    public static ImageView yincrease, xincrease, xdecrease, ydecrease, defaultvalues;
    /**
     * Shadow radius and horizontal and vertical offsets in pixels. initView sets them to 0, 10 and
     * 10; entering the shadow tab raises the radius to 10 so the shadow becomes visible.
     */
    private static int shadowrvalue, shadowxvalue, shadowyvalue;
    public static int length;
    public static LinearLayout shadowcolorButton;
    /**
     * Colour used by LongOperationShadow when the offset buttons redraw. It starts black, is reset
     * to black on every shadow tab entry, and the shadow picker sets it together with Const.color.
     */
    private static int shadowcolor=Color.BLACK;
    /**
     * Radius bar; its change listener is installed only when the shadow tab is opened.
     */
    public static SeekBar mySeekBarRadius;



    /**
     * Used when no sticker is known yet; bubbleTextView stays null until setBubbleTextView is
     * called. Const.texture_gradient is cleared before initView, and Const.textselect after it, so
     * the done button accepts its first tap.
     */
    public BubbleInputDialog4(Context context) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        Const.texture_gradient=false;
        this.mContext = context;
        defaultStr = "";
        initView();
        Const.textselect=false;
    }

    /**
     * Same set-up with the sticker supplied up front. Const.textselect is not touched here, so its
     * value carries over from any earlier dialog.
     */
    public BubbleInputDialog4(Context context, StickerViewText3 bubbleTextView) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        Const.texture_gradient=false;
        this.mContext = context;
        defaultStr = "";
        this.bubbleTextView = bubbleTextView;
        initView();
    }

    /**
     * When the sticker's string equals defaultStr, the field is put back to a plain state: no
     * text, size 42 (scaled pixels, as TextView.setTextSize(float) uses), black, default typeface,
     * a zero-radius transparent shadow, no background and no paint shader. Otherwise only the
     * string is copied and every style left on the static EditText by earlier edits stays in
     * place.
     */
    public void setBubbleTextView(StickerViewText3 bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        if (defaultStr.equals(bubbleTextView.getmStr())) {
            et_bubble_input.setText("");
            et_bubble_input.setTextSize(42);
            et_bubble_input.setTextColor(Color.BLACK);
            et_bubble_input.setTypeface(null);
            et_bubble_input.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            et_bubble_input.setBackground(null);
            et_bubble_input.getPaint().setShader(null);
        } else {
            // Setting the text runs the TextWatcher, so a non-empty sticker string makes the tick
            // visible.
            et_bubble_input.setText(bubbleTextView.getmStr());
        }
    }

    /**
     * Holds a loaded ad from loadInterstitialAd's callback until the done button uses it. It is
     * cleared when loading fails and once the ad is shown, so each loaded ad is shown at most
     * once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Order: raise the keyboard, inflate the layout, start the ad load so it can finish while the
     * user types, bind views, hide the styling controls, install listeners, then build the four
     * lists and their adapters. Many handlers call notifyDataSetChanged on adapters assigned only
     * at the end of this method; that is sound because they run on later clicks.
     */
    private void initView() {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Must precede every findViewById call, since the dialog finds views only in the content
        // it has been given.
        setContentView(R.layout.activity_second);
        // Starting the load here gives the ad the whole typing and styling session to arrive; the
        // done button falls back to done() if it has not.
        loadInterstitialAd();
        et_bubble_input = findViewById(R.id.et_bubble_input);
        // setMaxEms caps the field's width in ems, not the number of characters; the 30-character
        // limit is checked in done().
        et_bubble_input.setMaxEms(30);
        // Each tap on the field forces the soft keyboard toggle again, so the keyboard can be
        // brought back after hideKeyboard.
        et_bubble_input.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // The remaining lookups bind the tick, re-edit and done buttons, the bar, the five tabs
        // and their popups, the four lists and the texture, gradient and shadow controls; the ids
        // come from R.layout.activity_second.
        reeditText = findViewById(R.id.reedit);
        okayedittext = findViewById(R.id.okay);
        bab = findViewById(R.id.bar);
        tv_action_done = findViewById(R.id.fabbtn);
        mfont = findViewById(R.id.fontiv);
        mcolor = findViewById(R.id.coloriv);
        mtexture = findViewById(R.id.textureiv);
        mgradient = findViewById(R.id.gradientiv);
        mshadow = findViewById(R.id.shadowiv);
        mFontBtn = findViewById(R.id.fontll);
        mColorBtn = findViewById(R.id.colorll);
        mTextureBtn = findViewById(R.id.texturell);
        mGradientBtn = findViewById(R.id.gradientll);
        mShadowBtn = findViewById(R.id.shadowll);
        mBackBtn = findViewById(R.id.backll);
        fontPopup = findViewById(R.id.fpopup);
        colorPopup = findViewById(R.id.cpopup);
        texturePopup = findViewById(R.id.tpopup);
        gradientPopup = findViewById(R.id.gpopup);
        shadowPopup = findViewById(R.id.spopup);
        recyclerViewFont = findViewById(R.id.recycleFontView);
        fontslist = new ArrayList<>();
        colorPicker = findViewById(R.id.colorPicker);
        recyclerViewColor = findViewById(R.id.recycleColorView);
        colorlist = new ArrayList<>();
        upbtnt = findViewById(R.id.upt);
        downbtnt = findViewById(R.id.downt);
        leftbtnt = findViewById(R.id.leftt);
        rightbtnt = findViewById(R.id.rightt);
        centert = findViewById(R.id.centert);
        recyclerViewTexture = findViewById(R.id.recycleTextureView);
        texturelist = new ArrayList<>();
        navigationTexture = findViewById(R.id.navigationTexture);
        colorll1 = findViewById(R.id.colorBtn1);
        colorll2 = findViewById(R.id.colorBtn2);
        upbtn = findViewById(R.id.up);
        downbtn = findViewById(R.id.down);
        leftbtn = findViewById(R.id.left);
        rightbtn = findViewById(R.id.right);
        recyclerViewGradient = findViewById(R.id.recycleGradientView);
        gradientlist = new ArrayList<>();
        navigationGradient = findViewById(R.id.navigationgradient);
        // Shadow values are reset for every new dialog, unlike dx, dy and the gradient
        // coordinates.
        shadowrvalue = 0;
        shadowxvalue = 10;
        shadowyvalue = 10;
        xincrease = findViewById(R.id.xincrease);
        xdecrease = findViewById(R.id.xdecrease);
        yincrease = findViewById(R.id.yincrease);
        ydecrease = findViewById(R.id.ydecrease);
        defaultvalues = findViewById(R.id.centerbtn);
        shadowcolorButton =findViewById(R.id.shadowColorBtn);
        mySeekBarRadius = findViewById(R.id.radius);
        // Start in the typing stage: the done button, the bottom bar and the re-edit button are
        // hidden, leaving the input and, once text exists, the tick.
        tv_action_done.setVisibility(View.GONE);
        bab.setVisibility(View.GONE);
        reeditText.setVisibility(View.GONE);
         // beforeTextChanged hides the tick on every edit and afterTextChanged shows it again only
         // when the text is not empty. Example: deleting the last letter of "A" hides the tick,
         // then finds length 0 and leaves it hidden, so an empty field cannot be confirmed with
         // the tick.
         TextWatcher watcher = new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                 okayedittext.setVisibility(View.GONE);
             }
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
             }
             @Override
             public void afterTextChanged(Editable s) {
                 if (s.length() >= 1) {
                     okayedittext.setVisibility(View.VISIBLE);
                 }
             }
         };
         et_bubble_input.addTextChangedListener(watcher);

        // Returns from styling to typing: sets Const.reedit, re-enables the field, shows the tick
        // and hides the bar, done button and every panel. Styles already applied to the EditText
        // stay. show() is called again so its delayed keyboard toggle runs once more.
        reeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.reedit = true;
                et_bubble_input.setEnabled(true);
                // Sets each adapter's static row_index to -1 and then asks all four lists to
                // rebind, so every list redraws against that index; the same pair of steps recurs
                // in most handlers below.
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                okayedittext.setVisibility(View.VISIBLE);
                reeditText.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                bab.setVisibility(View.GONE);
                tv_action_done.setVisibility(View.GONE);
                show();
            }
        });

        // Cancels the edit: hides all panels and the bar, resets the tab icons, removes the
        // sticker, then calls onBackPressed, which repeats the hiding and removal and dismisses
        // the dialog before the dismiss call that follows it.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.text_select = false;
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                bab.setVisibility(View.GONE);
                tv_action_done.setVisibility(View.GONE);
                mfont.setImageResource(R.drawable.fontselected);
                mcolor.setImageResource(R.drawable.color_new);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // The sticker leaves both ColorsView.mViews and the parent of ColorsView.mVgrImg1,
                // so backing out discards the sticker being edited.
                ColorsView.mViews.remove(bubbleTextView);
                ((ViewGroup) ColorsView.mVgrImg1.getParent()).removeView(bubbleTextView);
                onBackPressed();
                dismiss();
            }
        });

        // Ends the styling stage: closes every panel, hides the bar, done and re-edit buttons,
        // shows the tick and resets the tab icons to their unselected drawables before the ad or
        // done() runs.
        tv_action_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.textselect guards against a second tap while an ad is showing. It is
                // cleared by the first constructor and when done() refuses over-limit text.
                if (Const.textselect==false) {
                    // Set before the ad is shown, so taps that arrive while the ad is up or before
                    // done() finishes pass the guard above without effect.
                    Const.textselect=true;
                    Const.text_select = false;
                    ColorsAdapterRecycler.row_index = -1;
                    FontAdapterRecycler.row_index = -1;
                    TextureAdapterRecycler.row_index = -1;
                    GradientAdapterRecycler.row_index = -1;
                    colorsAdapterRecycler.notifyDataSetChanged();
                    fontAdapterRecycler.notifyDataSetChanged();
                    textureAdapterRecycler.notifyDataSetChanged();
                    gradientAdapterRecycler.notifyDataSetChanged();
                    navigationTexture.setVisibility(View.GONE);
                    navigationGradient.setVisibility(View.GONE);
                    fontPopup.setVisibility(View.GONE);
                    colorPopup.setVisibility(View.GONE);
                    texturePopup.setVisibility(View.GONE);
                    gradientPopup.setVisibility(View.GONE);
                    shadowPopup.setVisibility(View.GONE);
                    bab.setVisibility(View.GONE);
                    tv_action_done.setVisibility(View.GONE);
                    reeditText.setVisibility(View.GONE);
                    okayedittext.setVisibility(View.VISIBLE);
                    mfont.setImageResource(R.drawable.font_new);
                    mcolor.setImageResource(R.drawable.color_new);
                    mtexture.setImageResource(R.drawable.texture);
                    mgradient.setImageResource(R.drawable.gradient);
                    mshadow.setImageResource(R.drawable.shadow);

                    // mInterstitialAd is non-null only after a successful load and before the ad
                    // has been shown; otherwise the else branch calls done() at once.
                    if (mInterstitialAd != null) {
                        // The callback is attached after show() is called. done() runs when the ad
                        // is dismissed, or when it fails to show.
                        mInterstitialAd.show(getOwnerActivity());

                        // On dismissal a new ad is requested into this dialog's field before
                        // done() runs, so the text is delivered only after the ad has closed.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "The ad was dismissed.");
                                loadInterstitialAd();
                                done();


                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "The ad failed to show.");
                                // A failed show is routed to the dismissal handler, so the text is
                                // still delivered and a new ad requested.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        done();
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });

        // Moves from typing to styling. Const.exitvalue is set to 2, the field is disabled, all
        // four lists rebound, the re-edit, done and bar controls shown, the panels closed, the
        // text stored and the keyboard hidden. The font tab click is posted 50 ms later through a
        // Handler on the UI thread's looper, so it runs after this handler has finished and opens
        // the font panel with the bar already visible.
        okayedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.exitvalue=2;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFontBtn.performClick();
                    }
                }, 50);
                // Disabling the field stops taps on the styling controls from editing the text;
                // reeditText re-enables it.
                et_bubble_input.setEnabled(false);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                reeditText.setVisibility(View.VISIBLE);
                okayedittext.setVisibility(View.GONE);
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                tv_action_done.setVisibility(View.VISIBLE);
                bab.setVisibility(View.VISIBLE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                // Const.textdata takes the text at the moment of this tap; text changed after
                // re-edit reaches it only when the tick is tapped again.
                sendDialogDataToActivity(et_bubble_input.getText().toString());
                hideKeyboard(v);
                // This runs after hideKeyboard. It leaves the tick INVISIBLE, not GONE, which
                // keeps its space in the layout.
                okayedittext.setVisibility(View.INVISIBLE);
            }
        });

        // Font tab: shows the font panel with its icon selected, hides the texture and gradient
        // arrows, and plays a scale-in animation on the font list.
        mFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab resets the shadow radius bar to 10; the shadow listener redraws only
                // on the user's moves, so the chosen radius stays.
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.VISIBLE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                mfont.setImageResource(R.drawable.fontselected);
                mcolor.setImageResource(R.drawable.color_new);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                // Grows the list from zero to full size on both axes around its own centre (0.5 of
                // its width and height) over 300 ms; the OvershootInterpolator carries the scale
                // past full size before settling, giving a slight bounce.
                ScaleAnimation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleIn.setDuration(300);
                scaleIn.setInterpolator(new OvershootInterpolator());
                recyclerViewFont.startAnimation(scaleIn);

            }
        });

        // Colour tab: opens the colour panel and re-registers the custom colour button's listener,
        // so that button does nothing until this tab has been opened once; each later opening
        // replaces the listener with an identical one.
        mColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.VISIBLE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.colorselected);
                mfont.setImageResource(R.drawable.font_new);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleIn.setDuration(300);
                scaleIn.setInterpolator(new OvershootInterpolator());
                recyclerViewColor.startAnimation(scaleIn);
                colorPicker.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                //take instance of AlertDialog
                                .with(getContext())
                                //for set title to picker
                                .setTitle("Choose color")
                                //for initial color value (now its red)
                                .initialColor(0xFFFF0000)
                                //for push which color you use now
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                //for making wheel more thick
                                .density(15)
                                //for when you are changing value
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                //click on positive
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Calling onPreExecute directly runs it at once on this
                                        // thread and clears the paint shader; the task itself is
                                        // never executed. With the shader gone, the picked colour
                                        // shows, and clearing Const.texture_gradient lets the
                                        // shadow tab offer its colour button again.
                                        new AsyncTaskRunner().onPreExecute();
                                        Const.colorpicked = selectedColor;
                                        et_bubble_input.setTextColor(Const.colorpicked);
                                        Const.texture_gradient = false;
                                    }
                                })
                                //click on negative
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                //finalize and show
                                .build()
                                .show();
                    }
                }));
            }
        });

        // Texture tab: opens the texture panel and attaches the five arrow listeners anew. An
        // arrow whose listener was removed at a bound works again after the tab is reopened.
        mTextureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.VISIBLE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color_new);
                mfont.setImageResource(R.drawable.font_new);
                mtexture.setImageResource(R.drawable.textureselected);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleIn.setDuration(300);
                scaleIn.setInterpolator(new OvershootInterpolator());
                recyclerViewTexture.startAnimation(scaleIn);
                // One bounce animation is loaded per tab opening and shared by the five arrows;
                // each arrow starts it on itself and clears it on the others, so only the last
                // tapped arrow bounces.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                upbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        centert.clearAnimation();
                        // Example: from dy 1000, the twentieth tap brings dy to 2000; that tap
                        // removes this listener and shows a toast without rebuilding. Below that
                        // bound the rebuild runs only when dx is at most 2000.
                        dy = dy + 50;
                        if (dy >= 2000) {
                            upbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        }
                        else if (dx <= 2000) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                downbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Example: from dy 1000, the nineteenth tap brings dy to 50; that tap
                        // removes this listener and shows a toast. Any tap that leaves dy above 50
                        // reaches the else branch, whose test then holds, so it rebuilds.
                        dy = dy - 50;
                        if (dy <= 50) {
                            downbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        }
                        else if (dy >= 50) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                rightbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightbtnt.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        centert.clearAnimation();
                        downbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Same scheme as the up arrow on dx: from 1000, the twentieth tap reaches
                        // 2000, detaches the listener and toasts; any earlier tap leaves dx below
                        // 2000, so the else test holds and the texture is rebuilt 50 px wider.
                        dx = dx + 50;
                        if (dx >= 2000) {
                            rightbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Decrease the Value", Toast.LENGTH_SHORT).show();
                        }
                        else if (dx <= 2000) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                leftbtnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftbtnt.startAnimation(animation);
                        downbtnt.clearAnimation();
                        centert.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // From dx 1000, the nineteenth tap reaches 50, detaches this listener and
                        // toasts; earlier taps rebuild the texture 50 px narrower.
                        dx = dx - 50;
                        if (dx <= 50) {
                            leftbtnt.setOnClickListener(null);
                            Toast.makeText(getContext(), "Increase the Value", Toast.LENGTH_SHORT).show();
                        }
                        else if (dx >= 50) {
                            new LongOperationTexture().execute("");
                        }
                    }
                });
                centert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centert.startAnimation(animation);
                        leftbtnt.clearAnimation();
                        downbtnt.clearAnimation();
                        rightbtnt.clearAnimation();
                        upbtnt.clearAnimation();
                        // Restores the 1000 by 1000 tile and rebuilds; it does not re-attach arrow
                        // listeners removed at a bound, which only reopening the tab does.
                        dx = 1000;
                        dy = 1000;
                        new LongOperationTexture().execute("");
                    }
                });
            }
        });

        // Gradient tab: opens the gradient panel and attaches the two colour buttons and four
        // direction arrows anew; like the other tabs, these controls respond only after the tab
        // has been opened.
        mGradientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.VISIBLE);
                shadowPopup.setVisibility(View.GONE);
                mcolor.setImageResource(R.drawable.color_new);
                mfont.setImageResource(R.drawable.font_new);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradientselected);
                mshadow.setImageResource(R.drawable.shadow);
                ScaleAnimation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                scaleIn.setDuration(300);
                scaleIn.setInterpolator(new OvershootInterpolator());
                recyclerViewGradient.startAnimation(scaleIn);
                // Picks the first gradient colour. The second colour and the current coordinates
                // are kept, the arrows are shown, and LongOperationGradient rebuilds the shader,
                // which uses MIRROR tiling rather than the REPEAT used by list items.
                colorll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                //take instance of AlertDialog
                                .with(getContext())
                                //for set title to picker
                                .setTitle("Choose color")
                                //for initial color value (now its red)
                                .initialColor(0xFFFF0000)
                                //for push which color you use now
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                //for making wheel more thick
                                .density(15)
                                //for when you are changing value
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                //click on positive
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Const.color1 is read by LongOperationGradient when the
                                        // task runs, so it must be set before execute.
                                        Const.color1 = selectedColor;
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new LongOperationGradient().execute("");
                                    }
                                })
                                //click on negative
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                //finalize and show
                                .build()
                                .show();
                    }
                });

                // Picks the second gradient colour; otherwise identical to the first colour
                // button.
                colorll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                //take instance of AlertDialog
                                .with(getContext())
                                //for set title to picker
                                .setTitle("Choose color")
                                //for initial color value (now its red)
                                .initialColor(0xFFFF0000)
                                //for push which color you use now
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                //for making wheel more thick
                                .density(15)
                                //for when you are changing value
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                //click on positive
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        Const.color2 = selectedColor;
                                        navigationGradient.setVisibility(View.VISIBLE);
                                        new LongOperationGradient().execute("");
                                    }
                                })
                                //click on negative
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                //finalize and show
                                .build()
                                .show();
                    }
                });
                // Separate bounce animation for the four gradient arrows, shared among them in the
                // same way as on the texture tab.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                rightbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightbtn.startAnimation(animation);
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Gradient from (90,0) to (0,0): the first colour sits at x = 90 and the
                        // second at x = 0, so the blend runs horizontally and is mirrored every 90
                        // px by LongOperationGradient.
                        x0 = 90;
                        y0 = 0;
                        x1 = 0;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                downbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Gradient from (0,90) to (0,0): the first colour sits 90 px down and the
                        // second at the top, a vertical blend.
                        x0 = 0;
                        y0 = 90;
                        x1 = 0;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                leftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        upbtn.clearAnimation();
                        // Gradient from (0,0) to (90,0): the first colour at x = 0 and the second
                        // at x = 90.
                        x0 = 0;
                        y0 = 0;
                        x1 = 90;
                        y1 = 0;
                        new LongOperationGradient().execute("");
                    }
                });
                upbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upbtn.startAnimation(animation);
                        rightbtn.clearAnimation();
                        downbtn.clearAnimation();
                        leftbtn.clearAnimation();
                        // Gradient from (0,0) to (0,90), the same pair as the static defaults: the
                        // first colour at the top and the second 90 px below.
                        x0 = 0;
                        y0 = 0;
                        x1 = 0;
                        y1 = 90;
                        new LongOperationGradient().execute("");
                    }
                });
            }
        });

        // Shadow tab: sets the radius to 10 and both shadow colour fields to black, shows or hides
        // the colour button, opens the shadow panel and applies the shadow at once with the
        // current offsets. Entering the tab therefore replaces any earlier shadow colour with
        // black.
        mShadowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySeekBarRadius.setProgress(10);
                shadowrvalue = 10;
                Const.color = Color.BLACK;
                // With a texture or gradient on the text the shadow colour button is made
                // INVISIBLE, which hides it but keeps its space; otherwise it is shown.
                if (Const.texture_gradient == true)
                {
                    shadowcolorButton.setVisibility(View.INVISIBLE);
                }
                else if (Const.texture_gradient == false)
                {
                    shadowcolorButton.setVisibility(View.VISIBLE);
                }
                ColorsAdapterRecycler.row_index = -1;
                FontAdapterRecycler.row_index = -1;
                TextureAdapterRecycler.row_index = -1;
                GradientAdapterRecycler.row_index = -1;
                colorsAdapterRecycler.notifyDataSetChanged();
                fontAdapterRecycler.notifyDataSetChanged();
                textureAdapterRecycler.notifyDataSetChanged();
                gradientAdapterRecycler.notifyDataSetChanged();
                shadowcolor = Color.BLACK;
                navigationTexture.setVisibility(View.GONE);
                navigationGradient.setVisibility(View.GONE);
                fontPopup.setVisibility(View.GONE);
                colorPopup.setVisibility(View.GONE);
                texturePopup.setVisibility(View.GONE);
                gradientPopup.setVisibility(View.GONE);
                shadowPopup.setVisibility(View.VISIBLE);
                mcolor.setImageResource(R.drawable.color_new);
                mfont.setImageResource(R.drawable.font_new);
                mtexture.setImageResource(R.drawable.texture);
                mgradient.setImageResource(R.drawable.gradient);
                mshadow.setImageResource(R.drawable.shadowselected);
                // Example on a fresh dialog: radius 10, offsets 10 and 10, black, which draws a
                // black shadow 10 px right and 10 px below the text.
                et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);
                shadowcolorButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        ColorsAdapterRecycler.row_index = -1;
                        FontAdapterRecycler.row_index = -1;
                        TextureAdapterRecycler.row_index = -1;
                        GradientAdapterRecycler.row_index = -1;
                        colorsAdapterRecycler.notifyDataSetChanged();
                        fontAdapterRecycler.notifyDataSetChanged();
                        textureAdapterRecycler.notifyDataSetChanged();
                        gradientAdapterRecycler.notifyDataSetChanged();
                        ColorPickerDialogBuilder
                                //take instance of AlertDialog
                                .with(getContext())
                                //for set title to picker
                                .setTitle("Choose color")
                                //for initial color value (now its red)
                                .initialColor(0xFFFF0000)
                                //for push which color you use now
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                //for making wheel more thick
                                .density(15)
                                //for when you are changing value
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                //click on positive
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // Sets both colour fields so the radius bar, which reads
                                        // Const.color, and the offset buttons, which read
                                        // shadowcolor, draw the same colour. The radius goes back
                                        // to 10 even if the bar has been moved.
                                        shadowcolor = selectedColor;
                                        Const.color = selectedColor;
                                        shadowrvalue = 10;
                                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);
                                    }
                                })
                                //click on negative
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                //finalize and show
                                .build()
                                .show();
                    }
                });
                // Installed on each shadow tab entry; it replaces the previous listener on the
                // same bar.
                mySeekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The radius follows the user's moves of the bar. The seek-bar listener uses
                        // Const.color for the shadow colour, while the offset buttons use
                        // shadowcolor; the two are set together in the picker and on entering the
                        // tab.
                        if (!fromUser) return;
                        shadowrvalue = seekBar.getProgress();
                        et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, Const.color);
                    }
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                // Example: offset 10 becomes 15, moving the shadow 5 px further right.
                // LongOperationShadow applies the new layer in its onPostExecute on the UI thread.
                xdecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xdecrease.startAnimation(animation);
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        shadowxvalue = shadowxvalue + 5;
                        new LongOperationShadow().execute("");
                    }
                });
                // Example: offset 10 becomes 5, moving the shadow 5 px left; further taps can make
                // it negative, placing the shadow left of the text.
                xincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xincrease.startAnimation(animation);
                        xdecrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        shadowxvalue = shadowxvalue - 5;
                        new LongOperationShadow().execute("");
                    }

                });

                // Subtracts 5 from the vertical offset, moving the shadow up; from the default 10,
                // two taps reach 0.
                yincrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yincrease.startAnimation(animation);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        defaultvalues.clearAnimation();
                        shadowyvalue = shadowyvalue - 5;
                        new LongOperationShadow().execute("");
                    }
                });
                // Adds 5 to the vertical offset, moving the shadow down; from 10 one tap gives 15.
                ydecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.startAnimation(animation);
                        defaultvalues.clearAnimation();
                        shadowyvalue = shadowyvalue + 5;
                        new LongOperationShadow().execute("");
                    }
                });
                // Restores both offsets to 10 and redraws; the radius and shadowcolor stay as they
                // are.
                defaultvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultvalues.startAnimation(animation);
                        xdecrease.clearAnimation();
                        xincrease.clearAnimation();
                        yincrease.clearAnimation();
                        ydecrease.clearAnimation();
                        shadowyvalue = 10;
                        shadowxvalue = 10;
                        new LongOperationShadow().execute("");
                    }
                });
            }
        });

        /*Fonts*/
        final Typeface arial = ResourcesCompat.getFont(getContext(), R.font.arial);
        // Typefaces are loaded synchronously from font resources on the UI thread while initView
        // runs; the 27 loaded here become the font list in this order.
        final Typeface arialBold = ResourcesCompat.getFont(getContext(), R.font.arialbd);
        final Typeface adventProBold = ResourcesCompat.getFont(getContext(), R.font.adventprobold);
        final Typeface adventProExtraLight = ResourcesCompat.getFont(getContext(), R.font.adventproextralight);
        final Typeface akadora = ResourcesCompat.getFont(getContext(), R.font.akadora);
        final Typeface abeeZeeItalic = ResourcesCompat.getFont(getContext(), R.font.abeezeeitalic);
        final Typeface anthonyRegular = ResourcesCompat.getFont(getContext(), R.font.anthonyregular);
        final Typeface bahianaRegular = ResourcesCompat.getFont(getContext(), R.font.bahianaregular);
        final Typeface bainsley = ResourcesCompat.getFont(getContext(), R.font.bainsley);
        final Typeface badScriptRegular = ResourcesCompat.getFont(getContext(), R.font.badscriptregular);
        final Typeface bitterRegular = ResourcesCompat.getFont(getContext(), R.font.bitterregular);
        final Typeface cabinItalic = ResourcesCompat.getFont(getContext(), R.font.cabinitalic);
        final Typeface cairoBold = ResourcesCompat.getFont(getContext(), R.font.cairobold);
        final Typeface flamencoLight = ResourcesCompat.getFont(getContext(), R.font.flamencolight);
        final Typeface fairfaxHd = ResourcesCompat.getFont(getContext(), R.font.fairfaxhd);
        final Typeface glassAntiquaRegular = ResourcesCompat.getFont(getContext(), R.font.glassantiquaregular);
        final Typeface grinched = ResourcesCompat.getFont(getContext(), R.font.grinched);
        final Typeface imFeelEnglishSc = ResourcesCompat.getFont(getContext(), R.font.imfeelenglishsc);
        final Typeface kenia = ResourcesCompat.getFont(getContext(), R.font.kenia);
        final Typeface londrinaSolid = ResourcesCompat.getFont(getContext(), R.font.londrinasolid);
        final Typeface bullpen3d = ResourcesCompat.getFont(getContext(), R.font.bullpen3d);
        final Typeface parryHotter = ResourcesCompat.getFont(getContext(), R.font.parryhotter);
        final Typeface patuaOneRegular = ResourcesCompat.getFont(getContext(), R.font.patuaoneregular);
        final Typeface shakeoutRegular = ResourcesCompat.getFont(getContext(), R.font.shakeoutregular);
        final Typeface sachaChandRegular = ResourcesCompat.getFont(getContext(), R.font.sachachandregular);
        final Typeface theGodfather = ResourcesCompat.getFont(getContext(), R.font.thegodfather);
        final Typeface waltograph = ResourcesCompat.getFont(getContext(), R.font.waltograph);


        // Each model pairs a typeface with the same "Font" label; the list's order is the order
        // shown in the horizontal font list.
        final FontRecyclerModel fontRecyclerModel = new FontRecyclerModel(arial,"Font");
        fontslist.add(fontRecyclerModel);
        final FontRecyclerModel fontRecyclerModel1 = new FontRecyclerModel(arialBold,"Font");
        fontslist.add(fontRecyclerModel1);
        final FontRecyclerModel fontRecyclerModel2 = new FontRecyclerModel(adventProBold,"Font");
        fontslist.add(fontRecyclerModel2);
        final FontRecyclerModel fontRecyclerModel3 = new FontRecyclerModel(adventProExtraLight,"Font");
        fontslist.add(fontRecyclerModel3);
        final FontRecyclerModel fontRecyclerModel4 = new FontRecyclerModel(akadora,"Font");
        fontslist.add(fontRecyclerModel4);
        final FontRecyclerModel fontRecyclerModel5 = new FontRecyclerModel(abeeZeeItalic,"Font");
        fontslist.add(fontRecyclerModel5);
        final FontRecyclerModel fontRecyclerModel6 = new FontRecyclerModel(anthonyRegular,"Font");
        fontslist.add(fontRecyclerModel6);
        final FontRecyclerModel fontRecyclerModel7 = new FontRecyclerModel(bahianaRegular,"Font");
        fontslist.add(fontRecyclerModel7);
        final FontRecyclerModel fontRecyclerModel8 = new FontRecyclerModel(bainsley,"Font");
        fontslist.add(fontRecyclerModel8);
        final FontRecyclerModel fontRecyclerModel9 = new FontRecyclerModel(badScriptRegular,"Font");
        fontslist.add(fontRecyclerModel9);
        final FontRecyclerModel fontRecyclerModel10 = new FontRecyclerModel(bitterRegular,"Font");
        fontslist.add(fontRecyclerModel10);
        final FontRecyclerModel fontRecyclerModel11 = new FontRecyclerModel(cabinItalic,"Font");
        fontslist.add(fontRecyclerModel11);
        final FontRecyclerModel fontRecyclerModel12 = new FontRecyclerModel(cairoBold,"Font");
        fontslist.add(fontRecyclerModel12);
        final FontRecyclerModel fontRecyclerModel13 = new FontRecyclerModel(flamencoLight,"Font");
        fontslist.add(fontRecyclerModel13);
        final FontRecyclerModel fontRecyclerModel14 = new FontRecyclerModel(fairfaxHd,"Font");
        fontslist.add(fontRecyclerModel14);
        final FontRecyclerModel fontRecyclerModel15 = new FontRecyclerModel(glassAntiquaRegular,"Font");
        fontslist.add(fontRecyclerModel15);
        final FontRecyclerModel fontRecyclerModel16 = new FontRecyclerModel(grinched,"Font");
        fontslist.add(fontRecyclerModel16);
        final FontRecyclerModel fontRecyclerModel17 = new FontRecyclerModel(imFeelEnglishSc,"Font");
        fontslist.add(fontRecyclerModel17);
        final FontRecyclerModel fontRecyclerModel18 = new FontRecyclerModel(kenia,"Font");
        fontslist.add(fontRecyclerModel18);
        final FontRecyclerModel fontRecyclerModel19 = new FontRecyclerModel(londrinaSolid,"Font");
        fontslist.add(fontRecyclerModel19);
        final FontRecyclerModel fontRecyclerModel20 = new FontRecyclerModel(bullpen3d,"Font");
        fontslist.add(fontRecyclerModel20);
        final FontRecyclerModel fontRecyclerModel21 = new FontRecyclerModel(parryHotter,"Font");
        fontslist.add(fontRecyclerModel21);
        final FontRecyclerModel fontRecyclerModel22 = new FontRecyclerModel(patuaOneRegular,"Font");
        fontslist.add(fontRecyclerModel22);
        final FontRecyclerModel fontRecyclerModel23 = new FontRecyclerModel(shakeoutRegular,"Font");
        fontslist.add(fontRecyclerModel23);
        final FontRecyclerModel fontRecyclerModel24 = new FontRecyclerModel(sachaChandRegular,"Font");
        fontslist.add(fontRecyclerModel24);
        final FontRecyclerModel fontRecyclerModel25 = new FontRecyclerModel(theGodfather,"Font");
        fontslist.add(fontRecyclerModel25);
        final FontRecyclerModel fontRecyclerModel26 = new FontRecyclerModel(waltograph,"Font");
        fontslist.add(fontRecyclerModel26);

        // The adapter takes the freshly built list; a horizontal LinearLayoutManager lays the
        // items out in one scrolling row.
        fontAdapterRecycler = new FontAdapterRecycler(fontslist);
        recyclerViewFont.setAdapter(fontAdapterRecycler);
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        // Both branches leave Const.texture_gradient as it was, so a font change keeps a texture
        // or gradient. Changing the typeface leaves the paint shader, colour and shadow untouched.
        fontAdapterRecycler.setOnItemClickListenerF(new FontAdapterRecycler.ClickListenerF<FontRecyclerModel>() {
            @Override
            public void onItemClickF(FontRecyclerModel Item) {
                if (Const.texture_gradient == true)
                {
                    Const.texture_gradient = true;

                } else if (Const.texture_gradient == false)
                {
                    Const.texture_gradient = false;

                }
                et_bubble_input.setTypeface(Item.getTf());
            }
        });

        /*Colors*/
        final ColorRecyclerModel color1Model = new ColorRecyclerModel("Black",R.color.Black);
        // Each model pairs a name with a colour resource. The click handler below matches on this
        // name, so a name added here needs a matching branch there.
        colorlist.add(color1Model);
        final ColorRecyclerModel color2Model = new ColorRecyclerModel("White",R.color.White);
        colorlist.add(color2Model);
        final ColorRecyclerModel color3Model = new ColorRecyclerModel("Red",R.color.Red);
        colorlist.add(color3Model);
        final ColorRecyclerModel color4Model = new ColorRecyclerModel("Blue",R.color.Blue);
        colorlist.add(color4Model);
        final ColorRecyclerModel color5Model = new ColorRecyclerModel("Yellow",R.color.Yellow);
        colorlist.add(color5Model);
        final ColorRecyclerModel color6Model = new ColorRecyclerModel("Lime",R.color.Lime);
        colorlist.add(color6Model);
        final ColorRecyclerModel color7Model = new ColorRecyclerModel("Magenta",R.color.Magenta);
        colorlist.add(color7Model);
        final ColorRecyclerModel color8Model = new ColorRecyclerModel("Cyan",R.color.Cyan);
        colorlist.add(color8Model);
        final ColorRecyclerModel color9Model = new ColorRecyclerModel("Silver",R.color.Silver);
        colorlist.add(color9Model);
        final ColorRecyclerModel color10Model = new ColorRecyclerModel("Gray",R.color.Gray);
        colorlist.add(color10Model);
        final ColorRecyclerModel color11Model = new ColorRecyclerModel("Maroon",R.color.Maroon);
        colorlist.add(color11Model);
        final ColorRecyclerModel color12Model = new ColorRecyclerModel("Olive",R.color.Olive);
        colorlist.add(color12Model);
        final ColorRecyclerModel color13Model = new ColorRecyclerModel("Green",R.color.Green);
        colorlist.add(color13Model);
        final ColorRecyclerModel color14Model = new ColorRecyclerModel("Purple",R.color.Purple);
        colorlist.add(color14Model);
        final ColorRecyclerModel color15Model = new ColorRecyclerModel("Teal",R.color.Teal);
        colorlist.add(color15Model);
        final ColorRecyclerModel color16Model = new ColorRecyclerModel("Navy",R.color.Navy);
        colorlist.add(color16Model);

        // Sixteen colours in a horizontal list, set up the same way as the fonts.
        colorsAdapterRecycler = new ColorsAdapterRecycler(colorlist);
        recyclerViewColor.setAdapter(colorsAdapterRecycler);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        // Clears the shader twice, through onPreExecute and then directly, and puts the field in a
        // software layer before matching the name. Separate if statements test every name; a name
        // with no branch still loses its texture or gradient but keeps its previous colour.
        colorsAdapterRecycler.setOnItemClickListener(new ClickListenercolor<ColorRecyclerModel>() {
            @Override
            public void onItemClick(ColorRecyclerModel Item) {
                new AsyncTaskRunner().onPreExecute();
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                et_bubble_input.getPaint().setShader(null);
                // Each matched branch clears Const.texture_gradient, which the shadow tab reads to
                // decide whether to show its colour button.
                if (Item.getSNo().equals("Black"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000000"));
                }
                if (Item.getSNo().equals("White"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (Item.getSNo().equals("Red"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF0000"));
                }
                if (Item.getSNo().equals("Lime"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FF00"));
                }
                if (Item.getSNo().equals("Blue"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#0000FF"));
                }
                if (Item.getSNo().equals("Yellow"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FFFF00"));
                }
                if (Item.getSNo().equals("Cyan"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#00FFFF"));
                }
                if (Item.getSNo().equals("Magenta"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#FF00FF"));
                }
                if (Item.getSNo().equals("Silver"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (Item.getSNo().equals("Gray"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808080"));
                }
                if (Item.getSNo().equals("Maroon"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800000"));
                }
                if (Item.getSNo().equals("Olive"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#808000"));
                }
                if (Item.getSNo().equals("Green"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008000"));
                }
                if (Item.getSNo().equals("Purple"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#800080"));
                }
                if (Item.getSNo().equals("Teal"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#008080"));
                }
                if (Item.getSNo().equals("Navy"))
                {
                    Const.texture_gradient = false;
                    et_bubble_input.setTextColor(Color.parseColor("#000080"));
                }
            }
        });

        /*Textures*/
        final TextureRecyclerModel texture1model = new TextureRecyclerModel("0", R.drawable.bag1);
        // Thirty textures keyed "0" to "29". Each key is one less than the number in its
        // drawable's name, so key "15" selects bag16; the click handler relies on this mapping.
        texturelist.add(texture1model);
        final TextureRecyclerModel texture2model = new TextureRecyclerModel("1", R.drawable.bag2);
        texturelist.add(texture2model);
        final TextureRecyclerModel texture3model = new TextureRecyclerModel("2", R.drawable.bag3);
        texturelist.add(texture3model);
        final TextureRecyclerModel texture4model = new TextureRecyclerModel("3", R.drawable.bag4);
        texturelist.add(texture4model);
        final TextureRecyclerModel texture5model = new TextureRecyclerModel("4", R.drawable.bag5);
        texturelist.add(texture5model);
        final TextureRecyclerModel texture6model = new TextureRecyclerModel("5", R.drawable.bag6);
        texturelist.add(texture6model);
        final TextureRecyclerModel texture7model = new TextureRecyclerModel("6", R.drawable.bag7);
        texturelist.add(texture7model);
        final TextureRecyclerModel texture8model = new TextureRecyclerModel("7", R.drawable.bag8);
        texturelist.add(texture8model);
        final TextureRecyclerModel texture9model = new TextureRecyclerModel("8", R.drawable.bag9);
        texturelist.add(texture9model);
        final TextureRecyclerModel texture10model = new TextureRecyclerModel("9", R.drawable.bag10);
        texturelist.add(texture10model);
        final TextureRecyclerModel texture11model = new TextureRecyclerModel("10", R.drawable.bag11);
        texturelist.add(texture11model);
        final TextureRecyclerModel texture12model = new TextureRecyclerModel("11", R.drawable.bag12);
        texturelist.add(texture12model);
        final TextureRecyclerModel texture13model = new TextureRecyclerModel("12", R.drawable.bag13);
        texturelist.add(texture13model);
        final TextureRecyclerModel texture14model = new TextureRecyclerModel("13", R.drawable.bag14);
        texturelist.add(texture14model);
        final TextureRecyclerModel texture15model = new TextureRecyclerModel("14", R.drawable.bag15);
        texturelist.add(texture15model);
        final TextureRecyclerModel texture16model = new TextureRecyclerModel("15", R.drawable.bag16);
        texturelist.add(texture16model);
        final TextureRecyclerModel texture17model = new TextureRecyclerModel("16", R.drawable.bag17);
        texturelist.add(texture17model);
        final TextureRecyclerModel texture18model = new TextureRecyclerModel("17", R.drawable.bag18);
        texturelist.add(texture18model);
        final TextureRecyclerModel texture19model = new TextureRecyclerModel("18", R.drawable.bag19);
        texturelist.add(texture19model);
        final TextureRecyclerModel texture20model = new TextureRecyclerModel("19", R.drawable.bag20);
        texturelist.add(texture20model);
        final TextureRecyclerModel texture21model = new TextureRecyclerModel("20", R.drawable.bag21);
        texturelist.add(texture21model);
        final TextureRecyclerModel texture22model = new TextureRecyclerModel("21", R.drawable.bag22);
        texturelist.add(texture22model);
        final TextureRecyclerModel texture23model = new TextureRecyclerModel("22", R.drawable.bag23);
        texturelist.add(texture23model);
        final TextureRecyclerModel texture24model = new TextureRecyclerModel("23", R.drawable.bag24);
        texturelist.add(texture24model);
        final TextureRecyclerModel texture25model = new TextureRecyclerModel("24", R.drawable.bag25);
        texturelist.add(texture25model);
        final TextureRecyclerModel texture26model = new TextureRecyclerModel("25", R.drawable.bag26);
        texturelist.add(texture26model);
        final TextureRecyclerModel texture27model = new TextureRecyclerModel("26", R.drawable.bag27);
        texturelist.add(texture27model);
        final TextureRecyclerModel texture28model = new TextureRecyclerModel("27", R.drawable.bag28);
        texturelist.add(texture28model);
        final TextureRecyclerModel texture29model = new TextureRecyclerModel("28", R.drawable.bag29);
        texturelist.add(texture29model);
        final TextureRecyclerModel texture30model = new TextureRecyclerModel("29", R.drawable.bag30);
        texturelist.add(texture30model);

        textureAdapterRecycler = new TextureAdapterRecycler(texturelist);
        recyclerViewTexture.setAdapter(textureAdapterRecycler);
        recyclerViewTexture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Clears any shader, then the branch for the matching key marks a texture as active, shows
        // the arrows, stores the drawable id in Const.texturepicked for later arrow rebuilds,
        // decodes and scales the bitmap to the current dx by dy, wraps it in a repeating
        // BitmapShader and puts it on the field's paint. This path decodes on the UI thread; arrow
        // rebuilds decode in the background.
        textureAdapterRecycler.setOnItemClickListener(new ClickListenerTexture<TextureRecyclerModel>() {
            @Override
            public void onItemClick(TextureRecyclerModel item) {
                new AsyncTaskRunner().onPreExecute();
                // Keys are compared as whole strings, so "1" and "10" never both match one item.
                if (item.getSNo().equals("0")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    // The same store appears in each branch; LongOperationTexture decodes this id
                    // again when an arrow changes the tile size.
                    Const.texturepicked = R.drawable.bag1;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag1);
                    // The tile becomes exactly dx by dy pixels whatever the source size; with dx
                    // 1200 and dy 1000 it is stretched horizontally. The false argument turns off
                    // bilinear filtering when scaling.
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    // REPEAT on both axes tiles the bitmap across the text from the view's origin.
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("1")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag2;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag2);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("2")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag3;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag3);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("3")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag4;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag4);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("4")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag5;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag5);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("5")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag6;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag6);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("6")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag7;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag7);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("7")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag8;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag8);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("8")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag9;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag9);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("9")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag10;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag10);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("10")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag11;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag11);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("11")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag12;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag12);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("12")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag13;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag13);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("13")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag14;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag14);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("14")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag15;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag15);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);
                }
                if (item.getSNo().equals("15")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag16;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag16);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("16")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag17;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag17);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("17")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag18;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag18);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("18")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag19;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag19);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("19")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag20;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag20);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("20")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag21;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag21);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("21")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag22;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag22);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("22")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag23;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag23);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("23")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag24;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag24);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("24")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag25;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag25);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("25")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag26;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag26);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("26")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag27;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag27);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("27")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag28;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag28);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("28")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag29;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag29);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
                if (item.getSNo().equals("29")) {
                    Const.texture_gradient = true;
                    navigationTexture.setVisibility(View.VISIBLE);
                    Const.texturepicked = R.drawable.bag30;
                    mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bag30);
                    mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
                    myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshadertext);

                }
            }
        });

        /*Gradients*/
        final GradientRecyclerModel gradient1model = new GradientRecyclerModel("0", R.drawable.grad1);
        // Thirty gradient entries keyed "0" to "29"; each drawable serves as the list thumbnail,
        // while the colours actually applied are hard-coded in the click handler below.
        gradientlist.add(gradient1model);
        final GradientRecyclerModel gradient2model = new GradientRecyclerModel("1", R.drawable.grad2);
        gradientlist.add(gradient2model);
        final GradientRecyclerModel gradient3model = new GradientRecyclerModel("2", R.drawable.grad3);
        gradientlist.add(gradient3model);
        final GradientRecyclerModel gradient4model = new GradientRecyclerModel("3", R.drawable.grad4);
        gradientlist.add(gradient4model);
        final GradientRecyclerModel gradient5model = new GradientRecyclerModel("4", R.drawable.grad5);
        gradientlist.add(gradient5model);
        final GradientRecyclerModel gradient6model = new GradientRecyclerModel("5", R.drawable.grad6);
        gradientlist.add(gradient6model);
        final GradientRecyclerModel gradient7model = new GradientRecyclerModel("6", R.drawable.grad7);
        gradientlist.add(gradient7model);
        final GradientRecyclerModel gradient8model = new GradientRecyclerModel("7", R.drawable.grad8);
        gradientlist.add(gradient8model);
        final GradientRecyclerModel gradient9model = new GradientRecyclerModel("8", R.drawable.grad9);
        gradientlist.add(gradient9model);
        final GradientRecyclerModel gradient10model = new GradientRecyclerModel("9", R.drawable.grad10);
        gradientlist.add(gradient10model);
        final GradientRecyclerModel gradient11model = new GradientRecyclerModel("10", R.drawable.grad11);
        gradientlist.add(gradient11model);
        final GradientRecyclerModel gradient12model = new GradientRecyclerModel("11", R.drawable.grad12);
        gradientlist.add(gradient12model);
        final GradientRecyclerModel gradient13model = new GradientRecyclerModel("12", R.drawable.grad13);
        gradientlist.add(gradient13model);
        final GradientRecyclerModel gradient14model = new GradientRecyclerModel("13", R.drawable.grad14);
        gradientlist.add(gradient14model);
        final GradientRecyclerModel gradient15model = new GradientRecyclerModel("14", R.drawable.grad15);
        gradientlist.add(gradient15model);
        final GradientRecyclerModel gradient16model = new GradientRecyclerModel("15", R.drawable.grad16);
        gradientlist.add(gradient16model);
        final GradientRecyclerModel gradient17model = new GradientRecyclerModel("16", R.drawable.grad17);
        gradientlist.add(gradient17model);
        final GradientRecyclerModel gradient18model = new GradientRecyclerModel("17", R.drawable.grad18);
        gradientlist.add(gradient18model);
        final GradientRecyclerModel gradient19model = new GradientRecyclerModel("18", R.drawable.grad19);
        gradientlist.add(gradient19model);
        final GradientRecyclerModel gradient20model = new GradientRecyclerModel("19", R.drawable.grad20);
        gradientlist.add(gradient20model);
        final GradientRecyclerModel gradient21model = new GradientRecyclerModel("20", R.drawable.grad21);
        gradientlist.add(gradient21model);
        final GradientRecyclerModel gradient22model = new GradientRecyclerModel("21", R.drawable.grad22);
        gradientlist.add(gradient22model);
        final GradientRecyclerModel gradient23model = new GradientRecyclerModel("22", R.drawable.grad23);
        gradientlist.add(gradient23model);
        final GradientRecyclerModel gradient24model = new GradientRecyclerModel("23", R.drawable.grad24);
        gradientlist.add(gradient24model);
        final GradientRecyclerModel gradient25model = new GradientRecyclerModel("24", R.drawable.grad25);
        gradientlist.add(gradient25model);
        final GradientRecyclerModel gradient26model = new GradientRecyclerModel("25", R.drawable.grad26);
        gradientlist.add(gradient26model);
        final GradientRecyclerModel gradient27model = new GradientRecyclerModel("26", R.drawable.grad27);
        gradientlist.add(gradient27model);
        final GradientRecyclerModel gradient28model = new GradientRecyclerModel("27", R.drawable.grad28);
        gradientlist.add(gradient28model);
        final GradientRecyclerModel gradient29model = new GradientRecyclerModel("28", R.drawable.grad29);
        gradientlist.add(gradient29model);
        final GradientRecyclerModel gradient30model = new GradientRecyclerModel("29", R.drawable.grad30);
        gradientlist.add(gradient30model);

        // Horizontal list of gradient thumbnails, set up like the texture list.
        gradientAdapterRecycler = new GradientAdapterRecycler(gradientlist);
        recyclerViewGradient.setAdapter(gradientAdapterRecycler);
        recyclerViewGradient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each branch stores its colour pair in Const.color1 and Const.color2, so the colour
        // buttons and arrows can later rebuild around it, then builds a LinearGradient over the
        // current coordinates with REPEAT tiling. Example with the default (0,0) to (0,90): the
        // first colour at the top blends into the second at 90 px, then jumps back to the first
        // and repeats; LongOperationGradient's MIRROR would blend back instead.
        gradientAdapterRecycler.setOnItemClickListener(new GradientAdapterRecycler.ClickListener<GradientRecyclerModel>() {
            @Override
            public void onItemClick(GradientRecyclerModel item) {
                if (item.getsNo().equals("0")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#000099");
                    Const.color2 = Color.parseColor("#a86b12");

                    // x0 to y1 are read at click time, so a direction chosen earlier with the
                    // arrows applies to a newly picked gradient.
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("1")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#66ffff");
                    Const.color2 = Color.parseColor("#ff9933");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("2")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("3")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#3366cc");
                    Const.color2 = Color.parseColor("#ff00ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("4")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7fff04");
                    Const.color2 = Color.parseColor("#b88608");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("5")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#99cc00");
                    Const.color2 = Color.parseColor("#ff99ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("6")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fff000");
                    Const.color2 = Color.parseColor("#8000ff");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("7")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e8cbc0");
                    Const.color2 = Color.parseColor("#636fa4");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("8")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff00ff");
                    Const.color2 = Color.parseColor("#00ff00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("9")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff8c00");
                    Const.color2 = Color.parseColor("#00ced1");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("10")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff0080");
                    Const.color2 = Color.parseColor("#ff8000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("11")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#c6e018");
                    Const.color2 = Color.parseColor("#2f12f0");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("12")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00f260");
                    Const.color2 = Color.parseColor("#0575e6");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("13")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#0e0099");
                    Const.color2 = Color.parseColor("#f05053");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("14")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#90d0c8");
                    Const.color2 = Color.parseColor("#5f62ec");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("15")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#e4d31b");
                    Const.color2 = Color.parseColor("#55acee");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("16")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#f65314");
                    Const.color2 = Color.parseColor("#ffbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("17")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#7b0099");
                    Const.color2 = Color.parseColor("#7cbb00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("18")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#00ff00");
                    Const.color2 = Color.parseColor("#ffa07a");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("19")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#fcc000");
                    Const.color2 = Color.parseColor("#221f1f");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("20")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d64161");
                    Const.color2 = Color.parseColor("#878f99");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("21")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#d997c7");
                    Const.color2 = Color.parseColor("#fffcdc");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("22")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#666600");
                    Const.color2 = Color.parseColor("#ff8080");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("23")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ffff00");
                    Const.color2 = Color.parseColor("#00cc00");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("24")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#93c3c4");
                    Const.color2 = Color.parseColor("#cb9577");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("25")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#9325c4");
                    Const.color2 = Color.parseColor("#cb9ae7");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("26")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#a52a24");
                    Const.color2 = Color.parseColor("#c71585");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("27")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#48d1cc");
                    Const.color2 = Color.parseColor("#0000cd");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("28")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#da70d6");
                    Const.color2 = Color.parseColor("#808000");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
                if (item.getsNo().equals("29")) {
                    navigationGradient.setVisibility(View.VISIBLE);
                    Const.texture_gradient = true;
                    Const.color1 = Color.parseColor("#ff4500");
                    Const.color2 = Color.parseColor("#ffa500");
                    myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.REPEAT);
                    et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    et_bubble_input.getPaint().setShader(myshader);
                }
            }
        });
    }

    /**
     * Only stores the text in the shared Const.textdata field; no listener is called.
     */
    private void sendDialogDataToActivity(String data){
        Const.textdata = data;
    }
    /**
     * Hides the soft keyboard using the token of the window the given view belongs to.
     */
    private void hideKeyboard(View view) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(),0);
    }
    /**
     * Every show, including the one from the re-edit button, schedules a keyboard toggle.
     */
    @Override
    public void show() {
        super.show();
        // The keyboard is toggled 500 ms after show, so that the dialog window exists first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    /**
     * Adds nothing to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must be set before the done button is used; with no callback done() neither closes the
     * dialog nor reports the text.
     */
    public void setCompleteCallBack(BubbleInputDialog4.CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    /**
     * Example: 31 characters shows the over-limit toast and clears Const.textselect so the done
     * button can be tapped again after shortening; 30 characters passes. The text is read before
     * dismiss and the callback runs after it, so the receiver sees a closed dialog.
     */
    private void done() {
        if (Integer.valueOf(et_bubble_input.getText().toString().length()) > 30) {
            Toast.makeText(mContext, mContext.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
            Const.textselect=false;
        } else if (mCompleteCallBack != null) {
            // An empty field yields an empty string.
            String text = TextUtils.isEmpty(et_bubble_input.getText()) ? "" : et_bubble_input.getText().toString();
            dismiss();
            mCompleteCallBack.onComplete(bubbleTextView, text);
        }
    }
    /**
     * Reads the live text of the static field, so it reflects edits made after the tick as well.
     */
    public static String getText() {
        return et_bubble_input.getText().toString();
    }

    /**
     * Returns a constant empty string, independent of any field.
     */
    public static String getText1() {
        return "";
    }

    /**
     * Used both for the system back action and by the back button handler. It closes all panels,
     * resets the icons (the colour icon gets R.drawable.color here rather than color_new), removes
     * the sticker from ColorsView and dismisses.
     */
    @Override
    public void onBackPressed() {
        Const.text_select=false;
        navigationTexture.setVisibility(View.GONE);
        navigationGradient.setVisibility(View.GONE);
        fontPopup.setVisibility(View.GONE);
        colorPopup.setVisibility(View.GONE);
        texturePopup.setVisibility(View.GONE);
        gradientPopup.setVisibility(View.GONE);
        shadowPopup.setVisibility(View.GONE);
        bab.setVisibility(View.GONE);
        tv_action_done.setVisibility(View.GONE);
        mcolor.setImageResource(R.drawable.color);
        mfont.setImageResource(R.drawable.fontselected);
        mtexture.setImageResource(R.drawable.texture);
        mgradient.setImageResource(R.drawable.gradient);
        mshadow.setImageResource(R.drawable.shadow);
        ColorsView.mViews.remove(bubbleTextView);

        ((ViewGroup) ColorsView.mVgrImg1.getParent()).removeView(bubbleTextView);
        dismiss();
    }
    /**
     * onComplete receives the sticker given at construction or through setBubbleTextView, and the
     * typed text, after the dialog has been dismissed.
     */
    public interface CompleteCallBack {
        void onComplete(View view, String text);

    }
    /**
     * These static getters read the current style of the shared EditText, so they are meaningful
     * only after a dialog's initView has run.
     */
    public static int getTextColor() {
        return et_bubble_input.getCurrentTextColor();
    }
    public static Typeface getTextfont() {
        return et_bubble_input.getTypeface();
    }
    public static int getShadowColor(){
        return et_bubble_input.getShadowColor();
    }
    public static float getShadowDx(){
        return et_bubble_input.getShadowDx();
    }
    public static float getShadowDy(){ return  et_bubble_input.getShadowDy();}
    public static float getShadowRadius(){return et_bubble_input.getShadowRadius();}
    /**
     * Returns the texture or gradient shader on the paint, or null after a solid colour has
     * cleared it.
     */
    public static Shader getTextShader(){
        return et_bubble_input.getPaint().getShader();
    }


    /**
     * Static nested task whose onPreExecute clears the paint shader; the handlers call only that
     * method directly, and doInBackground returns null without work.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... strings) {
            return null;
        }
        @Override
        public void onPreExecute() {
            et_bubble_input.getPaint().setShader(null);
        }
        @Override
        public void onPostExecute(String s) {
        }
        @Override
        public void onProgressUpdate(String... values) {
        }
    }

    /**
     * Does no work in the background; onPostExecute, on the UI thread, applies the shadow with the
     * current radius, offsets and shadowcolor.
     */
    private class LongOperationShadow extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // Uses shadowcolor, not Const.color; both are black after entering the tab and agree
            // after the shadow picker.
            et_bubble_input.setShadowLayer(shadowrvalue, shadowxvalue, shadowyvalue, shadowcolor);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Inner class so it can call getContext. The background step decodes the drawable id in
     * Const.texturepicked, scales it to dx by dy and builds the repeating shader into the static
     * fields; onPostExecute installs that shader on the UI thread. AsyncTask.execute runs tasks
     * one at a time, so rapid arrow taps rebuild in order and the last one wins.
     */
    private class LongOperationTexture extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            // Const.texturepicked must already hold a drawable id from a texture item click for
            // the decode to have an image to read.
            mybitmaptext = BitmapFactory.decodeResource(getContext().getResources(), Const.texturepicked);
            mybitmaptext = Bitmap.createScaledBitmap(mybitmaptext, dx, dy, false);
            myshadertext = new BitmapShader(mybitmaptext, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Const.texture_gradient=true;
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
                et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                et_bubble_input.getPaint().setShader(myshadertext);
        }
        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
    /**
     * Builds the gradient from the current coordinates and Const colours with MIRROR tiling in the
     * background, then installs it on the UI thread. Example from (0,0) to (0,90): the blend
     * reverses every 90 px instead of restarting.
     */
    private class LongOperationGradient extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            Const.texture_gradient = true;
            myshader = new LinearGradient(x0, y0, x1, y1, Const.color1, Const.color2, Shader.TileMode.MIRROR);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            et_bubble_input.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            et_bubble_input.getPaint().setShader(myshader);
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Requests an interstitial with the ad unit id from R.string.interstial. Loading is
     * asynchronous: mInterstitialAd is filled in the success callback and cleared on failure, and
     * the done button reads it whenever it is tapped.
     */
    public void loadInterstitialAd(){
        // A new request is built on each load and kept in the field below.
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getContext().getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Last request built by loadInterstitialAd.
     */
    private AdRequest adRequest;
}

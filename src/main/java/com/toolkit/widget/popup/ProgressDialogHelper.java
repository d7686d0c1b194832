/*
 * Builds a full-screen progress popup and can later turn it into a two-button question in place.
 * Callers set the public option fields (message, typeface, neutral listener and text,
 * keepScreenOn, cancelable) and then call show. show creates the dialog, stores its views in
 * fields, styles them by a light flag that picks between light and dark resources, starts the
 * spinner and may request a banner. dismiss and showMessage work on those stored fields, so both
 * need show to have run first. DismissListener stops the spinner on any dismissal, and
 * CloseClickListener ties the question's cancel text to dismiss.
 */
package com.toolkit.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.BannerReveal;
import b.e.c.b_2;

import com.bellatia.videolivewallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.toolkit.util.FileUtils;

/**
 * The full-screen popup: shown as a progress popup (spinner and message, the neutral button when
 * it has a listener, a banner below), which showMessage can turn into a question.
 */
public class ProgressDialogHelper {
    /**
     * Host for the dialog, strings, resources and ad requests; the only field set in the
     * constructor.
     */
    public final Activity activity;
    public Dialog dialog;
    public Typeface typeface;
    /**
     * When non-null at show, the neutral button becomes visible and runs this listener;
     * showMessage shows or hides the button by the same null test.
     */
    public View.OnClickListener neutralListener;
    /**
     * Replaces the neutral button's text only when non-empty, and only when a neutral listener is
     * set; otherwise the layout's own text stays.
     */
    public String neutralText;
    /**
     * Read only inside show, so it must be set before that call; true adds the keep-screen-on flag
     * to the dialog's window.
     */
    public boolean keepScreenOn;
    /**
     * Handed to setCancelable in show; later changes have no effect on a dialog that is already
     * shown.
     */
    public boolean cancelable = true;
    public ImageView spinner;
    public TextView messageText;
    public ProgressBar progressBar;
    public TextView closeText;
    public TextView actionText;
    public Button neutralButton;
    /**
     * Read in show; when null or empty, show stores the processing string back into this field
     * before displaying it.
     */
    public String message;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // A new dialog is created on every call and replaces the field, so dismiss acts on the
        // latest one.
        dialog = b_2.a(activity, R.style.dialog_anim_fade_in_out);
        if (keepScreenOn) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dialog.setContentView(R.layout.popup_view_full);
        dialog.setCancelable(cancelable);
        // Registered before anything can dismiss the dialog, so the spinner's animation is cleared
        // on cancel and dismiss alike.
        dialog.setOnDismissListener(new DismissListener(this));
        View contentView = dialog.findViewById(R.id.layout_content);
        View contentMainView = dialog.findViewById(R.id.layout_content_main);
        // Kept in fields because showMessage and DismissListener use these views after show
        // returns.
        spinner = dialog.findViewById(R.id.iv_spinner);
        messageText = dialog.findViewById(R.id.tv_message);
        progressBar = dialog.findViewById(R.id.progress_bar);
        closeText = dialog.findViewById(R.id.tv_close);
        actionText = dialog.findViewById(R.id.tv_action);
        neutralButton = dialog.findViewById(R.id.bt_cancel);
        // An empty message falls back to the "processing" text.
        if (FileUtils.isEmpty(message)) {
            message = activity.getString(R.string.processing);
        }
        messageText.setText(message);
        messageText.setLinkTextColor(b_2.d(activity));
        // Visibility is only raised here, never lowered, so a button the layout hides stays hidden
        // without a listener.
        if (neutralListener != null) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(neutralListener);
            if (!FileUtils.isEmpty(neutralText)) {
                neutralButton.setText(neutralText);
            }
        }
        // Content height is two fifths of the screen height.
        contentView.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
        // The new height takes effect on the next layout. The fifth is floored before doubling: a
        // 1920 px screen gives 384 * 2 = 768 px, and a 1001 px screen gives 200 * 2 = 400 px.
        contentView.requestLayout();
        b_2.a(activity, (View) dialog.findViewById(R.id.layout_parent));
        // One flag picks every light or dark resource below, so the border, progress tint,
        // backgrounds and button colours always match each other.
        boolean light = b_2.j(activity);
        dialog.findViewById(R.id.view_line).setBackgroundColor(b_2.b(activity, light ? R.color.border : R.color.border_dark));
        b_2.b(activity, spinner);
        b_2.a(activity, messageText);
        progressBar.getProgressDrawable().setTint(b_2.b(activity, light ? R.color.border : R.color.border_dark));
        progressBar.setProgressTintList(ColorStateList.valueOf(light ? b_2.d(activity) : Color.WHITE));
        contentMainView.setBackgroundResource(light ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        closeText.setTextColor(b_2.d(activity));
        actionText.setTextColor(b_2.d(activity));
        neutralButton.setBackgroundResource(light ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
        neutralButton.setTextColor(light ? b_2.b(activity, R.color.text) : Color.WHITE);
        // Without a typeface the layout's fonts stay; the close and action texts get the bold
        // style of the given one.
        if (typeface != null) {
            messageText.setTypeface(typeface);
            closeText.setTypeface(typeface, Typeface.BOLD);
            actionText.setTypeface(typeface, Typeface.BOLD);
            neutralButton.setTypeface(typeface);
        }
        // The spinner starts turning before the dialog is shown; showMessage or the dismiss
        // listener stops it.
        b_2.a(activity, spinner, R.anim.rotate_spinner);
        dialog.show();
        // Looked up after dialog.show, once the content view is attached to the shown window.
        AdView adView = dialog.findViewById(R.id.ad_view);
        // The banner is requested only when ads may be; otherwise the ad view stays hidden.
        if (b_2.b((Context) activity)) {
            // The ads library is initialised before the first request is made.
            MobileAds.initialize(activity);
            adView.setAdListener(new BannerReveal(adView, null));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Needs show to have run; before that the dialog field is null.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Turns the shown popup into a question: the message, cancel (closes the popup), OK
     * (okListener) and the neutral button again when it has a listener.
     */
    public void showMessage(String message, String cancelText, String okText, View.OnClickListener okListener) {
        // Reuses the views that show stored, so it also needs show first. The spinner's animation
        // is cleared before it is hidden, so it does not keep running while gone.
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        progressBar.setVisibility(View.GONE);
        dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        closeText.setVisibility(View.VISIBLE);
        closeText.setText(cancelText);
        // A fresh listener on every call; its click only dismisses, which in turn stops the
        // spinner through DismissListener.
        closeText.setOnClickListener(new CloseClickListener(this));
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(okText);
        actionText.setOnClickListener(okListener);
        // Checked against the listener at call time, so setting neutralListener to null before
        // this call hides a button that show had made visible.
        neutralButton.setVisibility(neutralListener != null ? View.VISIBLE : View.GONE);
    }
}

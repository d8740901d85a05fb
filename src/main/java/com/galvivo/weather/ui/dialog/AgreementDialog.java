/*
 * Shows a consent dialog for the service agreement and privacy policy and reports acceptance
 * through a callback. showAgreementDialog binds a PraiseViewHolder to the inflated root, then a
 * CellViewHolder to each of its three row containers, fills those rows, and turns two bracketed
 * parts of the consent text into links that open the two web pages. Confirming works only with the
 * checkbox ticked: it saves acceptance in AppPreferences, calls onAgreed and dismisses the dialog.
 */
package com.galvivo.weather.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.api.WebLinks;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.web.NormalWebViewActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.ToastUtils;

/**
 * 服务协议与隐私政策确认弹窗
 */
public class AgreementDialog {
    public static void showAgreementDialog(final Context context, final AgreementCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        final PraiseViewHolder praiseHolder = new PraiseViewHolder();
        // The praise holder must be bound first, because the cell holders below are bound against
        // its layout fields, which stay null until then.
        ButterKnife.bind(praiseHolder, view);
        CellViewHolder storageHolder = new CellViewHolder();
        ButterKnife.bind(storageHolder, praiseHolder.layoutStorage);
        CellViewHolder locationHolder = new CellViewHolder();
        ButterKnife.bind(locationHolder, praiseHolder.layoutLocation);
        CellViewHolder tellHolder = new CellViewHolder();
        ButterKnife.bind(tellHolder, praiseHolder.layoutTell);

        RippleUtils.applyRipple(praiseHolder.tvOpen);

        storageHolder.ivPrivacy.setImageResource(R.drawable.privacy_storage);
        locationHolder.ivPrivacy.setImageResource(R.drawable.privacy_location);
        tellHolder.ivPrivacy.setImageResource(R.drawable.privacy_tell);

        storageHolder.tvTop.setText(R.string.privacy_storage);
        locationHolder.tvTop.setText(R.string.privacy_location);
        tellHolder.tvTop.setText(R.string.privacy_tell);

        // All three rows get the same tvMust string; only the icon, title and note differ.
        storageHolder.tvMust.setText(R.string.privacy_must_no);
        locationHolder.tvMust.setText(R.string.privacy_must_no);
        tellHolder.tvMust.setText(R.string.privacy_must_no);

        storageHolder.tvNote.setText(R.string.privacy_storage_note);
        locationHolder.tvNote.setText(R.string.privacy_location_note);
        tellHolder.tvNote.setText(R.string.privacy_tell_note);

        // Neither back press nor outside touches close the dialog, so in this method the ticked
        // branch of the confirm button is the only dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        String mCheckNote = context.getString(R.string.privacy_check_note);
        SpannableStringBuilder style = new SpannableStringBuilder(mCheckNote);
        // This span runs from the first 《 to just past the first 》; for text like "agree 《A》 and
        // 《B》" it covers "《A》". If the string has no 《, indexOf gives -1 and setSpan throws.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NormalWebViewActivity.start(context, WebLinks.serviceAgreementUrl(), "服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, mCheckNote.indexOf("《"), mCheckNote.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span starts at the last 《 and runs to the end of the text, so with "agree 《A》 and
        // 《B》" it covers "《B》" plus any trailing characters.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NormalWebViewActivity.start(context, WebLinks.privacyUrl(), "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, mCheckNote.lastIndexOf("《"), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the text view would not pass taps on to the ClickableSpans.
        praiseHolder.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        praiseHolder.tvAgreement.setText(style);
        praiseHolder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseHolder.checkbox.isChecked()) {
                    // Acceptance is saved before the callback runs, so it is stored even if
                    // onAgreed throws.
                    AppPreferences.setNotFirstStartAgreement(context);
                    callback.onAgreed();
                    dialog.dismiss();
                } else {
                    // Unticked: the dialog stays open and a toast asks the user to tick consent to
                    // both documents first.
                    ToastUtils.showToastText(context, "请勾选同意《服务协议》和《隐私政策》后再开启");
                }
            }
        });

        DialogUtil.showWideDialog(context, dialog);
    }

    public interface AgreementCallback {
        void onAgreed();
    }

    static class PraiseViewHolder {
        @BindView(R.id.layoutStorage)
        View layoutStorage;
        @BindView(R.id.layoutLocation)
        View layoutLocation;
        @BindView(R.id.layoutTell)
        View layoutTell;

        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tvAgreement)
        TextView tvAgreement;
        @BindView(R.id.tvOpen)
        Button tvOpen;
    }

    /**
     * One permission row; a separate instance is bound to each row container so the shared ids
     * resolve within that row.
     */
    static class CellViewHolder {
        @BindView(R.id.ivPrivacy)
        ImageView ivPrivacy;
        @BindView(R.id.tvTop)
        TextView tvTop;
        @BindView(R.id.tvMust)
        TextView tvMust;
        @BindView(R.id.tvNote)
        TextView tvNote;
    }

}

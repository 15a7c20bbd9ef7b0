/*
 * Builds the privacy policy dialog, shown as a full-page bottom panel, and reports the user's
 * choice. createDialog fills a FullPageStatement with a title, the policy text and two buttons. It
 * wires PolicyDialogListener to set a shared BooleanRef, and registers a dismiss listener that
 * passes that flag to the AgreeCallback. addPolicyLink picks the policy text by region, and
 * setSystemUiFlags adjusts system bar appearance for night mode. AlertPrefs holds the preference
 * behind shouldShow.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.resources.ColorIds;
import app.resources.StringIds;
import app.resources.StyleIds;

import kotlin.text.StringsKt;

import app.util2.FileLogger;
import app.util2.PackageUtils;
import app.util2.PreferencesUtils;

import app.flags.FeatureFlags;

import o3.FullPageStatement;

import ui.loader.PrivacyPolicyController;
import ui.loader.PrivacyPolicyController.AgreeCallback;

import app.darkmode.ForceDarkHelper;

import app.media2.DisplayUtil;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyControllerR extends PrivacyPolicyController {
    /**
     * Shared helper; the marker argument is ignored and only chains to the no-argument
     * constructor.
     */
    public static final AlertPrefs alertHelper = new AlertPrefs(null);

    /**
     * Runs on every dismissal. agree is true only after the bottom button, so the exit button
     * reports false.
     */
    public static final void onDismiss(AgreeCallback listener, BooleanRef agree, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(agree, "$agree");
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "OnDismissListener");
        listener.onAgreeResult(agree.element, true);
    }

    @Override
    public Dialog createDialog(Activity activity, final AgreeCallback listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "createPolicyDialog");
        final PolicyDialog dialog = new PolicyDialog(activity, StyleIds.DefaultBottomSheetDialog);
        // Starts false; PolicyDialogListener sets it and the dismiss listener reads it, so both
        // must get this same object.
        final BooleanRef agree = new BooleanRef();
        final FullPageStatement statement = new FullPageStatement(activity);
        dialog.setContentView(statement);
        // Outside touches and dragging cannot close the panel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getBehavior().setDraggable(false);
        // The handle keeps its layout space but is not drawn.
        dialog.getPanel().getDragView().setVisibility(View.INVISIBLE);
        Window window = dialog.getWindow();
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // Paints the window background white behind the panel.
            decorView.setBackgroundColor(Color.WHITE);
        }
        statement.setTitleText(statement.getResources().getString(StringIds.full_page_statement_statement_title));
        Resources resources = statement.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Fills the statement body and, in the overseas branch, makes the link in it clickable.
        addPolicyLink(statement, resources, activity);
        statement.setButtonText(statement.getResources().getString(StringIds.color_runtime_dialog_ok_r));
        statement.setExitButtonText(statement.getResources().getString(StringIds.btn_runtime_dialog_cancel));
        statement.setButtonListener(new PolicyDialogListener(activity, dialog, agree));
        // Runs on every dismissal, including the exit path, which dismisses before finishing the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                PrivacyPolicyControllerR.onDismiss(listener, agree, dialogInterface);
            }
        });
        // z is false, so no fullscreen layout flag is added and only the bar flags may change.
        setSystemUiFlags(activity, dialog, false);
        return dialog;
    }

    /**
     * Puts the policy text into the statement view. Only the isOverseasRegion branch adds a
     * clickable link.
     */
    public final void addPolicyLink(FullPageStatement statement, Resources resources, Activity activity) {
        SpannableStringBuilder spannableStringBuilder;
        FileLogger.debugWithTag("PrivacyPolicyControllerR", "addPrivacyPolicyLinkSpan");
        if (FeatureFlags.isOverseasRegion()) {
            String linkLabel = resources.getString(StringIds.privacy_policy_declare_submit_more);
            Intrinsics.checkNotNullExpressionValue(linkLabel, "resources.getString(R.st…licy_declare_submit_more)");
            Locale locale = Locale.getDefault();
            String template = resources.getString(StringIds.privacy_policy_declare_content_r_external);
            Intrinsics.checkNotNullExpressionValue(template, "resources.getString(R.st…clare_content_r_external)");
            // Inserts linkLabel into the template at its format specifier; the result is then
            // searched for that label.
            String format = String.format(locale, template, Arrays.copyOf(new Object[]{linkLabel}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            SpannableStringBuilder linkedStatement = new SpannableStringBuilder(format);
            // Case-sensitive search from the start; only the first occurrence gets the link.
            int index = StringsKt.indexOf(format, linkLabel, 0, false);
            // index > 0 skips the spans when the label is missing (-1) or at the very start.
            // Example: for "See more: Details" with label "Details", index is 10. The link covers
            // 10..17 and the grey color covers 0..10.
            if (index > 0) {
                linkedStatement.setSpan(new PolicyLinkSpan(activity), index, linkLabel.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                linkedStatement.setSpan(new ForegroundColorSpan(activity.getColor(ColorIds.text_color_black_alpha_60)), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder = linkedStatement;
        } else {
            // The text variant that mentions cloud sync is chosen only when com.heytap.cloud is
            // installed; this branch adds no spans.
            String statementText = resources.getString(PackageUtils.isPackageInstalled(activity, "com.heytap.cloud") ? StringIds.privacy_policy_declare_r_include_cloud_sync : StringIds.privacy_policy_declare_r_exclude_cloud_sync);
            Intrinsics.checkNotNullExpressionValue(statementText, "resources.getString(\n   …          }\n            )");
            spannableStringBuilder = new SpannableStringBuilder(statementText);
        }
        // A transparent highlight keeps a tapped link from being painted with a highlight
        // background.
        statement.getAppStatement().setHighlightColor(resources.getColor(ColorIds.color_transparent));
        // LinkMovementMethod routes taps to ClickableSpan objects; without it
        // PolicyLinkSpan.onClick would not fire.
        statement.getAppStatement().setMovementMethod(LinkMovementMethod.getInstance());
        statement.getAppStatement().setText(spannableStringBuilder);
        statement.setAppStatement(spannableStringBuilder);
    }

    /**
     * z adds the fullscreen-layout flag on API 21+. The other flags change only for ROM
     * version codes 0 or 6 and up.
     */
    public final void setSystemUiFlags(Context context, Dialog dialog, boolean z) {
        // Nothing changes when the dialog has no window.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && z && decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Snapshot taken after any fullscreen change, so that flag is kept in the values
            // computed below; it is null only without a decor view.
            Integer valueOf = decorView == null ? null : Integer.valueOf(decorView.getSystemUiVisibility());
            int romVersionCode = DisplayUtil.getRomVersionCode();
            // Example: code 5 leaves the bars unchanged, while codes 0 and 6 both continue.
            if (romVersionCode >= 6 || romVersionCode == 0) {
                if (window != null) {
                    // This flag is needed for the
                    // window to color the bars itself.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                Integer num = null;
                // Light status bar icons are cleared in night mode and set otherwise.
                if (ForceDarkHelper.isNightModeOn(dialog.getContext())) {
                    if (valueOf != null) {
                        // Clears the light-status-bar bit, then the light-navigation-bar
                        // bit.
                        valueOf = Integer.valueOf(valueOf.intValue() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    if (valueOf != null) {
                        num = Integer.valueOf(valueOf.intValue() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (valueOf != null) {
                        num = Integer.valueOf(valueOf.intValue() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if (valueOf != null) {
                    num = Integer.valueOf(valueOf.intValue() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                // num is null only when no decor view was available, so nothing is written.
                if (num == null) {
                    return;
                }
                num.intValue();
                if (decorView == null) {
                    return;
                }
                decorView.setSystemUiVisibility(num.intValue());
            }
        }
    }

    public static final class AlertPrefs {

        public AlertPrefs() {
        }

        public AlertPrefs(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Negates the stored flag. When it is unset, the default is !isOverseasRegion, so the
         * result equals isOverseasRegion.
         */
        public final boolean shouldShow() {
            return !PreferencesUtils.getBoolean("privacy_policy_alert", "privacy_policy_alert_should_show", !FeatureFlags.isOverseasRegion());
        }

        public final void openPrefs(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.getSharedPreferences("privacy_policy_alert", Context.MODE_PRIVATE);
        }

        public final void disableAlert() {
            // Writes the same file and key that shouldShow reads.
            PreferencesUtils.putValue("privacy_policy_alert", "privacy_policy_alert_should_show", Boolean.FALSE);
        }
    }
}

/*
 * Clickable colored span that opens the privacy statement for its activity when tapped.
 */
package app.camera;

import android.app.Activity;
import android.view.View;

import app.util2.PermissionUtils;

import span.ClickableColorSpan;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyLinkSpan extends ClickableColorSpan {
    public final Activity activity;

    public PolicyLinkSpan(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        PermissionUtils.INSTANCE.showPrivacyStatement(this.activity);
        // Resets focus, pressed and selected state so the text view does not stay highlighted
        // after the click.
        p0.clearFocus();
        p0.setPressed(false);
        p0.setSelected(false);
    }
}

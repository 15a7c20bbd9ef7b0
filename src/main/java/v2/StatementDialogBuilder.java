/*
 * The setters only record values. create builds a fresh layout and dialog from whatever is set at
 * that moment, so setters called later affect only dialogs created later, except the two
 * callbacks, which are read at click time. An id of 0 means unset for the title, buttons and
 * statement. Both buttons share one handler that reports the button together with the check box
 * state.
 */
package v2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A statement dialog on androidx AlertDialog: message, statement and privacy text, an optional
 * "don't remind" check box reported with each button click, and an optional link button.
 */
public class StatementDialogBuilder {
    /** which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public interface OnButtonClickListener {
        void onClick(int which, boolean isChecked);
    }

    private final Context context;
    private int titleId;
    private CharSequence message;
    /**
     * Initial state of the box only; the user's toggles are not written back here.
     */
    private boolean checkBoxChecked;
    private boolean hasCheckBox;
    private int positiveTextId;
    private int negativeTextId;
    private OnButtonClickListener clickListener;
    private int statementId;
    private int privacyId;
    private boolean showLinkButton;
    private Runnable linkButtonClick;

    public StatementDialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(int titleId) {
        this.titleId = titleId;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCheckBoxChecked(boolean checked) {
        this.checkBoxChecked = checked;
    }

    public void setHasCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    public void setPositiveButtonText(int textId) {
        this.positiveTextId = textId;
    }

    public void setNegativeButtonText(int textId) {
        this.negativeTextId = textId;
    }

    public void setOnClickListener(OnButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setStatementAndPrivacy(int statementId, int privacyId) {
        this.statementId = statementId;
        this.privacyId = privacyId;
    }

    public void setShowLinkButton(boolean show) {
        this.showLinkButton = show;
    }

    public void setLinkButtonClick(Runnable click) {
        this.linkButtonClick = click;
    }

    public Dialog create() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels. At density 2.0, pad is 48, giving 48 px sides, 24 px top and no bottom
        // padding.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
        }
        if (statementId != 0) {
            TextView statementView = new TextView(context);
            // The privacy text is appended on its own line only when privacyId is nonzero.
            statementView.setText(privacyId == 0 ? context.getString(statementId)
                    : context.getString(statementId) + "\n" + context.getString(privacyId));
            content.addView(statementView);
        }
        // The box is created even when hidden, so the click handler can always read it.
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(checkBoxChecked);
        if (hasCheckBox) {
            content.addView(checkBox);
        }
        if (showLinkButton) {
            Button link = new Button(context);
            // Uses privacyId as a string resource, so showing the link button expects
            // setStatementAndPrivacy to have set it.
            link.setText(privacyId);
            link.setOnClickListener(v -> {
                // The field is read at click time, so the runnable may be set or changed after
                // create.
                if (linkButtonClick != null) {
                    linkButtonClick.run();
                }
            });
            content.addView(link);
        }
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            if (clickListener != null) {
                // Without a visible check box, false is reported whatever the hidden box holds.
                clickListener.onClick(which, hasCheckBox && checkBox.isChecked());
            }
        };
        // Uses the plain androidx builder, so no window gravity or animation is set. No neutral
        // button is added.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (positiveTextId != 0) {
            builder.setPositiveButton(positiveTextId, onClick);
        }
        if (negativeTextId != 0) {
            builder.setNegativeButton(negativeTextId, onClick);
        }
        // Returned unshown; the caller shows it.
        return builder.create();
    }
}

// Stand-in for the vendor UI library's full-page statement view: a title, the app's statement
// text, a bottom (agree) button and an exit button, reported through ButtonListener.
package o3;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FullPageStatement extends LinearLayout {
    public interface ButtonListener {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    private final TextView title;
    private final TextView appStatement;
    private final Button button;
    private final Button exitButton;
    private ButtonListener listener;

    public FullPageStatement(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        appStatement = new TextView(context);
        button = new Button(context);
        exitButton = new Button(context);
        addView(title);
        addView(appStatement);
        addView(button);
        addView(exitButton);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomButtonClick();
            }
        });
        exitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitButtonClick();
            }
        });
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public TextView getAppStatement() {
        return appStatement;
    }

    public void setAppStatement(CharSequence text) {
        appStatement.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setExitButtonText(CharSequence text) {
        exitButton.setText(text);
    }

    public void setButtonListener(ButtonListener listener) {
        this.listener = listener;
    }
}

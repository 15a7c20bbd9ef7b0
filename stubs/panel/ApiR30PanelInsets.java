// Stands in for the vendor UI library's panel keyboard-insets helper from Android R on: as the
// older one, but reads the keyboard's height from the window's IME insets.
package panel;

import android.view.WindowInsets;

public class ApiR30PanelInsets extends LegacyPanelInsets {
    @Override
    public int keyboardHeight(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
    }
}

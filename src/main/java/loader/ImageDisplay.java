package loader;

import android.content.Context;
import android.widget.ImageView;

import app.selection2.BaseFileBean;

/**
 * Shows a file's thumbnail, or a drawable resource, in an ImageView.
 */
public interface ImageDisplay {
    void displayImage(Context context, BaseFileBean fileBean, int radius, int roundedType, ImageView imageView, boolean onlyCenterCrop, int cropRulesType);

    void displayResource(Context context, Integer iconId, int radius, ImageView imageView);
}

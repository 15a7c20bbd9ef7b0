/*
 * Sets a loaded bitmap on the ImageView only when the view's glide_tag_id tag still equals the URI
 * string given at creation. A recycled view that has since been tagged for another file therefore
 * keeps its newer image. A null or empty expected tag never sets anything.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.resources.ViewIds;

import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideBitmapTarget extends ImageViewTarget<Bitmap> {

    public String expectedTag;

    public GlideBitmapTarget(ImageView view, String tagUrl) {
        super(view);
        expectedTag = tagUrl;
    }

    @Override
    public void setResource(Bitmap resource) {
        if (view != null && !TextUtils.isEmpty(expectedTag)
                && expectedTag.equals(view.getTag(ViewIds.glide_tag_id))
        ) {
            view.setImageBitmap(resource);
        }
    }
}

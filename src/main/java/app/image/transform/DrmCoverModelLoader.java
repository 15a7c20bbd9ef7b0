/*
 * Accepts every DrmCoverModel and pairs a FileKey for its path with a DrmCoverFetcher. The
 * requested width, height and options do not affect the result.
 */
package app.image.transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

public class DrmCoverModelLoader implements ModelLoader<DrmCoverModel, InputStream> {

    @Override
    public boolean handles(DrmCoverModel drmCoverModel) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(DrmCoverModel model, int width, int height, Options options) {
        return new LoadData<>(new FileKey(model.getPath()), new DrmCoverFetcher(model));
    }
}

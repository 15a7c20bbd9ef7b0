/*
 * Gives Glide a new DrmCoverModelLoader on each build call. The loader holds no state, so teardown
 * has nothing to release.
 */
package app.image.transform;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class DrmCoverModelLoaderFactory implements ModelLoaderFactory<DrmCoverModel, InputStream> {

    @Override
    public ModelLoader<DrmCoverModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new DrmCoverModelLoader();
    }

    @Override
    public void teardown() {
    }
}

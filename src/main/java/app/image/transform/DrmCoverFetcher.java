/*
 * Glide data fetcher that turns the file at a DrmCoverModel's path into PNG bytes. It decodes a
 * bitmap through BitmapDecoder, re-encodes it in memory and hands Glide a stream over the copied
 * bytes. A null bitmap or any thrown exception is reported through the callback's onLoadFailed.
 */
package app.image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import app.util2.BitmapDecoder;
import app.util2.FileLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DrmCoverFetcher implements DataFetcher<InputStream> {
    public final DrmCoverModel model;

    public DrmCoverFetcher(DrmCoverModel model) {
        this.model = model;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = BitmapDecoder.decodeBitmap(model.getPath(), null);
            if (bitmap == null) {
                callback.onLoadFailed(new Exception("DrmCoverFetcher loadData DrmCover fail"));
            } else {
                // PNG is lossless, so Android ignores the quality argument of 0 and the cover
                // keeps full detail.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                byte[] bytes = baos.toByteArray();
                callback.onDataReady(new ByteArrayInputStream(bytes));
                // Recycled only after the bytes have been copied out, so the stream Glide reads
                // does not depend on the bitmap.
                bitmap.recycle();
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("DrmCoverFetcher", e.getMessage());
            callback.onLoadFailed(e);
        } finally {
            // Closing a ByteArrayOutputStream has no effect; the try only logs if close throws.
            try {
                baos.close();
            } catch (Exception e) {
                FileLogger.errorWithTag("DrmCoverFetcher", e.getMessage());
            }
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

}

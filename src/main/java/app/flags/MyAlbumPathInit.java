/*
 * Initializer for MediaStoreCompat.myAlbumPath: resolves the album path with the application
 * context, and that synchronized lazy keeps the first result.
 */
package app.flags;

import app.resources.AppContext;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MyAlbumPathInit extends Lambda<String> implements Function0<String> {
    public static final MyAlbumPathInit INSTANCE = new MyAlbumPathInit();

    public MyAlbumPathInit() {
        super(0);
    }

    @Override
    public final String invoke() {
        return MediaStoreCompat.queryMyAlbumPath(MediaStoreCompat.instance, AppContext.INSTANCE.getContext());
    }
}

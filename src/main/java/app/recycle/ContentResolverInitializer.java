/*
 * Supplies the application's ContentResolver for QueryBatchAction's lazy field, so AppContext is
 * first read when the resolver is first needed, not when the action is built.
 */
package app.recycle;

import android.content.ContentResolver;

import app.resources.AppContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ContentResolverInitializer extends Lambda<ContentResolver> implements Function0<ContentResolver> {

    public static final ContentResolverInitializer INSTANCE = new ContentResolverInitializer();

    public ContentResolverInitializer() {
        super(0);
    }

    @Override
    public final ContentResolver invoke() {
        return AppContext.Companion.getApplication().getContentResolver();
    }
}

/*
 * Supplies the lazy flag that AlbumSetLauncher reads: it reports whether the router can resolve
 * the CategoryAlbumSet component when first asked.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlbumSetEnabled extends Lambda<Boolean> implements Function0<Boolean> {
   public static final AlbumSetEnabled INSTANCE = new AlbumSetEnabled();

   public AlbumSetEnabled() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return RequestRouterKt.isComponentResolvable("CategoryAlbumSet");
   }
}

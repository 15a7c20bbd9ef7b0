/*
 * Supplies the lazy flag that AlbumLauncher reads: it reports whether the router can resolve the
 * CategoryAlbum component at the time of first use.
 */
package app.category3;

import app.router.RequestRouterKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlbumEnabled extends Lambda<Boolean> implements Function0<Boolean> {
   public static final AlbumEnabled INSTANCE = new AlbumEnabled();

   public AlbumEnabled() {
      super(0);
   }

   @Override
   public final Boolean invoke() {
      return RequestRouterKt.isComponentResolvable("CategoryAlbum");
   }
}

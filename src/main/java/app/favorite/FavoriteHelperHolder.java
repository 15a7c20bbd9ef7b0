/*
 * A view model that lazily creates one LoaderController on the first getHelper call and destroys
 * all its loaders in onCleared. If getHelper was never called, onCleared has nothing to destroy.
 */
package app.favorite;

import app.selection2.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import ui.loader.LoaderController;

public final class FavoriteHelperHolder extends BaseViewModel {
   public LoaderController helper;

   public final LoaderController getHelper() {
      if(this.helper == null) {
         this.helper = new LoaderController();
      }

      LoaderController helper = this.helper;
      Intrinsics.checkNotNull(helper);
      return helper;
   }

   @Override
   public void onCleared() {
      super.onCleared();
      LoaderController helper = this.helper;
      if(helper != null) {
         helper.destroyAll();
      }

   }
}

/*
 * A view model that lazily creates one LoaderController and destroys all of its loaders when
 * cleared.
 */
package app.category;

import app.selection2.BaseViewModel;

import ui.loader.LoaderController;

public final class CategoryHost extends BaseViewModel {
      /**
       * Created on first call, then reused.
       */
      public final LoaderController getLoader() {
         if (loader == null) loader = new LoaderController();
         return loader;
      }

      @Override
      public void onCleared() {
         super.onCleared();
         if (loader!=null) loader.destroyAll();
      }

      public LoaderController loader;


}

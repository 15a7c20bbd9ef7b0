package ui.loader;

import android.util.SparseArray;

import app.selection2.Loader;

/**
 * Runs the loaders of one screen by id. The first initLoader for an id creates and starts the
 * loader; a later one for the same id only takes the new listener, and the caller reloads through
 * the loader itself. destroyAll stops them all when the screen's view model is cleared.
 */
public final class LoaderController {

    private final SparseArray<Entry<?>> entries = new SparseArray<>();

    public <R> void initLoader(int id, LoaderCompleteListener<R> loader) {
        @SuppressWarnings("unchecked")
        Entry<R> entry = (Entry<R>) entries.get(id);
        if (entry != null) {
            entry.listener = loader;
            return;
        }
        Loader<R> created = loader.createLoader();
        if (created == null) {
            return;
        }
        entry = new Entry<>(created, loader);
        entries.put(id, entry);
        created.registerListener(id, entry);
        loader.onLoadStarted();
        created.startLoading();
    }

    public void destroyAll() {
        for (int i = 0; i < entries.size(); i++) {
            entries.valueAt(i).destroy();
        }
        entries.clear();
    }

    private static final class Entry<R> implements Loader.OnLoadCompleteListener<R> {
        final Loader<R> loader;
        LoaderCompleteListener<R> listener;

        Entry(Loader<R> loader, LoaderCompleteListener<R> listener) {
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public void onLoadComplete(Loader<R> loader, R data) {
            listener.onLoadSucceeded(data);
        }

        @Override
        public void onLoadCanceled(Loader<R> loader) {
            listener.onLoadCanceled();
        }

        @Override
        public void onLoadReset(Loader<R> loader) {
            listener.onLoaderReset();
        }

        void destroy() {
            loader.cancelLoad();
            loader.abandon();
            loader.unregisterListener();
            loader.onReset();
            listener.onLoaderReset();
        }
    }
}

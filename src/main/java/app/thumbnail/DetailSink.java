package app.thumbnail;

/**
 * Receives an app's details (label, description, path) once its thumbnail fetch has read them.
 */
public interface DetailSink {
    void onDetailLoaded(AppInfoDetail detail);
}

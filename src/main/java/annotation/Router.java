package annotation;

/**
 * Route type of the exact routes (scheme "router"); RouterCenter keeps them by their full key.
 */
public @interface Router {
}

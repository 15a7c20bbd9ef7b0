package annotation;

/**
 * Marks a screen's activity class; nothing reads it at run time.
 */
public @interface ActivityMarker {
}

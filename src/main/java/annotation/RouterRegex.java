package annotation;

/**
 * Route type of the pattern routes (scheme "routerRegex"); the key is a regular expression.
 */
public @interface RouterRegex {
}

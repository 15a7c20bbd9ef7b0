package freeze;

/**
 * Whether an app is held from running.
 */
public enum FreezeState {
    NORMAL,
    FROZEN
}

// Stands in for the vendor's app-freeze state, as AppUtils reads it: an app is frozen or not.
package freeze;

public enum FreezeState {
    FROZEN,
    NOT_FROZEN
}

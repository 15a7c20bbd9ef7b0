// Stand-in for the vendor system's app-freeze states, as AppUtils reads them.
package freeze;

public enum FreezeState {
    UNFROZEN,
    FROZEN
}

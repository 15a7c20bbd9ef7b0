// Stand-in for the vendor's app-freeze states (an app the user froze cannot start until thawed).
package freeze;

public enum FreezeState {
    FROZEN,
    NOT_FROZEN
}

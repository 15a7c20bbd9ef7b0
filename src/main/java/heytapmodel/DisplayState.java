package heytapmodel;

/** The display state the older synergy service reports. */
public enum DisplayState {
    DisplayConnected,
    DisplayDisConnected,
    Unknown
}

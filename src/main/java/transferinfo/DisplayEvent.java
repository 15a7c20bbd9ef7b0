package transferinfo;

/** Whether the connected PC or pad display is up, as the app sees it. */
public enum DisplayEvent {
    DisplayConnected,
    DisplayDisConnected,
    Unknown
}

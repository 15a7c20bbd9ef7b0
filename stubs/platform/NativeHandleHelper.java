// Stand-in for the device's count of native handles its file service holds open for the app (the
// feature checks want none before they allow encryption). A plain phone has no such service, so
// no handle is held.
package platform;

public final class NativeHandleHelper {
    private NativeHandleHelper() {
    }

    public static int getHandleCount() {
        return 0;
    }
}

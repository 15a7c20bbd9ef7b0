/*
 * Media categories under which an OpTrackerItem counts files; the int given to each constant is
 * not stored.
 */
package app.privacy2;

public enum MediaType {
    MEDIA_TYPE_NONE(0),
    MEDIA_TYPE_IMAGE(1),
    MEDIA_TYPE_AUDIO(2),
    MEDIA_TYPE_VIDEO(3);

    MediaType(int value) {
    }

    /**
     * Returns a new array in declaration order on each call.
     */
    public static final MediaType[] allTypes() {
        return new MediaType[] {
                MEDIA_TYPE_NONE, MEDIA_TYPE_IMAGE, MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO
        };
    }
}

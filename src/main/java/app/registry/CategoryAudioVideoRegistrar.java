package app.registry;

/**
 * The "CategoryAudioVideo" component has no implementation in the tree yet: it stays unregistered, and
 * isComponentResolvable("CategoryAudioVideo") answers false.
 */
public final class CategoryAudioVideoRegistrar {
    public static void register() {
    }
}

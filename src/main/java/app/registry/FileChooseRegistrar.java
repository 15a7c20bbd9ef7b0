/*
 * Pairs the key "FileChoose" with app.filepicker.SinglePickerKt through ClassResolver.register,
 * only when register() is called.
 */
package app.registry;

import component.ClassResolver;

public final class FileChooseRegistrar {
    public static void register() {
        ClassResolver.register("FileChoose", "app.filepicker.SinglePickerKt");
    }
}

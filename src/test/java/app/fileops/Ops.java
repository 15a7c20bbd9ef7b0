package app.fileops;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.resources.AppContext;
import app.start.Host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the file-operation tests share: the device with its internal storage, a screen, files. */
final class Ops {
    private Ops() {
    }

    /** Sets up internal storage at the folder and returns a started screen to run actions from. */
    static AppCompatActivity screen(File internal) {
        Host.setUp(internal, null, null);
        AppContext.setApplicationContext((Application) RuntimeEnvironment.getApplication(), "domestic", "oneplus");
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lets the worker thread and the main looper run until the condition holds (10 s at most). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }
}

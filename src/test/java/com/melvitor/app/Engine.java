package com.melvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.robolectric.Robolectric;

/** Reads what the engine stand-in received: the file that RLT_GAME_LOG names, a line a call. */
final class Engine {
    static final Path LOG = Path.of(System.getenv("RLT_GAME_LOG"));

    static void clear() throws IOException {
        Files.deleteIfExists(LOG);
    }

    static List<String> calls() throws IOException {
        return Files.exists(LOG) ? Files.readAllLines(LOG) : List.of();
    }

    /** Launches the app as Android does, lets posted answers arrive, then clears the log. */
    static MainActivity launch() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clear();
        return activity;
    }
}

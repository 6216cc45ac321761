package com.melvitor.app;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Reads what the engine stand-in received: the file that RLT_GAME_LOG names, a line a call. */
final class Engine {
    static final Path LOG = Path.of(System.getenv("RLT_GAME_LOG"));

    static void clear() throws IOException {
        Files.deleteIfExists(LOG);
    }

    static List<String> calls() throws IOException {
        return Files.exists(LOG) ? Files.readAllLines(LOG) : List.of();
    }
}

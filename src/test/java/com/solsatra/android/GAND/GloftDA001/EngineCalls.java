package com.solsatra.android.GAND.GloftDA001;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the calls the engine stand-in received (one line each, "Class.method(args)"), from the
 * file that surefire names in GAME_ENGINE_LOG.
 */
public final class EngineCalls {
    private final int start;

    private EngineCalls(int start) {
        this.start = start;
    }

    /** Starts recording: only calls made after this are seen. */
    public static EngineCalls mark() {
        return new EngineCalls(all().size());
    }

    /** The calls made since mark(). */
    public List<String> calls() {
        List<String> lines = all();
        return new ArrayList<>(lines.subList(Math.min(start, lines.size()), lines.size()));
    }

    /** True when a call since mark() starts with the given text, e.g. "JNIBridge.NativeInit(". */
    public boolean has(String prefix) {
        for (String line : calls()) {
            if (line.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> all() {
        String path = System.getenv("GAME_ENGINE_LOG");
        Path file = path == null ? null : Paths.get(path);
        try {
            return file != null && Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : Collections.emptyList();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

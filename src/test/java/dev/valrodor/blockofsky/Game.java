package dev.valrodor.blockofsky;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Runs the stand-in client through the launcher (so the mixins are applied) with the given console lines on
 * standard input, and returns what it printed, one string a line.
 */
final class Game {
    private Game() {
    }

    static List<String> play(String... lines) throws Exception {
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", classPath, "net.fabricmc.loader.launch.Launcher")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new AssertionError("the client failed:\n" + out);
        }
        return out.lines().toList();
    }
}

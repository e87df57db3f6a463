package dev.valrodor.blockofsky;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Runs the stand-in client through the launcher (so the mixins apply) with console lines on its input. */
final class Game {
    static List<String> play(String... lines) throws Exception {
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath,
                "net.fabricmc.loader.launch.Launcher").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        List<String> out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        if (process.waitFor() != 0) {
            throw new AssertionError("the client failed: " + out);
        }
        return out;
    }

    /** Whether each `block ...` line that `show` printed says active=true, in order. */
    static List<Boolean> active(List<String> out) {
        return out.stream().filter(line -> line.startsWith("block ")).map(line -> line.contains(" active=true ")).toList();
    }
}

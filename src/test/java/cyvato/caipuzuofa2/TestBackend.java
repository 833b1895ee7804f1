package cyvato.caipuzuofa2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.BackendServer;

/** Starts the backend stand-in once per JVM and points the JVM's HTTP proxy at it. */
public class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        // Port 0 lets the OS pick a free port. The server is kept for the whole JVM, and
        // synchronized ensures only one is started.
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/server/data"));
        }
        proxy(server);
        return server;
    }

    /** Sends the app's HTTP traffic to the given stand-in (e.g. one serving another data folder). */
    public static void proxy(BackendServer to) {
        // These properties only proxy plain http URLs. https traffic is not redirected by them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(to.getPort()));
    }

    /** Starts a second stand-in serving config.json as change leaves it, and sends the app's traffic to it. */
    public static BackendServer proxyConfig(Consumer<JsonObject> change) throws IOException {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/server/data/config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(config);
        // The temp folder holds only config.json, so this server serves nothing else.
        File dir = Files.createTempDirectory("config").toFile();
        Files.write(new File(dir, "config.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer other = BackendServer.start(0, dir);
        proxy(other);
        return other;
    }

    /** Runs the main looper 100 ms on (delayed posts included) and sleeps 50 ms until cond holds; fails after 10 s. */
    public static void await(BooleanSupplier cond) {
        // Deadline is wall-clock time. It is checked after the condition, so a condition met on
        // the last poll still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

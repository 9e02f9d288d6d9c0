package com.obveria.imfit;

import com.obveria.imfit.okhttp.ServerAddress;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Runs the replacement server (stubs/server) on a free port of 127.0.0.1 over a copy of its data. */
public final class TestServer implements AutoCloseable {
    public final Path data;
    public final String url;
    private final Process process;

    private TestServer(Path data, int port, Process process) {
        this.data = data;
        this.url = "http://127.0.0.1:" + port;
        this.process = process;
    }

    public static TestServer start() throws Exception {
        Path data = Files.createTempDirectory("imfit-server");
        Path source = Path.of("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(source.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Process process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port), data.toString())
                .redirectErrorStream(true).redirectOutput(data.resolve("stdout.txt").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                TestServer server = new TestServer(data, port, process);
                System.setProperty(ServerAddress.PROPERTY, server.url);
                return server;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IOException("server did not start: " + Files.readString(data.resolve("stdout.txt")));
    }

    /** The code the server last issued to this account (it writes them to its log instead of mailing them). */
    public String lastCode(String userId) throws IOException {
        Matcher m = Pattern.compile("code for " + Pattern.quote(userId) + ": (\\d+)").matcher(state("server.log"));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** A file the server wrote to its state folder, "" when absent. */
    public String state(String name) throws IOException {
        Path f = data.resolve("state").resolve(name);
        return Files.exists(f) ? Files.readString(f) : "";
    }

    @Override
    public void close() {
        System.clearProperty(ServerAddress.PROPERTY);
        process.destroy();
    }
}

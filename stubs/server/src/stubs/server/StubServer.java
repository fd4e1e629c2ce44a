/*
 * Stand-in for the app's GraphQL backend, which can't be had here. A small working server on
 * loopback: POST /graphql runs the app's operation documents against the schema in Api with the
 * state in Store (codes, users, tokens, switches, the catalog from stubs/server/catalog.json), and
 * it serves the catalog's bytes itself: /img/** as generated solid-colour PNGs, /media/** as a
 * generated WAV tone (with Range requests), /apk/** as placeholder bytes.
 *
 * In-process: new StubServer().start(0), then baseUrl()/graphqlUrl(), store(), stop().
 * Standalone: java stubs.server.StubServer [port [catalog.json]]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.GraphQL;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {
    private static final int RATE = 8000;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final GraphQL graphQL;
    private HttpServer server;
    private ExecutorService threads;

    /** Reads the catalog from stubs/server/catalog.json under the working directory. */
    public StubServer() throws IOException {
        this(Path.of("stubs", "server", "catalog.json"));
    }

    public StubServer(Path catalog) throws IOException {
        store = new Store(catalog);
        graphQL = Api.build(store, this::baseUrl);
    }

    /** Listens on 127.0.0.1 at this port; 0 picks a free one (see port()). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.createContext("/graphql", this::graphql);
        server.createContext("/", this::file);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the base of every URL the server answers. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String graphqlUrl() {
        return baseUrl() + "/graphql";
    }

    public Store store() {
        return store;
    }

    private void graphql(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST a GraphQL request here".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> request;
            try {
                request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() {}.getType());
            } catch (JsonParseException e) {
                request = null;
            }
            if (request == null || !(request.get("query") instanceof String query)) {
                Map<String, Object> error = Map.of("errors", List.of(Map.of("message", "expected JSON with a query")));
                send(exchange, 400, "application/json", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            @SuppressWarnings("unchecked")
            Map<String, Object> variables = request.get("variables") instanceof Map<?, ?> v ? (Map<String, Object>) v : Map.of();
            ExecutionInput input = ExecutionInput.newExecutionInput().query(query)
                    .operationName((String) request.get("operationName")).variables(variables)
                    .graphQLContext(Map.of("token", token)).build();
            byte[] body = GSON.toJson(graphQL.execute(input).toSpecification()).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", body);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png"))
                send(exchange, 200, "image/png", png(path));
            else if (path.startsWith("/apk/") && path.endsWith(".apk"))
                send(exchange, 200, "application/vnd.android.package-archive",
                        ("stand-in package " + path + "\n").repeat(64).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/media/") && path.endsWith(".wav") && !store.mediaOff)
                media(exchange, path);
            else
                send(exchange, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the client went away, as a player does when it seeks
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** A solid-colour PNG, its colour from the path, its shape from the kind of image. */
    static byte[] png(String path) throws IOException {
        boolean wide = path.startsWith("/img/landscape/") || path.startsWith("/img/banner/");
        int width = wide ? 320 : path.startsWith("/img/cover/") ? 180 : 128, height = wide ? 180 : width * 3 / 2;
        int rgb = (path.hashCode() & 0x9f9f9f) + 0x303030;
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++)
                deflate.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        new DataOutputStream(header).writeInt(width);
        new DataOutputStream(header).writeInt(height);
        header.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        stream.writeInt(data.length);
        stream.writeBytes(type);
        stream.write(data);
        stream.writeInt((int) crc.getValue());
    }

    /** A mono 16-bit PCM WAV of a tone, Api.MEDIA_SECONDS long; answers a Range with 206. */
    private static void media(HttpExchange exchange, String path) throws IOException {
        int samples = Api.MEDIA_SECONDS * RATE;
        long total = 44 + 2L * samples, from = 0, to = total - 1;
        int status = 200;
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            if (ends[0].isEmpty()) {
                from = ends[1].isEmpty() ? 0 : Math.max(0, total - Long.parseLong(ends[1]));
            } else {
                from = Long.parseLong(ends[0]);
                if (!ends[1].isEmpty())
                    to = Math.min(to, Long.parseLong(ends[1]));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + total);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, to - from + 1);
        ByteArrayOutputStream head = new ByteArrayOutputStream(44);
        head.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        littleEndian(head, total - 8, 4);
        head.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        littleEndian(head, 16, 4);
        littleEndian(head, 1, 2);           // PCM
        littleEndian(head, 1, 2);           // mono
        littleEndian(head, RATE, 4);
        littleEndian(head, RATE * 2, 4);    // bytes a second
        littleEndian(head, 2, 2);           // bytes a frame
        littleEndian(head, 16, 2);          // bits a sample
        head.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        littleEndian(head, 2L * samples, 4);
        byte[] header = head.toByteArray(), buffer = new byte[65536];
        // the tone follows the file's name, so a file streamed and downloaded gives the same bytes
        double hertz = 220 + Math.floorMod(path.substring(path.lastIndexOf('/')).hashCode(), 440);
        OutputStream out = exchange.getResponseBody();
        int filled = 0;
        for (long at = from; at <= to; at++) {
            short sample = (short) (6000 * Math.sin(2 * Math.PI * hertz * ((at - 44) / 2) / RATE));
            buffer[filled++] = at < 44 ? header[(int) at] : (byte) ((at - 44) % 2 == 0 ? sample : sample >> 8);
            if (filled == buffer.length) {
                out.write(buffer);
                filled = 0;
            }
        }
        out.write(buffer, 0, filled);
    }

    private static void littleEndian(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++)
            out.write((int) (value >> (8 * i)));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? new StubServer(Path.of(args[1])) : new StubServer();
        server.start(port);
        System.out.println("stand-in GraphQL server at " + server.graphqlUrl());
    }
}

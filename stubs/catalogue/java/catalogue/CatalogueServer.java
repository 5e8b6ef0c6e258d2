/*
 * Stand-in for the app's catalogue server, which can't be had here: a plain JDK HttpServer on 127.0.0.1
 * serving, from catalogue.json beside it, what app.data.api.AppApi asks for (one game by id, a category's
 * games page by page, a keyword search page by page) and the files the games' URLs name: images, emulator
 * support files, lib archives and game archives, all built from the data when asked.
 */
package catalogue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class CatalogueServer {
    private static final String[] URL_FIELDS = {"logo", "newdownurl", "emusupport", "presskey"};
    private final HttpServer server;
    private final List<JsonObject> games = new ArrayList<>();
    private final int pageSize;
    /** Requests are served side by side, as a real server does: an archive on its way holds up nothing else. */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Port 0 takes a free port; the data file defaults to stubs/catalogue/catalogue.json. */
    public CatalogueServer(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            pageSize = root.get("pageSize").getAsInt();
            for (JsonElement game : root.getAsJsonArray("games")) {
                games.add(game.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static CatalogueServer start(int port) throws IOException {
        CatalogueServer catalogue = new CatalogueServer(port, Paths.get("stubs/catalogue/catalogue.json"));
        catalogue.server.start();
        return catalogue;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Catalogue at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.startsWith("app/")) {
                JsonObject game = find(path.substring(4));
                if (game == null) {
                    send(exchange, 404, "application/json", error("no such game").getBytes(StandardCharsets.UTF_8));
                } else {
                    json(exchange, withUrls(game));
                }
            } else if (path.startsWith("category/")) {
                String category = path.substring(9);
                page(exchange, query, game -> category.equals(text(game, "category")));
            } else if (path.equals("search")) {
                String keyword = param(query, "keyword").toLowerCase(Locale.ROOT);
                page(exchange, query, game -> !keyword.isEmpty() && (text(game, "name") + " " + text(game, "title")
                        + " " + text(game, "keywords")).toLowerCase(Locale.ROOT).contains(keyword));
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", image(path));
            } else if (path.startsWith("rom/") && path.endsWith(".zip")) {
                JsonObject game = bySource(path.substring(4, path.length() - 4));
                if (game == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    // The archive unpacks to <sourceurl>/ holding the ROM the emulator loads
                    String rom = text(game, "sourceurl") + ("n64".equals(text(game, "moniqileixing")) ? ".z64" : ".zip");
                    sendArchive(exchange, zip(rom, romBytes(game)));
                }
            } else if (path.startsWith("lib/") && path.endsWith(".zip")) {
                String name = path.substring(4, path.length() - 4);
                send(exchange, 200, "application/zip", zip(name + "/keys.cfg", ("keys " + name).getBytes()));
            } else if (path.startsWith("emu/")) {
                send(exchange, 200, "application/octet-stream", ("support " + path).getBytes());
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", error(e.toString()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void page(HttpExchange exchange, String query, java.util.function.Predicate<JsonObject> filter) throws IOException {
        int page = Integer.parseInt(param(query, "page"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject game : games) {
            if (filter.test(game) && index++ >= (page - 1) * pageSize && list.size() < pageSize) {
                list.add(withUrls(game));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("msg", "");
        answer.add("list", list);
        json(exchange, answer);
    }

    private JsonObject withUrls(JsonObject game) {
        JsonObject copy = game.deepCopy();
        for (String field : URL_FIELDS) {
            if (copy.has(field)) {
                copy.addProperty(field, baseUrl() + copy.get(field).getAsString());
            }
        }
        return copy;
    }

    private JsonObject find(String id) {
        return games.stream().filter(g -> id.equals(text(g, "id"))).findFirst().orElse(null);
    }

    private JsonObject bySource(String source) {
        return games.stream().filter(g -> source.equals(text(g, "sourceurl"))).findFirst().orElse(null);
    }

    private static String text(JsonObject game, String field) {
        return game.has(field) ? game.get(field).getAsString() : "";
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A ROM as large as the catalogue lists the game ("2.1M", "900K"): its id, then bytes that don't compress. */
    private static byte[] romBytes(JsonObject game) {
        String size = text(game, "size");
        double amount = Double.parseDouble(size.replaceAll("[^0-9.]", ""));
        byte[] rom = new byte[(int) (amount * (size.endsWith("M") ? 1 << 20 : size.endsWith("K") ? 1 << 10 : 1))];
        new Random(text(game, "id").hashCode()).nextBytes(rom);
        byte[] head = ("ROM " + text(game, "id")).getBytes();
        System.arraycopy(head, 0, rom, 0, Math.min(head.length, rom.length));
        return rom;
    }

    /**
     * Sends an archive as a server on a real line does: at about 256 KB/s, and only the part a Range header asks
     * for ("bytes=FROM-" or "bytes=FROM-TO"), so a paused download can continue where it stopped.
     */
    private static void sendArchive(HttpExchange exchange, byte[] body) throws IOException {
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        int from = 0;
        int to = body.length - 1;
        if (range.matches()) {
            from = Integer.parseInt(range.group(1));
            to = range.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(range.group(2)));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/zip");
        exchange.sendResponseHeaders(range.matches() ? 206 : 200, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at <= to; at += 16384) {
                out.write(body, at, Math.min(16384, to + 1 - at));
                out.flush();
                try {
                    Thread.sleep(64);
                } catch (InterruptedException e) {
                    throw new IOException("stopped", e);
                }
            }
        }
    }

    private static byte[] zip(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

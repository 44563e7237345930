package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the catalogue servers that the app names, catalog-api.example and mods-api.example,
 * which can't be had here. It answers both over HTTPS on 127.0.0.1:443 (stubs/hosts and the
 * certificate that android-build.sh makes send the names here), computing every answer from the
 * data file: /{section}/page/{n}[?sort=title] and /mods/search?q=&amp;page=&amp;size= give JSON
 * [{title, image, url}], 5 to a page; /{section}/{number} is the item's page with its download links
 * (a.download); /images/{section}/{number}.png is its image and /files/{section}/{number}/{file} a file.
 * Mods' image values are complete URLs; the other sections' come without a scheme (//host/path).
 */
public class CatalogServer {

    private record Item(String section, int number, String title, String colour, List<String> files) {
    }

    private final Map<String, List<Item>> sections = new HashMap<>();
    private final HttpsServer server;

    public CatalogServer(File data) throws Exception {
        for (String line : Files.readAllLines(data.toPath())) {
            if (!line.startsWith("#")) {
                String[] row = line.split("\t", -1);
                List<Item> items = sections.computeIfAbsent(row[0], section -> new ArrayList<>());
                List<String> files = row[3].isEmpty() ? List.of() : Arrays.asList(row[3].split(","));
                items.add(new Item(row[0], items.size() + 1, row[1], row[2], files));
            }
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            query.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("^[^=]*=?", ""));
        }
        byte[] body;
        try {
            if (path.length == 4 && path[2].equals("page")) {
                List<Item> items = new ArrayList<>(sections.get(path[1]));
                if (query.containsKey("sort")) {
                    if (!query.get("sort").equals("title")) {
                        throw new IllegalArgumentException("Unknown sort");
                    }
                    items.sort(Comparator.comparing(Item::title));
                }
                body = json(host, page(items, Integer.parseInt(path[3]), 5));
            } else if (path.length == 3 && path[1].equals("mods") && path[2].equals("search")) {
                String search = query.get("q").toLowerCase();
                body = json(host, page(sections.get("mods").stream().filter(item -> item.title().toLowerCase().contains(search))
                        .collect(Collectors.toList()), Integer.parseInt(query.get("page")), Integer.parseInt(query.get("size"))));
            } else if (path.length == 3) {
                Item item = item(path[1], path[2]);
                StringBuilder html = new StringBuilder("<html><body><h1>" + item.title().replace("<", "&lt;") + "</h1>");
                for (String file : item.files()) {
                    html.append("<a class=\"download\" href=\"/files/").append(item.section()).append('/')
                            .append(item.number()).append('/').append(file).append("\">").append(file).append("</a>");
                }
                body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.length == 4 && path[1].equals("images")) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = image.getGraphics();
                graphics.setColor(Color.decode(item(path[2], path[3].replace(".png", "")).colour()));
                graphics.fillRect(0, 0, 64, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                body = png.toByteArray();
            } else if (path.length == 5 && path[1].equals("files")) {
                Item item = item(path[2], path[3]);
                body = (item.files().get(item.files().indexOf(path[4])) + " of " + item.title() + "\n").getBytes(StandardCharsets.UTF_8);
            } else {
                throw new IndexOutOfBoundsException("Not found");
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(e instanceof IllegalArgumentException ? 400 : 404, -1);
        }
        exchange.close();
    }

    private Item item(String section, String number) {
        return sections.get(section).get(Integer.parseInt(number) - 1);
    }

    private static List<Item> page(List<Item> items, int page, int size) {
        int from = (page - 1) * size;
        return from < 0 || from >= items.size() ? List.of() : items.subList(from, Math.min(from + size, items.size()));
    }

    private static byte[] json(String host, List<Item> items) {
        return items.stream().map(item -> {
            String image = "//" + host + "/images/" + item.section() + "/" + item.number() + ".png";
            return "{\"title\":\"" + item.title().replace("\"", "\\\"") + "\",\"image\":\""
                    + (item.section().equals("mods") ? "https:" + image : image)
                    + "\",\"url\":\"https://" + host + "/" + item.section() + "/" + item.number() + "\"}";
        }).collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
    }
}

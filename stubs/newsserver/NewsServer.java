/*
 * Stand-in for the news servers that can't be had here (feeds, search, story pages, galleries and
 * image hosts). It answers the app's proxied requests, whatever their host, from a content folder by
 * path: http://any.host/a/b.xml is FOLDER/a/b.xml, and a missing file is a 404. The search path
 * returns a feed of every item in FOLDER/mobileappfeed whose header holds the word of ?id=.
 * Run: java stubs/newsserver/NewsServer.java PORT FOLDER, and point the app's JVM at it with
 * -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 */
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NewsServer {

	static final String SEARCH_PATH = "/APPApi/English/search/";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("News server on port " + server.getAddress().getPort() + ", content " + args[1]);
	}

	/** Starts the server on localhost; port 0 takes a free port. */
	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			File file = new File(folder, path);
			byte[] body;
			if (path.equals(SEARCH_PATH))
				body = search(folder, word(exchange.getRequestURI().getRawQuery()));
			else if (file.isFile())
				body = Files.readAllBytes(file.toPath());
			else {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
	}

	private static String word(String query) {
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith("id="))
					return URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
		return "";
	}

	/** A feed of every item of the folder's feeds whose header holds word, ignoring case, each newsID once. */
	static byte[] search(File folder, String word) throws IOException {
		try {
			return feed(folder, word.toLowerCase(Locale.ROOT));
		} catch (ParserConfigurationException | SAXException | TransformerException e) {
			throw new IOException(e);
		}
	}

	private static byte[] feed(File folder, String wanted)
			throws IOException, ParserConfigurationException, SAXException, TransformerException {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document result = builder.newDocument();
		Element channel = result.createElement("channel");
		result.appendChild(result.createElement("rss")).appendChild(channel);
		Set<String> ids = new HashSet<>();
		if (!wanted.isEmpty()) {
			List<Path> feeds;
			try (Stream<Path> files = Files.walk(new File(folder, "mobileappfeed").toPath())) {
				feeds = files.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
			}
			for (Path feed : feeds) {
				NodeList items = builder.parse(feed.toFile()).getElementsByTagName("item");
				for (int i = 0; i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					if (text(item, "header").toLowerCase(Locale.ROOT).contains(wanted) && ids.add(text(item, "newsID")))
						channel.appendChild(result.importNode(item, true));
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(result), new StreamResult(out));
		return out.toByteArray();
	}

	private static String text(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}

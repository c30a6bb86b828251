/*
 * Stands in for the video site's channel feed server, which cannot be reached here: a small local
 * HTTP server that serves the files of one folder (the channel's Atom feeds and their thumbnail
 * images) at their paths under that folder. The app's feed_url setting points at it.
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class FeedServer {

	private final HttpServer server;

	private FeedServer(HttpServer server) {
		this.server = server;
	}

	/**
	 * Serves the files under folder on localhost:port; a missing file answers 404.
	 */
	public static FeedServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".xml") ? "application/atom+xml" : "image/png");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return new FeedServer(server);
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Arguments: the folder to serve and the port, e.g. stubs/feeds 8421.
	 */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Feed server: serving " + args[0] + " on http://localhost:" + args[1] + "/");
	}
}

// Stand-in for the game's media server (stubs/, see README): answers
// GET /media-resource/get?packageName=...&resourceName=NAME with the file NAME of stubs/media, or 404.
// The JVM's http.proxyHost/http.proxyPort (surefire's argLine) send http://media.example/... here.
package media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MediaServer {

	private static final File MEDIA = new File("stubs/media");
	private static HttpServer server;

	/** Starts the server on the proxy port, unless it runs already. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18089)), 0);
		server.createContext("/media-resource/get", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = null;
				String query = exchange.getRequestURI().getRawQuery();
				for (String parameter : query == null ? new String[0] : query.split("&")) {
					if (parameter.startsWith("resourceName="))
						file = new File(MEDIA, new File(URLDecoder.decode(parameter.substring(13), StandardCharsets.UTF_8)).getName());
				}
				if (file == null || !file.isFile()) {
					exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
				} else {
					exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, file.length());
					OutputStream body = exchange.getResponseBody();
					Files.copy(file.toPath(), body);
					body.close();
				}
				exchange.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}
}

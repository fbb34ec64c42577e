// Stand-in for the game's stats server (pay.stats-host.example, count.stats-host.example), on
// 127.0.0.1 at the port in -Dhttp.proxyPort; the JVM's http.proxyHost/http.proxyPort send the
// code's URLs here. Each report (/smspay/..., /rc/...) is acknowledged with the key in its URL,
// /choose/... with the company and /version/... with the version and address it was started with.
package statsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatsServer {
	public static final List<String> paths = new CopyOnWriteArrayList<String>();
	private static HttpServer server;

	public static void start(final int company, final int version, final String url) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			paths.add(path);
			String[] parts = path.split("/");
			String reply;
			if (parts[1].equals("choose")) {
				reply = "<company>" + company + "</company>";
			} else if (parts[1].equals("version")) {
				reply = "<version>" + version + "</version><url>" + url + "</url>";
			} else {
				reply = "<key>" + parts[parts[1].equals("rc") ? 7 : 15] + "</key>";
			}
			byte[] body = ("<item>" + reply + "</item>").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
		paths.clear();
	}
}

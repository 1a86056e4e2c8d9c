package contenthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the content host (http://www.content-host.example/app/), bound to 127.0.0.1 on a free port.
 * It serves the folder it is given: allfiles.txt lists the names of its files, one a line,
 * and images/NAME answers with that file's bytes, or 404 for a name it doesn't hold.
 */
public class ContentHost {

	private final File folder;
	private final HttpServer server;

	public ContentHost(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address that stands for http://www.content-host.example/app/ */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/allfiles.txt")) {
			StringBuilder names = new StringBuilder();
			for (File file : folder.listFiles()) {
				if (file.isFile()) {
					names.append(file.getName()).append('\n');
				}
			}
			body = names.toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/images/")) {
			File file = new File(folder, path.substring("/images/".length()));
			if (file.isFile() && folder.equals(file.getParentFile())) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}

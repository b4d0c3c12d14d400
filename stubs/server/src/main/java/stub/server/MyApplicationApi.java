package stub.server;

import com.sun.net.httpserver.HttpServer;

final class MyApplicationApi {
    private MyApplicationApi() {
    }

    static void register(HttpServer server) {
    }
}

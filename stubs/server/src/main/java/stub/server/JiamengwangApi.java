package stub.server;

import com.sun.net.httpserver.HttpServer;

final class JiamengwangApi {
    private JiamengwangApi() {
    }

    static void register(HttpServer server) {
    }
}

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment server's refund service at service.refundUrl
 * (http://127.0.0.1:8090/refund). It takes the refund as query parameters (orderId, refundAmount,
 * refundPwd) and answers {"status":...,"message":...}: "fail" for a request without an order or
 * without a positive amount, "success" otherwise. It moves no money.
 */
public class RefundStub {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        server.createContext("/refund", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String orderId = params.get("orderId");
            String amount = params.getOrDefault("refundAmount", "");
            String status = "fail";
            String message;
            if (orderId == null || orderId.isEmpty()) {
                message = "Missing orderId";
            } else if (!amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
                message = "Invalid refund amount " + amount + " for order " + orderId;
            } else {
                status = "success";
                message = "Refund of " + amount + " accepted for order " + orderId;
            }
            byte[] body = ("{\"status\":\"" + status + "\",\"message\":\"" + message.replace("\"", "'") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Refund stand-in listening on 127.0.0.1:8090/refund");
    }
}

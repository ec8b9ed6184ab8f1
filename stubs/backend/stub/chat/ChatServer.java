package stub.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the customer chat server (wss://chat-server.example/customer?token=...), which cannot
 * be had here: a plain ws:// server on 127.0.0.1 (Java-WebSocket 1.3.0) that plays the server's side
 * of the protocol the chat screen speaks and relays to an agent side that a run drives (agentJoin,
 * agentSay, agentTyping, closeSession).
 */
public class ChatServer extends WebSocketServer {

    private final Gson gson = new Gson();
    private final List<String> customerMessages = new ArrayList<>();
    private volatile WebSocket customer;
    private String token, reason, sessionId, agentName = "Müşteri Temsilcisi";
    private boolean initiated, agentAvailable, workingHours = true;
    private int customerTyping;

    public ChatServer() {
        super(new InetSocketAddress("127.0.0.1", freePort()));
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server and returns the address the app connects to, e.g. "ws://127.0.0.1:40123/customer". */
    public String startServer() throws InterruptedException {
        start();
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("127.0.0.1", getPort())) {
                break;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        return "ws://127.0.0.1:" + getPort() + "/customer";
    }

    public void stopServer() {
        try {
            stop();
        } catch (IOException | InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int at = resource.indexOf("token=");
        String t = at < 0 ? "" : URLDecoder.decode(URLDecoder.decode(resource.substring(at + 6).split("&")[0], StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        if (!resource.startsWith("/customer") || t.trim().isEmpty()) {
            conn.close(1008, "invalid token");
            return;
        }
        customer = conn;
        token = t;
        reason = null;
        sessionId = null;
        initiated = false;
        customerTyping = 0;
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        if (conn != customer) return;
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String type = m.has("type") ? m.get("type").getAsString() : "";
        if (type.equals("initiate-chat")) {
            reason = m.has("reason") ? m.get("reason").getAsString() : null;
            if (!workingHours) {
                send("out-of-working-ours", "display", "Müşteri hizmetlerimiz her gün 09:00 - 23:00 saatleri arasında hizmet vermektedir.");
                return;
            }
            initiated = true;
            send("chat-initiated");
            if (agentAvailable) establish();
            else send("waiting-available-agent");
        } else if (type.equals("ping")) {
            send("pong");
        } else if (type.equals("typing")) {
            customerTyping++;
        } else if (type.equals("chat-message") && m.has("text")) {
            customerMessages.add(m.get("text").getAsString());
        } else if (type.equals("close-session")) {
            initiated = false;
            sessionId = null;
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String why, boolean remote) {
        // Not synchronized: stop() holds this server's lock while it waits for the thread that calls this.
        if (conn == customer) {
            customer = null;
            sessionId = null;
            initiated = false;
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) ex.printStackTrace();
    }

    private void establish() {
        sessionId = "cs-" + UUID.randomUUID();
        send("session-established", "name", agentName, "display", agentName + " sohbete katıldı.");
    }

    /** Sends a message of this type to the customer, with name/value pairs and the session id. */
    private void send(String type, String... fields) {
        if (customer == null || !customer.isOpen()) return;
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("isCustomerMessage", false);
        m.addProperty("timeStamp", System.currentTimeMillis());
        m.addProperty("sessionId", sessionId);
        for (int i = 0; i < fields.length; i += 2) m.addProperty(fields[i], fields[i + 1]);
        customer.send(gson.toJson(m));
    }

    // ---------------------------------------------------------------- agent side, driven by a run

    /** An agent becomes available; a customer who is waiting gets the session at once. */
    public synchronized void agentJoin(String name) {
        agentName = name;
        agentJoin();
    }

    public synchronized void agentJoin() {
        agentAvailable = true;
        if (initiated && sessionId == null) establish();
    }

    public synchronized void agentSay(String text) {
        if (sessionId == null) throw new IllegalStateException("no chat session");
        send("chat-message", "name", agentName, "text", text);
    }

    public synchronized void agentTyping() {
        send("typing", "name", agentName);
    }

    /** The agent ends the session and the server closes the customer's connection. */
    public synchronized void closeSession() {
        send("close-session", "name", agentName);
        if (customer != null) customer.close(1000, "session closed");
        agentAvailable = false;
    }

    /** Outside working hours, a chat request is answered with "out-of-working-ours". */
    public synchronized void setWorkingHours(boolean open) {
        workingHours = open;
    }

    public synchronized List<String> lastCustomerMessages() {
        return new ArrayList<>(customerMessages);
    }

    public synchronized int customerTypingCount() {
        return customerTyping;
    }

    public synchronized boolean isCustomerConnected() {
        return customer != null && customer.isOpen();
    }

    /** Whether the connected customer has asked for a chat (initiate-chat). */
    public synchronized boolean isChatRequested() {
        return initiated;
    }

    public synchronized String chatReason() {
        return reason;
    }

    public synchronized String customerToken() {
        return token;
    }

    public synchronized String sessionId() {
        return sessionId;
    }
}

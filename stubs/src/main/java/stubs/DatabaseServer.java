package stubs;

import java.io.IOException;

/**
 * Stand-in for the Firebase Realtime Database server, on this machine: GET / answers the whole database as one
 * JSON document, first database.json; setDocument replaces it and deny makes every read refused (403), as the
 * real server refuses a read that its rules forbid.
 */
public final class DatabaseServer extends StubServer {
    private volatile String document = resource("database.json");
    private volatile boolean denied;

    private DatabaseServer(int port) throws IOException {
        super(port);
        context("/", exchange -> {
            if (denied) reply(exchange, 403, "{\"error\":\"Permission denied\"}");
            else reply(exchange, 200, withBase(exchange, document));
        });
    }

    public static DatabaseServer start(int port) throws IOException {
        return new DatabaseServer(port);
    }

    public void setDocument(String json) {
        document = json;
    }

    public void deny(boolean denied) {
        this.denied = denied;
    }
}

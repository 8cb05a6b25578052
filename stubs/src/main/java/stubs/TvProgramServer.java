// Stand-in for the TV program API server, run on this machine.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;

/**
 * Stand-in for the TV program API server, on this machine: GET /program/{clientId} answers that channel's
 * week from tv_program.json (or setProgram), days of channels of program items; an unknown client id is a 404.
 */
public final class TvProgramServer extends StubServer {
    private final JsonObject data = new Gson().fromJson(resource("tv_program.json"), JsonObject.class);

    private TvProgramServer(int port) throws IOException {
        super(port);
        context("/program/", exchange -> {
            String clientId = exchange.getRequestURI().getPath().substring("/program/".length());
            if (data.has(clientId)) reply(exchange, 200, data.get(clientId).toString());
            else reply(exchange, 404, "{\"error\":\"No program\"}");
        });
    }

    public static TvProgramServer start(int port) throws IOException {
        return new TvProgramServer(port);
    }

    /** Serves json as the week of clientId from now on. */
    public void setProgram(String clientId, String json) {
        data.add(clientId, new Gson().fromJson(json, com.google.gson.JsonElement.class));
    }
}

// Stand-in for the Firebase Realtime Database server (and the channels' HLS streams), run on this machine.
package stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Firebase Realtime Database server, on this machine: GET / answers the whole database as one
 * JSON document, first database.json; setDocument replaces it and deny makes every read refused (403), as the
 * real server refuses a read that its rules forbid. It also serves the channels' HLS streams that the document
 * names: GET /hls/{channel}/index.m3u8, a live playlist of MPEG-TS segments that carry no programme.
 */
public final class DatabaseServer extends StubServer {
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
            + "#EXTINF:4.0,\nsegment0.ts\n#EXTINF:4.0,\nsegment1.ts\n";
    private volatile String document = resource("database.json");
    private volatile boolean denied;

    private DatabaseServer(int port) throws IOException {
        super(port);
        context("/", exchange -> {
            if (denied) reply(exchange, 403, "{\"error\":\"Permission denied\"}");
            else reply(exchange, 200, withBase(exchange, document));
        });
        context("/hls/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith(".m3u8")) {
                reply(exchange, 200, "application/vnd.apple.mpegurl", PLAYLIST.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] segment = new byte[188 * 64];
                for (int i = 0; i < segment.length; i += 188) {
                    segment[i] = 0x47;
                    segment[i + 1] = 0x1F;
                    segment[i + 2] = (byte) 0xFF;
                    segment[i + 3] = 0x10;
                }
                reply(exchange, 200, "video/mp2t", segment);
            }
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

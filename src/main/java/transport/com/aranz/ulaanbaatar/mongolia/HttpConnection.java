/*
 * Opens a connection to the given URL, which defaults to GET, and returns the whole response body
 * as UTF-8 text through XMLParserFromLocal.getXML, which also closes the stream.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with GET and returns the body as text.
 */
public class HttpConnection {

    public String readUrl(String mapsApiDirectionsUrl) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(mapsApiDirectionsUrl).openConnection();
        try {
            InputStream in = urlConnection.getInputStream();
            return XMLParserFromLocal.getXML(in);
        } finally {
            // Disconnect runs even when reading throws, and the IOException still reaches the
            // caller.
            urlConnection.disconnect();
        }
    }
}

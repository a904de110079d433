/*
 * Snapshots a parsed URI into its lowercased scheme, its host, an effective port and its string
 * form, which toString returns.
 */
package web;

import java.net.URI;
import java.util.Locale;

public class RequestUrl {
    public final String scheme;
    public final String host;
    public final int port;
    public final String url;

    public RequestUrl(URI uri) {
        scheme = uri.getScheme().toLowerCase(Locale.ROOT);
        host = uri.getHost();
        // getPort gives -1 when the URI has no port, so "http" maps to 80 and any other scheme to
        // 443.
        port = uri.getPort() != -1 ? uri.getPort() : scheme.equals("http") ? 80 : 443;
        url = uri.toString();
    }

    @Override
    public String toString() {
        return url;
    }
}

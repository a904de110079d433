/*
 * parse turns a URL string into a URI and keeps it only if it passes the checks; build then wraps
 * the last accepted URI in a RequestUrl. A successful parse must come first, because the
 * RequestUrl constructor reads the URI.
 */
package web;

import java.net.URI;
import java.net.URISyntaxException;

public class RequestUrlBuilder {
    public URI uri;

    /**
     * Accepts an absolute http or https URL with a host. base is not read.
     */
    public void parse(RequestUrl base, String url) {
        URI parsed;
        try {
            parsed = new URI(url);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URL: " + url, e);
        }
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https': " + url);
        }
        if (parsed.getHost() == null) {
            throw new IllegalArgumentException("Invalid URL host: " + url);
        }
        // The field is assigned only after every check passes, so a refused URL leaves the earlier
        // URI in place.
        uri = parsed;
    }

    public RequestUrl build() {
        return new RequestUrl(uri);
    }
}

/*
 * Checks the no-argument ObjectHolder as an HTTP request builder: setUrl validates and maps the
 * URL, addHeader and setHeader build the header list, setMethod checks the method against its
 * body, and build returns a RequestPipeline holding the url, method, headers, body and tags. The
 * defaults are GET, no body and the shared empty tag map.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import maps.EmptyMaps;
import payload.RequestPayload;
import requests.RequestPipeline;
import web.HeaderSet;

import java.util.List;

import org.junit.Test;

public class HttpRequestTest {
    @Test
    public void buildsARequest() {
        ObjectHolder builder = new ObjectHolder();
        // wss is rewritten to https before parsing, and the port 8443 and the query are kept.
        builder.setUrl("wss://localhost:8443/feed?x=1");
        builder.addHeader("Accept", "a");
        // addHeader appends, so both Accept values stay, in order.
        builder.addHeader("Accept", "b");
        builder.setHeader("X-Id", "1");
        // setHeader drops every earlier header whose name matches ignoring case and appends the
        // new one with its own spelling, so only "x-id" with "2" remains.
        builder.setHeader("x-id", "2");
        RequestPipeline request = builder.build();
        assertEquals("https://localhost:8443/feed?x=1", request.url.toString());
        assertEquals("localhost", request.url.host);
        assertEquals(8443, request.url.port);
        assertEquals("GET", request.method);
        assertEquals(List.of("Accept", "a", "Accept", "b", "x-id", "2"), request.headers.namesAndValues);
        assertNull(request.body);
        assertSame(EmptyMaps.EMPTY, request.tags);
    }

    @Test
    public void mapsWebSocketUrlsAndRefusesOthers() {
        ObjectHolder builder = new ObjectHolder();
        // Calling build before any setUrl fails with "url == null".
        assertEquals("url == null", assertThrows(IllegalStateException.class, builder::build).getMessage());
        builder.setUrl("ws://localhost/chat");
        // ws maps to http, and without an explicit port the URL gets 80.
        assertEquals("http://localhost/chat", builder.build().url.toString());
        assertEquals(80, builder.build().url.port);
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("ftp://localhost/file"));
        // A scheme other than http or https after mapping, or a missing host, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("http:///path"));
    }

    @Test
    public void checksTheMethodAgainstItsBody() {
        ObjectHolder builder = new ObjectHolder();
        builder.setUrl("http://localhost/");
        RequestPayload body = new RequestPayload(new byte[] {1});
        // An empty method is refused; POST needs a body, while GET and HEAD must have none.
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("", null));
        assertEquals("method POST must have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("POST", null)).getMessage());
        assertEquals("method GET must not have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("GET", body)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("HEAD", body));
        builder.setMethod("POST", body);
        RequestPipeline request = builder.build();
        assertEquals("POST", request.method);
        assertSame(body, request.body);
    }

    @Test
    public void refusesBadHeadersAndKeepsTheOthers() {
        ObjectHolder builder = new ObjectHolder();
        builder.setUrl("http://localhost/");
        builder.addHeader("Accept", "a");
        // Header names must be non-empty and free of spaces and non-ASCII characters.
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("", "v"));
        assertThrows(IllegalArgumentException.class, () -> builder.setHeader("Bad Name", "v"));
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("Caf\u00e9", "v"));
        // A value with a newline is refused, and the message gives the char in hex and its index;
        // a tab is accepted.
        assertEquals("Unexpected char 0x0a at 1 in Accept value",
                assertThrows(IllegalArgumentException.class, () -> builder.setHeader("Accept", "a\nb")).getMessage());
        builder.addHeader("X-Tab", "a\tb");
        HeaderSet headers = builder.build().headers;
        // The failed calls changed nothing, so only the headers added successfully remain.
        assertEquals(List.of("Accept", "a", "X-Tab", "a\tb"), headers.namesAndValues);
    }
}

/*
 * Holds the body bytes as given; the array is not copied.
 */
package payload;

/**
 * A request body: the bytes it sends.
 */
public class RequestPayload {
    public final byte[] content;

    public RequestPayload(byte[] content) {
        this.content = content;
    }
}

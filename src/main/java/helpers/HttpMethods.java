/*
 * Only exact, case-sensitive "GET" and "HEAD" forbid a request body.
 */
package helpers;

public final class HttpMethods {
    public static boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}

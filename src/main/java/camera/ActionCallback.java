/*
 * Pairs a RequestPipeline with an int kind; ImageReaderSurface stores one as its listener.
 */
package camera;

import requests.RequestPipeline;

public class ActionCallback {
    public final RequestPipeline pipeline;
    public final int kind;

    public ActionCallback(RequestPipeline pipeline, int kind) {
        this.pipeline = pipeline;
        this.kind = kind;
    }
}

/*
 * Pairs a RequestPipeline with an int kind, both fixed at construction.
 */
package capture;

import requests.RequestPipeline;

public class CaptureSource {
    public final RequestPipeline pipeline;
    public final int kind;

    public CaptureSource(RequestPipeline pipeline, int kind) {
        this.pipeline = pipeline;
        this.kind = kind;
    }
}

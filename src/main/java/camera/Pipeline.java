/*
 * A CameraCallback that pairs a RequestPipeline with an int kind, both fixed at construction.
 */
package camera;

import camerabase.CameraCallback;
import requests.RequestPipeline;

public class Pipeline extends CameraCallback {
    public final RequestPipeline pipeline;
    public final int kind;

    public Pipeline(RequestPipeline pipeline, int kind) {
        this.pipeline = pipeline;
        this.kind = kind;
    }
}

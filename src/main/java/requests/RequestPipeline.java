/*
 * A mutable record: one constructor sets only kind for the capture role, the other sets URL,
 * method, headers, body and tags for the HTTP role.
 */
package requests;

import camera.SurfaceWrapper;
import camerabase.SurfaceTarget;
import capture.CaptureCallback;
import capture.CaptureStageNode;
import payload.RequestPayload;
import web.HeaderSet;
import web.RequestUrl;

import java.util.Map;

/**
 * Two roles, as in ObjectHolder: the capture pipeline, or a built HTTP request.
 */
public class RequestPipeline {
    public int kind;

    /**
     * Capture fields are public and assigned after construction.
     */
    public Object current;
    public SurfaceTarget postview;
    public CaptureStageNode node;
    public SurfaceWrapper primaryWrapper;
    public SurfaceWrapper secondaryWrapper;
    public CaptureCallback input;

    public RequestUrl url;
    public String method;
    public HeaderSet headers;
    public RequestPayload body;
    public Map tags;

    /**
     * Leaves every HTTP field null.
     */
    public RequestPipeline(int kind) {
        this.kind = kind;
    }

    /**
     * Leaves kind 0 and every capture field null.
     */
    public RequestPipeline(RequestUrl url, String method, HeaderSet headers, RequestPayload body, Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}

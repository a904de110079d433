/*
 * Immutable description of one output: its SurfaceRef, a raw list of shared surfaces, and optional
 * mirror mode, surface group id and dynamic-range value, any of which may be null.
 */
package camerabase;

import camera.RangeProfile;

import java.util.List;

public class OutputConfig {
    public final SurfaceRef surface;
    public final List sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final RangeProfile dynamicRange;

    public OutputConfig(SurfaceRef surface, List sharedSurfaces, Integer mirrorMode,
                        Integer surfaceGroupId, RangeProfile dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}

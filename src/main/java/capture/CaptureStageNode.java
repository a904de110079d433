/*
 * Describes one capture stage: size, input format, formats and the external-reader flag are fixed
 * at construction, while callbacks and surfaces are public fields assigned afterwards.
 */
package capture;

import android.util.Size;

import app.holder.ConsumerSlot;
import camerabase.CameraCallback;
import camerabase.SurfaceRef;

import java.util.List;

public class CaptureStageNode {
    public final Size size;
    public final int inputFormat;
    public final List formats;
    public final boolean externalReader;
    /**
     * Both slots are kept by reference, so whoever created them sees any consumer set here.
     */
    public final ConsumerSlot requestSlot;
    public final ConsumerSlot errorSlot;

    /**
     * These five stay null until assigned, so readers must check before use.
     */
    public CameraCallback primaryCallback;
    public CameraCallback secondaryCallback;
    public SurfaceRef surface;
    public SurfaceRef secondarySurface;
    public SurfaceRef postviewSurface;

    public CaptureStageNode(Size size, int inputFormat, List formats, boolean externalReader,
                            ConsumerSlot requestSlot, ConsumerSlot errorSlot) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.formats = formats;
        this.externalReader = externalReader;
        this.requestSlot = requestSlot;
        this.errorSlot = errorSlot;
    }
}

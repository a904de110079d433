/*
 * Gathers the processing stages of one capture result path: the executor and camera
 * characteristics are fixed, a RotationHelper is created per monitor, and each stage is a public
 * field set later.
 */
package capture;

import android.hardware.camera2.CameraCharacteristics;

import bitmaps.BitmapStage;
import cropping.CropStage;
import decoding.DecodeStage;
import encoding.EncodeStage;
import results.ResultStage;
import rotation.RotationStage;
import sequencing.SequenceChecker;
import transform.RotationHelper;
import yuv.YuvStage;

import java.util.concurrent.Executor;

public class ResultMonitor {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    public final RotationHelper rotationHelper = new RotationHelper();

    /**
     * Every stage starts null and yuvOutput starts false until some caller assigns them.
     */
    public CaptureCallback input;
    public SequenceChecker sequenceChecker;
    public RotationStage rotationStage;
    public BitmapStage bitmapStage;
    public ResultStage resultStage;
    public EncodeStage encodeStage;
    public DecodeStage decodeStage;
    public CropStage cropStage;
    public YuvStage yuvStage;
    public boolean yuvOutput;

    public ResultMonitor(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.characteristics = characteristics;
    }
}

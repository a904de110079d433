package camerabase;

/**
 * The base of capture callbacks.
 */
public abstract class CameraCallback {
}

package camerabase;

/**
 * The camera that feeds an input; the caller of the library hands it in.
 */
public interface ConsumerSurface {
}

/*
 * A SurfaceTarget backed by an Android ImageReader: the reader is made at construction, its
 * Surface is what getSurface hands out, and close releases it.
 */
package camera;

import android.media.ImageReader;
import android.view.Surface;

import camerabase.CameraCallback;
import camerabase.SurfaceTarget;

import java.util.concurrent.Executor;

public class ImageReaderSurface implements SurfaceTarget {
    public final ImageReader reader;
    public final CameraCallback captureCallback = new CameraCallback() { };
    public ActionCallback listener;
    public Executor executor;

    public ImageReaderSurface(int width, int height, int format, int maxImages) {
        // ImageReader.newInstance rejects non-positive sizes and maxImages below 1 with
        // IllegalArgumentException.
        reader = ImageReader.newInstance(width, height, format, maxImages);
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    /**
     * Only stores the pair; a later call replaces both.
     */
    @Override
    public void setListener(ActionCallback listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * After the reader closes, its Surface can no longer take images, so earlier getSurface
     * results must not be used.
     */
    @Override
    public void close() {
        reader.close();
    }
}

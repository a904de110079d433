/*
 * Factory that builds an ImageReaderSurface with the given size, format and image count.
 */
package imagereader;

import camera.ImageReaderSurface;

public final class ImageBuffer {
    public static ImageReaderSurface create(int width, int height, int format, int maxImages) {
        return new ImageReaderSurface(width, height, format, maxImages);
    }
}

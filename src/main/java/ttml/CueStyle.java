/*
 * Mutable placement and size fields for a region; with no initializers, all start at zero.
 */
package ttml;

/**
 * A region's layout.
 */
public class CueStyle {
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public float width;
    public float height;
    public float textSize;
    public int textSizeType;
    public int verticalType;
}

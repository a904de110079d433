/*
 * Mutable cue fields that build turns into a CueBuilder.
 */
package cues;

/**
 * A cue being built. What is not set stays unset: Integer.MIN_VALUE for ints and -Float.MAX_VALUE
 * for floats.
 */
public class CueEntry {
    public CharSequence text;
    public float line = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -Float.MAX_VALUE;
    public float size = -Float.MAX_VALUE;
    public float textSize = -Float.MAX_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public CueBuilder build() {
        // build leaves both alignments and the bitmap null, positionAnchor and bitmapHeight unset,
        // windowColorSet false and shear 0; text is passed as is, null if never assigned.
        return new CueBuilder(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE,
                textSizeType, textSize, size, -Float.MAX_VALUE, false, 0xFF000000, verticalType, 0.0f);
    }
}

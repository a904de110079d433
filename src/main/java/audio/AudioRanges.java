/*
 * Immutable bundle of audio capture settings: bitrate and sample-rate ranges plus a source, source
 * format and channel count, each of which may be null since all are reference types.
 */
package audio;

import android.util.Range;

public class AudioRanges {
    public final Range bitrate;
    public final Integer sourceFormat;
    public final Integer source;
    public final Range sampleRate;
    public final Integer channelCount;

    public AudioRanges(Range bitrate, Integer sourceFormat, Integer source, Range sampleRate, Integer channelCount) {
        this.bitrate = bitrate;
        this.sourceFormat = sourceFormat;
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}

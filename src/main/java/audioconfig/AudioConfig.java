/*
 * Immutable audio setup holding source, channel count and sample format alongside two sample
 * rates.
 */
package audioconfig;

public class AudioConfig {
    public final int audioSource;
    /**
     * Capture and encode rates are stored separately, so the two may differ.
     */
    public final int captureSampleRate;
    public final int encodeSampleRate;
    public final int channelCount;
    public final int audioFormat;

    public AudioConfig(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.captureSampleRate = captureSampleRate;
        this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }
}

/*
 * Tests ObjectHolder's three builders: each test fills the holder's five generic slots through
 * slots, then checks that the build method copies them into the expected fields in order. Each
 * test also checks that bad input throws an exception whose message names the offending fields.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.Range;

import audio.AudioRanges;
import audioconfig.AudioConfig;
import camera.RangeProfile;
import camerabase.OutputConfig;
import camerabase.SurfaceRef;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigBuildersTest {
    /**
     * Assigns all five public slots directly, so each test controls exactly what the builder
     * reads.
     */
    private static ObjectHolder slots(Object first, Object second, Object third, Object fourth, Object extra) {
        ObjectHolder holder = new ObjectHolder(false);
        holder.first = first;
        holder.second = second;
        holder.third = third;
        holder.fourth = fourth;
        holder.extra = extra;
        return holder;
    }

    @Test
    public void buildsASurfaceConfigOrNamesWhatIsMissing() {
        SurfaceRef surface = new SurfaceRef();
        RangeProfile range = new RangeProfile();
        // Slot order maps to surface, mirrorMode, surfaceGroupId, dynamicRange and sharedSurfaces;
        // a -1 group id and an empty list are accepted.
        OutputConfig config = slots(surface, 0, -1, range, List.of()).buildSurfaceConfig();
        assertSame(surface, config.surface);
        assertEquals(List.of(), config.sharedSurfaces);
        assertEquals(0, (int) config.mirrorMode);
        assertEquals(-1, (int) config.surfaceGroupId);
        assertSame(range, config.dynamicRange);
        // Nulling the first two slots makes the message list surface then mirrorMode together, not
        // just the first missing one.
        assertEquals("Missing required properties: surface mirrorMode", assertThrows(IllegalStateException.class,
                () -> slots(null, null, -1, range, List.of()).buildSurfaceConfig()).getMessage());
    }

    @Test
    public void buildsAudioSettingsOrNamesWhatIsMissing() {
        Range<Integer> bitrate = new Range<>(64000, 128000);
        Range<Integer> sampleRate = new Range<>(8000, 48000);
        // Bitrate comes from the first slot and sampleRate from the fourth; source may stay null
        // without failing.
        AudioRanges settings = slots(bitrate, null, null, sampleRate, null).buildAudioSettings();
        assertSame(bitrate, settings.bitrate);
        assertSame(sampleRate, settings.sampleRate);
        assertNull(settings.source);
        // Filling the second, third and extra slots does not satisfy the required bitrate and
        // sampleRate.
        assertEquals("Missing required properties: bitrate sampleRate", assertThrows(IllegalStateException.class,
                () -> slots(null, 1, 2, null, 3).buildAudioSettings()).getMessage());
    }

    @Test
    public void buildsAnAudioConfigOrNamesTheBadSettings() {
        AudioConfig config = slots(1, 44100, 48000, 2, 2).buildAudioConfig();
        assertEquals(1, config.audioSource);
        assertEquals(44100, config.captureSampleRate);
        assertEquals(48000, config.encodeSampleRate);
        assertEquals(2, config.channelCount);
        assertEquals(2, config.audioFormat);
        // Here the check is positivity, not null: audioSource -1 and channelCount 0 both fail, and
        // this builder throws IllegalArgumentException instead of IllegalStateException.
        assertEquals("Required settings missing or non-positive: audioSource channelCount",
                assertThrows(IllegalArgumentException.class, () -> slots(-1, 44100, 48000, 0, 2).buildAudioConfig()).getMessage());
    }
}

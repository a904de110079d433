/*
 * Checks linkConsumer on an ObjectHolder built from two cameras and a factory callback. Linking a
 * stream key to an output edge waits for the edge's surface future, then posts a ResolutionTask to
 * the main looper that combines the input sizes with the key's format, rotation, mirroring and
 * crop. A holder links only once, and a failed surface future is logged instead of reaching the
 * factory.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import camerabase.ConsumerSurface;
import com.google.common.util.concurrent.SettableFuture;
import resolution.ResolutionNode;
import resolution.ResolutionSpec;
import resolution.ResolutionTask;
import sharing.StreamKey;
import specs.OutputSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinkConsumerTest {
    private final ConsumerSurface camera1 = new ConsumerSurface() { };
    private final ConsumerSurface camera2 = new ConsumerSurface() { };
    private final List<ResolutionTask> received = new ArrayList<>();
    /**
     * received::add is the factory, so each delivered task is recorded here in order.
     */
    private final ObjectHolder holder = new ObjectHolder(camera1, camera2, received::add);
    private final Rect crop = new Rect(0, 0, 320, 240);
    /**
     * The key pairs a primary spec that has crop and mirroring with a secondary spec that has
     * neither, so a check can tell which spec fed each side.
     */
    private final StreamKey key = new StreamKey(new OutputSpec(new Size(320, 240), 34, 90, true, crop),
            new OutputSpec(new Size(160, 120), 35, 180, false, null));
    private final ResolutionSpec primaryInput = new ResolutionSpec(new OutputSpec(new Size(1920, 1080), 0, 0, false, null), true, null);
    private final ResolutionSpec secondaryInput = new ResolutionSpec(new OutputSpec(new Size(1280, 720), 0, 0, false, null), false, null);
    private final SettableFuture<Surface> surfaceFuture = SettableFuture.create();
    /**
     * The edge's node resolves from surfaceFuture, which the tests complete or fail by hand.
     */
    private final ResolutionSpec edge = new ResolutionSpec(key.primary, true, new ResolutionNode(surfaceFuture));

    private void link(ResolutionSpec output) {
        holder.linkConsumer(camera1, camera2, primaryInput, secondaryInput, Map.entry(key, output));
    }

    @Test
    public void theFactoryReceivesTheOutputOnceItsSurfaceIsThere() {
        link(edge);
        // Nothing arrives before the surface future completes, even after pending main-looper work
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        Surface surface = new Surface(new SurfaceTexture(0));
        surfaceFuture.set(surface);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        ResolutionTask output = received.get(0);
        assertSame(surface, output.surface);
        assertSame(crop, output.cropRect);
        // Sizes come from the input specs, 1920x1080 and 1280x720, while format, rotation and
        // mirroring come from the key's specs.
        assertEquals(new Size(1920, 1080), output.primary.size);
        assertEquals(34, output.primary.format);
        assertEquals(90, output.primary.rotation);
        assertTrue(output.primary.mirroring);
        assertSame(camera1, output.primary.camera);
        assertEquals(new Size(1280, 720), output.secondary.size);
        assertEquals(35, output.secondary.format);
        assertEquals(180, output.secondary.rotation);
        // The secondary side gets no camera.
        assertNull(output.secondary.camera);
    }

    @Test
    public void refusesASecondLinkAClosedEdgeAndLogsAFailure() {
        link(edge);
        // A second link on the same holder is refused even with the same edge, and the closed edge
        // is refused as well.
        assertEquals("Consumer can only be linked once.",
                assertThrows(IllegalStateException.class, () -> link(edge)).getMessage());
        ResolutionSpec closed = new ResolutionSpec(key.primary, true, new ResolutionNode(SettableFuture.create()));
        closed.closed = true;
        assertThrows(IllegalStateException.class, () -> link(closed));

        ShadowLog.clear();
        // A failed surface future produces one log entry under "ResolutionCallback" and no task.
        surfaceFuture.setException(new IllegalStateException("no surface"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("ResolutionCallback").size());
    }
}

/*
 * Checks that constructing ObjectHolder from capture options, a size, null and a flag assembles a
 * capture pipeline. The node lands in extra, the request pipeline in third, the result monitor in
 * fourth and the unpacked options in second. The tests read formats, image readers and stages from
 * those slots, then release the holder to see the surfaces close and the readers shut once the
 * main looper runs. They also cover the error for a missing option unpacker and the refusal when
 * the holder is built off the main thread.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Size;

import camera.ImageReaderSurface;
import camerabase.CaptureKeys;
import camerabase.CaptureOptions;
import camerabase.OptionKeys;
import camerabase.OptionsBuilder;
import capture.CaptureStageNode;
import capture.ResultMonitor;
import com.google.android.gms.internal.measurement.L1_2;
import requests.RequestPipeline;
import targets.TargetKeys;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureNodeTest {
    private static final Size SIZE = new Size(640, 480);

    /**
     * Builds options with an unpacker that just stores the source config under "unpacked", so a
     * test can tell that the holder ran it; extra arguments are read as key, value pairs, and an
     * odd count throws ArrayIndexOutOfBoundsException.
     */
    private static CaptureOptions config(int inputFormat, Object... keysAndValues) {
        OptionsBuilder builder = new OptionsBuilder();
        builder.options.put(OptionKeys.OPTION_UNPACKER,
                (requests.OptionUnpacker) (config, out) -> out.options.put("unpacked", config));
        builder.options.put(CaptureOptions.OPTION_INPUT_FORMAT, inputFormat);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.options.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void buildsTheNodeAndReleasesIt() {
        // Input format 256 with output mode 0 yields a single format, so no secondary surface is
        // set up.
        CaptureOptions config = config(256, CaptureKeys.OPTION_OUTPUT_MODE, 0);
        ObjectHolder holder = new ObjectHolder(config, SIZE, null, false);

        CaptureStageNode node = (CaptureStageNode) holder.extra;
        RequestPipeline pipeline = (RequestPipeline) holder.third;
        ResultMonitor monitor = (ResultMonitor) holder.fourth;
        assertEquals(List.of(256), node.formats);
        assertSame(node, pipeline.node);
        // The second slot is the unpacker's output, which is proven by finding the original config
        // stored under "unpacked".
        assertSame(config, ((CaptureOptions) holder.second).retrieveOption("unpacked", null));
        ImageReaderSurface reader = (ImageReaderSurface) pipeline.primaryWrapper.target;
        assertEquals(256, reader.reader.getImageFormat());
        assertEquals(640, reader.reader.getWidth());
        assertNotNull(node.surface);
        assertNotNull(node.primaryCallback);
        assertNull(node.secondarySurface);
        assertSame(pipeline.input, monitor.input);
        assertNotNull(((ConsumerSlot) ((capture.CaptureCallback) monitor.input).inputSlot).consumer);
        assertNotNull(monitor.cropStage);
        assertNull(monitor.yuvStage);

        // Release completes the surface close future at once, but the reader stays open and
        // returns null until queued main-looper work runs; after that, acquireNextImage throws.
        holder.release();
        assertTrue(node.surface.closeFuture.isDone());
        assertNull(reader.reader.acquireNextImage());
        shadowOf(Looper.getMainLooper()).idle();
        assertThrows(IllegalStateException.class, reader.reader::acquireNextImage);
    }

    @Test
    public void picksFormatsReadersAndStages() {
        // Output mode 1 adds a second format, listed as 32 before 256, and the secondary reader
        // uses 32.
        ObjectHolder twoFormats = new ObjectHolder(config(256, CaptureKeys.OPTION_OUTPUT_MODE, 1), SIZE, null, false);
        CaptureStageNode node = (CaptureStageNode) twoFormats.extra;
        RequestPipeline pipeline = (RequestPipeline) twoFormats.third;
        assertEquals(List.of(32, 256), node.formats);
        assertEquals(32, ((ImageReaderSurface) pipeline.secondaryWrapper.target).reader.getImageFormat());
        assertNotNull(node.secondaryCallback);
        twoFormats.release();
        assertTrue(node.secondarySurface.closeFuture.isDone());

        // Input format 35 is the one case here that creates a yuvStage on the monitor.
        assertNotNull(((ResultMonitor) new ObjectHolder(config(35), SIZE, null, false).fourth).yuvStage);
        // A buffer format of 35 wins over both the input format 256 and the output format 32.
        assertEquals(List.of(35), ((CaptureStageNode) new ObjectHolder(config(256, CaptureOptions.OPTION_BUFFER_FORMAT, 35,
                CaptureKeys.OPTION_OUTPUT_FORMAT, 32), SIZE, null, false).extra).formats);
        // Output format 35 alone does not replace input format 256, while 4101 on the next check
        // does.
        assertEquals(List.of(256), ((CaptureStageNode) new ObjectHolder(config(256, CaptureKeys.OPTION_OUTPUT_FORMAT, 35),
                SIZE, null, false).extra).formats);
        assertEquals(List.of(4101), ((CaptureStageNode) new ObjectHolder(config(256, CaptureKeys.OPTION_OUTPUT_FORMAT, 4101),
                SIZE, null, false).extra).formats);

        // With the last constructor argument true, the primary target is an L1_2 postview that
        // itself wraps the image reader.
        RequestPipeline external = (RequestPipeline) new ObjectHolder(config(256), SIZE, null, true).third;
        assertTrue(external.postview instanceof L1_2);
        assertSame(external.postview, external.primaryWrapper.target);
        assertTrue(((L1_2) external.postview).target instanceof ImageReaderSurface);
    }

    @Test
    public void refusesAMissingUnpackerAndOtherThreads() throws Exception {
        OptionsBuilder named = new OptionsBuilder();
        named.options.put(TargetKeys.OPTION_TARGET_NAME, "Preview-1");
        // The missing-unpacker message names the target when OPTION_TARGET_NAME is set and
        // otherwise falls back to the options' toString.
        assertEquals("Implementation is missing option unpacker for Preview-1", assertThrows(IllegalStateException.class,
                () -> new ObjectHolder(named.build(), SIZE, null, false)).getMessage());
        CaptureOptions unnamed = new OptionsBuilder().build();
        assertEquals("Implementation is missing option unpacker for " + unnamed, assertThrows(IllegalStateException.class,
                () -> new ObjectHolder(unnamed, SIZE, null, false)).getMessage());

        // The failure is caught on the worker thread and handed back through the reference, since
        // an exception thrown there would not fail the test; join orders the read after it.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                new ObjectHolder(config(256), SIZE, null, false);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        thread.start();
        thread.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
    }
}

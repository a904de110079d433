/*
 * Checks ObjectHolder built from a messenger, a context and a registrar as a plugin channel. Its
 * second slot holds a codec that wraps the messenger. getHandler creates one ChannelHandler that
 * points back at the holder and returns that same handler on later calls. runOnMainThread runs
 * work at once for an Activity but posts it for other contexts.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import bridge.ApiRegistrar;
import bridge.ChannelHandler;
import channels.Messenger;
import codecs.CodecHolder;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginChannelTest {
    private final Messenger messenger = new Messenger() { };
    private final ApiRegistrar registrar = new ApiRegistrar() { };

    @Test
    public void makesItsHandlerOnce() {
        ObjectHolder channel = new ObjectHolder(messenger, RuntimeEnvironment.getApplication(), registrar);
        assertSame(messenger, ((CodecHolder) channel.second).codec.codec.messenger);
        ChannelHandler handler = (ChannelHandler) channel.getHandler();
        assertSame(channel, handler.holder);
        assertSame(handler, channel.getHandler());
    }

    @Test
    public void runsOnTheMainThreadAndRefusesANullMessenger() {
        AtomicInteger runs = new AtomicInteger();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity case runs synchronously, since the count is already 1 right after the call.
        new ObjectHolder(messenger, activity, registrar).runOnMainThread(runs::incrementAndGet);
        assertEquals(1, runs.get());

        // With the application context, the runnable waits until queued main-looper work runs.
        new ObjectHolder(messenger, RuntimeEnvironment.getApplication(), registrar).runOnMainThread(runs::incrementAndGet);
        assertEquals(1, runs.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());

        // A null messenger fails in the constructor with a message naming binaryMessenger.
        assertEquals("Parameter specified as non-null is null: binaryMessenger", assertThrows(NullPointerException.class,
                () -> new ObjectHolder(null, activity, registrar)).getMessage());
    }
}

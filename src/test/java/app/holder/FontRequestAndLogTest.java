/*
 * Checks the four-argument ObjectHolder as a font request, whose fourth slot joins authority,
 * package and query with dashes and whose toString lists the parts and certificates. Also checks
 * the static logError helper, which writes one error line.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FontRequestAndLogTest {
    @Test
    public void fontRequestJoinsItsPartsAndPrintsCertificates() {
        ObjectHolder request = new ObjectHolder("com.example.fonts", "com.example", "name=Roboto",
                List.of(List.of(new byte[] {1, 2})));
        assertEquals("com.example.fonts-com.example-name=Roboto", request.fourth);
        assertEquals("FontRequest {mProviderAuthority: com.example.fonts, mProviderPackage: com.example, "
                + "mQuery: name=Roboto, mCertificates: [ \"AQI=\n\" ]}mCertificatesArray: 0", request.toString());
        // A null query is joined as the text "null" rather than rejected, unlike a null authority,
        // package or certificate list.
        assertEquals("a-b-null", new ObjectHolder("a", "b", null, List.of()).fourth);
    }

    @Test
    public void fontRequestRefusesNulls() {
        assertThrows(NullPointerException.class, () -> new ObjectHolder(null, "b", "q", List.of()));
        assertThrows(NullPointerException.class, () -> new ObjectHolder("a", null, "q", List.of()));
        assertThrows(NullPointerException.class, () -> new ObjectHolder("a", "b", "q", null));
    }

    @Test
    public void logErrorWritesOneErrorLine() {
        ShadowLog.clear();
        // logError logs under the "WebChromeClientImpl" tag at ERROR level, putting the
        // exception's simple name, message and stack trace into one message.
        ObjectHolder.logError(new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WebChromeClientImpl");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("IllegalStateException, Message: boom, Stacktrace: java.lang.IllegalStateException: boom"));
    }
}

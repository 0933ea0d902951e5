/*
 * Checks the Logs wrapper through Robolectric's ShadowLog, which captures android.util.Log output
 * per tag. Empty or null messages must write nothing at debug, warn or error level. Other messages
 * appear at the matching priority, with an error code before the message. trace writes a JSON
 * record of its caller under the current thread's name.
 */
package com.brivovia.payment.lib.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    @Test
    public void emptyMessagesAreDroppedAndOthersWritten() {
        Logs.d("Pay", "");
        Logs.w("Pay", null);
        Logs.e("Pay", "", 6001);
        // None of the three empty or null calls above may leave an entry under the tag.
        assertTrue(ShadowLog.getLogsForTag("Pay").isEmpty());

        Logs.d("Pay", "started");
        Logs.e("Pay", "key missing", 6001);
        List<LogItem> logs = ShadowLog.getLogsForTag("Pay");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertTrue(logs.get(0).msg.contains("started"));
        assertEquals(Log.ERROR, logs.get(1).type);
        // The error code is expected before the message, separated by one space.
        assertTrue(logs.get(1).msg.contains("6001 key missing"));
    }

    @Test
    public void traceRecordsItsCaller() throws Exception {
        Logs.trace("checkpoint");
        // trace logs under the thread name rather than a fixed tag. The last entry under that name
        // is the record this call wrote.
        List<LogItem> logs = ShadowLog.getLogsForTag(Thread.currentThread().getName());
        JSONObject op = new JSONObject(logs.get(logs.size() - 1).msg);
        // clz and func must name this test class and method, so trace has to find its caller, not
        // itself.
        assertEquals(LogsTest.class.getName(), op.getString("clz"));
        assertEquals("traceRecordsItsCaller", op.getString("func"));
        assertEquals("checkpoint", op.getString("remark"));
    }
}

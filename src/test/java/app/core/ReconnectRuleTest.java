/*
 * Checks two pure rules by example: the reconnect delay doubles per attempt from 5 up to a cap of
 * 300, and which attempt numbers pull updates.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReconnectRuleTest {

    @Test
    public void backoffGrowsToFiveMinutesAndEveryFourthAttemptFromTheTenthPulls() {
        // The values follow 5·2^(n−1): attempt 6 gives 160, and attempt 7 would give 320 but is
        // capped at 300.
        assertEquals(5, WebSocketClient.computeReconnectDelay(1));
        assertEquals(10, WebSocketClient.computeReconnectDelay(2));
        assertEquals(160, WebSocketClient.computeReconnectDelay(6));
        assertEquals(300, WebSocketClient.computeReconnectDelay(7));
        assertEquals(300, WebSocketClient.computeReconnectDelay(40));

        // Per the test name, attempts from the tenth pull only at multiples of four. 8 is too
        // early, 10 and 13 are not multiples, and 12 and 16 pull.
        assertFalse(SocketHandler.pullsUpdates(8));
        assertFalse(SocketHandler.pullsUpdates(10));
        assertTrue(SocketHandler.pullsUpdates(12));
        assertFalse(SocketHandler.pullsUpdates(13));
        assertTrue(SocketHandler.pullsUpdates(16));
    }
}

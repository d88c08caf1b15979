/*
 * Checks that a listener registered on the RestLogic singleton for code 4401 is not called for
 * 4402, and is called once when 4401 is notified.
 */
package ro.ixsanix.restaurant.logic;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RestLogicTest {

    @Test
    public void listenerIsCalledForItsCodeOnly() {
        AtomicInteger calls = new AtomicInteger();
        RestLogic.getInstance().addListener(calls::incrementAndGet, 4401);
        RestLogic.getInstance().notifyListeners(4402);
        assertEquals(0, calls.get());
        RestLogic.getInstance().notifyListeners(4401);
        assertEquals(1, calls.get());
    }
}

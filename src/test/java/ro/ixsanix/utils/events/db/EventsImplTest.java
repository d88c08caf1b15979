/*
 * Checks the open and closed state that EventsImpl reports for one app id. With no events the app
 * counts as closed. An event of type 0 from a minute ago makes it open, and a newer event of type
 * 1 closes it again. The after step rolls back, so the events are not kept.
 */
package ro.ixsanix.utils.events.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import unnamed.Event;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class EventsImplTest {

    @After
    public void rollBack() throws Exception {
        TransactionManager.getInstance().rollback();
        TransactionManager.getInstance().close();
    }

    @Test
    public void openThenClose() throws Exception {
        TestDb.configure();
        EventsImpl events = TransactionManager.getInstance().getDao(EventsImpl.class);
        int app = 4004;
        // Expects no events for app 4004 at the start, so the test database must hold none for
        // that id.
        assertTrue(events.isClosed(app));

        long now = System.currentTimeMillis();
        events.insertEvent(event(now - 60000, 0, app));
        assertTrue(events.isOpen(app));
        assertFalse(events.isClosed(app));

        // Dated now, this event is newer than the type 0 event, and it is the one that decides the
        // state.
        events.insertEvent(event(now, 1, app));
        assertTrue(events.isClosed(app));
        assertFalse(events.isOpen(app));
    }

    private static Event event(long date, int type, int app) {
        Event event = new Event();
        event.date = date;
        event.type = type;
        event.appId = app;
        return event;
    }
}

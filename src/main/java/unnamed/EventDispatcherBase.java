/*
 * Keeps separate listener lists per integer code: plain refresh listeners, and listeners that
 * receive an object. It calls them in registration order. A dispatcher can forward each
 * notification to one other dispatcher after its own listeners have run.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ro.prinezo.utils.noarch.Logger;

/** Listeners by event code; a failing listener is logged and the others are still told. */
public class EventDispatcherBase {

    /**
     * The concurrent map and copy-on-write lists let listeners be added while a notification
     * iterates; a listener added mid-loop is not seen by that loop.
     */
    private final Map<Integer, List<IntListener>> listeners = new ConcurrentHashMap<>();
    private final Map<Integer, List<ObjectListener>> objectListeners = new ConcurrentHashMap<>();
    private volatile EventDispatcherBase forward;

    /** Every notification of this dispatcher is also notified on {@code target}. */
    public void setForward(EventDispatcherBase target) {
        forward = target;
    }

    public void addListener(IntListener listener, int code) {
        // Adding the same listener twice makes it be called twice.
        listeners.computeIfAbsent(code, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void addObjectListener(ObjectListener listener, int code) {
        objectListeners.computeIfAbsent(code, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void notifyListeners(int code) {
        for (IntListener listener : listeners.getOrDefault(code, List.of())) {
            try {
                listener.refresh();
            } catch (RuntimeException e) {
                Logger.logException(this, e);
            }
        }
        // Forwarding runs after the local listeners and follows any chain of targets recursively;
        // volatile makes a target set on another thread visible here.
        if (forward != null) {
            forward.notifyListeners(code);
        }
    }

    public void notifyObjectListeners(int code, Object object) {
        for (ObjectListener listener : objectListeners.getOrDefault(code, List.of())) {
            try {
                listener.handleObject(object);
            } catch (RuntimeException e) {
                Logger.logException(this, e);
            }
        }
        if (forward != null) {
            forward.notifyObjectListeners(code, object);
        }
    }
}

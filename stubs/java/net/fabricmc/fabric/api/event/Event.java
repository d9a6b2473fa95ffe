// Stand-in for Fabric API's Event (the host, not part of the mod): its listeners, called in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Fires the event: the host hands each listener to the call. */
    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}

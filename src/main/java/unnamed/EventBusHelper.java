package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's one bus for {@code @Subscribe} events. */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}

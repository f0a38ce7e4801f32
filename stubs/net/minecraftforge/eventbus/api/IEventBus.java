// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) (Consumer<?>) listener));
    }

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
        }
    }

    /**
     * Listeners run in the order added with no priorities, and nothing is returned, unlike Forge's
     * post, which reports cancellation.
     */
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
    }
}

/* Stand-in for Forge's EventBus: @SubscribeEvent methods called by priority, with cancelling and generic registry events. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;

public class EventBus {

    private static final class Listener {
        final Object owner; // null for a static subscriber
        final Method method;
        final Class<?> eventType;
        final Type typeArgument; // RegistryEvent.Register<T>'s T, else null
        final SubscribeEvent info;

        Listener(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.info = method.getAnnotation(SubscribeEvent.class);
            Type t = method.getGenericParameterTypes()[0];
            this.typeArgument = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : null;
        }

        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) return false;
            if (event.isCanceled() && !info.receiveCanceled()) return false;
            // Register<Block> subscribers see only the block registry event; a raw or wildcard parameter sees all.
            if (event instanceof RegistryEvent.Register && typeArgument instanceof Class) {
                return typeArgument == ((RegistryEvent.Register<?>) event).getGenericType();
            }
            return true;
        }
    }

    /** Sorted by priority; equal priorities keep registration order. */
    private final List<Listener> listeners = new ArrayList<>();

    /** A Class registers its static subscribers, any other object its instance subscribers. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Subscriber " + m + " must take exactly one Event");
            }
            m.setAccessible(true);
            add(new Listener(isClass ? null : target, m));
        }
    }

    /** Forgets every subscriber, so a second boot in the same JVM (tests) starts with an empty bus. */
    public void hostClear() {
        listeners.clear();
    }

    private void add(Listener l) {
        int i = listeners.size();
        // Insert after every listener of the same or a higher priority.
        while (i > 0 && listeners.get(i - 1).info.priority().ordinal() > l.info.priority().ordinal()) i--;
        listeners.add(i, l);
    }

    /** Calls each matching subscriber; returns true when the event ends up cancelled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.accepts(event)) continue;
            try {
                l.method.invoke(l.owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}

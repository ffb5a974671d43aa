/* Stand-in for Forge's Event: base of everything posted on an EventBus, with the cancel flag. */
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    /** True when this class or a super class is marked @Cancelable. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event: " + getClass().getName());
        }
        canceled = cancel;
    }
}

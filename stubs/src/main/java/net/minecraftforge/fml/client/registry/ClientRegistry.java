/* Stand-in for Forge's ClientRegistry: binds tile entity classes to their special renderers. */
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<?>, TileEntitySpecialRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileClass, TileEntitySpecialRenderer<? super T> renderer) {
        RENDERERS.put(tileClass, renderer);
    }

    /** The renderer bound to the class or its nearest bound super class, or null. */
    @SuppressWarnings("unchecked")
    public static TileEntitySpecialRenderer<TileEntity> hostRenderer(Class<?> tileClass) {
        for (Class<?> c = tileClass; c != null; c = c.getSuperclass()) {
            TileEntitySpecialRenderer<?> renderer = RENDERERS.get(c);
            if (renderer != null) return (TileEntitySpecialRenderer<TileEntity>) renderer;
        }
        return null;
    }
}

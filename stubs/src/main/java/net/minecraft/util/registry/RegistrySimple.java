/* Stand-in for Minecraft's RegistrySimple: an insertion-ordered map behind IRegistry. */
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
    protected final Map<K, V> field_82596_a = new LinkedHashMap<K, V>();

    @Override
    public V func_82594_a(K key) {
        return field_82596_a.get(key);
    }

    @Override
    public void func_82595_a(K key, V value) {
        // Null keys and values are stored here, while Minecraft rejects them.
        field_82596_a.put(key, value);
    }
}

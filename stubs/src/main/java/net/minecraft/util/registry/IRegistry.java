/* Stand-in for Minecraft's IRegistry: a key to value lookup that entries can be put into or replaced in. */
package net.minecraft.util.registry;

public interface IRegistry<K, V> {
    // getObject: null when the key is absent
    V func_82594_a(K key);

    // putObject: adds or replaces the entry
    void func_82595_a(K key, V value);
}

/* Stand-in for Minecraft's RegistryNamespaced: the name-keyed registry type of SoundEvent/Item REGISTRY fields. */
package net.minecraft.util.registry;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
}

/* Stand-in for Minecraft's IProperty: a named block state property with a fixed set of values. */
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {
    // getName
    String func_177701_a();

    // getAllowedValues
    Collection<T> func_177700_c();

    // getName(value)
    String func_177702_a(T value);
}

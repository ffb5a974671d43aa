/* Stand-in for Forge's IUnlistedProperty: a state property kept out of metadata, filled in per position. */
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {
    String getName();

    boolean isValid(V value);

    Class<V> getType();

    String valueToString(V value);
}

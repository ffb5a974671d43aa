/* Stand-in for Minecraft's IBlockState: one block together with a value for each of its properties. */
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    // getBlock
    Block func_177230_c();

    // getValue
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    // withProperty: the state of the same block that differs only in this property
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
}

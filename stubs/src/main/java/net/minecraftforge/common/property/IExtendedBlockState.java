/* Stand-in for Forge's IExtendedBlockState: a block state that also carries unlisted property values. */
package net.minecraftforge.common.property;

import net.minecraft.block.state.IBlockState;

public interface IExtendedBlockState extends IBlockState {
    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value);

    /** The value set for the property, or null when none was set. */
    <V> V getValue(IUnlistedProperty<V> property);
}

/* Stand-in for Forge's ExtendedBlockState: a state container whose states can carry unlisted properties. */
package net.minecraftforge.common.property;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;

public class ExtendedBlockState extends BlockStateContainer {
    private final List<IUnlistedProperty<?>> unlisted;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties) {
        super(block, properties);
        this.unlisted = Collections.unmodifiableList(Arrays.asList(unlistedProperties));
    }

    @Override
    protected StateImplementation hostCreateState(Block block, Map<IProperty<?>, Comparable<?>> values) {
        return new ExtendedStateImplementation(block, values, this, Collections.<IUnlistedProperty<?>, Object>emptyMap());
    }

    /** The stored states carry no unlisted values; withProperty hands out fresh copies that do. */
    public static class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final Map<IUnlistedProperty<?>, Object> unlistedValues;

        protected ExtendedStateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values, ExtendedBlockState container,
                                              Map<IUnlistedProperty<?>, Object> unlistedValues) {
            super(block, values, container);
            this.unlistedValues = unlistedValues;
        }

        /**
         * This always builds a new state, whereas Forge hands back the plain cached state when
         * every unlisted value ends up unset.
         */
        @Override
        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!((ExtendedBlockState) container).unlisted.contains(property)) {
                throw new IllegalArgumentException("No unlisted property " + property.getName() + " on " + this);
            }
            if (!property.isValid(value)) throw new IllegalArgumentException("Invalid value for " + property.getName() + ": " + value);
            Map<IUnlistedProperty<?>, Object> copy = new HashMap<>(unlistedValues);
            copy.put(property, value);
            return new ExtendedStateImplementation(block, values, (ExtendedBlockState) container, copy);
        }

        /**
         * A property the block never declared gives null here, unlike Forge, which throws
         * IllegalArgumentException.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <V> V getValue(IUnlistedProperty<V> property) {
            return (V) unlistedValues.get(property);
        }
    }
}

/* Stand-in for Minecraft's BlockStateContainer: every state a block can take, one per combination of property values. */
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final List<IBlockState> states = new ArrayList<>();

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Minecraft sorts the properties by name and rejects invalid or duplicate names; this stub
        // checks nothing and keeps the order given, so that order decides the base state and how
        // toString lists the properties.
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        // The first combination holds each property's first value: the base state.
        for (Map<IProperty<?>, Comparable<?>> combo : combos) {
            states.add(hostCreateState(block, Collections.unmodifiableMap(combo)));
        }
    }

    /** Builds one state; ExtendedBlockState makes states that can also carry unlisted values. */
    protected StateImplementation hostCreateState(Block block, Map<IProperty<?>, Comparable<?>> values) {
        return new StateImplementation(block, values, this);
    }

    // getBaseState
    public IBlockState func_177621_b() {
        return states.get(0);
    }

    public static class StateImplementation implements IBlockState {
        protected final Block block;
        protected final Map<IProperty<?>, Comparable<?>> values;
        protected final BlockStateContainer container;

        protected StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values, BlockStateContainer container) {
            this.block = block;
            this.values = values;
            this.container = container;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.func_177701_a() + " on " + this);
            return (T) values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.func_177701_a() + " on " + this);
            // States are shared, so the wanted one is looked up rather than built.
            for (IBlockState s : container.states) {
                Map<IProperty<?>, Comparable<?>> other = ((StateImplementation) s).values;
                boolean same = value.equals(other.get(property));
                for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
                    if (e.getKey() != property && !e.getValue().equals(other.get(e.getKey()))) same = false;
                }
                if (same) return s;
            }
            throw new IllegalArgumentException("Value " + value + " not allowed for " + property.func_177701_a());
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String toString() {
            StringBuilder sb = new StringBuilder(String.valueOf(block.getRegistryName()));
            if (!values.isEmpty()) {
                sb.append('[');
                boolean first = true;
                for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    sb.append(e.getKey().func_177701_a()).append('=').append(((IProperty) e.getKey()).func_177702_a(e.getValue()));
                }
                sb.append(']');
            }
            return sb.toString();
        }
    }
}

/* Stand-in for Forge's GameRegistry: tile entity names, world generators and shaped recipes. */
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    private static final Map<String, Class<? extends TileEntity>> TILE_CLASSES = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> TILE_NAMES = new HashMap<>();
    private static final Map<IWorldGenerator, Integer> GENERATORS = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        TILE_CLASSES.put(key.toString(), type);
        TILE_NAMES.put(type, key.toString());
    }

    /** Tile class for a saved "id", or null when unknown. */
    public static Class<? extends TileEntity> hostTileEntityClass(String id) {
        return TILE_CLASSES.get(id);
    }

    /** The "id" a tile entity is saved under, or null when its class was never registered. */
    public static String hostTileEntityName(Class<? extends TileEntity> type) {
        return TILE_NAMES.get(type);
    }

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        GENERATORS.put(generator, weight);
    }

    /** Forgets the generators, so a second boot in the same JVM does not run the last boot's too. */
    public static void hostClearWorldGenerators() {
        GENERATORS.clear();
    }

    /** Generators by weight, lower first; equal weights keep registration order. */
    public static List<IWorldGenerator> hostWorldGenerators() {
        List<IWorldGenerator> list = new ArrayList<>(GENERATORS.keySet());
        list.sort((a, b) -> Integer.compare(GENERATORS.get(a), GENERATORS.get(b)));
        return list;
    }

    /**
     * params: the pattern rows (Strings, or one String[]), then pairs of a Character and its
     * ingredient (Item, Block or ItemStack). The group only matters to the recipe book.
     */
    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params) {
        List<String> rows = new ArrayList<>();
        int i = 0;
        if (params.length > 0 && params[0] instanceof String[]) {
            for (String row : (String[]) params[0]) rows.add(row);
            i = 1;
        } else {
            while (i < params.length && params[i] instanceof String) rows.add((String) params[i++]);
        }
        Map<Character, Object> keys = new HashMap<>();
        for (; i + 1 < params.length; i += 2) {
            keys.put((Character) params[i], params[i + 1]);
        }
        ShapedRecipes recipe = new ShapedRecipes(name, output, rows.toArray(new String[0]), keys);
        recipe.setRegistryName(name);
        ForgeRegistries.RECIPES.register(recipe);
    }
}

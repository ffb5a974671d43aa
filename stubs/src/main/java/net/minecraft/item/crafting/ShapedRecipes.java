/* Stand-in for Minecraft's ShapedRecipes: a pattern of ingredients matched against a 3x3 grid. */
package net.minecraft.item.crafting;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private static final int ANY_META = 32767;

    private final ItemStack output;
    private final int width;
    private final int height;
    // Row-major ingredients; null where the pattern has a space.
    private final ItemStack[] pattern;

    public ShapedRecipes(ResourceLocation name, ItemStack output, String[] rows, Map<Character, Object> keys) {
        setRegistryName(name);
        this.output = output;
        int w = 0;
        for (String row : rows) w = Math.max(w, row.length());
        this.width = w;
        this.height = rows.length;
        this.pattern = new ItemStack[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                char c = rows[y].charAt(x);
                // A character missing from keys gives a null entry and so acts as a blank, while
                // Forge's recipe parsing throws for an undefined symbol.
                if (c != ' ') pattern[y * width + x] = ingredient(keys.get(c));
            }
        }
    }

    // An Item or Block key accepts any metadata.
    private static ItemStack ingredient(Object key) {
        if (key instanceof Item) return new ItemStack((Item) key, 1, ANY_META);
        if (key instanceof Block) return new ItemStack((Block) key, 1, ANY_META);
        return (ItemStack) key;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    /** True when the 3x3 grid (row-major, empty stacks or null for blank) holds the pattern at some offset, plain or mirrored. */
    public boolean hostMatches(ItemStack[] grid9) {
        // The grid is fixed at 3x3, while Minecraft's matching takes the crafting inventory's own
        // width and height, so a 2x2 grid also works there.
        for (int dx = 0; dx <= 3 - width; dx++) {
            for (int dy = 0; dy <= 3 - height; dy++) {
                if (matchesAt(grid9, dx, dy, false) || matchesAt(grid9, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(ItemStack[] grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int px = x - dx, py = y - dy;
                ItemStack want = null;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    want = pattern[py * width + (mirrored ? width - 1 - px : px)];
                }
                ItemStack have = grid[y * 3 + x];
                boolean haveEmpty = have == null || have.func_190926_b();
                if (want == null || want.func_190926_b()) {
                    if (!haveEmpty) return false;
                } else if (haveEmpty || have.func_77973_b() != want.func_77973_b()
                        || (want.func_77960_j() != ANY_META && want.func_77960_j() != have.func_77960_j())) {
                    return false;
                }
            }
        }
        return true;
    }
}

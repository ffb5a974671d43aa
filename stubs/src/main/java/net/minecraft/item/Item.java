/* Stand-in for Minecraft's Item: an item type with its name, stack size and use hooks. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    // REGISTRY: looks items up in Forge's item registry, which holds both vanilla and mod items
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<ResourceLocation, Item>() {
        @Override
        public Item func_82594_a(ResourceLocation name) {
            return ForgeRegistries.ITEMS.getValue(name);
        }
    };

    // Filled by the ItemBlock constructor.
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<Block, Item>();

    protected int field_77777_bU = 64;
    private String unlocalizedName;

    // getItemFromBlock: null when the block has no item form
    public static Item func_150898_a(Block block) {
        Items.hostLoad(); // the vanilla block items are made when Items loads
        return BLOCK_TO_ITEM.get(block);
    }

    // setUnlocalizedName
    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    // setCreativeTab: no creative inventory is shown here
    public Item func_77637_a(CreativeTabs tab) {
        return this;
    }

    // setMaxStackSize
    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    // addPropertyOverride: item models are not rebuilt, so the property is not kept
    public void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) {
    }

    // onItemRightClick: by default nothing happens
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    // onItemUse (on a block): by default nothing happens
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                         float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    // onItemUseFinish
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        return stack;
    }

    // getItemUseAction
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    // getMaxItemUseDuration
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    // addInformation: plain items have no tooltip lines
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
    }

    /** getItemStackDisplayName: there is no language file, so the name is made from the item's id ("gold_ingot" -> "Gold Ingot"). */
    public String func_77653_i(ItemStack stack) {
        String id = getRegistryName() != null ? getRegistryName().func_110623_a() : String.valueOf(unlocalizedName);
        StringBuilder sb = new StringBuilder();
        for (String word : id.split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** Tool tiers. A class rather than an enum so Forge's EnumHelper can add the mod's own. */
    public static class ToolMaterial {
        public static final ToolMaterial DIAMOND = new ToolMaterial("DIAMOND");

        private final String name;

        private ToolMaterial(String name) {
            this.name = name;
        }

        // Harvest level, durability, speed, damage and enchantability play no part here.
        public static ToolMaterial hostCreate(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            return new ToolMaterial(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

/*
 * Wraps the mod's block and item models so that a block or held stack carrying a mimic state is
 * drawn with that state's model instead. onModelBake puts a CamoModel around the "normal" and
 * "inventory" registry entries for eight block names. For blocks the mimic comes from the extended
 * state's BlockCamo.MIMIC property, and for items from the stack's "mimic" tag. Both paths look
 * the model up through Minecraft.func_71410_x(). They fall back to the wrapped model when there is
 * no mimic or no model, or when the lookup throws.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.ModBlocks;
import com.renvivan.minigame.block.BlockCamo;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "minigamemod", value = Side.CLIENT)
public class CamoModel implements IBakedModel {

    /**
     * The registry's model from before wrapping; every query without a usable mimic is delegated
     * to it.
     */
    private final IBakedModel defaultModel;

    public CamoModel(IBakedModel defaultModel) {
        this.defaultModel = defaultModel;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Only an extended state can carry the MIMIC property; a plain or null state skips
        // straight to the fallback below.
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extendedState = (IExtendedBlockState) state;
            IBlockState mimic = extendedState.getValue(BlockCamo.MIMIC);
            if (mimic != null) {
                try {
                    IBakedModel mimicModel = Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178125_b(mimic);
                    if (mimicModel != null) {
                        // The mimic's quads are returned for the same side and rand, so the block
                        // takes on the other block's geometry face by face.
                        return mimicModel.func_188616_a(mimic, side, rand);
                    }
                } catch (Exception e) {
                    // Fallback to default model if mimic fails
                }
            }
        }
        
        // Team Flag and Team Gate show no default model geometry
        if (state != null && (state.func_177230_c() == ModBlocks.teamFlag || state.func_177230_c() == ModBlocks.teamGate)) {
            return java.util.Collections.emptyList();
        }
        
        return defaultModel.func_188616_a(state, side, rand);
    }

    @Override
    public boolean func_177555_b() {
        return defaultModel.func_177555_b(); 
    }

    @Override
    public boolean func_177556_c() {
        return defaultModel.func_177556_c();
    }

    /**
     * Always false, unlike the neighbouring methods, which ask the wrapped model.
     */
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return defaultModel.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return defaultModel.func_177552_f();
    }

    /**
     * Built once per CamoModel with an empty list, because the choice of model is made entirely in
     * handleItemState.
     */
    private final ItemOverrideList overrides = new ItemOverrideList(Collections.emptyList()) {
        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
            // The "mimic" compound is turned into a block state by NBTUtil, and that state's block
            // model is returned whole for the stack.
            if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("mimic")) {
                NBTTagCompound mimicTag = stack.func_77978_p().func_74775_l("mimic");
                IBlockState mimic = NBTUtil.func_190008_d(mimicTag);
                if (mimic != null) {
                    try {
                        IBakedModel mimicModel = Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178125_b(mimic);
                        if (mimicModel != null) return mimicModel;
                    } catch (Exception e) {}
                }
            }
            // With no usable mimic, the wrapped model's own override list handles the stack, so
            // its overrides still apply.
            return defaultModel.func_188617_f().handleItemState(originalModel, stack, world, entity);
        }
    };

    @Override
    public ItemOverrideList func_188617_f() {
        return overrides;
    }

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        String[] blocks = {"team_spawn", "team_flag", "gold_spawner", "action_block", "koth_block", "team_gate", "capture_point", "score_counter"};
        // Each variant is looked up on its own, so a name lacking one still has the other wrapped;
        // missing entries are skipped, not replaced.
        for (String blockName : blocks) {
            ModelResourceLocation mrl = new ModelResourceLocation("minigamemod:" + blockName, "normal");
            IBakedModel originalModel = event.getModelRegistry().func_82594_a(mrl);
            if (originalModel != null) {
                event.getModelRegistry().func_82595_a(mrl, new CamoModel(originalModel));
            }
            
            // Also wrap inventory model for the held item
            ModelResourceLocation mrlInv = new ModelResourceLocation("minigamemod:" + blockName, "inventory");
            IBakedModel originalInv = event.getModelRegistry().func_82594_a(mrlInv);
            if (originalInv != null) {
                event.getModelRegistry().func_82595_a(mrlInv, new CamoModel(originalInv));
            }
        }
    }
}

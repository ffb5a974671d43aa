/*
 * Registers client rendering hooks on the event bus: item-to-model mappings, a block colour
 * handler for eight camouflage-capable blocks, and an item colour handler for the team flag item.
 * The block handler reads the tile entity at the queried position. A TileEntityTeamGate passes on
 * its mimic's colour and otherwise is tinted by its allowed team. A TileEntityCamo passes on its
 * mimic's colour. Team colours come from TeamManager as an RGB triple that is packed into one int.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.ModBlocks;
import com.renvivan.minigame.ModItems;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.item.ItemTeamFlag;
import com.renvivan.minigame.tileentity.TileEntityCamo;
import com.renvivan.minigame.tileentity.TileEntityTeamGate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "minigamemod", value = Side.CLIENT)
public class ClientRegistrationHandler {

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // Every mapping uses metadata 0 and the "inventory" variant. Block items point at their
        // block's registry name, which gives the same inventory locations CamoModel.onModelBake
        // later wraps; plain items use their own name.
        ModelLoader.setCustomModelResourceLocation(ModItems.teamFlagItem, 0, new ModelResourceLocation(ModItems.teamFlagItem.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.teamSpawnBlockItem, 0, new ModelResourceLocation(ModBlocks.teamSpawn.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.teamFlagBlockItem, 0, new ModelResourceLocation(ModBlocks.teamFlag.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.goldSpawnerBlockItem, 0, new ModelResourceLocation(ModBlocks.goldSpawner.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.actionBlockItem, 0, new ModelResourceLocation(ModBlocks.actionBlock.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.kothBlockItem, 0, new ModelResourceLocation(ModBlocks.kothBlock.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.paintableCarpetItem, 0, new ModelResourceLocation(ModBlocks.paintableCarpet.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.paintableCubeItem, 0, new ModelResourceLocation(ModBlocks.paintableCube.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.paintableSlabItem, 0, new ModelResourceLocation(ModBlocks.paintableSlab.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.crystallizedOreItem, 0, new ModelResourceLocation(ModBlocks.crystallizedOre.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.crystallizedGem, 0, new ModelResourceLocation(ModItems.crystallizedGem.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.crystallizedPickaxe, 0, new ModelResourceLocation(ModItems.crystallizedPickaxe.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.itemJar, 0, new ModelResourceLocation(ModItems.itemJar.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.crystallizedJar, 0, new ModelResourceLocation(ModItems.crystallizedJar.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.visitorJar, 0, new ModelResourceLocation(ModItems.visitorJar.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.editWand, 0, new ModelResourceLocation(ModItems.editWand.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.capturePointItem, 0, new ModelResourceLocation(ModBlocks.capturePoint.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.teamGateItem, 0, new ModelResourceLocation(ModBlocks.teamGate.getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.scoreCounterItem, 0, new ModelResourceLocation(ModBlocks.scoreCounter.getRegistryName(), "inventory"));
    }

    @SubscribeEvent
    public static void registerBlockColors(ColorHandlerEvent.Block event) {
        // The handler returns -1 for anything it does not tint, including a null world or
        // position.
        event.getBlockColors().func_186722_a(new IBlockColor() {
            public int func_186720_a(IBlockState state, @Nullable IBlockAccess worldIn, @Nullable BlockPos pos, int tintIndex) {
                if (worldIn != null && pos != null) {
                    TileEntity te = worldIn.func_175625_s(pos);
                    // The gate check comes first, so a TileEntityTeamGate is never handled by the
                    // TileEntityCamo branch below.
                    if (te instanceof TileEntityTeamGate) {
                        TileEntityTeamGate gate = (TileEntityTeamGate) te;
                        if (gate.getMimicState() != null) {
                            // If the mimic colour lookup throws, the gate falls through to its
                            // team tint. The camo branch instead returns -1 in that case.
                            try {
                                return Minecraft.func_71410_x().func_184125_al().func_186724_a(gate.getMimicState(), worldIn, pos, tintIndex);
                            } catch (Exception e) {}
                        }
                        String team = gate.getAllowedTeam();
                        if (team != null && !team.isEmpty()) {
                            TextFormatting colorEnum = TeamManager.getTeamColor(team);
                            int[] rgb = TeamManager.getFormattingRgb(colorEnum);
                            // Packs three 0–255 components as 0xRRGGBB, so {255, 50, 50} becomes
                            // 255<<16 | 50<<8 | 50 = 0xFF3232.
                            return rgb[0] << 16 | rgb[1] << 8 | rgb[2];
                        }
                        // A gate whose allowed team is null or empty gets white, 0xFFFFFF.
                        return 0xFFFFFF;
                    } else if (te instanceof TileEntityCamo) {
                        IBlockState mimic = ((TileEntityCamo) te).getMimicState();
                        if (mimic != null) {
                            try {
                                return Minecraft.func_71410_x().func_184125_al().func_186724_a(mimic, worldIn, pos, tintIndex);
                            } catch (Exception e) {
                                return -1;
                            }
                        }
                    }
                }
                return -1;
            }
        }, new Block[]{ModBlocks.teamSpawn, ModBlocks.teamFlag, ModBlocks.goldSpawner, ModBlocks.actionBlock, ModBlocks.kothBlock, ModBlocks.capturePoint, ModBlocks.teamGate, ModBlocks.scoreCounter});
    }

    @SubscribeEvent
    public static void registerItemColors(ColorHandlerEvent.Item event) {
        event.getItemColors().func_186730_a(new IItemColor() {
            public int func_186726_a(ItemStack stack, int tintIndex) {
                // Only tint layer 1 of the flag item is coloured; every other layer returns -1.
                if (tintIndex == 1) {
                    String team = ItemTeamFlag.getFlagTeam(stack);
                    // A flag with an empty team shows a fixed red, 0xFF3232, the value a team with
                    // RGB {255, 50, 50} would also produce.
                    if (!team.isEmpty()) {
                        TextFormatting colorFormat = TeamManager.getTeamColor(team);
                        int[] rgb = TeamManager.getFormattingRgb(colorFormat);
                        return rgb[0] << 16 | rgb[1] << 8 | rgb[2];
                    }
                    return 0xFF3232;
                }
                return -1;
            }
        }, new Item[]{ModItems.teamFlagItem});
    }

}

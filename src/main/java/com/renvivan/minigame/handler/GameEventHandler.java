/*
 * Server-side rules for a team capture-the-flag minigame, wired up as Forge event subscribers.
 * Respawns teleport players to their team spawn with protective effects. Attack handling enforces
 * that spawn protection and blocks friendly fire during a game, and deaths update the static
 * DOMINATIONS kill counters. Block break handling takes a flag from an enemy base as an item,
 * while dropping, tossing, same-team pickup and capture all call restoreFlag. restoreFlag rebuilds
 * the flag from the position and tile data saved in MinigameWorldData. Logins receive the current
 * spawner and team config as a packet.
 */
package com.renvivan.minigame.handler;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.ModBlocks;
import com.renvivan.minigame.ModItems;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.adapter.FishLibAdapter;
import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.item.ItemCrystallizedPickaxe;
import com.renvivan.minigame.item.ItemTeamFlag;
import com.renvivan.minigame.network.PacketUpdateConfig;
import com.renvivan.minigame.tileentity.TileEntityTeamFlag;
import com.renvivan.minigame.tileentity.TileEntityTeamSpawn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class GameEventHandler {

    /**
     * Kill counts keyed first by killer UUID, then by victim UUID, shared by every handler
     * instance because the map is static. Each pair is counted separately, so A killing B four
     * times leaves B's count against A unchanged.
     */
    public static final Map<UUID, Map<UUID, Integer>> DOMINATIONS = new HashMap<>();

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return;

        String team = TeamManager.getPlayerTeam(player);
        // Players without a team, or whose team has no recorded spawn, keep the vanilla respawn
        // position and get no effects.
        if (team == null || team.isEmpty()) return;

        MinigameWorldData data = MinigameWorldData.get(player.field_70170_p);
        if (data == null) return;

        BlockPos spawnPos = data.getSpawn(team);
        if (spawnPos != null) {
            // Targets the centre of the spawn block and one block up, so the player stands on top
            // of it.
            FishLibAdapter.tp(player,
                spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o() + 1.0, spawnPos.func_177952_p() + 0.5);

            // Use config values; fall back to hardcoded defaults if config is out-of-range
            int resTicks = ConfigHandler.respawnResistanceTicks > 0 ? ConfigHandler.respawnResistanceTicks : 100;
            // With the default level 4 the attack handler treats the player as spawn-protected,
            // because it checks for an amplifier of 4 or more. A configured level of 3 or lower
            // would leave respawned players damageable, and the protection would never be stripped
            // on attack.
            int resLevel = ConfigHandler.respawnResistanceLevel >= 0 ? ConfigHandler.respawnResistanceLevel : 4;
            player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, resTicks, resLevel, false, false));

            // Regen effect — toggleable via config
            if (ConfigHandler.respawnRegenTicks > 0) {
                player.func_70690_d(new PotionEffect(
                    MobEffects.field_76428_l,
                    ConfigHandler.respawnRegenTicks,
                    ConfigHandler.respawnRegenLevel,
                    false, false));
            }
        }
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // A victim holding Resistance with an amplifier of at least 4 takes no hits at all. The
        // whole attack is cancelled before the attacker and team rules run.
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer victim = (EntityPlayer) event.getEntityLiving();
            if (victim.func_70644_a(MobEffects.field_76429_m)) {
                PotionEffect res = victim.func_70660_b(MobEffects.field_76429_m);
                if (res != null && res.func_76458_c() >= 4) {
                    event.setCanceled(true);
                    return;
                }
            }
        }

        // An attacker with that same protection loses it as soon as they attack, which ends spawn
        // protection once the player starts fighting. Because the victim check returns first,
        // attacking a protected player does not strip the attacker's own protection.
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
            if (attacker.func_70644_a(MobEffects.field_76429_m)) {
                PotionEffect res = attacker.func_70660_b(MobEffects.field_76429_m);
                if (res != null && res.func_76458_c() >= 4) {
                    attacker.func_184589_d(MobEffects.field_76429_m);
                }
            }
        }

        // Friendly-fire blocking applies only while a game is running and the config disallows
        // friendly fire.
        if (!MinigameMod.gameInProgress) return;
        if (ConfigHandler.friendlyFire) return;

        if (event.getSource().func_76346_g() instanceof EntityPlayer
                && event.getEntityLiving() instanceof EntityPlayer) {

            EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
            EntityPlayer victim = (EntityPlayer) event.getEntityLiving();

            String attackerTeam = TeamManager.getPlayerTeam(attacker);
            String victimTeam = TeamManager.getPlayerTeam(victim);

            // Team names match case-insensitively, and two players whose team is empty are never
            // shielded from each other.
            if (!attackerTeam.isEmpty() && attackerTeam.equalsIgnoreCase(victimTeam)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer victim = (EntityPlayer) event.getEntityLiving();
            World world = victim.field_70170_p;

            if (world.field_72995_K) return;

            UUID victimId = victim.func_110124_au();

            // Only kills by another player count, and a player killing themselves is ignored.
            if (event.getSource().func_76346_g() instanceof EntityPlayer) {
                EntityPlayer killer = (EntityPlayer) event.getSource().func_76346_g();
                if (killer == victim) return;

                UUID killerId = killer.func_110124_au();

                String killerTeam = TeamManager.getPlayerTeam(killer);
                TextFormatting kColor = TeamManager.getTeamColor(killerTeam);
                String victimTeam = TeamManager.getPlayerTeam(victim);
                TextFormatting vColor = TeamManager.getTeamColor(victimTeam);

                // Revenge check: if the victim had killed this killer 4 or more times, the
                // victim's count against the killer resets to 0 and a revenge message goes out.
                // Example: B killed A four times, so when A kills B, B's count against A goes from
                // 4 to 0.
                Map<UUID, Integer> victimKills = DOMINATIONS.getOrDefault(victimId, Collections.emptyMap());
                int vKillsAgainstK = victimKills.getOrDefault(killerId, 0);
                if (vKillsAgainstK >= 4) {
                    DOMINATIONS.computeIfAbsent(victimId, k -> new HashMap<>()).put(killerId, 0);
                    broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + kColor
                            + killer.func_70005_c_() + TextFormatting.GREEN + " got REVENGE on " + vColor + victim.func_70005_c_() + "!"));
                }

                // The killer's count against the victim then increments. The message fires only
                // when it reaches exactly 4, so the fifth and later kills keep counting silently.
                // Revenge never resets the killer's own count.
                Map<UUID, Integer> killerKills = DOMINATIONS.computeIfAbsent(killerId, k -> new HashMap<>());
                int currentKills = killerKills.getOrDefault(victimId, 0) + 1;
                killerKills.put(victimId, currentKills);

                if (currentKills == 4) {
                    broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + kColor
                            + killer.func_70005_c_() + TextFormatting.RED + " is DOMINATING " + vColor + victim.func_70005_c_() + "!"));
                }
            }
        }
    }

    public static void broadcastToDimension(World world, ITextComponent message) {
        // Does nothing for a null or client world, so client-side handlers calling it send no
        // messages.
        if (world == null || world.field_72995_K) return;
        // Only players in the same dimension as the world receive the message
        int dim = world.field_73011_w.getDimension();
        for (EntityPlayer player : world.func_175661_b(EntityPlayer.class, e -> e.field_71093_bK == dim)) {
            player.func_145747_a(message);
        }
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.PlaceEvent event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;
        // Verificação de dono para colocação de blocos
        EntityPlayer p = event.getPlayer();
        BlockPos pos = event.getPos();
        MinigameWorldData wData = MinigameWorldData.get(world);
        // Placements rejected by canPlayerBuildAt are cancelled with a message. A null player
        // skips the check entirely.
        if (wData != null && p != null && !wData.canPlayerBuildAt(p, pos)) {
            event.setCanceled(true);
            p.func_145747_a(new TextComponentString(TextFormatting.RED + "You cannot edit another player's Pocket Dimension!"));
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;

        BlockPos pos = event.getPos();
        EntityPlayer p = event.getPlayer();
        MinigameWorldData wData = MinigameWorldData.get(world);

        // ── CHECK DE OWNERSHIP PARA QUALQUER BLOCO ──────────────────────────
        if (wData != null && p != null && !wData.canPlayerBuildAt(p, pos)) {
            event.setCanceled(true);
            p.func_145747_a(new TextComponentString(TextFormatting.RED + "You cannot edit another player's Pocket Dimension!"));
            return;
        }
        // ─────────────────────────────────────────────────────────────────────

        Block block = event.getState().func_177230_c();

        // CREATIVE MODE
        if (p != null && p.func_184812_l_()) {
            // In creative, breaking a spawn or flag block always clears that team's saved spawn or
            // flag, whether or not it is the recorded one. The block is then removed directly and
            // the event cancelled, so there are no drops and no vanilla break.
            event.setExpToDrop(0);
            if (block == ModBlocks.teamSpawn) {
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof TileEntityTeamSpawn) {
                    String team = ((TileEntityTeamSpawn) te).getTeamName();
                    if (wData != null) wData.setSpawn(team, null);
                }
            } else if (block == ModBlocks.teamFlag) {
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof TileEntityTeamFlag) {
                    String flagTeam = ((TileEntityTeamFlag) te).getTeamName();
                    if (wData != null) wData.setFlag(flagTeam, null, null);
                }
            }
            world.func_175698_g(pos);
            event.setCanceled(true);
            return;
        }

        // SURVIVAL MODE
        if (block == ModBlocks.teamSpawn) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityTeamSpawn) {
                String team = ((TileEntityTeamSpawn) te).getTeamName();
                if (wData != null) {
                    BlockPos savedSpawn = wData.getSpawn(team);
                    // Only clears the saved spawn when this exact block is the recorded one, so
                    // breaking a second spawn block for the same team leaves the real spawn
                    // intact.
                    if (pos.equals(savedSpawn)) {
                        wData.setSpawn(team, null);
                    }
                }
            }
        } else if (block == ModBlocks.teamFlag) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityTeamFlag) {
                TileEntityTeamFlag flagTe = (TileEntityTeamFlag) te;
                String flagTeam = flagTe.getTeamName();
                String playerTeam = TeamManager.getPlayerTeam(p);

                boolean holdingPickaxe = ItemCrystallizedPickaxe.isCrystallizedPickaxe(p.func_184614_ca());

                // With the crystallized pickaxe, or whenever no game is running, the flag is
                // treated as a building block. Its saved flag entry is cleared, and a plain flag
                // block item drops instead of the team flag item, bypassing the steal logic.
                if (holdingPickaxe || !MinigameMod.gameInProgress) {
                    if (wData != null && flagTeam != null) wData.setFlag(flagTeam, null, null);
                    world.func_175698_g(pos);
                    Block.func_180635_a(world, pos, new ItemStack(ModBlocks.teamFlag));
                    event.setCanceled(true);
                    return;
                } else {
                    // During a game a player cannot take their own team's flag, and the break is
                    // cancelled with a message.
                    if (flagTeam != null && playerTeam.equalsIgnoreCase(flagTeam)) {
                        event.setCanceled(true);
                        p.func_145747_a(new TextComponentString(TextFormatting.RED + "You cannot break your own team's flag!"));
                        return;
                    }

                    // The flag's tile data is written to NBT and saved with its position before
                    // the block is removed. restoreFlag later uses exactly this pair to rebuild
                    // the flag.
                    NBTTagCompound nbt = new NBTTagCompound();
                    flagTe.func_189515_b(nbt);
                    if (wData != null) wData.setFlag(flagTeam, pos, nbt);

                    event.setCanceled(true);
                    world.func_175698_g(pos);

                    // The carried item records the flag team and mimic state, so the drop, toss,
                    // pickup and capture handlers can tell which team's flag to restore.
                    ItemStack flagItem = ItemTeamFlag.create(flagTeam, flagTe.getMimicState());

                    // Só dropa a flag no chão se ela não couber no inventário.
                    if (!p.func_191521_c(flagItem)) {
                        p.func_71019_a(flagItem, false);
                    }

                    TextFormatting flagColor = TeamManager.getTeamColor(flagTeam);
                    TextFormatting playerColor = TeamManager.getTeamColor(playerTeam);

                    broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + playerColor + p.func_70005_c_()
                            + TextFormatting.YELLOW + " has stolen the " + flagColor + flagTeam + TextFormatting.YELLOW + " flag!"));
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerDrops(PlayerDropsEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        List<EntityItem> drops = event.getDrops();
        List<EntityItem> toRemove = new ArrayList<>();

        // Every team flag item in the death drops is taken out and its flag sent back to base, so
        // a carrier who dies leaves no flag on the ground. Items with an empty team are left in
        // the drops.
        for (EntityItem drop : drops) {
            ItemStack stack = drop.func_92059_d();
            if (stack.func_77973_b() == ModItems.teamFlagItem) {
                String flagTeam = ItemTeamFlag.getFlagTeam(stack);
                if (!flagTeam.isEmpty()) {
                    restoreFlag(world, flagTeam);
                    toRemove.add(drop);
                }
            }
        }

        // Removal happens after the loop so the drops list is not changed while it is being
        // iterated.
        drops.removeAll(toRemove);
    }

    @SubscribeEvent
    public void onItemToss(ItemTossEvent event) {
        EntityItem entityItem = event.getEntityItem();
        World world = entityItem.field_70170_p;
        if (world.field_72995_K) return;

        ItemStack stack = entityItem.func_92059_d();
        if (stack.func_77973_b() == ModItems.teamFlagItem) {
            String flagTeam = ItemTeamFlag.getFlagTeam(stack);
            // Tossing a team flag is cancelled, and the flag is rebuilt at its saved position.
            if (!flagTeam.isEmpty()) {
                restoreFlag(world, flagTeam);
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onItemPickup(EntityItemPickupEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        EntityItem entityItem = event.getItem();
        ItemStack stack = entityItem.func_92059_d();

        if (stack.func_77973_b() == ModItems.teamFlagItem) {
            String flagTeam = ItemTeamFlag.getFlagTeam(stack);
            String playerTeam = TeamManager.getPlayerTeam(player);

            // Only a member of the flag's own team triggers a return. Pickup is cancelled, the
            // item entity is removed and the flag goes back to base. Players of other teams pick
            // it up normally and become the new carrier.
            if (playerTeam.equalsIgnoreCase(flagTeam)) {
                event.setCanceled(true);
                restoreFlag(world, flagTeam);
                entityItem.func_70106_y();

                TextFormatting flagColor = TeamManager.getTeamColor(flagTeam);
                TextFormatting playerColor = TeamManager.getTeamColor(playerTeam);

                broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + playerColor + player.func_70005_c_()
                        + TextFormatting.YELLOW + " has returned the " + flagColor + flagTeam + TextFormatting.YELLOW + " flag!"));
            }
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;

        EntityPlayer player = event.getEntityPlayer();
        BlockPos pos = event.getPos();
        Block block = world.func_180495_p(pos).func_177230_c();

        // Capture path: a player right-clicks their own team's spawn or flag block while holding
        // an enemy team's flag item in the clicking hand.
        if (block == ModBlocks.teamSpawn || block == ModBlocks.teamFlag) {

            String targetBlockTeam = "";
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityTeamSpawn) {
                targetBlockTeam = ((TileEntityTeamSpawn) te).getTeamName();
            } else if (te instanceof TileEntityTeamFlag) {
                targetBlockTeam = ((TileEntityTeamFlag) te).getTeamName();
            }

            // Blocks whose tile entity has no team name, or is missing, are ignored.
            if (targetBlockTeam == null || targetBlockTeam.isEmpty()) return;

            String playerTeam = TeamManager.getPlayerTeam(player);

            if (playerTeam.equalsIgnoreCase(targetBlockTeam)) {
                ItemStack held = player.func_184586_b(event.getHand());

                if (held.func_77973_b() == ModItems.teamFlagItem) {
                    String carriedFlagTeam = ItemTeamFlag.getFlagTeam(held);

                    // Holding your own team's flag does nothing here. For an enemy flag, one item
                    // is consumed, the flag returns to its base and the capture is announced.
                    if (!carriedFlagTeam.isEmpty() && !carriedFlagTeam.equalsIgnoreCase(playerTeam)) {

                        event.setCanceled(true);
                        held.func_190918_g(1);

                        restoreFlag(world, carriedFlagTeam);

                        TextFormatting playerColor = TeamManager.getTeamColor(playerTeam);
                        TextFormatting enemyColor = TeamManager.getTeamColor(carriedFlagTeam);

                        broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + playerColor + player.func_70005_c_()
                                + TextFormatting.YELLOW + " has captured the " + enemyColor + carriedFlagTeam + TextFormatting.YELLOW + " flag!"));
                        world.func_184133_a(null, pos, SoundEvents.field_194228_if, SoundCategory.BLOCKS, 1F, 1F);
                    }
                }
            }
        }
    }

    /**
     * Nothing happens if the team has no saved flag position. The saved position and data are left
     * in place, so the same flag can be restored again after a later theft.
     */
    private void restoreFlag(World world, String flagTeam) {
        MinigameWorldData data = MinigameWorldData.get(world);
        if (data == null) return;

        BlockPos flagPos = data.getFlag(flagTeam);
        if (flagPos != null) {
            // Flag value 3 makes the block placement both update neighbours and send the change to
            // clients.
            world.func_180501_a(flagPos, ModBlocks.teamFlag.func_176223_P(), 3);

            NBTTagCompound teData = data.getOriginalFlagData(flagTeam);
            if (teData != null) {
                TileEntity te = world.func_175625_s(flagPos);
                if (te != null) {
                    // The saved NBT is loaded into the new tile entity first. The position is then
                    // set back to flagPos, so the tile stays there whatever coordinates the NBT
                    // holds. Marking it dirty and notifying a block update pushes the restored
                    // data to clients.
                    te.func_145839_a(teData);
                    te.func_174878_a(flagPos);
                    te.func_70296_d();
                    world.func_184138_a(flagPos, world.func_180495_p(flagPos), world.func_180495_p(flagPos), 3);
                }
            }
            broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] " + TextFormatting.YELLOW + "The "
                    + TeamManager.getTeamColor(flagTeam) + flagTeam + TextFormatting.YELLOW + " flag has returned to base."));
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            // The config packet is queued as a scheduled task rather than sent inline from the
            // login event. Null team or colour arrays are sent as empty NBT lists.
            player.func_71121_q().func_152344_a(() -> {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74768_a("interval", ConfigHandler.goldSpawnerInterval);
                tag.func_74778_a("item", ConfigHandler.goldSpawnerItem);

                NBTTagList teamsList = new NBTTagList();
                if (ConfigHandler.teams != null) {
                    for (String t : ConfigHandler.teams)
                        teamsList.func_74742_a(new NBTTagString(t));
                }
                tag.func_74782_a("teams", teamsList);

                NBTTagList colorsList = new NBTTagList();
                if (ConfigHandler.teamColors != null) {
                    for (String c : ConfigHandler.teamColors)
                        colorsList.func_74742_a(new NBTTagString(c));
                }
                tag.func_74782_a("colors", colorsList);

                MinigameMod.network.sendTo(new PacketUpdateConfig(tag), player);
            });
        }
    }
}

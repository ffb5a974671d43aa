/*
 * Implements /mgedit, a building command that works on a per-player selection box held in
 * EditPlayerData and looked up by the player's UUID. The execute method switches on the lowercased
 * first argument and calls one handler per subcommand; editing handlers check the selection, parse
 * block names and cap the volume before touching the world. Every world-changing handler (fill,
 * walls, replace, paste, stack) records each position's previous state in a map and pushes it with
 * pushUndo, and undo writes a popped map back. Copy stores blocks keyed by offset from the
 * selection minimum so paste can replay them relative to the player.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.ModItems;
import com.renvivan.minigame.edit.EditPlayerData;
import com.renvivan.minigame.item.ItemEditWand;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * /mgedit - building command.
 *
 * Subcommands:
 *   (no args)              → toggle the edit wand on/off
 *   set <block>            → fill selection with block
 *   fill <block>           → same as set
 *   replace <from> <to>    → replace all <from> blocks in selection with <to>
 *   copy                   → copy selection to clipboard
 *   paste                  → paste clipboard at your location
 *   walls <block>          → fill only the walls/border of selection
 *   stack <times> <dir>    → duplicate selection N times in a direction (up/down/north/south/east/west)
 *   undo                   → undo last edit
 *   pos1                   → set position 1 to your current location
 *   pos2                   → set position 2 to your current location
 *   deselect               → clear selection
 *   info                   → show selection info
 *
 * Examples:
 *   /mgedit set minecraft:stone
 *   /mgedit replace minecraft:diamond_block minecraft:iron_block
 *   /mgedit walls minecraft:brick_block
 *   /mgedit stack 5 up
 *   /mgedit undo
 */
public class CommandMgEdit extends CommandBase {

    /**
     * Colour-coded chat helpers: each puts a formatting code before the text, red for errors,
     * green for success and grey for info.
     */
    private void error(ICommandSender sender, String msg) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + msg));
    }
    private void success(ICommandSender sender, String msg) {
        sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + msg));
    }
    private void info(ICommandSender sender, String msg) {
        sender.func_145747_a(new TextComponentString(TextFormatting.GRAY + msg));
    }

    @Override public String func_71517_b() { return "mgedit"; }
    @Override public String func_71518_a(ICommandSender s) {
        return "/mgedit [set|fill|replace|copy|paste|walls|stack|undo|info|pos1|pos2] [args...]";
    }
    @Override public int func_82362_a() { return 2; }

    @Override
    public boolean func_184882_a(net.minecraft.server.MinecraftServer server, ICommandSender sender) {
        // Creative players pass regardless of operator level; unlike /mgconfig, execute does not
        // recheck Creative, so an operator in Survival may also edit.
        if (sender instanceof EntityPlayer && ((EntityPlayer) sender).func_184812_l_()) return true;
        return super.func_184882_a(server, sender);
    }

    @Override
    public List<String> func_184883_a(net.minecraft.server.MinecraftServer server,
                                      ICommandSender sender, String[] args, BlockPos pos) {
        // Completes the subcommand name at the first argument and the direction at the third
        // argument of stack (the second is the count, which gets no suggestions); every other
        // position returns an empty list.
        if (args.length == 1) {
            return func_71530_a(args, new String[]{"set","fill","replace","copy","paste",
                    "walls","stack","undo","info","pos1","pos2","deselect"});
        }
        if (args.length == 3 && args[0].equals("stack")) {
            return func_71530_a(args, new String[]{"up","down","north","south","east","west"});
        }
        return Collections.emptyList();
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Only players are accepted because the subcommands read the sender's position, world,
        // inventory or UUID.
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("Only players can use /mgedit."));
            return;
        }
        EntityPlayer player = (EntityPlayer) sender;
        World world = player.field_70170_p;

        // With no arguments the command toggles the wand instead of printing usage.
        if (args.length == 0) {
            toggleWand(player);
            return;
        }

        // Lowercasing makes subcommand names case-insensitive; block names in later arguments are
        // passed on unchanged.
        String sub = args[0].toLowerCase();
        EditPlayerData data = EditPlayerData.get(player.func_110124_au());

        switch (sub) {
            case "pos1":
                // A corner is the player's own block position; the updated selection is synced
                // only when the sender is a server-side EntityPlayerMP, which sendSync requires.
                data.pos1 = player.func_180425_c();
                if (player instanceof EntityPlayerMP) data.sendSync((EntityPlayerMP) player);
                msg(player, TextFormatting.AQUA + "Position 1 set to your location.");
                break;

            case "pos2":
                data.pos2 = player.func_180425_c();
                if (player instanceof EntityPlayerMP) data.sendSync((EntityPlayerMP) player);
                msg(player, TextFormatting.GREEN + "Position 2 set to your location.");
                break;

            case "deselect":
                data.pos1 = null; data.pos2 = null;
                if (player instanceof EntityPlayerMP) data.sendSync((EntityPlayerMP) player);
                msg(player, TextFormatting.YELLOW + "Selection cleared.");
                break;

            case "info":
                cmdInfo(player, data);
                break;

            case "set": case "fill":
                // Each argument-taking case checks the count itself and prints its usage line,
                // returning before any handler runs.
                if (args.length < 2) { msg(player, "Usage: /mgedit set <block>"); return; }
                cmdFill(player, world, data, args[1], false);
                break;

            case "walls":
                if (args.length < 2) { msg(player, "Usage: /mgedit walls <block>"); return; }
                cmdWalls(player, world, data, args[1]);
                break;

            case "replace":
                if (args.length < 3) { msg(player, "Usage: /mgedit replace <from> <to>"); return; }
                cmdReplace(player, world, data, args[1], args[2]);
                break;

            case "copy":
                cmdCopy(player, world, data);
                break;

            case "paste":
                cmdPaste(player, world, data);
                break;

            case "undo":
                cmdUndo(player, world, data);
                break;

            case "stack":
                if (args.length < 3) { msg(player, "Usage: /mgedit stack <times> <direction>"); return; }
                try {
                    // Only a non-numeric count is caught here; the 1-20 range is enforced inside
                    // cmdStack.
                    int times = Integer.parseInt(args[1]);
                    cmdStack(player, world, data, times, args[2]);
                } catch (NumberFormatException e) {
                    msg(player, "Times must be a number.");
                }
                break;

            default:
                msg(player, "Unknown subcommand. Use /mgedit for help.");
        }
    }

    // ── Wand ─────────────────────────────────────────────────────────────────

    private void toggleWand(EntityPlayer player) {
        // If any slot holds a wand, the first one found is emptied, the player leaves
        // EDITING_PLAYERS and the method returns at once; a new wand is given only when no slot
        // holds one.
        UUID id = player.func_110124_au();
        // Remove wand if it is anywhere in the inventory
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (ItemEditWand.isWand(stack)) {
                player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                EditPlayerData.EDITING_PLAYERS.remove(id);
                msg(player, TextFormatting.RED + "Edit mode disabled. Wand removed.");
                return;
            }
        }
        // Give wand
        ItemStack wand = new ItemStack(ModItems.editWand);
        // The add call reports whether the stack fit; on a full inventory the player is not added
        // to EDITING_PLAYERS, so edit mode stays off.
        if (!player.field_71071_by.func_70441_a(wand)) {
            msg(player, TextFormatting.RED + "Your inventory is full: no wand was given.");
            return;
        }
        EditPlayerData.EDITING_PLAYERS.add(id);
        msg(player, TextFormatting.GREEN + "Edit mode enabled!");
        msg(player, TextFormatting.GRAY + "Left-click a block = Position 1");
        msg(player, TextFormatting.GRAY + "Right-click a block = Position 2");
        msg(player, TextFormatting.GRAY + "Use /mgedit <set|copy|paste|undo|...> to edit.");
    }

    // ── Info ─────────────────────────────────────────────────────────────────

    private void cmdInfo(EntityPlayer player, EditPlayerData data) {
        msg(player, TextFormatting.YELLOW + "=== Edit Tool Info ===");
        if (data.pos1 != null) msg(player, "  Pos 1: " + data.pos1.func_177958_n() + ", " + data.pos1.func_177956_o() + ", " + data.pos1.func_177952_p());
        else msg(player, "  Pos 1: " + TextFormatting.RED + "not set");
        if (data.pos2 != null) msg(player, "  Pos 2: " + data.pos2.func_177958_n() + ", " + data.pos2.func_177956_o() + ", " + data.pos2.func_177952_p());
        else msg(player, "  Pos 2: " + TextFormatting.RED + "not set");
        // Volume is printed only when both corners are set, and the clipboard line appears only
        // after a copy.
        if (data.hasSelection()) msg(player, "  Selection: " + TextFormatting.AQUA + data.getVolume() + " blocks");
        if (data.clipboard != null) msg(player, "  Clipboard: " + TextFormatting.AQUA + data.clipboard.size() + " blocks");
        msg(player, "  Undo levels: " + data.undoStack.size() + "/10");
    }

    // ── Fill ─────────────────────────────────────────────────────────────────

    private void cmdFill(EntityPlayer player, World world, EditPlayerData data, String blockName, boolean wallsOnly) {
        // Guards run in order selection, block name, volume; each prints its own red message, so
        // an invalid call leaves the world and the undo stack untouched.
        if (!checkSelection(player, data)) return;
        IBlockState target = parseBlock(player, blockName);
        if (target == null) return;
        if (!checkVolume(player, data)) return;

        BlockPos min = data.getMin(), max = data.getMax();
        // Holds each touched position's state from before the write; the whole map becomes one
        // undo step after the loops.
        Map<BlockPos, IBlockState> undo = new HashMap<>();
        int count = 0;

        for (int x = min.func_177958_n(); x <= max.func_177958_n(); x++) {
            for (int y = min.func_177956_o(); y <= max.func_177956_o(); y++) {
                for (int z = min.func_177952_p(); z <= max.func_177952_p(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (wallsOnly) {
                        // A position is on the shell when any coordinate equals a bound, so floor
                        // and ceiling are filled too: a 5x5x5 selection fills 125 - 27 = 98
                        // blocks, and if any side is 1 or 2 blocks long every position lies on the
                        // shell.
                        boolean onWall = x == min.func_177958_n() || x == max.func_177958_n()
                                      || y == min.func_177956_o() || y == max.func_177956_o()
                                      || z == min.func_177952_p() || z == max.func_177952_p();
                        if (!onWall) continue;
                    }
                    // The old state is read before the write so that undo can restore it.
                    undo.put(pos, world.func_180495_p(pos));
                    // Flag 2 sends the change to clients without the block-update flag 1, so
                    // neighbouring blocks are not notified of the change.
                    world.func_180501_a(pos, target, 2);
                    count++;
                }
            }
        }
        data.pushUndo(undo);
        msg(player, TextFormatting.GREEN + "Filled " + count + " blocks with " + blockName + ".");
    }

    private void cmdWalls(EntityPlayer player, World world, EditPlayerData data, String blockName) {
        cmdFill(player, world, data, blockName, true);
    }

    // ── Replace ──────────────────────────────────────────────────────────────

    private void cmdReplace(EntityPlayer player, World world, EditPlayerData data, String fromName, String toName) {
        // Volume is checked before the names are parsed, so an oversized selection reports its
        // size even when a name is also wrong.
        if (!checkSelection(player, data)) return;
        if (!checkVolume(player, data)) return;
        IBlockState from = parseBlock(player, fromName);
        IBlockState to   = parseBlock(player, toName);
        if (from == null || to == null) return;

        BlockPos min = data.getMin(), max = data.getMax();
        Map<BlockPos, IBlockState> undo = new HashMap<>();
        int count = 0;
        // A block named with its meta ("minecraft:wool:14") replaces that variant alone.
        boolean anyMeta = fromName.split(":").length != 3;

        for (int x = min.func_177958_n(); x <= max.func_177958_n(); x++)
        for (int y = min.func_177956_o(); y <= max.func_177956_o(); y++)
        for (int z = min.func_177952_p(); z <= max.func_177952_p(); z++) {
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState existing = world.func_180495_p(pos);
            // With no meta in the source name any variant of the block is replaced; otherwise the
            // existing state must be the very state parsed from that meta. Example:
            // "minecraft:wool" replaces wool of every colour, "minecraft:wool:14" only the state
            // for meta 14.
            if (existing.func_177230_c() == from.func_177230_c() && (anyMeta || existing == from)) {
                undo.put(pos, existing);
                world.func_180501_a(pos, to, 2);
                count++;
            }
        }
        // The snapshot is pushed even when nothing matched, in which case the next undo restores 0
        // blocks.
        data.pushUndo(undo);
        msg(player, TextFormatting.GREEN + "Replaced " + count + " blocks.");
    }

    // ── Copy ─────────────────────────────────────────────────────────────────

    private void cmdCopy(EntityPlayer player, World world, EditPlayerData data) {
        if (!checkSelection(player, data)) return;
        if (!checkVolume(player, data)) return;
        BlockPos min = data.getMin(), max = data.getMax();
        // Each copy replaces the clipboard rather than merging into it; keys are offsets from the
        // minimum corner, so a 2x1x3 selection yields keys (0,0,0) through (1,0,2).
        data.clipboardMin = min;
        data.clipboard = new HashMap<>();

        for (int x = min.func_177958_n(); x <= max.func_177958_n(); x++)
        for (int y = min.func_177956_o(); y <= max.func_177956_o(); y++)
        for (int z = min.func_177952_p(); z <= max.func_177952_p(); z++) {
            BlockPos pos = new BlockPos(x, y, z);
            data.clipboard.put(pos.func_177973_b(min), world.func_180495_p(pos));
        }
        msg(player, TextFormatting.GREEN + "Copied " + data.clipboard.size() + " blocks to clipboard.");
    }

    // ── Paste ────────────────────────────────────────────────────────────────

    private void cmdPaste(EntityPlayer player, World world, EditPlayerData data) {
        // Paste runs no volume check of its own; the clipboard size was already bounded by
        // checkVolume when copy ran.
        if (data.clipboard == null || data.clipboard.isEmpty()) {
            msg(player, TextFormatting.RED + "Clipboard is empty! Use /mgedit copy first.");
            return;
        }
        BlockPos origin = player.func_180425_c();
        Map<BlockPos, IBlockState> undo = new HashMap<>();

        for (Map.Entry<BlockPos, IBlockState> entry : data.clipboard.entrySet()) {
            // The copied minimum corner lands on the player's block position, so a block at offset
            // (1,0,2) goes to the player position plus (1,0,2). The clipboard is kept, so the same
            // content can be pasted again.
            BlockPos dest = origin.func_177971_a(entry.getKey());
            undo.put(dest, world.func_180495_p(dest));
            world.func_180501_a(dest, entry.getValue(), 2);
        }
        data.pushUndo(undo);
        msg(player, TextFormatting.GREEN + "Pasted " + data.clipboard.size() + " blocks at your position.");
    }

    // ── Stack ────────────────────────────────────────────────────────────────

    private void cmdStack(EntityPlayer player, World world, EditPlayerData data, int times, String dirStr) {
        if (!checkSelection(player, data)) return;
        if (times <= 0 || times > 20) { msg(player, "Times must be 1-20."); return; }

        BlockPos min = data.getMin(), max = data.getMax();
        // Side lengths are inclusive, hence the +1: corners at x=10 and x=12 give dx=3, so each
        // copy shifts by a whole selection width and no copy overlaps the original or another
        // copy.
        int dx = max.func_177958_n() - min.func_177958_n() + 1;
        int dy = max.func_177956_o() - min.func_177956_o() + 1;
        int dz = max.func_177952_p() - min.func_177952_p() + 1;

        EnumFacing dir = parseDirection(player, dirStr);
        if (dir == null) return;

        // Capture selection
        Map<BlockPos, IBlockState> selection = new HashMap<>();
        // The source region is captured once, keyed by offset from min, and the same map is reused
        // for every copy.
        for (int x = min.func_177958_n(); x <= max.func_177958_n(); x++)
        for (int y = min.func_177956_o(); y <= max.func_177956_o(); y++)
        for (int z = min.func_177952_p(); z <= max.func_177952_p(); z++) {
            selection.put(new BlockPos(x - min.func_177958_n(), y - min.func_177956_o(), z - min.func_177952_p()),
                          world.func_180495_p(new BlockPos(x, y, z)));
        }

        Map<BlockPos, IBlockState> undo = new HashMap<>();
        int count = 0;
        for (int t = 1; t <= times; t++) {
            // Offsets multiply the facing's unit vector by the side length and the copy index: for
            // a 3x2x4 selection stacked 5 up, oy runs 2, 4, 6, 8, 10 and count ends at 24 x 5 =
            // 120.
            int ox = dir.func_82601_c() * dx * t;
            int oy = dir.func_96559_d() * dy * t;
            int oz = dir.func_82599_e() * dz * t;
            for (Map.Entry<BlockPos, IBlockState> e : selection.entrySet()) {
                BlockPos dest = min.func_177971_a(e.getKey()).func_177982_a(ox, oy, oz);
                undo.put(dest, world.func_180495_p(dest));
                world.func_180501_a(dest, e.getValue(), 2);
                count++;
            }
        }
        // All copies form a single undo step, so one undo removes the whole stack.
        data.pushUndo(undo);
        msg(player, TextFormatting.GREEN + "Stacked " + times + "x " + dirStr + " (" + count + " blocks placed).");
    }

    // ── Undo ─────────────────────────────────────────────────────────────────

    private void cmdUndo(EntityPlayer player, World world, EditPlayerData data) {
        // popUndo gives null when no step is stored; otherwise each saved state is written back
        // with the same flag the edits used.
        Map<BlockPos, IBlockState> snapshot = data.popUndo();
        if (snapshot == null) {
            msg(player, TextFormatting.RED + "Nothing to undo.");
            return;
        }
        for (Map.Entry<BlockPos, IBlockState> entry : snapshot.entrySet()) {
            world.func_180501_a(entry.getKey(), entry.getValue(), 2);
        }
        msg(player, TextFormatting.GREEN + "Undone " + snapshot.size() + " blocks.");
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private boolean checkSelection(EntityPlayer player, EditPlayerData data) {
        // The message names both ways of setting corners, wand clicks and pos1/pos2.
        if (!data.hasSelection()) {
            msg(player, TextFormatting.RED + "No selection! Left-click and right-click blocks with the wand, or use /mgedit pos1 and /mgedit pos2.");
            return false;
        }
        return true;
    }

    private boolean checkVolume(EntityPlayer player, EditPlayerData data) {
        int vol = data.getVolume();
        // Only strictly larger volumes are refused; a selection exactly at the limit passes.
        if (vol > data.getMaxBlocks()) {
            msg(player, TextFormatting.RED + "Selection too large! Max is " + data.getMaxBlocks() + " blocks. Yours is " + vol + ".");
            return false;
        }
        return true;
    }

    /**
     * A three-part name whose last part is numeric is split into id and meta, e.g.
     * "minecraft:stone:3" becomes id "minecraft:stone" with meta 3; otherwise the whole name is
     * the id and meta stays 0.
     */
    private IBlockState parseBlock(EntityPlayer player, String name) {
        // Support "minecraft:stone:3" meta syntax
        int meta = 0;
        String blockId = name;
        if (name.contains(":")) {
            String[] parts = name.split(":");
            if (parts.length == 3) {
                try {
                    meta = Integer.parseInt(parts[2]);
                    blockId = parts[0] + ":" + parts[1];
                } catch (NumberFormatException ignored) {}
            }
        }
        Block block = Block.func_149684_b(blockId);
        // A failed lookup is retried with the "minecraft:" namespace put in front of the name.
        if (block == null) block = Block.func_149684_b("minecraft:" + blockId);
        if (block == null) {
            msg(player, TextFormatting.RED + "Unknown block: " + name);
            return null;
        }
        // An invalid meta falls back to the block's default state instead of failing the command.
        try {
            return block.func_176203_a(meta);
        } catch (Exception e) {
            return block.func_176223_P();
        }
    }

    private EnumFacing parseDirection(EntityPlayer player, String dir) {
        // Direction names are case-insensitive; an unknown one is reported here, and null makes
        // cmdStack stop before capturing anything.
        switch (dir.toLowerCase()) {
            case "up":    return EnumFacing.UP;
            case "down":  return EnumFacing.DOWN;
            case "north": return EnumFacing.NORTH;
            case "south": return EnumFacing.SOUTH;
            case "east":  return EnumFacing.EAST;
            case "west":  return EnumFacing.WEST;
            default: msg(player, TextFormatting.RED + "Unknown direction. Use: up/down/north/south/east/west"); return null;
        }
    }

    /**
     * Sends the text as given; callers add colour by putting a formatting code in front, which is
     * why most messages begin with one.
     */
    private void msg(EntityPlayer player, String message) {
        player.func_145747_a(new TextComponentString(message));
    }
}

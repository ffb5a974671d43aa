/*
 * Holds each player's edit selection, clipboard and undo history on the server, keyed by UUID. get
 * creates a session on first access and keeps it in a static map, and nothing in this class
 * removes entries. The selection helpers work out the volume and the min and max corners from pos1
 * and pos2. sendSync pushes the current corners to that player's client.
 */
package com.renvivan.minigame.edit;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketSyncSelection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

/**
 * Server-side store of per-player edit mode state:
 *  - pos1 / pos2  selection corners
 *  - clipboard    last copied block snapshot
 *  - undo stack   last N block snapshots
 */
public class EditPlayerData {

    // ── singleton map ─────────────────────────────────────────

    private static final Map<UUID, EditPlayerData> SESSIONS = new HashMap<>();

    /** Players currently in edit mode */
    public static final Set<UUID> EDITING_PLAYERS = new HashSet<>();

    private static final int MAX_UNDO  = 10;
    /**
     * Only exposed through getMaxBlocks; this class never compares getVolume against it.
     */
    private static final int MAX_BLOCKS = 500_000;

    public static EditPlayerData get(UUID id) {
        return SESSIONS.computeIfAbsent(id, k -> new EditPlayerData());
    }

    // ── state ─────────────────────────────────────────────────

    public BlockPos pos1;
    public BlockPos pos2;

    /** Copied block snapshot */
    public Map<BlockPos, IBlockState> clipboard;
    public BlockPos clipboardMin;   // world-space min corner of the copied region

    /** Each entry is a snapshot BEFORE an operation (used to undo) */
    public final LinkedList<Map<BlockPos, IBlockState>> undoStack = new LinkedList<>();

    // ── undo ──────────────────────────────────────────────────

    public void pushUndo(Map<BlockPos, IBlockState> snapshot) {
        undoStack.addFirst(snapshot);
        // The newest snapshot sits at the front, and the eleventh push drops the oldest, so at
        // most 10 operations can be undone.
        if (undoStack.size() > MAX_UNDO) undoStack.removeLast();
    }

    public Map<BlockPos, IBlockState> popUndo() {
        // Returns null when the stack is empty instead of throwing, so callers have to check for
        // null before restoring.
        return undoStack.isEmpty() ? null : undoStack.removeFirst();
    }

    // ── sync to client ────────────────────────────────────────

    public void sendSync(EntityPlayerMP player) {
        // Either corner may still be null when this is sent.
        MinigameMod.network.sendTo(new PacketSyncSelection(pos1, pos2), player);
    }

    // ── helpers ───────────────────────────────────────────────

    public boolean hasSelection() {
        return pos1 != null && pos2 != null;
    }

    public int getVolume() {
        if (!hasSelection()) return 0;
        int dx = Math.abs(pos2.func_177958_n() - pos1.func_177958_n()) + 1;
        int dy = Math.abs(pos2.func_177956_o() - pos1.func_177956_o()) + 1;
        int dz = Math.abs(pos2.func_177952_p() - pos1.func_177952_p()) + 1;
        // Edges are inclusive and corner order does not matter: (0,0,0) and (2,1,0) give 3 x 2 x 1
        // = 6 blocks.
        return dx * dy * dz;
    }

    public int getMaxBlocks() { return MAX_BLOCKS; }

    public BlockPos getMin() {
        // Returns null without a selection; otherwise it takes the smallest coordinate on each
        // axis, which need not match either corner, so (5,0,2) and (1,3,8) give (1,0,2).
        if (!hasSelection()) return null;
        return new BlockPos(
            Math.min(pos1.func_177958_n(), pos2.func_177958_n()),
            Math.min(pos1.func_177956_o(), pos2.func_177956_o()),
            Math.min(pos1.func_177952_p(), pos2.func_177952_p()));
    }

    public BlockPos getMax() {
        // Mirrors getMin with the largest coordinate on each axis, so the same corners give
        // (5,3,8).
        if (!hasSelection()) return null;
        return new BlockPos(
            Math.max(pos1.func_177958_n(), pos2.func_177958_n()),
            Math.max(pos1.func_177956_o(), pos2.func_177956_o()),
            Math.max(pos1.func_177952_p(), pos2.func_177952_p()));
    }
}

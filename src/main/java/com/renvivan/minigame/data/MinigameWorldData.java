/*
 * Per-world saved minigame state: each team's spawn and flag position, the NBT saved with each
 * flag, team points, and which player owns each dynamically numbered key dimension. The static get
 * method loads the single instance stored under a fixed name in the world's storage, or creates
 * and registers it. Every mutator marks the data dirty so it gets saved, and the read and write
 * methods turn each map into its own list of compound tags. addPoints runs the win rule, and
 * canPlayerBuildAt uses the owner map to limit building in pocket dimensions.
 */
package com.renvivan.minigame.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class MinigameWorldData extends WorldSavedData {
    private static final String DATA_NAME = "MinigameModData";

    /**
     * Keyed by team name; a team with no entry has no spawn, and getSpawn then returns null.
     */
    private final Map<String, BlockPos> teamSpawns = new HashMap<>();
    private final Map<String, BlockPos> teamFlags = new HashMap<>();
    /**
     * Shares its team keys with teamFlags, but a flag set without a tag may have no entry here;
     * CommandStop restores tile data only when one exists.
     */
    private final Map<String, NBTTagCompound> originalFlags = new HashMap<>();
    /**
     * A team missing from this map counts as 0 through getPoints, and resetPoints empties the map
     * instead of zeroing its entries.
     */
    private final Map<String, Integer> teamPoints = new HashMap<>();
    
    // 동적 차원 ID(100번부터)와 소유자 UUID를 일대일로 매핑합니다.
    private final Map<Integer, String> dimensionOwners = new HashMap<>();
    private int nextKeyDimensionID = 100; // 다음에 발급할 차원 ID 카운터




    /**
     * get always constructs with DATA_NAME, the key under which it later finds the instance again.
     */
    public MinigameWorldData(String name) {
        super(name);
    }

    // ==========================================
    // [개인 키 던전 제어] 차원 ID 발급 및 소유자 조회
    // ==========================================

    /**
     * 다음 동적 차원 ID를 하나 발급하고, 소유자의 UUID를 기록합니다.
     */
    public int generateNextKeyDimensionID(java.util.UUID ownerUUID) {
        // The post-increment returns the current counter and then advances it, so IDs go out as
        // 100, 101, 102 and so on; because the counter is saved, an ID is not issued twice across
        // restarts.
        int dimID = nextKeyDimensionID++;
        // The UUID is kept as a string so it can be written as an NBT string; a null ownerUUID
        // throws here before anything is recorded.
        dimensionOwners.put(dimID, ownerUUID.toString());
        this.func_76185_a();
        return dimID;
    }

    /**
     * 해당 차원 소유자의 UUID 문자열을 반환합니다. 소유자가 없으면 빈 문자열입니다.
     */
    public String getDimensionOwner(int dimID) {
        // canPlayerBuildAt treats the empty-string default as "no owner", which lets anyone build.
        return dimensionOwners.getOrDefault(dimID, "");
    }

    public boolean canPlayerBuildAt(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.math.BlockPos pos) {
        // 1. 포켓 던전 차원이 아니면 제한 없이 허용
        if (!com.renvivan.minigame.dimension.PocketTeleporter.isPocketDimension(player.field_71093_bK)) {
            return true;
        }

        // 창조 모드 유저나 OP 권한자는 포켓 던전 내부에서도 허용
        if (player.func_184812_l_() || player.func_70003_b(2, "")) {
            return true;
        }

        // 2. 현재 차원의 소유자 UUID를 대조
        String ownerUUID = getDimensionOwner(player.field_71093_bK);
        
        // 3. 소유자가 등록되지 않았거나 본인이 소유자인 경우에만 허용
        if (ownerUUID.isEmpty() || ownerUUID.equals(player.func_110124_au().toString())) {
            return true; // 허가
        }
        return false; // 거부
    }


    // ==========================================
    // [게임 점수 제어] 팀별 점수 누적
    // ==========================================

    public int getPoints(String team) {
        // Unknown teams give 0, so the first addPoints call for a team starts counting from 0.
        return teamPoints.containsKey(team) ? teamPoints.get(team) : 0;
    }

    public void setPoints(String team, int points) {
        teamPoints.put(team, points);
        this.func_76185_a(); // 데이터 세이브
    }

    /**
     * 모든 팀의 포인트를 초기화하고 저장 대상으로 표시합니다.
     */
    public void resetPoints() {
        // Also called when a team wins and by CommandStop, so saved points never carry over into
        // the next game.
        teamPoints.clear();
        this.func_76185_a();
    }

    public void addPoints(String team, int points, net.minecraft.world.World world) {
        // While no game is running, nothing happens at all: no change, no save, no broadcast and
        // no win check.
        if (!com.renvivan.minigame.MinigameMod.gameInProgress) return;
        
        // Example: with winScore 10, a team at 8 gaining 3 is stored as 11, broadcast as
        // "(11/10)", and then reaches the win branch because 11 is at least 10.
        int current = getPoints(team);
        current += points;
        setPoints(team, current);

        // 팀 점수 획득 시 해당 차원 전체에 알림
        com.renvivan.minigame.handler.GameEventHandler.broadcastToDimension(world, new net.minecraft.util.text.TextComponentString(
            net.minecraft.util.text.TextFormatting.GOLD + "[Minigame] " + com.renvivan.minigame.TeamManager.getTeamColor(team) + team + 
            net.minecraft.util.text.TextFormatting.YELLOW + " has gained points! (" + current + "/" + com.renvivan.minigame.ConfigHandler.winScore + ")"
        ));

        // [승리 조건] 설정된 승리 점수에 도달하면 게임 종료 및 승리 공지
        if (current >= com.renvivan.minigame.ConfigHandler.winScore) {
            // The game ends before the win message is sent, so any further addPoints calls are
            // ignored from this point on.
            com.renvivan.minigame.MinigameMod.gameInProgress = false;
            net.minecraft.util.text.TextFormatting color = com.renvivan.minigame.TeamManager.getTeamColor(team);
            com.renvivan.minigame.handler.GameEventHandler.broadcastToDimension(world, new net.minecraft.util.text.TextComponentString(
                net.minecraft.util.text.TextFormatting.GOLD + "[Minigame] " + color + team + 
                net.minecraft.util.text.TextFormatting.YELLOW + " has won the game with " + current + " points!"
            ));
            // 게임 종료 후 포인트 초기화
            resetPoints();
        }
    }

    public static MinigameWorldData get(World world) {
        // The world may have no storage; in that case this returns null, and callers must check
        // for it, as CommandStop does.
        MapStorage storage = world.func_175693_T();
        if (storage == null) return null;
        
        // An instance saved earlier under DATA_NAME is reused; a new one is created and registered
        // only when none exists, so later calls share the same object.
        MinigameWorldData instance = (MinigameWorldData) storage.func_75742_a(MinigameWorldData.class, DATA_NAME);
        if (instance == null) {
            instance = new MinigameWorldData(DATA_NAME);
            storage.func_75745_a(DATA_NAME, instance);
        }
        return instance;
    }

    public void setSpawn(String team, BlockPos pos) {
        // A null position removes the team's spawn instead of storing a null value.
        if (pos == null) {
            teamSpawns.remove(team);
        } else {
            teamSpawns.put(team, pos);
        }
        this.func_76185_a();
    }
    public BlockPos getSpawn(String team) {
        return teamSpawns.get(team);
    }
    public void setFlag(String team, BlockPos pos, NBTTagCompound stateTag) {
        // A null position removes both the flag position and its NBT. A real position with a null
        // tag keeps any NBT stored earlier for the team, so old NBT can end up paired with a new
        // position.
        if (pos == null) {
            teamFlags.remove(team);
            originalFlags.remove(team);
        } else {
            teamFlags.put(team, pos);
            if (stateTag != null) {
                originalFlags.put(team, stateTag);
            }
        }
        this.func_76185_a();
    }
    
    public BlockPos getFlag(String team) {
        return teamFlags.get(team);
    }

    public NBTTagCompound getOriginalFlagData(String team) {
        return originalFlags.get(team);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Every map is cleared first, so loading replaces the data in memory instead of merging
        // with it.
        teamSpawns.clear();
        teamFlags.clear();
        originalFlags.clear();
        teamPoints.clear(); // 포인트 장부 메모리 로드 시 청소
        
        // 스폰 구간 읽기
        NBTTagList spawnsList = nbt.func_150295_c("spawns", 10);
        for (int i = 0; i < spawnsList.func_74745_c(); ++i) {
            NBTTagCompound tag = spawnsList.func_150305_b(i);
            String team = tag.func_74779_i("team");
            // Coordinates come back from three separate ints, mirroring how the write method
            // stores them.
            BlockPos pos = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
            teamSpawns.put(team, pos);
        }

        // 깃발 구간 읽기
        NBTTagList flagsList = nbt.func_150295_c("flags", 10);
        for (int i = 0; i < flagsList.func_74745_c(); ++i) {
            NBTTagCompound tag = flagsList.func_150305_b(i);
            String team = tag.func_74779_i("team");
            BlockPos pos = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
            teamFlags.put(team, pos);
            
            // Original flag NBT is optional for each flag, just as the write method adds it only
            // when one is held.
            if (tag.func_74764_b("originalData")) {
                originalFlags.put(team, tag.func_74775_l("originalData"));
            }
        }

        // [포인트 읽기] 포인트 장부 복원
        NBTTagList pointsList = nbt.func_150295_c("points", 10);
        for (int i = 0; i < pointsList.func_74745_c(); ++i) {
            NBTTagCompound tag = pointsList.func_150305_b(i);
            teamPoints.put(tag.func_74779_i("team"), tag.func_74762_e("pts"));
        }

        // [개인 키 던전 읽기] 차원 ID 발급 카운터 및 소유자 목록 복원
        dimensionOwners.clear();
        // Saves without the counter fall back to 100, the first ID that generateNextKeyDimensionID
        // issues.
        nextKeyDimensionID = nbt.func_74764_b("nextKeyDimID") ? nbt.func_74762_e("nextKeyDimID") : 100;
        NBTTagList keyList = nbt.func_150295_c("dimensionOwners", 10);
        for (int i = 0; i < keyList.func_74745_c(); ++i) {
            NBTTagCompound tag = keyList.func_150305_b(i);
            dimensionOwners.put(tag.func_74762_e("dim"), tag.func_74779_i("owner"));
        }
    }


    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        // 스폰 정보 직렬화
        NBTTagList spawnsList = new NBTTagList();
        // Each spawn becomes one compound holding the team name and x, y and z as ints; HashMap
        // order is not fixed, so the list order may differ between saves.
        for (Map.Entry<String, BlockPos> entry : teamSpawns.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("team", entry.getKey());
            tag.func_74768_a("x", entry.getValue().func_177958_n());
            tag.func_74768_a("y", entry.getValue().func_177956_o());
            tag.func_74768_a("z", entry.getValue().func_177952_p());
            spawnsList.func_74742_a(tag);
        }
        compound.func_74782_a("spawns", spawnsList);

        // 깃발 정보 직렬화
        NBTTagList flagsList = new NBTTagList();
        for (Map.Entry<String, BlockPos> entry : teamFlags.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("team", entry.getKey());
            tag.func_74768_a("x", entry.getValue().func_177958_n());
            tag.func_74768_a("y", entry.getValue().func_177956_o());
            tag.func_74768_a("z", entry.getValue().func_177952_p());

            // The tag goes in only when the team has saved NBT, so teams without it read back with
            // no entry in originalFlags.
            if (originalFlags.containsKey(entry.getKey())) {
                tag.func_74782_a("originalData", originalFlags.get(entry.getKey()));
            }
            flagsList.func_74742_a(tag);
        }
        compound.func_74782_a("flags", flagsList);

        // [포인트 저장] 포인트 장부의 직렬화
        NBTTagList pointsList = new NBTTagList();
        for (Map.Entry<String, Integer> entry : teamPoints.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("team", entry.getKey());
            tag.func_74768_a("pts", entry.getValue());
            pointsList.func_74742_a(tag);
        }
        compound.func_74782_a("points", pointsList);

        // [개인 키 던전 저장] 차원 ID 발급 카운터 및 소유자 목록 직렬화
        compound.func_74768_a("nextKeyDimID", nextKeyDimensionID);
        // The counter above is written even when no dimension has an owner, so the next ID
        // survives a restart.
        NBTTagList keyList = new NBTTagList();
        for (Map.Entry<Integer, String> entry : dimensionOwners.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("dim", entry.getKey());
            tag.func_74778_a("owner", entry.getValue());
            keyList.func_74742_a(tag);
        }
        compound.func_74782_a("dimensionOwners", keyList);

        // Returns the same compound it was given, with the four lists and the counter added.
        return compound;
    }
}

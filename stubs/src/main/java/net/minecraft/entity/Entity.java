/* Stand-in for Minecraft's Entity: position, motion, world and dimension of anything in a world. */
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    // position, position at the start of the tick, rotation and motion
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A;
    public double field_70159_w, field_70181_x, field_70179_y;
    public int field_70173_aa;
    public int field_71093_bK;
    // isDead: the world drops dead entities on its next tick
    public boolean field_70128_L;
    protected UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    // onUpdate: called once per world tick
    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
    }

    // setLocationAndAngles
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    // setPositionAndUpdate
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    // getPosition: the block the entity stands in
    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u + 0.5D), (int) Math.floor(field_70161_v));
    }

    // getUniqueID
    public UUID func_110124_au() {
        return entityUniqueID;
    }

    // setDead
    public void func_70106_y() {
        field_70128_L = true;
    }

    // isSneaking / setSneaking
    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public String func_70005_c_() {
        return getClass().getSimpleName();
    }

    // Plain entities cannot read chat.
    @Override
    public void func_145747_a(ITextComponent message) {
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return permLevel <= 2;
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }

    // getServer
    public MinecraftServer func_184102_h() {
        return field_70170_p == null ? null : field_70170_p.func_73046_m();
    }
}

/* Stand-in for Minecraft's MapStorage: WorldSavedData by name, loaded from and saved to <dir>/<name>.dat. */
package net.minecraft.world.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final File dir;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    /** dir null: kept in memory only (a client world's storage). */
    public MapStorage(@Nullable File dir) {
        this.dir = dir;
    }

    // getOrLoadData: the cached instance, else the saved file read into a new instance, else null
    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || dir == null) return data;
        File file = new File(dir, name + ".dat");
        if (!file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            NBTTagCompound root = NBTTagCompound.hostRead(in);
            data = clazz.getConstructor(String.class).newInstance(name);
            data.func_76184_a(root.func_74775_l("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        loaded.put(name, data);
        return data;
    }

    // setData
    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }

    /** Writes every dirty entry to <dir>/<name>.dat as {data: ...}. */
    public void hostSaveAll() {
        if (dir == null) return;
        for (WorldSavedData data : loaded.values()) {
            if (!data.dirty) continue;
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            dir.mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, data.field_76190_i + ".dat")))) {
                root.hostWrite(out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.dirty = false;
        }
    }
}

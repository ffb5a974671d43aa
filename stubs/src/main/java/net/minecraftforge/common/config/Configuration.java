/* Stand-in for Forge's Configuration: categories of typed properties kept in a plain Forge-style text file. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    // categories sorted by name in the file; properties keep the order they were first seen in
    private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    /**
     * Re-reads the file, replacing everything held. A missing file leaves the config empty, so
     * each getter then adds its default and marks the config changed.
     * Format:  name {  /  T:key=value  /  T:key <  one value a line  >  /  }   ('#' starts a comment).
     */
    public void load() {
        categories.clear();
        changed = false;
        if (!file.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read config file " + file, e);
        }
        Map<String, Property> cat = null;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (cat != null && line.length() > 2 && line.charAt(1) == ':') {
                char type = line.charAt(0);
                String rest = line.substring(2);
                int eq = rest.indexOf('=');
                if (eq < 0 && rest.endsWith("<")) {
                    String key = rest.substring(0, rest.length() - 1).trim();
                    List<String> vals = new ArrayList<String>();
                    while (++i < lines.size() && !lines.get(i).trim().equals(">")) {
                        String v = lines.get(i).trim();
                        if (!v.isEmpty()) vals.add(v);
                    }
                    cat.put(key, new Property(key, type, null, vals.toArray(new String[0])));
                } else if (eq > 0) {
                    String key = rest.substring(0, eq).trim();
                    cat.put(key, new Property(key, type, rest.substring(eq + 1), null));
                }
            } else if (line.endsWith("{")) {
                cat = category(line.substring(0, line.length() - 1).trim());
            } else if (line.equals("}")) {
                cat = null;
            }
        }
    }

    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
            sb.append(c.getKey()).append(" {\n\n");
            for (Property p : c.getValue().values()) {
                if (p.comment != null) {
                    for (String cl : p.comment.split("\n")) sb.append("    # ").append(cl).append('\n');
                }
                sb.append("    ").append(p.type).append(':').append(p.name);
                if (p.isList()) {
                    sb.append(" <\n");
                    for (String v : p.values) sb.append("        ").append(v).append('\n');
                    sb.append("     >\n\n");
                } else {
                    sb.append('=').append(p.value).append("\n\n");
                }
                p.resetChangedState();
            }
            sb.append("}\n\n\n");
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config file " + file, e);
        }
        changed = false;
    }

    // True when a property was added or set since the last load or save.
    public boolean hasChanged() {
        if (changed) return true;
        for (Map<String, Property> c : categories.values()) {
            for (Property p : c.values()) {
                if (p.hasChanged()) return true;
            }
        }
        return false;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> cat = categories.get(name);
        if (cat == null) {
            cat = new LinkedHashMap<String, Property>();
            categories.put(name, cat);
        }
        return cat;
    }

    // Finds the property, or adds it with the default. A stored one keeps its value but takes the
    // asked type and default; a list asked as a single value (or the reverse) is reset to the default.
    private Property get(String category, String key, char type, String def, String[] defList, String comment) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null || p.isList() != (defList != null)) {
            p = new Property(key, type, def, defList == null ? null : defList.clone());
            cat.put(key, p);
            changed = true;
        }
        p.type = type;
        p.defaultValue = def;
        if (comment != null) p.comment = comment;
        return p;
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, 'S', defaultValue, null, null);
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, 'I', Integer.toString(defaultValue), null, null);
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, 'D', Double.toString(defaultValue), null, comment);
    }

    public Property get(String category, String key, String[] defaultValues) {
        return get(category, key, 'S', null, defaultValues, null);
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(category, name, 'S', defaultValue, null, comment).getString();
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return get(category, name, 'S', null, defaultValues, comment).getStringList();
    }

    // The value read is clamped to min..max; the file keeps what it says.
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        int v = get(category, name, 'I', Integer.toString(defaultValue), null, comment).getInt();
        return Math.max(minValue, Math.min(maxValue, v));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return get(category, name, 'B', Boolean.toString(defaultValue), null, comment).getBoolean();
    }
}

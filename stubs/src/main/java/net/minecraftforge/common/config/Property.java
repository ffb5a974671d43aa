/* Stand-in for Forge's Property: one config value (or list of values) with its type letter and comment. */
package net.minecraftforge.common.config;

public class Property {
    final String name;
    char type;                // 'S' string, 'I' int, 'B' boolean, 'D' double, as written in the file
    String value;             // single value, or null for a list
    String[] values;          // list value, or null for a single value
    String comment;
    String defaultValue;      // used when the file's text does not parse
    private boolean changed;

    Property(String name, char type, String value, String[] values) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.values = values;
    }

    boolean isList() {
        return values != null;
    }

    public String getString() {
        return value;
    }

    public String[] getStringList() {
        return values.clone();
    }

    // Unparseable text in the file gives the default, as Forge does.
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue == null ? 0 : Integer.parseInt(defaultValue);
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue == null ? 0 : Double.parseDouble(defaultValue);
        }
    }

    public boolean getBoolean() {
        String v = value == null ? "" : value.trim();
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) return Boolean.parseBoolean(v);
        return Boolean.parseBoolean(defaultValue);
    }

    public void set(String v) {
        value = v;
        values = null;
        changed = true;
    }

    public void set(int v) {
        set(Integer.toString(v));
    }

    public void set(String[] v) {
        values = v.clone();
        value = null;
        changed = true;
    }

    boolean hasChanged() {
        return changed;
    }

    void resetChangedState() {
        changed = false;
    }
}

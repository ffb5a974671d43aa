/* Stand-in for Minecraft's ScorePlayerTeam: a scoreboard team with colour and members. */
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam {
    private final String name;
    final Set<String> members = new LinkedHashSet<String>();
    private String displayName;
    private TextFormatting color = TextFormatting.RESET;

    public ScorePlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
        this.displayName = name;
    }

    // getName
    public String func_96661_b() {
        return name;
    }

    // setDisplayName
    public void func_96664_a(String displayName) {
        this.displayName = displayName;
    }

    // setPrefix: names are not drawn here
    public void func_96666_b(String prefix) {
    }

    // setColor
    public void func_178774_a(TextFormatting color) {
        this.color = color;
    }

    // setAllowFriendlyFire: the mod's own attack handler decides team damage
    public void func_96660_a(boolean friendlyFire) {
    }

    public String hostDisplayName() {
        return displayName;
    }

    public TextFormatting hostColor() {
        return color;
    }

    public Collection<String> hostMembers() {
        return members;
    }
}

/* Stand-in for Minecraft's ScorePlayerTeam: a scoreboard team with colour, prefix and members. */
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam {
    private final String name;
    final Set<String> members = new LinkedHashSet<String>();
    private String displayName;
    private String prefix = "";
    private TextFormatting color = TextFormatting.RESET;
    private boolean friendlyFire = true;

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

    // setPrefix
    public void func_96666_b(String prefix) {
        this.prefix = prefix;
    }

    // setColor
    public void func_178774_a(TextFormatting color) {
        this.color = color;
    }

    // setAllowFriendlyFire
    public void func_96660_a(boolean friendlyFire) {
        this.friendlyFire = friendlyFire;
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

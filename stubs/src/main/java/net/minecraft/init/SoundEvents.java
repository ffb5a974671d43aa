/* Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays. */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    /**
     * Sounds are built directly instead of being looked up in the sound registry as vanilla does.
     */
    public static final SoundEvent field_187604_bf = new SoundEvent(new ResourceLocation("entity.experience_orb.pickup"));
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("block.note.pling"));
    public static final SoundEvent field_194228_if = new SoundEvent(new ResourceLocation("ui.toast.challenge_complete"));
}

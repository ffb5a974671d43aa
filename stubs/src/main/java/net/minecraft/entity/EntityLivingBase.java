/* Stand-in for Minecraft's EntityLivingBase: an entity with health and potion effects that tick down. */
package net.minecraft.entity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<Potion, PotionEffect> effects = new LinkedHashMap<Potion, PotionEffect>();
    private float health = 20.0F;

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Each effect loses one tick and is removed when it runs out.
        Iterator<PotionEffect> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().hostTick()) it.remove();
        }
    }

    // addPotionEffect: a stronger or longer effect of the same potion replaces the current one
    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = effects.get(effect.func_188419_a());
        if (old == null || effect.func_76458_c() > old.func_76458_c()
                || (effect.func_76458_c() == old.func_76458_c() && effect.hostDuration() > old.hostDuration())) {
            effects.put(effect.func_188419_a(), effect);
        }
    }

    // isPotionActive
    public boolean func_70644_a(Potion potion) {
        return effects.containsKey(potion);
    }

    // getActivePotionEffect
    public PotionEffect func_70660_b(Potion potion) {
        return effects.get(potion);
    }

    // removePotionEffect
    public void func_184589_d(Potion potion) {
        effects.remove(potion);
    }

    public Collection<PotionEffect> hostEffects() {
        return effects.values();
    }

    public float hostHealth() {
        return health;
    }

    public void hostSetHealth(float health) {
        this.health = Math.max(0.0F, Math.min(20.0F, health));
    }
}

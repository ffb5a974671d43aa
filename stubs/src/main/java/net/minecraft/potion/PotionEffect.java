/* Stand-in for Minecraft's PotionEffect: a potion with its remaining ticks and amplifier. */
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    // The ambient and particle flags only change how the effect looks.
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffect(PotionEffect other) {
        this(other.potion, other.duration, other.amplifier);
    }

    // getPotion
    public Potion func_188419_a() {
        return potion;
    }

    // getAmplifier
    public int func_76458_c() {
        return amplifier;
    }

    // getEffectName
    public String func_76453_d() {
        return "effect." + potion.name;
    }

    public int hostDuration() {
        return duration;
    }

    /** One tick passes; false once the effect has run out. */
    public boolean hostTick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return func_76453_d() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}

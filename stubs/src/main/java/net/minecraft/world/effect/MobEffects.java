// Stand-in for the host (Minecraft): the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19608_ = new MobEffect(); // water breathing
    public static final MobEffect f_19593_ = new MobEffect(); // dolphin's grace
    public static final MobEffect f_19592_ = new MobEffect(); // conduit power
    public static final MobEffect f_19591_ = new MobEffect(); // slow falling
    public static final MobEffect f_19606_ = new MobEffect(); // resistance
}

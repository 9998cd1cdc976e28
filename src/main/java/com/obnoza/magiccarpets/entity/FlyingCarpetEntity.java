/*
 * A rideable, GeckoLib-animated entity whose tick either holds it still with a small sinusoidal
 * bob or, while a LivingEntity rides it, turns the rider's strafe, forward and pitch inputs into
 * roll, yaw, pitch and a drag-damped velocity capped by the tier's configured speed. While idle it
 * has barrier blocks placed through CarpetCollisionHandler, and barrierPositions records which
 * ones it owns so that riding, pickup and removal can take them away again. Tier, colour, upgrade
 * levels and stored stacks all round-trip through one CarpetData compound, which is used both for
 * entity saving and for the item handed back on pickup.
 */
package com.obnoza.magiccarpets.entity;

import com.obnoza.magiccarpets.ModConfig;
import com.obnoza.magiccarpets.item.ModItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLEnvironment;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlyingCarpetEntity extends Entity implements GeoEntity {

    /**
     * One cache per carpet instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shared by all carpets; it is the only animation any controller here ever sets.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The "main" controller has transition 0 and sets IDLE_ANIM on every evaluation, returning
        // CONTINUE so it never stops; flight state does not change the animation.
        controllers.add(new AnimationController<>(this, "main", 0, state -> {
            state.getController().setAnimation(IDLE_ANIM);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ──────────────────────────────────────────────
    // SYNCED DATA
    // ──────────────────────────────────────────────
    private static final EntityDataAccessor<Integer> TIER = SynchedEntityData.m_135353_(FlyingCarpetEntity.class, EntityDataSerializers.f_135028_);

    // ──────────────────────────────────────────────
    // PHYSICS STATE
    // ──────────────────────────────────────────────
    private float hoverTick = 0.0f;
    /**
     * Velocity lives in these fields rather than being read back from the entity's motion, so the
     * hover bob added when motion is set is never fed into the next tick's integration.
     */
    private double velocityX = 0;
    private double velocityY = 0;
    private double velocityZ = 0;

    /**
     * carpetYaw is the heading the physics steers; it is wrapped into [-180, 180] each ridden tick
     * and pushed onto the entity's rotation.
     */
    private float carpetYaw = 0;
    private float carpetPitch = 0;
    private float carpetRoll = 0;
    /**
     * Captured at the start of each ridden tick before roll changes, so callers can interpolate
     * between getPrevCarpetRoll and getCarpetRoll.
     */
    private float prevCarpetRoll = 0;

    /**
     * Empty means this carpet owns no placed barriers; placement replaces the whole set with the
     * one CarpetCollisionHandler returns, and every removal path clears it afterwards so nothing
     * is removed twice.
     */
    private Set<BlockPos> barrierPositions = new HashSet<>();

    // Flag to trigger barrier sweep on next server tick (set when a player mounts via interaction)
    private boolean needsBarrierSweep = false;

    // ──────────────────────────────────────────────
    // UPGRADE DATA
    // ──────────────────────────────────────────────
    private int storageLevel = 0;
    private int aquaLungLevel = 0;
    private int featherFallLevel = 0;
    private int carpetColor = 0;

    /**
     * Starts at 54, the largest storage size; readCarpetData replaces it with a list sized for the
     * loaded storage level.
     */
    private NonNullList<ItemStack> storageItems = NonNullList.m_122780_(54, ItemStack.f_41583_);

    public FlyingCarpetEntity(EntityType<?> type, Level level) {
        super(type, level);
        m_20242_(true);
        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        // Default tier 1 sits inside the 1..4 range that setTier enforces.
        this.f_19804_.m_135372_(TIER, 1);
    }

    // ──────────────────────────────────────────────
    // INTERACTION
    // ──────────────────────────────────────────────
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // All real work is gated on the level's f_46443_ flag being false; otherwise the method
        // falls through to SUCCESS.
        if (!this.m_9236_().f_46443_) {
            if (player.m_6144_()) {
                // Barriers go first and the set is cleared, so the later removal hook in m_142687_
                // finds nothing left to remove.
                if (!this.barrierPositions.isEmpty()) {
                    CarpetCollisionHandler.removeBarriers(this.m_9236_(), this.barrierPositions);
                    this.barrierPositions.clear();
                }
                ItemStack carpetStack = new ItemStack(ModItems.FLYING_CARPET.get());
                // The item carries the same compound that saving writes, so placing it again can
                // restore tier, colour, upgrades and items.
                carpetStack.m_41784_().m_128365_("CarpetData", this.writeCarpetData());
                // If m_36356_ reports false the stack is passed to m_36176_ instead, so the
                // carpet's data is never simply dropped.
                if (!player.m_36356_(carpetStack)) player.m_36176_(carpetStack, false);
                this.m_146870_();
                return InteractionResult.CONSUME;
            }

            // Storage only opens when m_20363_ holds for the player and some storage level exists;
            // otherwise control falls to the mount check.
            if (this.m_20363_(player) && this.storageLevel > 0) {
                this.openStorage(player);
                return InteractionResult.CONSUME;
            }

            if (this.m_20197_().isEmpty()) {
                // The flag is set before m_20329_ so the first ridden server tick runs
                // sweepBarriers exactly once.
                this.needsBarrierSweep = true;
                player.m_20329_(this);
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Copies storageItems into a fresh container of the level's size. The listener writes every
     * slot back on each change, so edits made in the menu persist. The menu stays valid only
     * while the carpet has not been removed.
     */
    public void openStorage(Player player) {
        if (this.storageLevel <= 0 || this.m_9236_().f_46443_) return;
        final int slots = getStorageSlots();
        SimpleContainer carpetInv = new SimpleContainer(slots) {
            @Override
            public boolean m_6542_(Player p) { return !FlyingCarpetEntity.this.m_213877_(); }
        };
        // Both bounds matter because storageItems can be shorter than slots: loaded at level 0 the
        // list has 1 entry, and after setStorageLevel(3) only index 0 of the 54 slots is copied in
        // or written back.
        for (int i = 0; i < slots && i < this.storageItems.size(); i++) {
            carpetInv.m_6836_(i, this.storageItems.get(i));
        }
        // Every container change copies all tracked slots back into storageItems, so the carpet's
        // list stays current without a close hook.
        carpetInv.m_19164_(c -> {
            for (int i = 0; i < slots && i < this.storageItems.size(); i++) {
                this.storageItems.set(i, carpetInv.m_8020_(i));
            }
        });
        // getStorageSlots gives 9, 27 or 54 here, so rows is 1, 3 or 6.
        int rows = slots / 9;
        Component title = Component.m_237113_("Carpet Storage");
        player.m_5893_(new MenuProvider() {
            @Override
            public Component m_5446_() { return title; }
            @Override
            public AbstractContainerMenu m_7208_(int containerId, Inventory playerInv, Player p) {
                // Each row count is paired with a MenuType constant and the same row count;
                // anything unmatched, including 1, takes the default single-row menu.
                return switch (rows) {
                    case 2 -> new ChestMenu(MenuType.f_39958_, containerId, playerInv, carpetInv, 2);
                    case 3 -> new ChestMenu(MenuType.f_39959_, containerId, playerInv, carpetInv, 3);
                    case 4 -> new ChestMenu(MenuType.f_39960_, containerId, playerInv, carpetInv, 4);
                    case 5 -> new ChestMenu(MenuType.f_39961_, containerId, playerInv, carpetInv, 5);
                    case 6 -> new ChestMenu(MenuType.f_39962_, containerId, playerInv, carpetInv, 6);
                    default -> new ChestMenu(MenuType.f_39957_, containerId, playerInv, carpetInv, 1);
                };
            }
        });
    }

    /**
     * Level 1 gives 9 slots, level 2 gives 27 and level 3 gives 54; any other level gives 0, which
     * openStorage never reaches because of its level guard.
     */
    public int getStorageSlots() {
        return switch (this.storageLevel) {
            case 1 -> 9;
            case 2 -> 27;
            case 3 -> 54;
            default -> 0;
        };
    }

    // ──────────────────────────────────────────────
    // CLEANUP — remove barriers on despawn/discard
    // ──────────────────────────────────────────────

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Clean up barriers on the server when the entity is removed
        if (!this.barrierPositions.isEmpty() && !this.m_9236_().f_46443_) {
            // Runs only when the f_46443_ flag is false and barriers are owned; the set is cleared
            // afterwards so later paths do not repeat the removal.
            CarpetCollisionHandler.removeBarriers(this.m_9236_(), this.barrierPositions);
            this.barrierPositions.clear();
        }
        super.m_142687_(reason);
    }

    // ──────────────────────────────────────────────
    // MAIN TICK — physics
    // ──────────────────────────────────────────────
    @Override
    public void m_8119_() {
        super.m_8119_();

        // At 0.05 per tick, sin(hoverTick) completes a cycle in about 126 ticks.
        this.hoverTick += 0.05f;

        // ── NO RIDER: stop, keep barriers in place and hover ──
        if (this.m_20197_().isEmpty()) {
            // An idle carpet keeps no momentum, and this branch never calls m_6478_, so it only
            // moves through the bob below.
            this.velocityX = 0;
            this.velocityY = 0;
            this.velocityZ = 0;

            // Place barriers once while the carpet is idle
            if (this.barrierPositions.isEmpty() && !this.m_9236_().f_46443_) {
                // Runs only while the set is empty, so barriers are placed once per idle spell and
                // again on the first idle tick after the rider leaves.
                this.barrierPositions = CarpetCollisionHandler.placeBarriers(this.m_9236_(), this);
            }

            // The bob is added straight to position each tick; summed over a cycle the offsets
            // cancel, and the cumulative drift swings over about 0.12 blocks (0.003 / 0.05 × 2).
            double hoverBob = Math.sin(this.hoverTick) * 0.003;
            this.m_6034_(this.m_20185_(), this.m_20186_() + hoverBob, this.m_20189_());
            return;
        }

        // ── RIDER EXISTS ──

        // Remove barriers while ridden; sweep once after mounting
        if (!this.m_9236_().f_46443_) {
            // Barriers placed by m_20351_ on mount are taken away again here, on the first ridden
            // server tick.
            if (!this.barrierPositions.isEmpty()) {
                CarpetCollisionHandler.removeBarriers(this.m_9236_(), this.barrierPositions);
                this.barrierPositions.clear();
            }
            if (this.needsBarrierSweep) {
                CarpetCollisionHandler.sweepBarriers(this.m_9236_(), this);
                this.needsBarrierSweep = false;
            }
        }

        Entity rider = this.m_146895_();

        // Only a LivingEntity rider drives the carpet; any other rider leaves it without movement
        // for this tick.
        if (rider instanceof LivingEntity livingRider) {
            this.prevCarpetRoll = this.carpetRoll;

            // ── Aqua Lung every 40 ticks ──
            if (!this.m_9236_().f_46443_ && this.f_19797_ % 40 == 0 && this.aquaLungLevel > 0) {
                if (this.aquaLungLevel >= 1) {
                    livingRider.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 80, 0, false, true));
                }
                if (this.aquaLungLevel >= 2) {
                    livingRider.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 80, 0, false, true));
                }
                if (this.aquaLungLevel >= 3) {
                    livingRider.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 80, 0, false, true));
                }
            }

            float strafe = livingRider.f_20900_;
            float forward = livingRider.f_20902_;
            float riderPitch = livingRider.m_146909_();

            float maxSpeed = this.getMaxSpeed();
            float acceleration = ModConfig.ACCELERATION.get().floatValue();
            float brakeForce = ModConfig.BRAKE_FORCE.get().floatValue();
            float rollSpeed = ModConfig.ROLL_SPEED.get().floatValue();
            // The auto-level factors are fixed, not configured: a roll of 20 decays by 0.92 per
            // tick and drops below 0.5 after 45 ticks, then snaps to 0.
            float rollAutoLevel = 0.92f;
            float maxRoll = ModConfig.MAX_ROLL.get().floatValue();
            float yawFromRoll = ModConfig.YAW_FROM_ROLL.get().floatValue();
            float pitchSpeed = ModConfig.PITCH_SPEED.get().floatValue();
            float pitchAutoLevel = 0.95f;
            float drag = 0.98f;

            // Roll system
            if (strafe != 0.0f) {
                // Roll builds linearly while strafing; with a rollSpeed of 2 and a maxRoll of 30,
                // holding strafe 1 reaches the clamp in 15 ticks.
                this.carpetRoll += strafe * rollSpeed;
                this.carpetRoll = Math.max(-maxRoll, Math.min(maxRoll, this.carpetRoll));
            } else {
                this.carpetRoll *= rollAutoLevel;
                if (Math.abs(this.carpetRoll) < 0.5f) this.carpetRoll = 0;
            }

            // Roll steers: a roll of 20 with a yawFromRoll of 1 lowers yaw by 1 degree per tick,
            // and the loops below keep yaw in [-180, 180].
            this.carpetYaw -= this.carpetRoll * yawFromRoll * 0.05f;
            while (this.carpetYaw > 180.0f) this.carpetYaw -= 360.0f;
            while (this.carpetYaw < -180.0f) this.carpetYaw += 360.0f;

            // Pitch system
            // The client-only LocalPlayer is only looked at when the game runs as a client.
            boolean spaceHeld = FMLEnvironment.dist.isClient() && livingRider instanceof LocalPlayer lp && lp.f_108618_.f_108572_;
            // spaceHeld is false on any dedicated server and for any rider that is not a
            // LocalPlayer; it is true only when that player's f_108618_.f_108572_ is set.
            if (spaceHeld) {
                float targetPitch = -18.0f;
                // This eases toward the target by pitchSpeed × 0.05 of the gap per tick; with a
                // pitchSpeed of 2 it closes 10%, so from 0 it moves to -1.8 on the first tick.
                this.carpetPitch += (targetPitch - this.carpetPitch) * pitchSpeed * 0.05f;
            } else if (forward > 0.0f) {
                // The target is half the rider's pitch, so a rider pitched 40 pulls the carpet
                // toward 20.
                float targetPitch = riderPitch * 0.5f;
                this.carpetPitch += (targetPitch - this.carpetPitch) * pitchSpeed * 0.05f;
            } else {
                this.carpetPitch *= pitchAutoLevel;
                if (Math.abs(this.carpetPitch) < 0.5f) this.carpetPitch = 0;
            }
            // Whichever branch ran, pitch stays within ±60 degrees.
            this.carpetPitch = Math.max(-60.0f, Math.min(60.0f, this.carpetPitch));

            double yawRad = Math.toRadians(this.carpetYaw);
            double pitchRad = Math.toRadians(this.carpetPitch);

            // The thrust terms are multiplied by forward, so when spaceHeld is true and forward is
            // 0 they add nothing and only pitch changes.
            if (forward > 0.0f || spaceHeld) {
                // At yaw 0 and pitch 0 the unit direction is (0, 0, 1); at yaw 90 it is (-1, 0,
                // 0). A pitch of -18 gives -sin = +0.309, so negative pitch climbs.
                this.velocityX += -Math.sin(yawRad) * Math.cos(pitchRad) * acceleration * forward;
                this.velocityY += -Math.sin(pitchRad) * acceleration * forward;
                this.velocityZ += Math.cos(yawRad) * Math.cos(pitchRad) * acceleration * forward;
            } else if (forward < 0.0f) {
                // Braking removes a brakeForce share of speed per tick on top of drag; for
                // example, 0.1 cuts 10% per tick.
                this.velocityX *= (1.0 - brakeForce);
                this.velocityY *= (1.0 - brakeForce);
                this.velocityZ *= (1.0 - brakeForce);

                double currentSpeed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY + this.velocityZ * this.velocityZ);
                // Once braking has nearly stopped the carpet, a negative forward adds 30% thrust
                // along the reversed heading, which backs the carpet slowly.
                if (currentSpeed < 0.05) {
                    this.velocityX += -Math.sin(yawRad) * Math.cos(pitchRad) * acceleration * 0.3f * forward;
                    this.velocityY += -Math.sin(pitchRad) * acceleration * 0.3f * forward;
                    this.velocityZ += Math.cos(yawRad) * Math.cos(pitchRad) * acceleration * 0.3f * forward;
                }
            }

            // Drag is applied after thrust, so steady input alone settles at about 49 ×
            // acceleration (v = 0.98(v + a)) unless the cap below is lower.
            this.velocityX *= drag;
            this.velocityY *= drag;
            this.velocityZ *= drag;

            double speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY + this.velocityZ * this.velocityZ);
            // Scaling the whole vector keeps its direction: a speed of 1.2 against a max of 0.8
            // gives a scale of 0.667 on every axis.
            if (speed > maxSpeed) {
                double scale = maxSpeed / speed;
                this.velocityX *= scale;
                this.velocityY *= scale;
                this.velocityZ *= scale;
            }

            // Speed is measured before the cap, and the bob only goes into the motion passed to
            // m_20334_, never into velocityY.
            double hoverBob = speed < 0.05 ? Math.sin(this.hoverTick) * 0.005 : 0.0;

            // The physics attitude is copied onto the entity's own rotation, and the value is then
            // read back through m_146908_ into f_19859_.
            this.m_146922_(this.carpetYaw);
            this.m_146926_(this.carpetPitch);
            this.f_19859_ = this.m_146908_();

            this.m_20334_(this.velocityX, this.velocityY + hoverBob, this.velocityZ);
            this.m_6478_(MoverType.SELF, this.m_20184_());
        }
    }

    // ──────────────────────────────────────────────
    // MOVEMENT HELPERS
    // ──────────────────────────────────────────────
    @Override
    public void m_19956_(Entity passenger, MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            double yawRad = Math.toRadians(this.m_146908_());
            // The rider sits 1.5 blocks along the heading (at yaw 0 that is +1.5 on z) and m_6048_
            // below the carpet's y.
            double riderX = this.m_20185_() + (-Math.sin(yawRad)) * 1.5;
            double riderY = this.m_20186_() + this.m_6048_();
            double riderZ = this.m_20189_() + Math.cos(yawRad) * 1.5;
            callback.m_20372_(passenger, riderX, riderY, riderZ);

            if (passenger instanceof LivingEntity living) {
                living.f_20883_ = this.m_146908_();
                float playerYaw = living.m_146908_();
                float carpetYaw = this.m_146908_();
                // Wrapping picks the short way round: a carpet at 170 and a player at -170 give
                // 340, wrapped to -20, and the player turns -3 (15%) per call.
                float deltaYaw = carpetYaw - playerYaw;
                while (deltaYaw > 180.0f) deltaYaw -= 360.0f;
                while (deltaYaw < -180.0f) deltaYaw += 360.0f;
                float blended = deltaYaw * 0.15f;
                living.m_146922_(playerYaw + blended);
                living.f_20885_ = living.m_146908_();
            }
        }
    }

    @Override
    public void m_20351_(Entity passenger) {
        // Place barriers when someone mounts
        if (!this.m_9236_().f_46443_ && this.barrierPositions.isEmpty()) {
            // Barriers are placed on mount if none exist; the first ridden server tick in m_8119_
            // then removes them.
            this.barrierPositions = CarpetCollisionHandler.placeBarriers(this.m_9236_(), this);
        }
        super.m_20351_(passenger);
        // Each ride starts still and level; carpetYaw is not reset, so the heading carries over.
        this.velocityX = 0;
        this.velocityY = 0;
        this.velocityZ = 0;
        this.carpetRoll = 0;
        this.carpetPitch = 0;

        // Applied once per mount and never renewed: level 1, 2 and 3 give f_19591_ for 90, 140 and
        // 200 ticks, and level 3 also gives f_19606_ for 400 ticks.
        if (passenger instanceof LivingEntity living && !this.m_9236_().f_46443_) {
            if (this.featherFallLevel == 1) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 90, 0, false, true));
            } else if (this.featherFallLevel == 2) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 140, 0, false, true));
            } else if (this.featherFallLevel == 3) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, true));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 0, false, true));
            }
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // The returned point is always 1 block above the carpet's origin, whoever the passenger
        // is.
        return new Vec3(this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_());
    }

    /**
     * m_19956_ adds this -0.15 to the carpet's y when placing the rider.
     */
    public double m_6048_() { return -0.15; }

    // ──────────────────────────────────────────────
    // ROLL API
    // ──────────────────────────────────────────────

    public float getCarpetRoll() { return this.carpetRoll; }

    public float getPrevCarpetRoll() { return this.prevCarpetRoll; }

    // ──────────────────────────────────────────────
    // UPGRADE ACCESSORS
    // ──────────────────────────────────────────────

    public int getStorageLevel() { return this.storageLevel; }
    /**
     * The upgrade setters clamp their levels to 0..3, so a 5 is stored as 3.
     */
    public void setStorageLevel(int level) { this.storageLevel = Math.max(0, Math.min(3, level)); }
    public int getAquaLungLevel() { return this.aquaLungLevel; }
    public void setAquaLungLevel(int level) { this.aquaLungLevel = Math.max(0, Math.min(3, level)); }
    public int getFeatherFallLevel() { return this.featherFallLevel; }
    public void setFeatherFallLevel(int level) { this.featherFallLevel = Math.max(0, Math.min(3, level)); }
    public int getCarpetColor() { return this.carpetColor; }
    /**
     * The colour is clamped to 0..15.
     */
    public void setCarpetColor(int color) { this.carpetColor = Math.max(0, Math.min(15, color)); }
    /**
     * Returns the live list, so edits through it change the stored items directly.
     */
    public NonNullList<ItemStack> getStorageItems() { return this.storageItems; }

    // ──────────────────────────────────────────────
    // TIER / SPEED
    // ──────────────────────────────────────────────
    public float getMaxSpeed() {
        // Each tier reads its own config entry, and any value outside 1..4 falls back to tier 1's
        // speed.
        return switch (this.getTier()) {
            case 1 -> ModConfig.TIER_1_SPEED.get().floatValue();
            case 2 -> ModConfig.TIER_2_SPEED.get().floatValue();
            case 3 -> ModConfig.TIER_3_SPEED.get().floatValue();
            case 4 -> ModConfig.TIER_4_SPEED.get().floatValue();
            default -> ModConfig.TIER_1_SPEED.get().floatValue();
        };
    }
    public int getTier() { return this.f_19804_.m_135370_(TIER); }
    /**
     * The clamp keeps the synced tier within 1..4, so 0 becomes 1 and 9 becomes 4.
     */
    public void setTier(int tier) { this.f_19804_.m_135381_(TIER, Math.max(1, Math.min(4, tier))); }

    // ──────────────────────────────────────────────
    // CARPET DATA SERIALIZATION
    // ──────────────────────────────────────────────

    @Override
    protected void m_7378_(CompoundTag tag) {
        // CarpetData takes priority; without it only CarpetTier is read and passed through
        // setTier's clamp, leaving colour, upgrades and items at their current values.
        if (tag.m_128441_("CarpetData")) {
            this.readCarpetData(tag.m_128469_("CarpetData"));
        } else {
            this.setTier(tag.m_128451_("CarpetTier"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saving writes only CarpetData, so any data saved here is loaded through the first branch
        // of m_7378_.
        tag.m_128365_("CarpetData", this.writeCarpetData());
    }

    public void readCarpetData(CompoundTag data) {
        int tier = data.m_128451_("Tier");
        this.setTier(tier == 0 ? 1 : tier);
        // Colour and the upgrade levels are assigned directly here, not through their setters, so
        // their clamps do not apply.
        this.carpetColor = data.m_128451_("Color");
        CompoundTag upgrades = data.m_128469_("Upgrades");
        this.storageLevel = upgrades.m_128451_("Storage");
        this.aquaLungLevel = upgrades.m_128451_("AquaLung");
        this.featherFallLevel = upgrades.m_128451_("FeatherFall");
        int slots = this.getStorageSlots();
        // The size follows the storage level just read, with a minimum of 1, so level 0 gives a
        // single-slot list.
        this.storageItems = NonNullList.m_122780_(Math.max(slots, 1), ItemStack.f_41583_);
        if (data.m_128441_("StorageItems")) {
            ListTag items = data.m_128437_("StorageItems", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag slot = items.m_128728_(i);
                int idx = slot.m_128451_("Slot");
                // Stacks whose Slot falls outside the new list are dropped; slot 40 saved at level
                // 3 is discarded when read at level 1 (9 slots).
                if (idx >= 0 && idx < this.storageItems.size()) {
                    this.storageItems.set(idx, ItemStack.m_41712_(slot));
                }
            }
        }
    }

    public CompoundTag writeCarpetData() {
        CompoundTag data = new CompoundTag();
        data.m_128405_("Tier", this.getTier());
        data.m_128405_("Color", this.carpetColor);
        CompoundTag upgrades = new CompoundTag();
        upgrades.m_128405_("Storage", this.storageLevel);
        upgrades.m_128405_("AquaLung", this.aquaLungLevel);
        upgrades.m_128405_("FeatherFall", this.featherFallLevel);
        data.m_128365_("Upgrades", upgrades);
        ListTag items = new ListTag();
        for (int i = 0; i < this.storageItems.size(); i++) {
            // Only non-empty stacks are written, each tagged with its index, and the list is
            // omitted entirely when all stacks are empty.
            if (!this.storageItems.get(i).m_41619_()) {
                CompoundTag slot = this.storageItems.get(i).m_41739_(new CompoundTag());
                slot.m_128405_("Slot", i);
                items.add(slot);
            }
        }
        if (!items.isEmpty()) {
            data.m_128365_("StorageItems", items);
        }
        return data;
    }

    @Override public boolean m_6109_() { return true; }
    /**
     * A non-living rider yields null here, matching the LivingEntity check that gates movement in
     * m_8119_.
     */
    @Override public LivingEntity m_6688_() {
        Entity rider = this.m_146895_();
        return rider instanceof LivingEntity living ? living : null;
    }
    @Override public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
    @Override public boolean m_6087_() { return true; }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_20147_() { return true; }
}

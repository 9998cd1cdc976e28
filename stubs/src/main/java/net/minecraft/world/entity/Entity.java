// Stand-in for the host (Minecraft): the base of every entity: position, rotation, riding, removal and save data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    public boolean f_19850_;
    public float f_19859_;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return level; }
    /**
     * The flag is ignored in this stub, while Minecraft stores it in the entity's synced data.
     */
    public void m_20242_(boolean noGravity) {}

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Moves by the full vector with no collision checks, unlike Minecraft, which stops the entity
     * at blocks.
     */
    public void m_6478_(MoverType type, Vec3 move) { m_6034_(x + move.x(), y + move.y(), z + move.z()); }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    /**
     * An empty tick here, where Minecraft runs the entity's base tick.
     */
    public void m_8119_() {}

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public List<Entity> m_20197_() { return Collections.unmodifiableList(passengers); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }
    public Entity m_20202_() { return vehicle; }

    /**
     * Always succeeds in this stub, without the checks Minecraft makes that can refuse a mount.
     */
    public boolean m_20329_(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.m_20351_(this);
        return true;
    }

    protected void m_20351_(Entity passenger) { passengers.add(passenger); }

    /** The rider leaves its vehicle and stands where the vehicle puts it. */
    public void stopRiding() {
        Entity old = vehicle;
        if (old == null) return;
        vehicle = null;
        old.passengers.remove(this);
        if (this instanceof LivingEntity living) {
            Vec3 at = old.m_7688_(living);
            m_6034_(at.x(), at.y(), at.z());
        }
    }

    public void m_19956_(Entity passenger, MoveFunction callback) {
        if (m_20363_(passenger)) callback.m_20372_(passenger, x, y + m_6048_(), z);
    }

    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, y, z); }
    /**
     * Zero in this stub, while Minecraft's Entity gives three quarters of its height.
     */
    public double m_6048_() { return 0.0; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142687_(RemovalReason reason) {
        removed = true;
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        level.removeEntity(this);
    }

    public boolean m_213877_() { return removed; }

    public boolean m_6109_() { return false; }
    public LivingEntity m_6688_() { return null; }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_20147_() { return false; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) { m_7378_(tag); }

    public enum RemovalReason { DISCARDED }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }
}

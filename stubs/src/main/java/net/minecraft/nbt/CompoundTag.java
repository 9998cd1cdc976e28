// Stand-in for the host (Minecraft): an NBT compound holding tags, ints and strings by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Only values stored by m_128405_ are read here, while Minecraft's getInt also reads other
     * numeric tags such as bytes or longs.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }

    /** Only compound lists (type 10) are ever written here. */
    public ListTag m_128437_(String key, int type) {
        return type == 10 && values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }
    @Override public int hashCode() { return values.hashCode(); }
}

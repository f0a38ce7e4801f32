// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public boolean m_128456_() { return values.isEmpty(); }
    public Object get(String key) { return values.get(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Only nested CompoundTags are copied here; any other Tag value is shared with the
        // original, unlike Minecraft, whose copy copies every tag.
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }
}

// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final ResourceKey<IForgeRegistry<T>> key;
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public IForgeRegistry(String name) { this.key = new ResourceKey<>(new ResourceLocation(name)); }

    /**
     * Re-registering an id overwrites silently here; Forge rejects duplicate names.
     */
    public void register(ResourceLocation id, T value) {
        values.put(id, value);
        keys.put(value, id);
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public T getValue(ResourceLocation id) { return values.get(id); }
    public ResourceKey<IForgeRegistry<T>> getRegistryKey() { return key; }
}

// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(List<Mapping<?>> mappings) { this.mappings = mappings; }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends IForgeRegistry<T>> registry, String namespace) {
        return mappings.stream()
                .filter(mapping -> mapping.registry.equals(registry) && mapping.key.namespace().equals(namespace))
                .map(mapping -> (Mapping<T>) mapping).toList();
    }

    public static class Mapping<T> {
        private final ResourceKey<? extends IForgeRegistry<T>> registry;
        private final ResourceLocation key;
        public T target;

        public Mapping(ResourceKey<? extends IForgeRegistry<T>> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() { return key; }
        /**
         * Null is accepted here; Forge rejects a null target and also records the remap action.
         */
        public void remap(T target) { this.target = target; }
    }
}

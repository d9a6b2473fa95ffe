// Stand-in for Minecraft's Holder (the host, not part of the mod): a registry entry's key and value.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public boolean is(Holder<T> other) {
        return other != null && is(other.key);
    }

    public boolean is(ResourceKey<T> other) {
        return key.equals(other);
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }

    public boolean isBound() {
        return value != null;
    }

    @Override
    public String toString() {
        return key.location().toString();
    }
}

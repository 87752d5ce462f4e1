// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a handle to a registry entry, filled once registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Looks the entry up in RegistryManager.ACTIVE whenever get or isPresent is called and caches it
 * once found, instead of being filled by Forge's registration events.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceLocation registryName;
    private T value;

    RegistryObject(ResourceLocation name, ResourceLocation registryName) {
        this.name = name;
        this.registryName = registryName;
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        if (value == null) {
            ForgeRegistry<Object> reg = RegistryManager.ACTIVE.getRegistry(registryName);
            if (reg.containsKey(name)) value = (T) reg.getValue(name);
        }
        return value;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(lookup(), () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    @Override
    public String toString() {
        return "RegistryObject{" + name + "}";
    }
}

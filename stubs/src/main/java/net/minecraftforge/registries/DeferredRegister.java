// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister: collects a mod's entries and registers them on RegisterEvent.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceLocation registryName;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(reg.getRegistryName(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key.m_135782_(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) {
        return new DeferredRegister<>(registryName, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries after RegisterEvent: " + name);
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name), registryName);
        if (entries.putIfAbsent((RegistryObject<T>) obj, sup) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return obj;
    }

    public void register(IEventBus bus) {
        // Forge also listens for NewRegistryEvent here; this stub adds only the RegisterEvent
        // listener.
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().m_135782_().equals(registryName)) return;
        seenRegisterEvent = true;
        ForgeRegistry<T> reg = RegistryManager.ACTIVE.getRegistry(registryName);
        // Forge also refreshes each RegistryObject to its new value after registering; no such
        // call is made here.
        entries.forEach((obj, sup) -> reg.register(obj.getId(), sup.get()));
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}

// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Services by class: a registration at the same or a higher priority takes a service's place. */
public class ServicesManager {
    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        RegisteredServiceProvider<?> current = providers.get(service);
        if (current == null || priority.compareTo(current.getPriority()) >= 0)
            providers.put(service, new RegisteredServiceProvider<>(provider, priority));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }
}

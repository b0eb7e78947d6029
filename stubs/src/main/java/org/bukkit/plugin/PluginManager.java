// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads plug-ins from their plugin.yml, enables them, and hands events to their @EventHandler methods. */
public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    /** A jar, or a folder of classes; the plug-in's data folder is named after it, beside it. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        // Bukkit loads only jars and reports failures as InvalidPluginException; here a folder of
        // classes also loads, and a missing plugin.yml ends in a NullPointerException.
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Map<String, PluginCommand> commands = new HashMap<>();
        Object declared = description.get("commands");
        if (declared instanceof Map)
            for (Object command : ((Map<?, ?>) declared).keySet()) commands.put(command.toString(), new PluginCommand());

        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(file.getAbsoluteFile().getParentFile(), name), commands);
        plugins.put(name, plugin);
        return plugin;
    }

    /** An exception from onEnable is printed with the plug-in's name; the plug-in stays disabled. */
    public void enablePlugin(JavaPlugin plugin) {
        try {
            plugin.setEnabled(true);
            plugin.onEnable();
        } catch (Throwable e) {
            plugin.setEnabled(false);
            System.out.println("Error occurred while enabling " + plugin.getName());
            e.printStackTrace(System.out);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.onDisable();
        plugin.setEnabled(false);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1)
                handlers.add(new Handler(annotation.priority(), listener, method, plugin));
        }
        handlers.sort(Comparator.comparing(handler -> handler.priority));
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // A handler runs for any event its parameter accepts, so one declared for a parent
            // class sees every subclass; Bukkit dispatches through each event class's own
            // HandlerList instead.
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName());
                e.printStackTrace(System.out);
            }
        }
    }

    private static final class Handler {
        private final EventPriority priority;
        private final Listener listener;
        private final Method method;
        private final Plugin plugin;

        private Handler(EventPriority priority, Listener listener, Method method, Plugin plugin) {
            this.priority = priority;
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }
}

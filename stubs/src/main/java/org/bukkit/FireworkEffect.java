// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
    private final List<Color> colors;

    private FireworkEffect(List<Color> colors) {
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Color> colors = new ArrayList<>();

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(new ArrayList<>(colors));
        }
    }
}

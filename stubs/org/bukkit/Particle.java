// Stand-in for the Paper API: the particles the plug-in spawns.
package org.bukkit;

public enum Particle {
    TOTEM_OF_UNDYING, ASH, GUST, CLOUD, END_ROD, EXPLOSION, SWEEP_ATTACK, DUST, PORTAL, DRAGON_BREATH,
    REVERSE_PORTAL;

    public static class DustOptions {

        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}

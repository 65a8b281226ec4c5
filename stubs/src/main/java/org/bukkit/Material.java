/* Stand-in for Bukkit 1.12's Material. */
package org.bukkit;

public enum Material {
    /**
     * Only two of Bukkit 1.12's materials exist here.
     */
    WOOL(35), COMPASS(345);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}

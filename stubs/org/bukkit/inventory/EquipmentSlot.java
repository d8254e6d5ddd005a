// Stand-in for the Paper API: the hands an interaction is made with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}

// Stand-in for the Paper API: the attributes the plug-in sets.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH
}

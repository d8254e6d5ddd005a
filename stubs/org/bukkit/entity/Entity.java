// Stand-in for the Paper API: anything in a world; here only players.
package org.bukkit.entity;

public interface Entity {
}

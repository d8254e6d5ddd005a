// Stand-in for the Paper API: the profile a ban is bound to.
package org.bukkit.profile;

import java.util.UUID;

public interface PlayerProfile {

    UUID getUniqueId();
}

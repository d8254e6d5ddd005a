// Stand-in for the Paper API: the kinds of ban list; only bans by profile are used.
package io.papermc.paper.ban;

import org.bukkit.ban.ProfileBanList;

public final class BanListType<T> {

    public static final BanListType<ProfileBanList> PROFILE = new BanListType<>();

    private BanListType() {
    }
}

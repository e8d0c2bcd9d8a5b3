package com.gardenia.shell.listener;

/** Functions the game calls in the shell. */
public enum ToCallShell {
    /**
     * The game calls by these exact names; renaming a constant breaks its lookup.
     */
    LoadData, Login, SelectServer, SetPlayerInfo, Pay,
    CreateRole, UpgradeLvl, OpenGmShop, OpenResourceStore, OpenSuperDiscount
}

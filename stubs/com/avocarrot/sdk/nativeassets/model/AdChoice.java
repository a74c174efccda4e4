// Stand-in for Avocarrot's AdChoice (the AdChoices icon). Placed ads carry none, so none is made.
package com.avocarrot.sdk.nativeassets.model;

public abstract class AdChoice {
    public abstract Image getIcon();
}

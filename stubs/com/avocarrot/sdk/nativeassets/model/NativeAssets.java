// Stand-in for Avocarrot's NativeAssets: the texts of a loaded ad.
package com.avocarrot.sdk.nativeassets.model;

public class NativeAssets {

    private final String title;
    private final String text;
    private final String callToAction;

    public NativeAssets(String title, String text, String callToAction) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Placed ads have no icon.
     */
    public Image getIcon() {
        return null;
    }

    /**
     * Placed ads have no AdChoices icon.
     */
    public AdChoice getAdChoice() {
        return null;
    }
}

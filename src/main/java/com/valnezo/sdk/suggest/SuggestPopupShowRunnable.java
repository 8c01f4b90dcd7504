/*
 * Runs on the main thread to show the popup against the anchor and fill it with the controller's
 * cached results as page 1.
 */
package com.valnezo.sdk.suggest;

final class SuggestPopupShowRunnable implements Runnable {
    private SuggestQueryCallback owner;

    SuggestPopupShowRunnable(SuggestQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A y offset of minus the anchor height minus the popup height places the popup above the
        // anchor, so a 100-pixel anchor and a 240-pixel popup give -340.
        this.owner.owner.owner.popup.showAsDropDown(owner.owner.anchor,
                0, -owner.owner.anchor.getHeight() - owner.owner.owner.popupHeight);
        this.owner.owner.owner.popup.setGifs(owner.query, this.owner.owner.owner.results, 1);
    }
}

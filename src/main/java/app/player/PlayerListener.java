package app.player;

import app.item.ListItem;

/**
 * Receives the item to play and a release notice; the shown code defines no caller or call order.
 */
public interface PlayerListener {
    void playItem(ListItem listItem);
    void onRelease();
}

package app.player;

import app.item.ListItem;

/**
 * Receives the item to play and a release notice.
 */
public interface PlayerListener {
    void playItem(ListItem listItem);
    void onRelease();
}

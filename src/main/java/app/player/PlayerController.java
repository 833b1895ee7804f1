/*
 * Declares the operations a player exposes: preparing, starting, pausing and stopping, position,
 * buffer and duration queries as ints, seeking, and moving to the next item.
 */
package app.player;

import app.item.ListItem;

public interface PlayerController {
    void prepare();
    int getBufferedPosition();
    void stop();
    ListItem getCurrentItem();
    int getCurrentIndex();
    int getCurrentPosition();
    int getDuration();
    boolean isPlaying();
    void next();
    void pause();
    void seekTo(int position);
    void start();
}

/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves: called members only; the player keeps its state and draws nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer {
    void prepare(MediaSource mediaSource);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int windowIndex, long positionMs);

    int getCurrentWindowIndex();

    long getContentPosition();

    void release();
}

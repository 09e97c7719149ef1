/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves: called members only; the player keeps its state and draws nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** Keeps what it is told: the media prepared, whether to play, the position, whether released; it decodes and draws nothing. */
public class SimpleExoPlayer implements ExoPlayer {

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady && !released;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getContentPosition() {
        return positionMs;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}

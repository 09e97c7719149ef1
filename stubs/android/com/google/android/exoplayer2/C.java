/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves: called members only; the player keeps its state and draws nothing. */
package com.google.android.exoplayer2;

public final class C {
    public static final int INDEX_UNSET = -1;
}

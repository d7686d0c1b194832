// Stand-in for ExoPlayer 2.9.6's DefaultRenderersFactory (not the real library): an empty part
// handed to ExoPlayerFactory; the stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}

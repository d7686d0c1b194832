// Stand-in for ExoPlayer 2.9.6's DefaultDataSourceFactory (not the real library): an empty part
// of the media source; the stand-in player reads no data.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}

// Stand-in for ExoPlayer 2.9.6's DefaultLoadErrorHandlingPolicy (not the real library): an empty
// part of the media source; the stand-in player loads nothing, so no load fails.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}

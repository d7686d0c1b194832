// Stand-in for ExoPlayer 2.9.6's DefaultExtractorsFactory (not the real library): an empty part
// of the media source; the stand-in player extracts nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}

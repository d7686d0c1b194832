/*
 * Carries the AddFileCallback into the video picker as its ExpandableMarker, with no behavior of
 * its own.
 */
package com.bellatia.videolivewallpaper;

import markers.ExpandableMarker;

public class AddFileListener implements ExpandableMarker {

        public final AddFileCallback callback;

        public AddFileListener(AddFileCallback callback) {
            this.callback = callback;
        }
    }

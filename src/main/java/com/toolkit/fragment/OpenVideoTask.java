/*
 * Shows a full-screen dialog from b_2.b that plays the file at path in a VideoView and repeats it.
 */
package com.toolkit.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import b.e.c.b_2;

import com.bellatia.videolivewallpaper.R;

/**
 * Plays the video at path, looping, in a full-screen dialog; the back arrow closes it.
 */
public class OpenVideoTask extends DialogFragment {
    public final String path;

    public OpenVideoTask(String path) {
        this.path = path;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = b_2.b(requireActivity());
        dialog.setContentView(R.layout.dialog_open_video);
        VideoView videoView = dialog.findViewById(R.id.video_view);
        // Looping is set in onPrepared because the MediaPlayer only exists once the video is
        // prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.setLooping(true);
            }
        });
        videoView.setVideoPath(path);
        // VideoView holds this start until preparation finishes.
        videoView.start();
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss removes the fragment as well as the dialog, so its tag is free and b_2
                // can open the next one.
                dismiss();
            }
        });
        return dialog;
    }
}

/*
 * Plays the video at the URI in the launching intent's data in a VideoView with the system
 * MediaController, and adds a seek bar that sets the music stream volume directly. Touching the
 * video shows both the seek bar and the controller, and a Handler hides them again 3000 ms later.
 * Releasing the seek bar also hides it. Pressing back stops the service whose intent is held in
 * MainActivitySop.sopserviceintent, when that intent is set, and then closes the screen.
 */
package com.ixrorex.tvromaniaconnect;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class MediaPlayerActivity extends AppCompatActivity {

    /**
     * Fetched in onCreate before any listener is set, so the seek bar callbacks can use it.
     */
    AudioManager audioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The intent must carry a data URI, because the log line below calls toString on it.
        Uri video_url = getIntent().getData();

        Log.d("ALEX", video_url.toString());


        VideoView videoView = findViewById(R.id.videoView);
        SeekBar volumeBar = findViewById(R.id.volumeBar);
        // The bar's range equals the music stream's volume steps, so each progress value maps one
        // to one onto a volume index; a stream maximum of 15 gives progress 0 to 15.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        videoView.setVideoURI(video_url);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Flags 0 changes the volume without showing the system volume UI; b is not
                // checked, so this reacts to any progress change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                volumeBar.setVisibility(View.INVISIBLE);
            }
        });

        final Handler mHandler = new Handler();


        videoView.setOnTouchListener(new View.OnTouchListener() { //on touch show the hidden stuff

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                volumeBar.setVisibility(View.VISIBLE);
                mediaController.show(); //open controller

                // Each touch posts its own hide task and none is cancelled, so after several
                // touches the views hide 3000 ms after the first touch.
                mHandler.postDelayed(new Runnable() { //make invisible after 3 seconds
                    @Override
                    public void run() {
                        volumeBar.setVisibility(View.INVISIBLE);
                        mediaController.hide(); //close controller
                    }
                }, 3000);

                // Returning true consumes the event, so the VideoView's own touch handling never
                // runs and this listener fires for every down, move and up event.
                return true;
            }
        });



    }

    @Override
    public void onBackPressed() {

        if(MainActivitySop.sopserviceintent== null){
            Log.d("SOP SERVICE","este null");
        }else {
            getApplicationContext().stopService(MainActivitySop.sopserviceintent);}
        finish();
    }




}

/*
 * Plays a stream with FFmpegMediaPlayer on a SurfaceView. It takes the address from the intent
 * data, or from an EXTRA_TEXT extra, and URL-decodes it into an EditText that start_videostream
 * reads as the data source. Preparation is asynchronous: the prepared listener starts playback and
 * hides the status views. The error listener retries up to five times through a 5000 ms delayed
 * call to start_videostream, then shows an offline toast and leaves through onBackPressed. Leaving
 * by back releases the player, stops the service in MainActivitySop.sopserviceintent when it is
 * set, and returns to MainActivity.
 */
package com.ixrorex.tvromaniaconnect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.WanderingCubes;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import wseemann.media.FFmpegMediaPlayer;

public class VideoPlayer extends AppCompatActivity {

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Surface mFinalSurface;
    String http_url;
    Sprite anim;
    ProgressBar progressBar;
    TextView statusPlayer;

    private EditText uriText;

    /**
     * Reads the address from the EditText on each call, so retries use whatever the field holds;
     * an empty field returns without touching the player.
     */
    private void start_videostream() {


        uriText.setError(null);
        // hide keyboard before starting video
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(uriText.getWindowToken(), 0);

        if (uriText.getText().toString().equals(""))
            return;

        try {

            // reset puts the player back to idle, so setDataSource is allowed again after an
            // earlier attempt or error.
            mMediaPlayer.reset();
            Log.d("ALEX", "try acticity");
            mMediaPlayer.setDataSource(uriText.getText().toString());
            // On the first call from onCreate the surface may not exist yet; surfaceCreated
            // attaches it later in that case.
            if (mFinalSurface != null) {
                Log.d("ALEX", "mifnalsurfaceee");
                mMediaPlayer.setSurface(mFinalSurface);
            }
            // prepareAsync returns at once; the outcome arrives through the prepared or error
            // listener.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private FFmpegMediaPlayer mMediaPlayer;
    /**
     * Counts the retries left; it is only ever decremented, so five errors over the screen's whole
     * life use it up.
     */
    private int trysNR=5;

    private final Handler retryHandler = new Handler();


    private FFmpegMediaPlayer.OnPreparedListener mOnPreparedListener
            = new FFmpegMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(FFmpegMediaPlayer mp) {
            // Playback starts as soon as preparation ends, and the retry spinner and message are
            // hidden.
            mp.start();
            anim.stop();
            statusPlayer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

        }
    };

    public void RetryConnect(){
        RetryloadingAnim();
        // Each error schedules its own retry; leaving the screen cancels a pending one.
        retryHandler.postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                start_videostream();
            }
        }, 5*1000);
    }



    private FFmpegMediaPlayer.OnErrorListener mOnErrorListener = new FFmpegMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(FFmpegMediaPlayer mp, int what, int extra) {
            Log.d("Alex", "eroare la redare");
            // trysNR starts at 5, so errors one to five each schedule a retry and leave it at 4,
            // 3, 2, 1, 0; the sixth error takes the offline branch.
            if(trysNR >0) {
                RetryConnect();
                trysNR--;
            }
            else {
                Log.d("ALEX", "Canalul TV este offline");
                Toast.makeText(VideoPlayer.this,"Canalul TV este offline!",Toast.LENGTH_LONG).show();
                // Leaves exactly as a user's back press would: player released, service stopped,
                // MainActivity opened.
                onBackPressed();
            }

            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videoplayer);


        statusPlayer = findViewById(R.id.status_player);
        statusPlayer.setVisibility(View.GONE);
        anim = new WanderingCubes();
        progressBar = findViewById(R.id.spin_kit);
        progressBar.setVisibility(View.GONE);


        Intent intent = getIntent();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        uriText = findViewById(R.id.uri);

        Uri uri = getIntent().getData();

        http_url = getIntent().getStringExtra("http_url");

        // Nothing in the app sets "http_url", and a toast without text fails to show.
        if (http_url != null)
            Toast.makeText(getApplicationContext(), http_url, Toast.LENGTH_SHORT ).show();

        // EXTRA_TEXT, when present, takes precedence over the data URI.
        if((intent.getExtras() != null) && (intent.getExtras().getCharSequence(Intent.EXTRA_TEXT) != null))
            uri = Uri.parse(intent.getExtras().getCharSequence(Intent.EXTRA_TEXT).toString());

        if(uri != null) {
            try {
                // Decoding turns percent escapes back into characters, so %20 and "+" both become
                // a space.
                uriText.setText(URLDecoder.decode(uri.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }

        // From here on, getIntent in this activity returns null.
        setIntent(null);

        mSurfaceView = findViewById(R.id.surfaceview);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Kept in mFinalSurface so start_videostream can attach it again on each retry.
                mFinalSurface = holder.getSurface();
                mMediaPlayer.setSurface(mFinalSurface);
                EditText uriText = findViewById(R.id.uri);
                uriText.setError(null);

                // hide keyboard before starting video
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(uriText.getWindowToken(),0);

                if (uriText.getText().toString().equals(""))
                    return;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.v("TAG", "surfaceDestroyed");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.v("TAG", "surfaceChanged format=" + format + ", width=" + width +
                        ", height=" + height);
            }
        });


        mMediaPlayer = new FFmpegMediaPlayer();

        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);

        mMediaPlayer.stop();
        start_videostream();

    }

    @Override
    public void onBackPressed() {

        // Cancelling the pending retry first keeps it from calling start_videostream on a released
        // player.
        retryHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }


        if(MainActivitySop.sopserviceintent== null){
            Log.d("SOP SERVICE","este null");
        }else {
        getApplicationContext().stopService(MainActivitySop.sopserviceintent);}

        finish();
        // finish runs before startActivity, so this screen is removed and MainActivity is started
        // again.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also when the screen ends without back, as on rotation; a second release does nothing.
        retryHandler.removeCallbacksAndMessages(null);
        mMediaPlayer.release();
    }




    /**
     * Called before each scheduled retry; the message and spinner stay up until onPrepared hides
     * them.
     */
    public void RetryloadingAnim(){
        statusPlayer.setVisibility(View.VISIBLE);
        statusPlayer.setText("Conectarea a e\u015fuat. Se re\u00e2ncearc\u0103 conectarea...");
        progressBar.setVisibility(View.VISIBLE);
        // The same WanderingCubes sprite is reused for every retry, and onPrepared stops it.
        progressBar.setIndeterminateDrawable(anim);
    }



}

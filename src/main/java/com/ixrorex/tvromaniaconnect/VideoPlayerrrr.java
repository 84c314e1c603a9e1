/*
 * Plays a stream full-screen with LibVLC and sizes its surface to keep the video's aspect ratio.
 * onCreate reads the "videoUrl" extra, configures and initialises LibVLC, registers MyHandler for
 * player events, attaches the SurfaceView's surface and starts playback. LibVLC reports the video
 * geometry through setSurfaceLayout, and setSize fits the view inside the screen; surfaceCreated
 * and onConfigurationChanged run the same fit again. Player errors drive a retry loop on
 * retryHandler behind a loading animation until nr_try runs out, and then the screen leaves
 * through onBackPressed. releasePlayer unhooks events, cancels retries and stops playback on back,
 * on destroy and at end of media.
 */
package com.ixrorex.tvromaniaconnect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.WanderingCubes;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

public class VideoPlayerrrr extends Activity implements SurfaceHolder.Callback, IVideoPlayer {

    private String mMediaUrl;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private FrameLayout mSurfaceFrame;
    private LibVLC mLibVLC;

    String uriString = "http://203.0.113.10/utvedge/utvlivehls/index.m3u8";

    private static final String TAG = "mPlayer";

    private Surface mSurface = null;
    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private int mSarNum;
    private int mSarDen;

    private MediaPlayer mMediaPlayer = null;
    boolean online = false;
    MediaPlayer.OnErrorListener onError;

    ProgressBar progressBar;
    Sprite anim;
    TextView statusPlayer;

    /**
     * Retry budget. It drops by one each time a scheduled retry fires, so the stream is tried once
     * plus up to five retries before the error path gives up.
     */
    int nr_try = 5;
    boolean verif;


    //CONTRUIESC ACTIVITATEA>>>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplayeeeer);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


         progressBar = findViewById(R.id.spin_kit);
            statusPlayer = findViewById(R.id.status_player);


        mSurfaceView = findViewById(R.id.player_surface);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceFrame = findViewById(R.id.player_surface_frame);
        // The starting Intent must carry extras with a "videoUrl" string; getExtras() returns null
        // otherwise and this line throws. Every retry replays the same value.
        mMediaUrl = getIntent().getExtras().getString("videoUrl");


        try {
            // Any LibVlcException from creation, configuration or init lands in the catch below.
            // That catch returns before a surface is attached or playback starts.
            mLibVLC = new LibVLC();
            mLibVLC.setAout(0);
            mLibVLC.setVout(0);
            mLibVLC.setHardwareAcceleration(2);
            mLibVLC.init(getApplicationContext());
            mLibVLC.getPlayerState();
            mLibVLC.setTimeStretching(true);
            mLibVLC.setChroma("RV32");
            mLibVLC.setVerboseMode(true);
            mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
            mSurfaceHolder.setKeepScreenOn(true);

            // Registers mHandler so player events reach MyHandler.handleMessage; releasePlayer
            // removes it again.
            EventHandler.getInstance().addHandler(mHandler);

        } catch (LibVlcException e) {
            Log.e(TAG, e.toString());
            // Without a working player there is nothing to attach or play: leave as back does.
            mLibVLC = null;
            onBackPressed();
            return;
        }

        mSurface = mSurfaceHolder.getSurface();

        // The surface is attached before playMRL so playback has a target. This activity is passed
        // as the IVideoPlayer that receives setSurfaceLayout.
        mLibVLC.attachSurface(mSurface, this);

        mLibVLC.playMRL(mMediaUrl);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also when the screen ends without back; releasing again after back is harmless.
        releasePlayer();
    }


    /**
     * LibVLC calls this with the video geometry, from its own thread and usually after
     * surfaceCreated. The view is resized on the UI thread, and again in surfaceCreated or
     * onConfigurationChanged.
     */
    @Override
    public void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
        mVideoHeight = height;
        mVideoWidth = width;
        mVideoVisibleHeight = visible_height;
        mVideoVisibleWidth = visible_width;
        mSarNum = sar_num;
        mSarDen = sar_den;

        System.out.println(">>>> VideoActivity.setSurfaceLayout( " + width + ", " + height + ", " + visible_width + "," + visible_height + ", " + sar_num + ",  " + sar_den + ")");
        // setSize changes view layout params, which must happen on the UI thread. It reads the
        // fields just stored, not the arguments.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSize(mVideoWidth, mVideoHeight);
            }
        });
    }


    private void setSize(int width, int height) {

        System.out.println(">>>>> VideoActivity.setSize( " + width + "," + height + ")");


        Thread.dumpStack();

        mVideoWidth = width;
        mVideoHeight = height;
        // A product of 0 or 1 means there is no usable geometry, as before the first
        // setSurfaceLayout or after releasePlayer zeroes the sizes, so nothing is resized.
        if (mVideoWidth * mVideoHeight <= 1)
            return;

        if (mSurfaceHolder == null || mSurfaceView == null)
            return;
        // get screen size
        int vw = getWindow().getDecorView().getWidth();
        int vh = getWindow().getDecorView().getHeight();

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;


        // When the decor view's sizes disagree with the configured orientation, they are swapped
        // so that vw is the long side in landscape and the short side in portrait. For example,
        // 1080x1920 reported in landscape becomes 1920x1080.
        if((vw> vh && isPortrait) || (vw <vh && !isPortrait)){
            int i = vw;
            vw = vh;
            vh = i;
        }

        float video_aspect = (float)mVideoWidth/mVideoHeight;

        float vwaspect = vw/(float) vh;

        // set frame size keeping the video aspect ratio

        int fw = vw;
        int fh = vh;

        // Fits the video inside the screen. A screen narrower than the video keeps full width and
        // shrinks the height; otherwise it keeps full height and shrinks the width. A 640x480
        // video (aspect 1.333) gives 1440x1080 on a 1920x1080 screen and 1080x810 on a 1080x1920
        // portrait screen.
        if (vwaspect<video_aspect) {
            fh = (int) (fw/video_aspect);

        } else {
            fw = (int) (fh*video_aspect);
        }

        // The buffer keeps the video's own size, while the layout params below scale the view to
        // fw by fh.
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);

        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        lp.width = fw;
        lp.height = fh;
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Geometry may arrive before the surface exists, so it is applied again here to cover that
        // order.
        setSize(mVideoWidth, mVideoHeight);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the fit for the new screen size and orientation from the stored video size.
        setSize(mVideoWidth, mVideoHeight);
    }


    @Override
    public void onBackPressed() {

        // Stops the service referenced by MainActivitySop.sopserviceintent when one is set; a null
        // reference is only logged.
        if (MainActivitySop.sopserviceintent == null) {

            Log.d("SOP SERVICE", "este null");

        } else getApplicationContext().stopService(MainActivitySop.sopserviceintent);


        // The player is released before finish so no retry or event fires while the activity
        // closes. This method is also the exit for onCreate's failure path and for the final error
        // in MyHandler.
        releasePlayer();


        finish();
        startActivity(new Intent(this, MainActivity.class));

    }


    /**
     * Sets anim, which stop_LoadingAnim dereferences, so a stop must only follow a call here.
     */
    private void play_LoadingAnim() {
        Log.d("DAN_VLC", "START loading anim");
        progressBar.setVisibility(View.VISIBLE);

        anim = new WanderingCubes();
        progressBar.setIndeterminateDrawable(anim);
        statusPlayer.setVisibility(View.VISIBLE);
        statusPlayer.setText("Conectarea ini\u0163ial\u0103 a e\u015fuat. Se re\u00eencearc\u0103 conexiunea...");
    }


    private void stop_LoadingAnim(){
        anim.stop();
        progressBar.setVisibility(View.GONE);
        statusPlayer.setVisibility(View.GONE);
        Log.d("DAN_VLC","STOP loading anim");
    }


    private void retry_connect(){

        // Shows the animation only on the first retry. Each call then schedules another playMRL of
        // the same URL after 5000 ms on retryHandler, and nr_try drops when the retry runs, not
        // when it is scheduled.
        if(anim==null){play_LoadingAnim();}

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nr_try--;

                mLibVLC.playMRL(mMediaUrl);


            }
        }, 5000); }




    /** Holds the pending retry, which releasePlayer cancels. */
    private final Handler retryHandler = new Handler();

    private Handler mHandler = new MyHandler(this);
    /**
     * Receives LibVLC events as Messages whose data carries the event code under "event". Being an
     * inner class, most cases use the activity's members directly; only MediaPlayerEndReached goes
     * through the weak reference.
     */
    private class MyHandler extends Handler {
        private WeakReference<VideoPlayerrrr> mOwner;

        public MyHandler(VideoPlayerrrr owner) {
            mOwner = new WeakReference<VideoPlayerrrr>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerrrr player = mOwner.get();


            int event = msg.getData().getInt("event");

            switch (event){

                case EventHandler.MediaPlayerPlaying:
                    Log.d("DAN_VLC","Player is PLAYING");
                    // Playback has started, so any retry animation is hidden; anim is non-null
                    // only once a retry has begun.
                    if(anim!=null) stop_LoadingAnim();
                    break;

                case EventHandler.MediaPlayerPaused:
                    Log.d("DAN_VLC","Player is PAUSED");
                    break;

                case EventHandler.MediaPlayerStopped:
                    Log.d("DAN_VLC","Player is STOPPED");
                    break;

                case EventHandler.MediaPlayerEncounteredError:

                    Log.d("DAN_VLC","Player ERROR");

                    // With nr_try = 5, errors one to five each schedule a retry and bring the
                    // counter down to 0. The sixth error stops the animation, shows the offline
                    // toast and leaves. anim is always set by then, because the first retry
                    // created it.
                    if(nr_try>0) retry_connect();
                    else if(nr_try==0) {

                        stop_LoadingAnim();
                        Toast.makeText(getApplicationContext(), "Canulul TV este OFFLINE", Toast.LENGTH_SHORT).show();
                        onBackPressed();

                    }

                    break;

                case  EventHandler.HardwareAccelerationError:
                    Log.d("DAN_VLC","ERROR HARDWAREACC");
                    break;

                case EventHandler.MediaPlayerEndReached:
                    // End of media releases the player but leaves the activity open.
                    player.releasePlayer();
                    break;
            }


        }
    }


    private void releasePlayer() {

        // Unregistering and cancelling come before the null check, so they also run when LibVLC
        // failed to start. Zeroing the video size below makes later setSize calls return early.
        EventHandler.getInstance().removeHandler(mHandler);
        retryHandler.removeCallbacksAndMessages(null);

        if (mLibVLC == null)
            return;
        mLibVLC.stop();
        mLibVLC.detachSurface();
        mHandler = null;
        mSurface = null;
        mVideoHeight = 0;
        mVideoWidth = 0;
    }

    @Override
    public void eventHardwareAccelerationError() {
        Log.e(TAG, "eventHardwareAccelerationError()!");
    }

    @Override
    public int configureSurface(Surface surface, int i, int i1, int i2) {
        return -1;
    }


}

/*
 * Runs a started service that starts the client in MainActivitySop.scClient for the address given
 * as the intent data. After a fixed 17500 ms delay it opens VideoPlayerrrr pointed at a local HTTP
 * address on the port read from SCClient.playPort in onCreate. onStartCommand resolves the
 * location, schedules the player launch on the Handler and then starts the client, or runs
 * onDestroy at once when there is no address. onDestroy cancels the pending launch, stops the
 * client, sets MainActivitySop.statusCode to -1 and stops the service. The static serviceActive
 * flag is set when an instance is constructed.
 */
package com.ixrorex.tvromaniaconnect;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.sclib.SCClient;

import java.util.ArrayList;

import org.sopcast.android.SopChannel;

public class SopService extends Service {

    static final String TAG = "SopP";

    private BroadcastReceiver mybroadcast;

    SopChannel currSopChannel;

    private boolean isSopChannel = false;

    public final static String EXTRA_TITLE = "title";

    /**
     * Prefixes that isSopChannel(String) matches, ignoring case, at the very start of a URL.
     */
    private static String sopProtocolHead[] = { "sop://" };

    private ArrayList mPlayListArray = null;
    private int mPlayListSelected = 0;

    private String sopAddress = null;
    private int oneId;
    private int port;

    private String mLocation;

    private final Handler handler = new Handler();

    public SopService() {
        serviceActive =true;
    }

    private boolean isSopChannel(String url) {
        String tmp = url.toLowerCase();
        for(String hdr: sopProtocolHead)
            if(tmp.indexOf(hdr) == 0)
                return true;
        return false;
    }

    public static boolean serviceActive;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once per service instance, so later start commands reuse this port.
        port = SCClient.playPort;

        Log.i(TAG, "Service onCreate");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocation = null;
        // A sticky restart brings no intent; with no address the service then cleans up below.
        if (intent == null)
            intent = new Intent();
        String action = intent.getAction();

        Log.d(TAG, "action in initializeData este   "+action);
        // is sop protocol
        if(action != null && isSopChannel(action.trim()))
            Log.d(TAG, "isSopChannel in initializeData" +isSopChannel);


        isSopChannel=true;

        sopAddress = intent.getDataString();
        // Defaults to 1 when the intent has no "id" extra.
        oneId = intent.getIntExtra("id", 1);
        Log.d(TAG, "##### chid:"+oneId);

        // Both links are null-checked before reading MainActivitySop's static state; the result is
        // replaced by a new SopChannel a few steps below.
        if((MainActivitySop.sopServer != null) && (MainActivitySop.sopServer.channels != null))
            currSopChannel = MainActivitySop.sopServer.channels.get(oneId);

        Log.d(TAG, "!!!!! Date initializate in load...");
        // A freshly built intent has no extras, so this always yields the default true.
        isSopChannel = new Intent(Intent.ACTION_VIEW).getBooleanExtra("isSopChannel", true);
        Log.d(TAG, "In load isSopChannel este  "+isSopChannel);

        currSopChannel = new SopChannel();
        Log.d(TAG, "In load currSopChannel  este  "+currSopChannel);

        if(isSopChannel) // sop protocol
            mLocation = "http://127.0.0.1:"+port;
        else
            mLocation = (String) mPlayListArray.get(mPlayListSelected);

        if(mLocation != null && mLocation.length()>0 ) {

            Log.d(TAG, "!!!!! Ajustare port...");
            Log.d("Alege...", "Alege...");


            // onStartCommand runs on the main thread, so this Handler posts to the main looper.
            // The player opens 17500 ms after this call, unless onDestroy runs first: with no
            // address below, or when the service is stopped.
            handler.postDelayed(new Runnable() {
                // Using handler with postDelayed called runnable run method

                @Override
                public void run() {

                    openPlayer();

                }
            }, 17500);// open the player after 17.5 seconds
        }


        if(isSopChannel){ // sop protocol

                if(sopAddress != null) {
                    // The client starts right after the launch is scheduled, so the 17500 ms delay
                    // counts from about the moment the client starts.
                    MainActivitySop.scClient.start(sopAddress);
                    Log.d(TAG, "A pornit SCCLIENT in onStartCommand");
                    Log.d(TAG, "sopAddress is  "+sopAddress);

                }
                else{
                    onDestroy();
                }
            }

        // START_STICKY lets the system recreate the service after its process is killed.
        return START_STICKY;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task of its own to start an
     * activity in; the location travels in the "videoUrl" extra.
     */
    public void openPlayer() {

        Intent mediaPlayerActivityIntent = new Intent(this, VideoPlayerrrr.class);
        mediaPlayerActivityIntent.putExtra("videoUrl", mLocation);
        mediaPlayerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mediaPlayerActivityIntent);
    }

    /**
     * Private no-argument overload, separate from the framework callback below; onDestroy uses it
     * to call stopSelf.
     */
    private void onTaskRemoved(){
        this. stopSelf();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopForeground(true);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Service onBind");
        Toast.makeText(getApplicationContext(), "Service onBind", Toast.LENGTH_LONG).show();
        // Returning null gives binding clients no interface, so the service is used only by being
        // started.
        return null;
    }

    @Override
    public void onDestroy() {

        Log.d("SOP", "Ai inchis serverul");

        onTaskRemoved();
        // Clearing all callbacks drops the pending openPlayer launch, so a stopped service does
        // not open the player later.
        handler.removeCallbacksAndMessages(null);
        // After the process is killed, a sticky restart finds no client.
        if (isSopChannel && MainActivitySop.scClient != null)
            MainActivitySop.scClient.stop();

        MainActivitySop.statusCode = -1;

        if(mybroadcast != null) {
            unregisterReceiver(mybroadcast);
            // Nulled after unregistering, so a second onDestroy call, manual and then from the
            // framework, does not unregister twice, which would throw.
            mybroadcast = null;
        }

        stopSelf();
    }

}

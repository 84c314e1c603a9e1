package com.ixrorex.tvromaniaconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sclib.SCClient;

import java.util.List;

import org.sopcast.android.SopChannel;

/**
 * Opened by a sop:// link: hands the link to SopService, which starts the P2P client and the
 * player, and closes.
 */
public class MainActivitySop extends Activity {

    public static Intent sopserviceintent;
    public static SopServer sopServer;
    public static SCClient scClient;
    public static int statusCode;

    /** The channel list of a sop server; nothing sets one. */
    public static class SopServer {
        public List<SopChannel> channels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scClient = new SCClient();
        sopserviceintent = new Intent(Intent.ACTION_VIEW, getIntent().getData(), this, SopService.class);
        startService(sopserviceintent);
        finish();
    }
}

/*
 * Activity that only inflates activity_test2 as its content view when created.
 */
package com.ixrorex.tvromaniaconnect.TabActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrorex.tvromaniaconnect.R;

public class test2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
    }
}

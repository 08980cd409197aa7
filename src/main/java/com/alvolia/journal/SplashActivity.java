/*
 * Launch activity that starts GL2JNIActivity at once and finishes itself, so Back from the main
 * activity never returns here.
 */
package com.alvolia.journal;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, GL2JNIActivity.class));
        finish();
    }
}

/*
 * Shows the alert_activity layout and nothing else, reading nothing from its intent and saving no
 * state.
 */
package com.tordalio.oothuu.ui;

import android.os.Bundle;

import com.tordalio.oothuu.R;

import androidx.appcompat.app.AppCompatActivity;

public class AlertActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_activity);
    }
}

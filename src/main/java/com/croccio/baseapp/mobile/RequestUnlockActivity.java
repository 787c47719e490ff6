package com.croccio.baseapp.mobile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.peldarel.UnlockRequestClickListener;
import app.util.AppSettings;

import com.croccio.baseapp.R;

/** The form that asks for an unlock: PayPal email, the app id and the transaction code. */
public class RequestUnlockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_unlock);
        // Nothing gives an expected code: null matches no form, so the check stays in force and a
        // complete form always ends in the request sent by email.
        findViewById(R.id.send_request).setOnClickListener(new UnlockRequestClickListener(findViewById(R.id.paypal_email),
                findViewById(R.id.peldarel_id), findViewById(R.id.transaction_code), this, null,
                getSharedPreferences(AppSettings.PREFS_NAME, 0)));
    }
}

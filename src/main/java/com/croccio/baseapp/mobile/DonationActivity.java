package com.croccio.baseapp.mobile;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.peldarel.AppConstants;
import app.peldarel.DonationCancelListener;
import app.peldarel.DonationDismissListener;

import com.croccio.baseapp.R;

/**
 * Shows the donation text. No payment is rebuilt: the result stays RESULT_CANCELED (unpaid) and
 * closing the dialog closes the screen.
 */
public class DonationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setTitle(R.string.supportMyWithDonation).setMessage(AppConstants.DONATIONS_DESCRIPTION)
                .setPositiveButton(R.string.ok_button, DonationDismissListener.INSTANCE)
                .setNegativeButton(android.R.string.cancel, DonationCancelListener.INSTANCE)
                .setOnDismissListener(dialog -> finish()).show();
    }
}

package com.croccio.baseapp.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.payment.PaymentService;
import app.peldarel.CopyIdClickListener;
import app.peldarel.DismissProDialogListener;
import app.peldarel.DonationClickListener;
import app.peldarel.IgnoreProVersionDialog;
import app.peldarel.InsertCodeClickListener;
import app.peldarel.OpenRequestUnlockListener;
import app.peldarel.ProConfigSavedListener;
import app.peldarel.ProSupportEmailClick;
import app.peldarel.ProVersionLoadFailureListener;
import app.peldarel.PurchaseDialogShowListener;
import app.peldarel.ShareClickListener;
import app.peldarel.ShareIdClickListener;
import app.peldarel.UnlockSuccessListener;
import app.util.AppSettings;

import com.croccio.baseapp.R;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The pro version screen: shows the user's id, shares it, and takes a code, a purchase, an unlock
 * request or a donation.
 */
public class ProVersionActivity extends AppCompatActivity {
    /** The user's id: the "proId" that UpdateActivity stores, read under both names. */
    public String uniqueId;
    public String peldaRelId;
    /** Asked by activateProduct; a field so that a test can put a fake in its place. */
    public PaymentService payment = new PaymentService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        uniqueId = peldaRelId = getSharedPreferences(AppSettings.PREFS_NAME, 0).getString("proId", null);
        ((TextView) findViewById(R.id.pro_id)).setText(uniqueId);
        findViewById(R.id.copy_id).setOnClickListener(new CopyIdClickListener(this));
        findViewById(R.id.share_id).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.email_id).setOnClickListener(new ShareIdClickListener(this));
        findViewById(R.id.pro_support).setOnClickListener(new ProSupportEmailClick(this));
        findViewById(R.id.insert_code).setOnClickListener(new InsertCodeClickListener(this));
        findViewById(R.id.request_unlock).setOnClickListener(new OpenRequestUnlockListener(this));
        findViewById(R.id.donate).setOnClickListener(new DonationClickListener(this));
    }

    /** Starts a payment for the product; only a paid answer asks for the email that records it. */
    public void activateProduct(String name) {
        String tx = payment.pay(name);
        if (tx == null) return;
        EditText txtEmail = new EditText(this);
        AlertDialog alert = new AlertDialog.Builder(this).setTitle(name).setMessage(R.string.purchase_email)
                .setView(txtEmail).setPositiveButton(R.string.ok_button, IgnoreProVersionDialog.INSTANCE)
                .setNegativeButton(android.R.string.cancel, DismissProDialogListener.INSTANCE).create();
        alert.setOnShowListener(new PurchaseDialogShowListener(alert, txtEmail, this, tx, uniqueId));
        alert.show();
    }

    /** Records the purchase under purchases/<id>; the config is stored once that completes. */
    public void submitPurchase(String tx, String id, String email, Function0<Unit> callback) {
        View loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        FirebaseDatabase.getInstance().getReference("purchases/" + id).setValue(email + '-' + tx)
                .addOnCompleteListener(new ProConfigSavedListener(this, email, tx, loadingView, callback))
                .addOnFailureListener(new ProVersionLoadFailureListener(loadingView, this))
                .addOnCanceledListener(new UnlockSuccessListener(loadingView, this));
    }

    /** A code found under pro/ is recorded for this id like a purchase of its product. */
    public void unlockProVersion(String productNumber, String uniqueId, String email, Function0<Unit> callback) {
        submitPurchase(productNumber, uniqueId, email, callback);
    }
}

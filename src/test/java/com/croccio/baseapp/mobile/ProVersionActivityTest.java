/*
 * Robolectric tests for the pro-version screen and its helper activities: copying, sharing and
 * emailing the ID, the insert-code dialog with payments, donation and the unlock-request form. The
 * stored proId preference is the shared input; open() writes a fixed ID before building the
 * activity. setUp points the database.stub.data property at a temporary JSON file, which a test
 * may replace with database() before opening the activity. Dialog helpers read the latest shown
 * dialog and idle the main looper after each button press, so click handlers and follow-up dialogs
 * run before the assertions.
 */
package com.croccio.baseapp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.payment.PaymentService;
import app.peldarel.AppConstants;
import app.peldarel.UpdateActivity;
import com.croccio.baseapp.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProVersionActivityTest {
    /**
     * Fixed value so copied, shared and emailed text can be compared exactly.
     */
    static final String ID = "CC-IPTV-42";
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read and write; mode 0 is MODE_PRIVATE.
     */
    SharedPreferences prefs = context.getSharedPreferences("IPTV", 0);

    @Before
    public void setUp() throws Exception {
        // Default database for every test: the ota flag enabled and no pro entries.
        database("{\"ota\":{\"enabled\":true}}");
    }

    /**
     * Each call writes a new temporary file and repoints the property, so the last call before the
     * activity reads it wins.
     */
    static void database(String json) throws Exception {
        File file = File.createTempFile("pro-db", ".json");
        Files.writeString(file.toPath(), json);
        System.setProperty("database.stub.data", file.getPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * The send intent is carried in EXTRA_INTENT, as a chooser does; reading it also removes the
     * outer intent from the started queue.
     */
    static Intent mail(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    ProVersionActivity open() {
        // commit writes synchronously, so the ID is stored before onCreate reads it.
        prefs.edit().putString("proId", ID).commit();
        return Robolectric.buildActivity(ProVersionActivity.class).setup().get();
    }

    /** Types the code into the insert-code dialog and presses Continue. */
    static AlertDialog code(ProVersionActivity activity, String code) {
        activity.findViewById(R.id.insert_code).performClick();
        // The dialog wires its buttons when shown, so the looper must run before the buttons can
        // be pressed.
        idle(); // the buttons are wired on show
        AlertDialog dialog = dialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(code);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void upgradeButtonOpensTheScreenWithTheStoredId() throws Exception {
        UpdateActivity phone = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Waits up to 200 rounds of 20 ms until UpdateActivity has stored a generated proId and
        // hidden its content view.
        for (int i = 0; i < 200 && (prefs.getString("proId", null) == null || phone.contentView.getVisibility() != View.GONE); i++) {
            Thread.sleep(20);
            idle();
        }
        phone.findViewById(R.id.upgrade).performClick();
        Intent intent = shadowOf(phone).getNextStartedActivity();
        ProVersionActivity activity = Robolectric.buildActivity(ProVersionActivity.class, intent).setup().get();
        String id = prefs.getString("proId", null);
        assertTrue(id.startsWith("CC-IPTV-"));
        assertEquals(id, ((TextView) activity.findViewById(R.id.pro_id)).getText().toString());
    }

    @Test
    public void idButtonsCopyShareAndEmailTheId() {
        ProVersionActivity activity = open();
        activity.findViewById(R.id.copy_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.share_id).performClick();
        assertEquals(ID, mail(activity).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.email_id).performClick();
        assertEquals(activity.getString(R.string.send_by_email_message), message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Email body is the label and ID followed by two newlines.
        assertEquals("PeldaRel ID: " + ID + "\n\n", mail(activity).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.pro_support).performClick();
        Intent support = mail(activity);
        assertEquals("support@example.com", support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Support body begins with a line of hashes, then the ID line.
        assertTrue(support.getStringExtra(Intent.EXTRA_TEXT).startsWith("##########\nID: " + ID + "\n"));
    }

    @Test
    public void proCodeWithoutRecordEndsInPayloadError() throws Exception {
        // The database maps the code to a plain string; entering it closes the code dialog, shows
        // payloadError, hides the loading view and stores no config.
        database("{\"pro\":{\"cc-iptv-77\":\"a@b.c-1\"}}");
        ProVersionActivity activity = open();
        AlertDialog codeDialog = code(activity, "cc-iptv-77");
        assertFalse(codeDialog.isShowing());
        assertEquals(activity.getString(R.string.payloadError), message(dialog()));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertNull(prefs.getString("config", null));
    }

    @Test
    public void codeWithoutPrefixAsksAnUnpaidPayment() {
        ProVersionActivity activity = open();
        List<String> asked = new ArrayList<>();
        // Records the product asked for while keeping the default payment behaviour.
        activity.payment = new PaymentService() {
            @Override
            public String pay(String product) {
                asked.add(product);
                return super.pay(product);
            }
        };
        AlertDialog codeDialog = code(activity, "HELLO");
        assertEquals(List.of("PeldaRel"), asked);
        assertFalse(codeDialog.isShowing());
        // No new dialog follows the unpaid payment: the latest dialog is still the closed code
        // dialog, and no config is stored.
        assertEquals(codeDialog, dialog());
        assertNull(prefs.getString("config", null));
    }

    @Test
    public void emptyCodeDoesNothingAndCancelCloses() {
        ProVersionActivity activity = open();
        // A code of only whitespace counts as empty and leaves the dialog open.
        AlertDialog codeDialog = code(activity, "  ");
        assertTrue(codeDialog.isShowing());
        assertEquals(codeDialog, dialog());
        press(codeDialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(codeDialog.isShowing());
    }

    @Test
    public void paidPurchaseAsksTheEmailAndRecordsIt() {
        ProVersionActivity activity = open();
        activity.payment = new PaymentService() {
            @Override
            public String pay(String product) {
                return "TX9";
            }
        };
        code(activity, "CC-CA1-5");
        AlertDialog email = dialog();
        assertEquals(activity.getString(R.string.purchase_email), message(email));
        // Continue with an empty email keeps the dialog open.
        press(email, AlertDialog.BUTTON_POSITIVE);
        assertTrue(email.isShowing());
        ((EditText) ((ViewGroup) email.findViewById(R.id.custom)).getChildAt(0)).setText("a@b.c");
        press(email, AlertDialog.BUTTON_POSITIVE);
        assertFalse(email.isShowing());
        assertEquals("a@b.c-TX9", prefs.getString("config", null));
        assertEquals(activity.getString(R.string.purchase_recorded), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void donateShowsTheDonationTextUnpaid() {
        ProVersionActivity activity = open();
        activity.findViewById(R.id.donate).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The donation screen is started for a result with request code 999.
        assertEquals(999, started.requestCode);
        // Set before building DonationActivity, whose dialog shows this text.
        AppConstants.DONATIONS_DESCRIPTION = "Give";
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class, started.intent).setup().get();
        assertEquals("Give", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(donation.isFinishing());
        // With no payment made the donation screen finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(donation).getResultCode());
    }

    @Test
    public void unlockRequestNamesEachMissingFieldThenSendsByEmail() {
        ProVersionActivity pro = open();
        pro.findViewById(R.id.request_unlock).performClick();
        Intent intent = shadowOf(pro).getNextStartedActivity();
        RequestUnlockActivity activity = Robolectric.buildActivity(RequestUnlockActivity.class, intent).setup().get();
        // Parallel arrays: each send reports the first still-empty field in this order, and the
        // loop then fills that field.
        int[] fields = {R.id.peldarel_id, R.id.paypal_email, R.id.transaction_code};
        int[] messages = {R.string.missing_id, R.string.missing_paypal_email, R.string.missing_transaction_code};
        String[] values = {"ME", "p@q.r", "T1"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.send_request).performClick();
            assertEquals(activity.getString(messages[i]), message(dialog()));
            press(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertFalse(dialog().isShowing());
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.send_request).performClick();
        assertEquals(activity.getString(R.string.send_by_email_message), message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent request = mail(activity);
        assertEquals("purchases@example.com", request.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Body lists label and value pairs, each followed by a blank line, with an extra newline
        // at the end.
        assertEquals("PeldaRel ID     " + ID + "\n\nPayPal email       p@q.r\n\nTransaction code        T1\n\n\n",
                request.getStringExtra(Intent.EXTRA_TEXT));
    }
}

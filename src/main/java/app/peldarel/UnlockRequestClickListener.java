/*
 * Click listener for the unlock request form. It reads the PayPal email, PeldaRel id and
 * transaction code fields and reports the first empty one in a dialog; otherwise it compares the
 * joined text with expectedCode. A match shows one message dialog, while a mismatch shows another
 * whose button gets a SharePeldaRelIdListener built with the saved "proId", the email and the
 * transaction code. Each dialog is built fresh and shown at once.
 */
package app.peldarel;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.croccio.baseapp.mobile.RequestUnlockActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;

public final class UnlockRequestClickListener implements View.OnClickListener {
    public final TextInputEditText paypalEmailField;
    public final TextInputEditText peldarelIdField;
    public final TextInputEditText transactionCodeField;
    public final RequestUnlockActivity activity;
    public final String expectedCode;
    public final SharedPreferences preferences;
    
    public UnlockRequestClickListener(final TextInputEditText paypalEmailField, final TextInputEditText peldarelIdField, final TextInputEditText transactionCodeField, final RequestUnlockActivity activity, final String expectedCode, final SharedPreferences preferences) {
        this.paypalEmailField = paypalEmailField;
        this.peldarelIdField = peldarelIdField;
        this.transactionCodeField = transactionCodeField;
        this.activity = activity;
        this.expectedCode = expectedCode;
        this.preferences = preferences;
    }
    
    @Override
    public final void onClick(final View view) {
        // Fields are checked in this order: PeldaRel ID, PayPal email, transaction code. Only the
        // first missing one gets its own dialog, and a null text counts as empty.
        final TextInputEditText paypalEmailField = this.paypalEmailField;
        final TextInputEditText peldarelIdField = this.peldarelIdField;
        final TextInputEditText transactionCodeField = this.transactionCodeField;
        final RequestUnlockActivity activity = this.activity;
        final String expectedCode = this.expectedCode;
        final SharedPreferences preferences = this.preferences;
        // getText on these fields can return null, which is why each check below tests for null
        // before testing length.
        final Editable text = paypalEmailField.getText();
        final Editable text2 = peldarelIdField.getText();
        final Editable text3 = transactionCodeField.getText();
        if (text2 != null && text2.length() != 0) {
            if (text != null && text.length() != 0) {
                if (text3 != null && text3.length() != 0) {
                    // The comparison string is id, then email, then transaction code, with nothing
                    // between them. For example, id "A1", email "b@c" and code "T9" give
                    // "A1b@cT9", so expectedCode must be built in the same order.
                    final String string = text2.toString();
                    final String string2 = text.toString();
                    final String string3 = text3.toString();
                    new Date().getTime();
                    final StringBuilder sb = new StringBuilder();
                    sb.append(string);
                    sb.append(string2);
                    sb.append(string3);
                    // Intrinsics.areEqual is a null-tolerant equals, so a null expectedCode never
                    // matches the non-null joined string.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(sb.toString(), expectedCode)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getString(2131820572));
                        builder.setPositiveButton(activity.getString(2131820741), DismissRequestUnlockDialogListener.INSTANCE);
                        builder.show();
                        return;
                    }
                    // On a mismatch the saved "proId" is read; it is null when none is stored. The
                    // listener receives the raw email and code Editables rather than their
                    // strings.
                    final String string4 = preferences.getString("proId", null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(2131820641));
                    builder.setPositiveButton(2131820741, new SharePeldaRelIdListener(activity, string4, text, text3));
                    builder.show();
                    return;
                }
                // Reached when the id and email are filled in but the transaction code is empty.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(2131820664));
                builder.setPositiveButton(activity.getString(2131820741), DismissRequestUnlockPromptListener.INSTANCE);
                builder.show();
                return;
            }
            // Reached when the id is filled in but the email is empty; the transaction code is not
            // looked at on this path.
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(2131820667));
            builder.setPositiveButton(activity.getString(2131820741), DismissRequestUnlockListener.INSTANCE);
            builder.show();
            return;
        }
        // This path sets the message through the builder context's getText instead of activity.getString.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Reached when the PeldaRel id field is empty or null, whatever the other two fields hold.
        // getText keeps any styling in the resource, which getString would drop.
        builder.setMessage(builder.getContext().getText(2131820605));
        builder.setPositiveButton(activity.getString(2131820741), RequestUnlockDismissListener.INSTANCE);
        builder.show();
    }
}

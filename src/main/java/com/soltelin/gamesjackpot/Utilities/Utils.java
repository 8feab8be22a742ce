/*
 * Static helpers for screens. One checks an EditText for blank input, two pairs show and hide
 * custom dialogs that the user cannot cancel, one reports whether Facebook holds an access token,
 * and one prints the app's signing-certificate hashes. Each dialog pair shares a static field: the
 * show method stores a newly built dialog there, and the hide method dismisses whatever that field
 * holds. Hide therefore reaches only the dialog from the latest show of its pair.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.soltelin.gamesjackpot.R;

import java.security.MessageDigest;

public class Utils {


    public static ProgressDialog progressDialog;
    /**
     * customDialogClass belongs to showCustomProgressDialog and hideCustomProgressDialog, and
     * customDialogClassCredit to the Credit pair; a new show overwrites the field without
     * dismissing the dialog it held.
     */
    public static CustomDialogClass customDialogClass,customDialogClassCredit;


    // Function to check if EditText is empty
    public static boolean isEmpty(EditText editText) {
        // Whitespace-only text counts as empty: "  " trims to "" of length 0, so true is returned.
        return editText.getText().toString().trim().length() <= 0;
    }



    public static void showCustomProgressDialog(Context mcontext, String atitle, String adesc, int type, CustomDialogClass.ActionButtonClicked mActionButtonClicked) {
        // With a null context nothing is shown, and the field keeps holding the previous dialog.
        if (mcontext != null) {
            customDialogClass = new CustomDialogClass(mcontext,
                    R.style.Theme_Dialog);
            // A transparent window background leaves only the dialog's own layout visible.
            customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both flags off, back presses and outside touches do not close the dialog; it
            // closes through dismiss, as in hideCustomProgressDialog.
            customDialogClass.setCancelable(false);
            customDialogClass.setCanceledOnTouchOutside(false);
            customDialogClass.show();
            // Title, description, type and button callback are passed to the dialog after it is
            // shown.
            customDialogClass.action(atitle, adesc, type, mActionButtonClicked);
        }
    }


    public static void showCustomProgressDialogCredit(Context mcontext, String atitle, String adesc, int type, CustomDialogClass.ActionButtonClicked mActionButtonClicked) {
        customDialogClassCredit = new CustomDialogClass(mcontext,
                R.style.Theme_Dialog);
        customDialogClassCredit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialogClassCredit.setCancelable(false);
        customDialogClassCredit.setCanceledOnTouchOutside(false);
        if (!customDialogClassCredit.isShowing()) {
            customDialogClassCredit.show();
        }
        customDialogClassCredit.action(atitle, adesc, type, mActionButtonClicked);
    }

    /**
     * Does nothing when no dialog was shown or it is already closed; an exception from dismiss
     * goes to Logger.logException rather than being thrown.
     */
    public static void hideCustomProgressDialog() {
        try {
            if (customDialogClass != null && customDialogClass.isShowing()) {
                customDialogClass.dismiss();
            }
        } catch (Exception e1) {
            Logger.logException("Utils", "hideCustomProgressDialogCredit", e1);
        }
    }


    public static void hideCustomProgressDialogCredit() {
        try {
            if (customDialogClassCredit != null && customDialogClassCredit.isShowing()) {
                customDialogClassCredit.dismiss();
            }
        } catch (Exception e1) {
            Logger.logException("Utils", "hideCustomProgressDialogCredit", e1);
        }
    }


    /**
     * Check whether Facebook is logged in or not?
     *
     * @return true - logged in  , false -  not logged in
     */
    public static boolean isFacebookLoggedIn() {
        // Only checks that the SDK holds a current token object; the token's expiry is not
        // inspected here.
        if (AccessToken.getCurrentAccessToken() == null)
            return false;
        else
            return true;
    }


    // Prints the Base64 SHA hash of each app signing certificate
    public static void getAppKeyHash(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh SHA-1 digest for each certificate keeps each hash separate; any
                // exception stops the loop with no further output.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a line break.
                String appKeyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println("HASH  " + appKeyHash);

            }
        } catch (Exception ignored) {
        }
    }

    private static void showSignedHashKey(String data, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Note Signed Hash Key");
        builder.setMessage(data);

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.show();
    }



}

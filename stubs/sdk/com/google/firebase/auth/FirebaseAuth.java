// Stand-in for Firebase Auth: a phone credential signs in only with the code that was sent for
// its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String sentCode = credential.verificationId == null ? null
                : PhoneAuthProvider.codeByVerificationId.get(credential.verificationId);
        if (sentCode != null && sentCode.equals(credential.smsCode)) {
            source.setResult(new AuthResult() {
            });
        } else {
            // A plain FirebaseException here, where the real library fails with
            // FirebaseAuthInvalidCredentialsException, a subclass, for a wrong code.
            source.setException(new FirebaseException("The sms verification code used to create the phone auth credential is invalid."));
        }
        return source.getTask();
    }
}

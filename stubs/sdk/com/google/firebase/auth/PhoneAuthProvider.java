// Stand-in for Firebase Auth's phone verification. A number that is not "+" and digits fails;
// any other gets a new verification id and a random 6-digit code, "sent by SMS": the phone's
// owner (a test) reads it back with getSentCode. Both answers arrive on the given executor.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private static final SecureRandom random = new SecureRandom();
    static final Map<String, String> codeByVerificationId = new ConcurrentHashMap<>();
    private static final Map<String, String> codeByNumber = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static String getSentCode(String phoneNumber) {
        return codeByNumber.get(phoneNumber);
    }

    /**
     * The timeout is ignored and onVerificationCompleted is never called, so there is no instant
     * verification or automatic code retrieval as with the real provider; only a code entered for
     * the verification id signs in.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        // Only a "+" followed by digits passes here; the real provider validates the number
        // itself.
        if (phoneNumber == null || !phoneNumber.matches("\\+\\d+")) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        codeByVerificationId.put(verificationId, code);
        codeByNumber.put(phoneNumber, code);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}

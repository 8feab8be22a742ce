// Stand-in for Google Sign-In's client: signing out forgets the signed-in account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.Auth;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public void signOut() {
        Auth.GoogleSignInApi.signOut();
    }
}

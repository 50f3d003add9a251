// Stands in for a social platform's sign-in and share SDK (the service a social agent wraps).
package com.social.signin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignInService {

    public interface SignInListener {
        void onSignedIn(HashMap<String, String> account);

        void onCancelled();
    }

    // the account the player signs in with; set by a test or the example, none = the player cancels
    private static HashMap<String, String> account;

    private static final List<HashMap<String, String>> sent = new ArrayList<HashMap<String, String>>();

    private HashMap<String, String> session;

    public static void setAccount(HashMap<String, String> value) {
        account = value;
    }

    // what was shared or sent through the service
    public static List<HashMap<String, String>> getSent() {
        return sent;
    }

    public void signIn(SignInListener listener) {
        if (account == null) {
            session = null;
            listener.onCancelled();
        } else {
            session = new HashMap<String, String>(account);
            listener.onSignedIn(new HashMap<String, String>(session));
        }
    }

    public void signOut() {
        session = null;
    }

    public boolean isSignedIn() {
        return session != null;
    }

    // the signed-in user's profile, null when signed out
    public HashMap<String, String> getUserInfo() {
        return session != null ? new HashMap<String, String>(session) : null;
    }

    public boolean send(HashMap<String, String> content) {
        sent.add(new HashMap<String, String>(content));
        return true;
    }
}

// Stand-in for the Google Sign-In library, for running the app without it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Signs in whatever account the sign-in screen returns and remembers it in the app's
 * SharedPreferences file "google_sign_in" (keys "account_name" and "granted_scopes", the scope
 * URIs separated by spaces).
 */
public final class GoogleSignIn {
    private static final String PREFS_NAME = "google_sign_in";
    private static final String KEY_ACCOUNT_NAME = "account_name";
    private static final String KEY_GRANTED_SCOPES = "granted_scopes";

    // getSignedInAccountFromIntent gets no Context, so the last getClient call supplies one.
    private static Context clientContext;
    private static GoogleSignInOptions clientOptions;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        clientContext = activity.getApplicationContext();
        clientOptions = options;
        return new GoogleSignInClient(clientContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String name = prefs.getString(KEY_ACCOUNT_NAME, null);
        if (name == null) {
            return null;
        }
        Set<Scope> scopes = new LinkedHashSet<Scope>();
        for (String uri : prefs.getString(KEY_GRANTED_SCOPES, "").split(" ")) {
            if (!uri.isEmpty()) {
                scopes.add(new Scope(uri));
            }
        }
        // The restored account carries only scopes, with no name, email or id as the library's
        // account has.
        return new GoogleSignInAccount(scopes);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return Tasks.forException(
                    new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        // Granted scopes are whatever the last getClient options requested, not what a user
        // consented to. Without an earlier getClient call clientOptions is null and this throws,
        // while the library's method needs no client first.
        Scope[] scopes = clientOptions.getScopeArray();
        StringBuilder uris = new StringBuilder();
        for (Scope scope : scopes) {
            if (uris.length() > 0) {
                uris.append(' ');
            }
            uris.append(scope.getScopeUri());
        }
        prefs(clientContext).edit()
                .putString(KEY_ACCOUNT_NAME, name)
                .putString(KEY_GRANTED_SCOPES, uris.toString())
                .commit();
        return Tasks.forResult(
                new GoogleSignInAccount(new LinkedHashSet<Scope>(Arrays.asList(scopes))));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

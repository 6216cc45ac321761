// Stand-in for the Google Sign-In library, for running the app without it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(Set<Scope> grantedScopes) {
        this.grantedScopes = Collections.unmodifiableSet(new LinkedHashSet<Scope>(grantedScopes));
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}

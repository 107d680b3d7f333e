// Stand-in for the Google Fit API (play-services-fitness, not served): called members only.
package com.google.android.gms.fitness;

import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The data types asked for; each implies a Fit scope (activity, body, location, sleep...). */
public class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;
    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String s : scopes) list.add(new Scope(s));
        return list;
    }

    public static class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType type, int access) {
            scopes.add("https://www.googleapis.com/auth/fitness." + scopeOf(type.getName()) + (access == ACCESS_WRITE ? ".write" : ".read"));
            return this;
        }

        /**
         * Picks the scope by substrings of the type's name, so types the library files under other
         * scopes, such as body data, fall to activity here.
         */
        private static String scopeOf(String name) {
            if (name.contains("location") || name.contains("distance")) return "location";
            if (name.contains("sleep")) return "sleep";
            if (name.contains("heart_rate")) return "heart_rate";
            if (name.contains("oxygen")) return "oxygen_saturation";
            return "activity";
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}

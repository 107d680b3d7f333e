/*
 * Keeps one shared editor over the private "crp" preferences store, created lazily and used to
 * write strings at once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContext;

public class SharedPrefs {

    public SharedPreferences.Editor editor;
    public static SharedPrefs instance;

    private static final String NAMESPACE = "crp";

    /**
     * The editor is fetched once here and reused for every later write.
     */
    public SharedPrefs(Context application_context){
        editor =  application_context.getSharedPreferences(NAMESPACE,Context.MODE_PRIVATE).edit();
    }

    public static void init(Context context){
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) instance = new SharedPrefs(context);
            }
        }
    }

    public static SharedPrefs getInstance(){
        // Falls back to the app-wide context when init was never called.
        if (instance == null) init(AppContext.getContext());
        return instance;
    }

    public void putString(String key, String value){
        editor.putString(key, value);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }


}

/*
 * Wraps the app's default SharedPreferences, fetched from the given Context when the object is
 * constructed.
 */
package edu.soldelix.cs.dartnets.myrun2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preference {

    private SharedPreferences mPreferences;

    public Preference(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}

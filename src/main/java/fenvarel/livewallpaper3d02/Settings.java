/*
 * Inflates the preference screen onto the wallpaper's preferences file and counts edits while the
 * screen is open. The listener is added in onCreate and removed in onDestroy, so only changes made
 * in between are counted.
 */
package fenvarel.livewallpaper3d02;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import rajawali.wallpaper.Wallpaper;

/**
 * The wallpaper's settings screen. It edits the wallpaper's shared preferences and bumps
 * actualizarPreferencias on every change, so the renderer re-reads them on its next frame.
 */
public class Settings extends PreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static int actualizarPreferencias = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before addPreferencesFromResource, or the inflated preferences would bind
		// to the app's default file instead of the one the wallpaper reads.
		getPreferenceManager().setSharedPreferencesName(Wallpaper.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Android calls this only for keys whose stored value actually changed, once per key, so
		// one commit that changes three keys adds three.
		actualizarPreferencias++;
	}
}

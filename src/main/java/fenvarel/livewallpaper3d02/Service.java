/*
 * Builds a fresh Renderer on every onCreateEngine call, so each engine gets its own scene, and
 * opens the preferences file in private mode (0) for the base engine to hand on.
 */
package fenvarel.livewallpaper3d02;

import rajawali.wallpaper.Wallpaper;

/**
 * The live wallpaper service that Android starts. Each engine runs a new Renderer on the
 * wallpaper's shared preferences, the ones the Settings screen edits.
 */
public class Service extends Wallpaper {

	@Override
	public Engine onCreateEngine() {
		Renderer renderer = new Renderer(this);
		return new WallpaperEngine(getSharedPreferences(SHARED_PREFS_NAME, 0), this, renderer);
	}
}

/*
 * Opens the real settings activity beside a running Host and changes preferences through its
 * widgets. A change then travels from the screen to the listener's counter to the renderer's next
 * frame. The rule tests use Host.apply to step through each setting's values and check what the
 * scene shows.
 */
package fenvarel.livewallpaper3d02;

import static org.junit.Assert.*;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rajawali.BaseObject3D;

/** The settings screen reaches the running renderer; then the rules the settings rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void aChangeOnTheScreenReachesTheRunningRendererOnItsNextFrame() {
		Host host = new Host(1080, 1920);
		Renderer r = host.renderer;
		// setup takes the activity through onCreate, which registers its listener on the
		// wallpaper's preferences.
		Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
		// The number of top-level preferences the settings XML defines.
		assertEquals(33, screen.getPreferenceScreen().getPreferenceCount());
		((ListPreference) screen.findPreference("planeta1")).setValue("14");
		((ListPreference) screen.findPreference("nebula1")).setValue("99");
		((ListPreference) screen.findPreference("asteroides")).setValue("5");
		((ListPreference) screen.findPreference("speed")).setValue("3");
		((ListPreference) screen.findPreference("ring")).setValue("4");
		((CheckBoxPreference) screen.findPreference("santahat")).setChecked(true);
		// One frame is enough for the renderer to apply all six changes.
		host.frames(1);

		// Planet 14 loads the Mars texture. Ring "4" sets the ring's alpha to 0.4, yet the ring
		// stays hidden for planet 14.
		assertTrue(r.texturaPlanetaInfo1.bitmap.sameAs(Host.drawable(R.drawable.planeta_mars_512)));
		assertEquals(0.4f, r.mAnillo.constantBlend[3], 0f);
		assertFalse(r.mAnillo.isVisible());
		// Nebula "99" hides the first nebula, asteroides "5" shows all 50, and the hat shows.
		assertFalse(r.mNebula1.isVisible());
		assertEquals(50, visibleAsteroids(r));
		assertTrue(r.mGorro.isVisible());
		r.asteroidX[0] = 0;
		host.frames(1);
		// Speed "3" doubles the move: 2 × 0.016 s × velocity over one 16 ms frame.
		assertEquals(2 * 0.016f * r.asteroidVelX[0], r.asteroidX[0], 1e-4f);
	}

	// ---------------- Rules

	@Test
	public void theRingStaysOnlyForPlanetsOneToNineAndSaturn() {
		Host host = new Host(1080, 1920);
		for (int planet = 1; planet <= 19; planet++) {
			// Each value goes through apply, so each gets its own counter bump and frame before
			// the check.
			host.apply("planeta1", String.valueOf(planet));
			assertEquals("planet " + planet, planet <= 9 || planet == 16, host.renderer.mAnillo.isVisible());
		}
	}

	@Test
	public void theAsteroidSettingShowsItsShareOfTheFifty() {
		Host host = new Host(1080, 1920);
		String[] values = { "5", "2", "3", "4", "1", "0" };
		// "5" shows all 50, and "4", "3" and "2" show 28, 14 and 7, roughly halving each step. "1"
		// and "0" show none.
		int[] shown = { 50, 7, 14, 28, 0, 0 };
		for (int i = 0; i < values.length; i++) {
			host.apply("asteroides", values[i]);
			assertEquals("asteroides " + values[i], shown[i], visibleAsteroids(host.renderer));
		}
	}

	@Test
	public void unknownValuesKeepThePreviousLightNebulaSizeAndStationScale() {
		Host host = new Host(1080, 1920);
		Renderer r = host.renderer;
		// Known values come first: luz "5" gives powers 1.6 and 0.2, sizenebula "3" gives scale
		// 1.5, and estacion2 "3" gives a visible station at scale 0.6.
		host.apply("luz", "5", "sizenebula", "3", "estacion2", "3");
		// Value "0" leaves each of these as the previous step set it.
		host.apply("luz", "0", "sizenebula", "0", "estacion2", "0");
		assertEquals(1.6f, r.light.power, 0f);
		assertEquals(0.2f, r.light2.power, 0f);
		assertEquals(1.5f, r.mNebula2.scale, 0f);
		assertTrue(r.mEstacion1.isVisible());
		assertEquals(0.6f, r.mEstacion1.scale, 0f);
	}

	private static int visibleAsteroids(Renderer r) {
		int n = 0;
		for (BaseObject3D asteroid : r.mAsteroides)
			if (asteroid.isVisible())
				n++;
		return n;
	}
}

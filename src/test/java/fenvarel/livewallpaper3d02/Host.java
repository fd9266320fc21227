/*
 * Takes a Service through the stub engine in the order a live wallpaper meets: settings saved,
 * engine created, surface created and sized, shown, then one frame. Time passes only when frames
 * idles the main looper, which runs the engine's frame loop every 16 ms, so each test fixes
 * elapsed time exactly. Touches go straight to the engine. The renderer is read back from the
 * engine so tests can inspect its public fields.
 */
package fenvarel.livewallpaper3d02;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rajawali.wallpaper.Wallpaper;

/**
 * Runs the wallpaper the way the system does: the service, its engine, a surface of the given
 * size, visible, and frames run by the main looper's clock.
 */
final class Host {

	final WallpaperService.Engine engine;
	final Renderer renderer;

	/** Starts the wallpaper with these settings (key, value pairs) saved beforehand. */
	Host(int width, int height, Object... settings) {
		// Saved before the service starts, so the first frame, which applies the settings, already
		// sees them.
		save(settings);
		Service service = Robolectric.setupService(Service.class);
		engine = service.onCreateEngine();
		renderer = (Renderer) ((Wallpaper.WallpaperEngine) engine).renderer;
		// Creating the surface builds the scene. Sizing it next gives the renderer the viewport
		// that the drag clamps depend on.
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		// Becoming visible posts the first frame and starts the 16 ms loop.
		engine.onVisibilityChanged(true);
		frames(1);
	}

	static void save(Object... settings) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(Wallpaper.SHARED_PREFS_NAME, 0).edit();
		// Settings come as key, value pairs. A Boolean value is stored as a boolean and anything
		// else is cast to String. An odd count fails on its last key.
		for (int i = 0; i < settings.length; i += 2) {
			if (settings[i + 1] instanceof Boolean)
				editor.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
			else
				editor.putString((String) settings[i], (String) settings[i + 1]);
		}
		// commit writes at once, so the very next frame reads the new values.
		editor.commit();
	}

	/** Saves these settings, bumps the Settings counter as its screen does, and runs a frame. */
	void apply(Object... settings) {
		save(settings);
		Settings.actualizarPreferencias++;
		frames(1);
	}

	/** Lets the main looper run n frames' worth of time, 16 ms each. */
	void frames(int n) {
		// With n of 0 no time passes, but a frame already due still runs, such as the one posted
		// on becoming visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void drag(float x, float y, float toX, float toY) {
		// A single move goes from start to end. When both points are the same, the drag acts as a
		// tap.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	static Bitmap drawable(int id) {
		// Decoded fresh so a texture's bitmap can be compared with it through Bitmap.sameAs.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
	}
}

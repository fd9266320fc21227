/*
 * The engine ignores its context, which Rajawali's engine uses to create its GL surface view. It
 * also hands the renderer null for every GL and config argument.
 */
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

/**
 * Plain stand-in for the Rajawali engine's wallpaper base. Its engine does the host's GL-thread
 * part and no more: it passes the surface, visibility and touch events to the renderer and, while
 * visible, runs a frame about every 16 ms on the main thread.
 */
public abstract class Wallpaper extends WallpaperService {

	public static final String SHARED_PREFS_NAME = "livewallpaper3d02_settings";

	public class WallpaperEngine extends Engine {

		public final RajawaliRenderer renderer;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				renderer.onDrawFrame(null);
				mHandler.postDelayed(this, 16);
			}
		};

		public WallpaperEngine(SharedPreferences preferences, Context context,
				RajawaliRenderer renderer) {
			this.renderer = renderer;
			renderer.setSharedPreferences(preferences);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			renderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			renderer.onVisibilityChanged(visible);
			mHandler.removeCallbacks(mFrame);
			if (visible)
				mHandler.post(mFrame);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			renderer.onTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mHandler.removeCallbacks(mFrame);
			renderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}
	}
}

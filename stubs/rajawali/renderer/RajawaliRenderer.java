/*
 * onDrawFrame here draws nothing, whereas Rajawali's renderer clears the screen and renders its
 * children each frame. No GL context exists: both GL arguments arrive null.
 */
package rajawali.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

/**
 * Plain stand-in for the Rajawali engine's renderer. It keeps the scene, camera, textures and
 * viewport size in plain fields, builds the scene on the first surface, and makes no GL call.
 */
public abstract class RajawaliRenderer {

	public final Context mContext;
	public final Camera mCamera = new Camera();
	public final TextureManager mTextureManager = new TextureManager();
	public SharedPreferences preferences;
	public final List<BaseObject3D> children = new ArrayList<>();
	public int backgroundColor;
	private int mViewportWidth, mViewportHeight;
	private boolean mSceneInitialized;

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public void setSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void addChild(BaseObject3D child) {
		children.add(child);
	}

	protected abstract void initScene();

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized) {
			mSceneInitialized = true;
			initScene();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}

	public int getViewportWidth() {
		return mViewportWidth;
	}

	public int getViewportHeight() {
		return mViewportHeight;
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onSurfaceDestroyed() {
	}
}

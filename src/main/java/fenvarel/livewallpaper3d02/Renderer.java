/*
 * Builds and animates a 3D space scene for a live wallpaper on the Rajawali renderer. initScene
 * creates three groups of cloned star planes, three nebula planes hung from empty parent objects,
 * textured spheres with a shell and a moon, and models parsed from OBJ resources. onDrawFrame then
 * moves everything from the elapsed milliseconds, capped at 250 per frame, and a single shared
 * phase, giroGalaxia. Touch drags and accelerometer readings feed the cielo fields, which are
 * eased toward their targets and turned into the camera position and look-at point.
 * actualizarPreferencias re-reads the stored settings whenever Settings.actualizarPreferencias
 * differs from the last value seen, then swaps textures, scales, lights and visibility. Visibility
 * changes register or unregister the accelerometer listener and stop any tune that a tap started.
 */
package fenvarel.livewallpaper3d02;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.lights.AmbientLight;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.PhongMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.SphereMapMaterial;
import rajawali.materials.TextureInfo;
import rajawali.materials.TextureManager;
import rajawali.parser.ObjParser;
import rajawali.primitives.Plane;
import rajawali.primitives.Sphere;
import rajawali.renderer.RajawaliRenderer;

/**
 * The renderer is its own accelerometer listener, so onSensorChanged writes straight into the
 * fields that onDrawFrame reads; the listener is registered only while the wallpaper is visible.
 */
public class Renderer extends RajawaliRenderer implements SensorEventListener {

	static final String TAG = "RENDERER";

	Context mContext;

	// -----------

	public Renderer(Context context) {
		super(context);
		mContext = context;
		// The display is kept so that onSensorChanged can read the current screen rotation on
		// every event. The sensor manager and accelerometer are looked up here, but nothing is
		// registered until onVisibilityChanged reports the wallpaper visible.
		display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Slots 1 and 2 of Music hold the two raw audio resources; onTouchEvent plays slot 1 when
		// tipoMusic is "2" and slot 2 when it is "3".
		loadMusic(1, R.raw.musica);
		loadMusic(2, R.raw.musica2);

	}

	// =============== Seccion Sensores
	// ===================================================================

	Display display = null;
	private Sensor mSensor;
	private SensorManager mSensorManager;

	/**
	 * Accuracy changes are ignored; only the readings themselves matter to the scene.
	 */
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Maps the raw accelerometer axes onto screen axes. At rotations 0 and 180 the negated x
		// reading drives horizontal tilt and y drives vertical tilt; at the other two rotations
		// the axes swap and neither is negated. The results go into cieloXAce/cieloYAce, which
		// onDrawFrame smooths into cieloXAce2/cieloYAce2 before subtracting them from the camera
		// offset.
		int orientation = display.getRotation();
		if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
			cieloXAce = -event.values[0];
			cieloYAce = event.values[1];
		}
		else {
			cieloXAce = event.values[1];
			cieloYAce = event.values[0];
		}
	}

	// =============== Ciclo vida wallpaper
	// ===================================================

	public boolean esVisible = false;

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// esVisible is public, so code holding the renderer can read the current visibility.
		esVisible = visible;
		// Any tune started by a tap is stopped on every visibility change, whether the wallpaper
		// is being shown or hidden.
		if (musicplaying)
			stopMusic();
		// SENSOR_DELAY_GAME gives updates fast enough for smooth tilt. Unregistering when hidden
		// means no tilt events arrive while the scene is off screen, so the last tilt value stays
		// in place until the next registration.
		if (visible) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		else {
			mSensorManager.unregisterListener(this);
		}
	}

	// ------------ Controles de musica
	private MediaPlayer mPlayer;

	public static boolean masProgramas = true;
	public static boolean esDemo = false;
	
	/**
	 * Guards mPlayer: stopMusic stops and releases the player only while this flag is true, and
	 * playMusic sets it after starting a new player.
	 */
	private volatile boolean musicplaying = false;
	/**
	 * Comes from the "music2" setting. "2" and "3" select the tune that a tap starts; with any
	 * other value, a tap in the central box does nothing unless a tune is already playing, in
	 * which case it stops it.
	 */
	private volatile String tipoMusic = "1";
	/**
	 * Raw resource ids indexed by slot; loadMusic fills slots 1 and 2, and slot 0 and slots 3 and
	 * 4 stay 0.
	 */
	private int Music[] = new int[5];
	/**
	 * Pixel distance dragged since the last ACTION_DOWN; a release counts as a tap only while this
	 * stays under 15.
	 */
	private volatile int activarMusica = 0;
	/**
	 * Feature toggles that actualizarPreferencias overwrites from the settings; these initial
	 * values apply until that method first runs.
	 */
	private volatile boolean showPlaneta1 = true, showPlaneta2 = true,
			showPlaneta3 = true, atmosfera = true, luna = false, accelerometer = true, 
			scroll = true,
			ovni = true,
			tardis = false, spaceStars1 = false, spaceStars2 = true, spaceStars3 = true,
			santaHat = false, voyager = true, sputnik = true;
	/**
	 * String codes from the settings, each compared with equals against fixed codes in
	 * actualizarPreferencias and onDrawFrame; an unmatched code falls to the else branch where
	 * there is one, and otherwise leaves the affected object as it was.
	 */
	private volatile String tipoNebula1 = "6", tipoNebula2 = "5", tipoNebula3 = "4",
			planeta1 = "16", planeta2 = "6", planeta3 = "3", 
			asteroides = "1", asteroidesSize = "2", 
			speed = "2", luz = "2", tipoCamera = "2", 
			ring = "3", sizeplaneta1 = "2", sizeplaneta2 = "2", sizeplaneta3 = "2", 
			estacion = "1", sizenebula = "2";
	/**
	 * Global animation speed multiplier derived from speed in actualizarPreferencias: "1" gives
	 * 0.5, "2" gives 1.0 and any other code gives 2.0. It scales the phase advance, asteroid
	 * motion and every craft's travel.
	 */
	private volatile float speedF = 1.0f;

	/**
	 * Holds the value of Settings.actualizarPreferencias that was last applied; starting at -1
	 * means any other value triggers a refresh on the next frame.
	 */
	private int actualizarPreferencias = -1;
	/**
	 * Timestamp of the previous frame in milliseconds; initScene sets it at the end, so the first
	 * frame measures from scene creation.
	 */
	private volatile long lastTime=0;
	
	public boolean loadMusic(int numeromusica, int recurso) {
		// Stores a resource id in the given slot. An index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException inside the try, and the method then returns false instead
		// of propagating the exception.
		boolean ok = false;
		try {
			Music[numeromusica] = recurso;
			ok = true;
		}
		catch (Exception e) {
		}
		return (ok);

	}

	/**
	 * A new player is created on every call; a player that is playing is stopped and released first.
	 */
	public void playMusic(int numeromusica, boolean loop, int volumen) {
		if (musicplaying)
			stopMusic();
		// MediaPlayer.create builds and prepares a player from the resource id held in the chosen
		// slot.
		mPlayer = MediaPlayer.create(mContext, Music[numeromusica]);
		mPlayer.setVolume(volumen, volumen);
		mPlayer.setLooping(loop);
		mPlayer.start();
		// Setting the flag after start is what lets stopMusic, or the next playMusic, stop and
		// release this player.
		musicplaying = true;
	}

	public void stopMusic() {
		// The flag is cleared whether or not a player was stopped, so a second call finds it false
		// and does not touch the released player.
		if (musicplaying) {
			mPlayer.stop();
			mPlayer.release();
		}
		musicplaying = false;
	}

	// ================ Preparacion objetos
	// ================================================================

	DirectionalLight light = null;
	/**
	 * Ambient light that starts at power 0; only luz presets 4 to 7 in actualizarPreferencias give
	 * it any power.
	 */
	AmbientLight light2 = null;

	/**
	 * Template planes for the three star sizes. Each template is parked far off screen and cloned
	 * into its starsGroup array, so a material or texture change on a template must happen before
	 * the clones are made.
	 */
	Plane mStar1 = null;
	Plane mStar2 = null;
	Plane mStar3 = null;

	/**
	 * Empty parent at (20, -6, 75) carrying mPlaneta2 and mPlaneta3 at small offsets, so rotating
	 * it in onDrawFrame swings both spheres around a shared centre.
	 */
	BaseObject3D mVacio = null;
	/**
	 * Empty parents of the three nebula planes; each parent fixes a position and tilt, while
	 * onDrawFrame turns only the child plane about its own Z axis.
	 */
	BaseObject3D mVacio1 = null, mVacio2 = null, mVacio3 = null;
	/**
	 * Hidden templates for the two asteroid shapes; the visible asteroids are their clones in
	 * mAsteroides.
	 */
	BaseObject3D mAsteroide1 = null, mAsteroide2 = null;
	BaseObject3D mOvni = null;
	BaseObject3D mNebula1 = null, mNebula2 = null, mNebula3 = null;

	/**
	 * Star clones in arrays of 300 slots each; the matching Contador fields hold how many slots
	 * were filled, and every later loop over a group stops at that count and skips null entries.
	 */
	BaseObject3D[] starsGroup1 = null;
	BaseObject3D[] starsGroup2 = null;
	BaseObject3D[] starsGroup3 = null;

	BaseObject3D mAnillo = null;
	BaseObject3D mEstacion1 = null;
	BaseObject3D mTardis = null, mGorro = null;

	Sphere mPlaneta1 = null;
	Sphere mPlaneta2 = null;
	Sphere mPlaneta3 = null;
	Sphere mAtmosfera1 = null;

	Sphere mLuna = null;

	/**
	 * Length of every asteroid array. The density setting shows the first 0, 7, 14, 28 or 50 of
	 * them.
	 */
	int nAsteroides = 50;
	BaseObject3D[] mAsteroides;
	BaseObject3D[] mVoyager;
	BaseObject3D[] mSputnik;
	/**
	 * Parallel per-asteroid state indexed like mAsteroides: position, rotation in degrees,
	 * velocity in units per second, and spin, which onDrawFrame multiplies by 50 to get degrees
	 * per second.
	 */
	float[] asteroidX, asteroidY, asteroidZ, asteroidRotX,
			asteroidRotY, asteroidRotZ, asteroidVelX, asteroidVelY,
			asteroidVelZ, asteroidSpinX, asteroidSpinY, asteroidSpinZ;

	/**
	 * Filled-slot counts for the three star arrays, reset to 0 in initScene before each group is
	 * built.
	 */
	int starsGroup1Contador = 0;
	int starsGroup2Contador = 0;
	int starsGroup3Contador = 0;

	/**
	 * Pointer position from the previous touch event of any action, used to turn MOVE events into
	 * deltas.
	 */
	private float lastX=0.0f, lastY=0.0f;
	/**
	 * cieloX/cieloY accumulate the drag offset in pixels and are clamped by limitesScroll;
	 * cieloX2/cieloY2 follow them with exponential smoothing in onDrawFrame.
	 */
	private volatile float cieloX=0.0f, cieloY=0.0f;
	private volatile float cieloX2=0.0f, cieloY2=0.0f;
	/**
	 * Raw tilt from onSensorChanged and its smoothed copy; onDrawFrame subtracts the smoothed copy
	 * from the camera offset.
	 */
	private volatile float cieloXAce=0.0f, cieloYAce=0.0f;
	private volatile float cieloXAce2=0.0f, cieloYAce2=0.0f;
	/**
	 * Shared phase that falls as time passes and drives every rotation in onDrawFrame; it is
	 * wrapped by adding 3600 once it drops below -3600.
	 */
	private volatile float giroGalaxia=0.0f;

	/**
	 * Handles of the textures currently bound to the swappable objects. actualizarPreferencias
	 * removes each one from its object and from the texture manager, then stores the handle of the
	 * new texture here for the next refresh.
	 */
	TextureInfo texturaPlanetaInfo1=null;
	TextureInfo texturaPlanetaInfo2=null;
	TextureInfo texturaPlanetaInfo3=null;
	TextureInfo texturaAtmosferaInfo1=null;
	TextureInfo texturaPublicidadInfo=null;
	TextureInfo texturaNebulaInfo1=null;
	TextureInfo texturaNebulaInfo2=null;
	TextureInfo texturaNebulaInfo3=null;

	/**
	 * UFO position (x, y, z), target (dx, dy, dz) and velocity (vx, vy, vz). onDrawFrame nudges
	 * the velocity toward the target in small steps, so the craft drifts and overshoots instead of
	 * jumping.
	 */
	float xOvni=0,yOvni=15,zOvni=15, dxOvni=0,dyOvni=15,dzOvni=15, vxOvni=0,vyOvni=0,vzOvni=0;
	/**
	 * Tardis path state: tardisDireccion 0 moves toward negative X and 1 toward positive X.
	 * Starting at x -100 puts it outside the ±29 band, so the first update with tardis on respawns
	 * it at an edge.
	 */
	float tardisX=-100,tardisY=0,tardisZ=0,tardisGiro=0,tardisDireccion=0;
	/**
	 * Same scheme for Voyager with a ±39 band; starting at -100 forces a respawn on its first
	 * update.
	 */
	float voyagerX=-100,voyagerY=0,voyagerZ=0,voyagerGiro=0,voyagerDireccion=0;
	/**
	 * Sputnik starts at x 100 moving toward positive X, already beyond 39, so it too is respawned
	 * on its first update.
	 */
	float sputnikX=100,sputnikY=0,sputnikZ=0,sputnikGiro=0,sputnikDireccion=1;

	/**
	 * Frame counter for the star twinkle in onDrawFrame.
	 */
	private int contadorCiclos=0;


	@Override
	public void initScene() {

		setBackgroundColor(Color.BLACK);

		// A far plane of 500 keeps the deepest star layer, whose z reaches just under 400, inside
		// the view; the camera starts at the origin looking down +Z, where every object is placed.
		mCamera.setFarPlane(500);
		mCamera.setNearPlane(1);
		
		mCamera.setPosition(0, 0, 0);
		mCamera.setLookAt(0, 0, 20);

		// Default light direction and power; luz presets in actualizarPreferencias overwrite
		// direction, power and colour.
		light = new DirectionalLight(0.3f, -0.3f, 1.0f);
		light.setPower(1.2f);
		light.setColor(1, 1, 1);

		light2 = new AmbientLight();
		light2.setPower(0f);
		light2.setColor(1, 1, 1);

		// ------------------
		mStar1 = new Plane(2.5f, 2.5f, 1, 1, 1);
		SimpleMaterial starM = new SimpleMaterial();
		starM.setUseColor(false);
		mStar1.setMaterial(starM);
		Bitmap textureAux = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.star1);
		mStar1.addTexture(mTextureManager.addTexture(textureAux));
		// The template itself sits far off screen at (1000, 1000, 0); only its clones are placed
		// in view.
		mStar1.setPosition(1000, 1000, 0);
		// Stars write no depth and use additive blending (source alpha, one), so overlapping glows
		// sum together and a star's quad does not hide objects drawn after it.
		mStar1.setDepthMaskEnabled(false);
		mStar1.setBlendingEnabled(true);
		mStar1.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		addChild(mStar1);

		// 300 slots hold the 160 plus 120 clones made by the two loops below.
		starsGroup1 = new BaseObject3D[300];
		starsGroup1Contador = 0;

		// Near layer: 160 stars spread over x in [-140, 140), y in [-80, 80) and z in [60, 170).
		for (int i = 0; i < 160; i++) {
			BaseObject3D c = mStar1.clone();
			starsGroup1[starsGroup1Contador] = c;
			if (starsGroup1Contador < starsGroup1.length)
				starsGroup1Contador++;
			float x = -140 + (float) (Math.random() * 280);
			float y = -80 + (float) (Math.random() * 160);
			float z = 60 + (float) (Math.random() * 110);
			c.setPosition(x, y, z);
			c.setRotation(0, 0, 0);
			addChild(c);
		}

		// Deep layer: 120 stars over a wider x in [-250, 250), y in [-150, 150) and z in [200,
		// 400), so they fill the view behind the near layer.
		for (int i = 0; i < 120; i++) {
			BaseObject3D c = mStar1.clone();
			starsGroup1[starsGroup1Contador] = c;
			if (starsGroup1Contador < starsGroup1.length)
				starsGroup1Contador++;
			float x = -250 + (float) (Math.random() * 500);
			float y = -150 + (float) (Math.random() * 300);
			float z = 200 + (float) (Math.random() * 200);
			c.setPosition(x, y, z);
			c.setRotation(0, 0, 0);
			addChild(c);
		}

		// ------------

		mStar2 = new Plane(3f, 3f, 1, 1, 1);
		SimpleMaterial starM2 = new SimpleMaterial();
		starM2.setUseColor(false);
		mStar2.setMaterial(starM2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.star2);
		mStar2.addTexture(mTextureManager.addTexture(textureAux));
		mStar2.setPosition(1000, 1000, 0);
		mStar2.setDepthMaskEnabled(false);
		mStar2.setBlendingEnabled(true);
		mStar2.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		addChild(mStar2);

		starsGroup2 = new BaseObject3D[300];
		starsGroup2Contador = 0;

		// 21 clusters, each starting from a random point with x in [-120, 120), y in [-60, 60) and
		// z in [90, 210).
		for (int i = 0; i < 21; i++) {
			float x = -120 + (float) (Math.random() * 240);
			float y = -60 + (float) (Math.random() * 120);
			float z = 90 + (float) (Math.random() * 120);
			// (int)(3 + r * 2.5) gives 3, 4 or 5 stars per cluster, e.g. r = 0.5 gives 4.25,
			// truncated to 4. Each star steps up to 4 units from the previous one on every axis,
			// which keeps a cluster tight; at most 105 clones fit in the 300 slots.
			int nEstrellas = (int) (3 + Math.random() * 2.5f);
			for (int i2 = 0; i2 < nEstrellas; i2++) {
				x = x + (float) (Math.random() * 8 - 4);
				y = y + (float) (Math.random() * 8 - 4);
				z = z + (float) (Math.random() * 8 - 4);

				BaseObject3D c = mStar2.clone();
				starsGroup2[starsGroup2Contador] = c;
				if (starsGroup2Contador < starsGroup2.length)
					starsGroup2Contador++;
				c.setPosition(x, y, z);
				c.setRotation(0, 0, 0);
				addChild(c);
			}
		}

		// -------------

		mStar3 = new Plane(4.2f, 4.2f, 1, 1, 1);
		SimpleMaterial starM3 = new SimpleMaterial();
		starM3.setUseColor(false);
		mStar3.setMaterial(starM3);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.star3);
		mStar3.addTexture(mTextureManager.addTexture(textureAux));
		mStar3.setPosition(1000, 1000, 0);
		mStar3.setDepthMaskEnabled(false);
		mStar3.setBlendingEnabled(true);
		mStar3.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		addChild(mStar3);

		starsGroup3 = new BaseObject3D[300];
		starsGroup3Contador = 0;

		// 39 smaller clusters starting from x in [-110, 110), y in [-55, 55) and z in [70, 170).
		for (int i = 0; i < 39; i++) {
			float x = -110 + (float) (Math.random() * 220);
			float y = -55 + (float) (Math.random() * 110);
			float z = 70 + (float) (Math.random() * 100);
			// (int)(1 + r * 2.4) gives 1, 2 or 3 stars per cluster, since r below 1 keeps the sum
			// under 3.4; each step moves up to 5 units per axis, for at most 117 clones.
			int nEstrellas = (int) (1 + Math.random() * 2.4);
			for (int i2 = 0; i2 < nEstrellas; i2++) {
				x = x + (float) (Math.random() * 10 - 5);
				y = y + (float) (Math.random() * 10 - 5);
				z = z + (float) (Math.random() * 10 - 5);
				BaseObject3D c = mStar3.clone();
				starsGroup3[starsGroup3Contador] = c;
				if (starsGroup3Contador < starsGroup3.length)
					starsGroup3Contador++;
				c.setPosition(x, y, z);
				c.setRotation(0, 0, 0);
				addChild(c);
			}
		}

		// =================== T1 ===================================


		mVacio1 = new BaseObject3D();
		mVacio1.setVisible(true);
		// Parent at (40, 0, 120) turned 25 degrees about Y; the plane sits at the parent's origin,
		// so this tilt sets the plane's orientation and onDrawFrame only spins the child about Z.
		mVacio1.setPosition(40, 0, 120);
		mVacio1.setRotation(0, 25, 0);
		addChild(mVacio1);

		mNebula1 = new Plane(70f, 70f, 1, 1, 1);
		SimpleMaterial nebulaM1 = new SimpleMaterial();
		nebulaM1.setUseColor(false);
		mNebula1.setMaterial(nebulaM1);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.nada);
		// The nada texture is bound here so that texturaNebulaInfo1 holds a handle which
		// actualizarPreferencias can remove before binding the chosen nebula.
		mNebula1.addTexture(texturaNebulaInfo1 = mTextureManager.addTexture(textureAux));
		mNebula1.setPosition(0, 0, 0);
		// Same additive, no-depth-write blending as the stars, so nebulae glow over the background
		// without occluding what lies behind them.
		mNebula1.setDepthMaskEnabled(false);
		mNebula1.setBlendingEnabled(true);
		mNebula1.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		mNebula1.setPosition(0, 0, 0);
		mNebula1.setRotation(0, 0, 0);
		mVacio1.addChild(mNebula1);

		// ================ T2 ===================
		{
			mVacio2 = new BaseObject3D();
			mVacio2.setVisible(true);
			// Same setup as the first nebula, with a 55-unit plane under a parent at (-20, 30,
			// 120) tilted (20, -15, 0).
			mVacio2.setPosition(-20, 30, 120);
			mVacio2.setRotation(20, -15, 0);
			addChild(mVacio2);

			mNebula2 = new Plane(55f, 55f, 1, 1, 1);
			SimpleMaterial nebulaM2 = new SimpleMaterial();
			nebulaM2.setUseColor(false);
			mNebula2.setMaterial(nebulaM2);
			textureAux = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.nada);
			mNebula2.addTexture(texturaNebulaInfo2 = mTextureManager.addTexture(textureAux));
			mNebula2.setPosition(0, 0, 0);
			mNebula2.setDepthMaskEnabled(false);
			mNebula2.setBlendingEnabled(true);
			mNebula2.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			mNebula2.setPosition(0, 0, 0);
			mNebula2.setRotation(0, 0, 0);
			mVacio2.addChild(mNebula2);
}

		// ================ T3 ===================
		{
			mVacio3 = new BaseObject3D();
			mVacio3.setVisible(true);
			// Same setup again, with a 60-unit plane under a parent at (-50, -20, 120) tilted
			// (-15, -30, 0).
			mVacio3.setPosition(-50, -20, 120);
			mVacio3.setRotation(-15, -30, 0);
			addChild(mVacio3);

			mNebula3 = new Plane(60f, 60f, 1, 1, 1);
			SimpleMaterial nebulaM3 = new SimpleMaterial();
			nebulaM3.setUseColor(false);
			mNebula3.setMaterial(nebulaM3);
			textureAux = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.nada);
			mNebula3.addTexture(texturaNebulaInfo3 = mTextureManager.addTexture(textureAux));
			mNebula3.setPosition(0, 0, 0);
			mNebula3.setDepthMaskEnabled(false);
			mNebula3.setBlendingEnabled(true);
			mNebula3.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			mNebula3.setPosition(0, 0, 0);
			mNebula3.setRotation(0, 0, 0);
			mVacio3.addChild(mNebula3);
		}

		// ================ Planeta1 ===================
		mPlaneta1 = new Sphere(5.0f, 26, 26);
		DiffuseMaterial planeta1M = new DiffuseMaterial();
		mPlaneta1.setMaterial(planeta1M);
		// Both lights are attached to every lit object, so changing a light's values in
		// actualizarPreferencias relights all of them without touching the objects.
		mPlaneta1.addLight(light);
		mPlaneta1.addLight(light2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.nada);
		mPlaneta1.addTexture(texturaPlanetaInfo1=mTextureManager.addTexture(textureAux));
		mPlaneta1.setRotation(0, 0, 0);
		// (-9, 5.5, 37) is shared with mAtmosfera1, mAnillo and mGorro so the four stay centred
		// together; moving one of them means moving all four.
		mPlaneta1.setPosition(-9, 5.5f, 37);
		addChild(mPlaneta1);

		// ------------------

		mAtmosfera1 = new Sphere(5.12f, 26, 26);
		DiffuseMaterial atmosferaM = new DiffuseMaterial();
		// Ambient colour 0 at intensity 0 leaves the shell lit only by the directional light.
		atmosferaM.setAmbientColor(0x000000);
		atmosferaM.setAmbientIntensity(0f);
		mAtmosfera1.setMaterial(atmosferaM);
		mAtmosfera1.addLight(light);
		mAtmosfera1.addLight(light2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.atmosfera2);
		mAtmosfera1.addTexture(texturaAtmosferaInfo1=mTextureManager.addTexture(textureAux));
		mAtmosfera1.setRotation(0, 0, 0);
		mAtmosfera1.setPosition(-9, 5.5f, 37);
		// The shell neither writes nor tests depth and is blended additively, so it glows over the
		// planet and the objects behind it rather than being cut by the planet's surface.
		mAtmosfera1.setDepthMaskEnabled(false);
		mAtmosfera1.setDepthTestEnabled(false);
		mAtmosfera1.setBlendingEnabled(true);
		mAtmosfera1.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		addChild(mAtmosfera1);

		// ------------ Luna
		mLuna = new Sphere(2.0f, 18, 18);
		DiffuseMaterial lunaM = new DiffuseMaterial();
		mLuna.setMaterial(lunaM);
		mLuna.addLight(light);
		mLuna.addLight(light2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.luna);
		mLuna.addTexture(mTextureManager.addTexture(textureAux));
		mLuna.setRotation(0, 0, 0);
		mLuna.setPosition(15, 0, 0);
		// As a child of mPlaneta1 at offset 15 on X, the moon is carried around as the planet's
		// rotation changes in onDrawFrame, while its own rotation spins it in place.
		mPlaneta1.addChild(mLuna);

		// ============== MVacio ========================
		mVacio = new BaseObject3D();
		mVacio.setVisible(true);
		mVacio.setPosition(20, -6, 75);
		mVacio.setRotation(0, 0, 0);
		addChild(mVacio);

		// ================ Planeta2 ===================
		mPlaneta2 = new Sphere(4.0f, 20, 20);
		DiffuseMaterial planeta2M = new DiffuseMaterial();
		mPlaneta2.setMaterial(planeta2M);
		mPlaneta2.addLight(light);
		mPlaneta2.addLight(light2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.nada);
		mPlaneta2.addTexture(texturaPlanetaInfo2=mTextureManager.addTexture(textureAux));
		mPlaneta2.setRotation(0, 0, 0);
		// Offsets inside mVacio: planet 2 sits slightly above and in front of the parent's centre
		// and planet 3 below and behind it, so both circle the same point.
		mPlaneta2.setPosition(0, 1, 3);
		mVacio.addChild(mPlaneta2);

		// ================ Planeta3 ===================
		mPlaneta3 = new Sphere(2.5f, 16, 16);
		DiffuseMaterial planeta3M = new DiffuseMaterial();
		mPlaneta3.setMaterial(planeta3M);
		mPlaneta3.addLight(light);
		mPlaneta3.addLight(light2);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.nada);
		mPlaneta3.addTexture(texturaPlanetaInfo3=mTextureManager.addTexture(textureAux));
		mPlaneta3.setRotation(0, 0, 0);
		mPlaneta3.setPosition(0, -2, -6);
		mVacio.addChild(mPlaneta3);

		// ================= Estacion Espacial
		PhongMaterial estacionM = new PhongMaterial();
		estacionM.setShininess(40);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.estacionespacial_512_2);
		TextureInfo tEstacion1 = mTextureManager.addTexture(textureAux);
		// The mesh comes from a raw OBJ resource; its texture is decoded and registered separately
		// and attached after parsing, together with the Phong material.
		ObjParser parserAux = new ObjParser(mContext.getResources(),
				mTextureManager, R.raw.estacion1);
		parserAux.parse();
		mEstacion1 = parserAux.getParsedObject();
		mEstacion1.setMaterial(estacionM);
		mEstacion1.addLight(light);
		mEstacion1.addLight(light2);
		mEstacion1.addTexture(tEstacion1);
		mEstacion1.setScale(0.7f);
		mEstacion1.setRotation(10, 0, 0);
		mEstacion1.setPosition(14, 5, 33);
		addChild(mEstacion1);

		// ================= Anillo
		DiffuseMaterial anilloM = new DiffuseMaterial();
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.saturno_ring);
		TextureInfo tAnillo = mTextureManager.addTexture(textureAux);
		ObjParser parserAux1 = new ObjParser(mContext.getResources(),
				mTextureManager, R.raw.saturno_ring);
		parserAux1.parse();
		mAnillo = parserAux1.getParsedObject();
		mAnillo.setMaterial(anilloM);
		mAnillo.addLight(light);
		mAnillo.addLight(light2);
		mAnillo.addTexture(tAnillo);
		// Drawn double-sided so the ring's underside shows as the planet tilts.
		mAnillo.setDoubleSided(true);
		mAnillo.setScale(3.0f);
		mAnillo.setRotation(30, 0, 0);
		mAnillo.setPosition(-9, 5.5f, 37);
		mAnillo.setTransparent(true);
		// With GL_CONSTANT_ALPHA blending, the blend colour's alpha sets the ring's opacity: 0.6
		// here, then 1.0, 0.7 or 0.4 depending on the ring setting.
		mAnillo.setConstantBlend(0.6f, 0.6f, 0.6f, 0.6f);
		mAnillo.setBlendFunc(GLES20.GL_CONSTANT_ALPHA,
				GLES20.GL_ONE_MINUS_CONSTANT_ALPHA);
		// Hidden until actualizarPreferencias applies the ring setting.
		mAnillo.setVisible(false);
		addChild(mAnillo);

		// ================= Asteroide
		DiffuseMaterial asteroideM = new DiffuseMaterial();
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.asteroide1);
		TextureInfo tAsteroide = mTextureManager.addTexture(textureAux);
		ObjParser parserAsteroide1 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide3);
		parserAsteroide1.parse();
		// Both meshes are parsed before either template is set up; the two templates share one
		// material and one texture.
		ObjParser parserAsteroide2 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide2);
		parserAsteroide2.parse();
		mAsteroide1 = parserAsteroide1.getParsedObject();
		mAsteroide1.setMaterial(asteroideM);
		mAsteroide1.addLight(light);
		mAsteroide1.addLight(light2);
		mAsteroide1.addTexture(tAsteroide);
		mAsteroide1.setRotation(0, 0, 0);
		mAsteroide1.setPosition(0, 0, 20);
		// The template is hidden; only its clones in mAsteroides are shown.
		mAsteroide1.setVisible(false);
		addChild(mAsteroide1);

		mAsteroide2 = parserAsteroide2.getParsedObject();
		mAsteroide2.setMaterial(asteroideM);
		mAsteroide2.addLight(light);
		mAsteroide2.addLight(light2);
		mAsteroide2.addTexture(tAsteroide);
		mAsteroide2.setRotation(0, 0, 0);
		mAsteroide2.setPosition(0, 0, 20);
		mAsteroide2.setVisible(false);
		addChild(mAsteroide2);

		mAsteroides = new BaseObject3D[nAsteroides];
		asteroidX = new float[nAsteroides];
		asteroidY = new float[nAsteroides];
		asteroidZ = new float[nAsteroides];
		asteroidRotX = new float[nAsteroides];
		asteroidRotY = new float[nAsteroides];
		asteroidRotZ = new float[nAsteroides];
		asteroidVelX = new float[nAsteroides];
		asteroidVelY = new float[nAsteroides];
		asteroidVelZ = new float[nAsteroides];
		asteroidSpinX = new float[nAsteroides];
		asteroidSpinY = new float[nAsteroides];
		asteroidSpinZ = new float[nAsteroides];

		for (int n = 0; n < nAsteroides; n++) {
			// Even indices clone the first mesh and odd indices the second, so any leading run of
			// asteroids shown by the density setting mixes both shapes.
			if (n % 2 == 0) mAsteroides[n] = mAsteroide1.clone();
			else if (n % 2 == 1) mAsteroides[n] = mAsteroide2.clone();

			// Starting spread is x in [-30, 30) and y in [-15, 15). z grows by 0.5 per index from
			// 13, so index 49 sits at 37.5 and no two asteroids share a depth.
			asteroidX[n] = -30f + (float) (Math.random() * 60.0f);
			asteroidY[n] = -15f + (float) (Math.random() * 30.0f);
			asteroidZ[n] = 13f + n * 0.5f;
			asteroidRotX[n] = (float) (Math.random() * 360.0f);
			asteroidRotY[n] = (float) (Math.random() * 360.0f);
			asteroidRotZ[n] = (float) (Math.random() * 360.0f);
			// Velocity in units per second, x in [1, 2) and y in [0.3, 0.6); onDrawFrame
			// multiplies it by elapsed seconds and speedF, so asteroids drift right and slightly
			// up.
			asteroidVelX[n] = 1.0f + (float) (Math.random() * 1.0f);
			asteroidVelY[n] = 0.3f + (float) (Math.random() * 0.3);
			asteroidVelZ[n] = 0.0f;
			asteroidRotX[0] = 0.0f;
			asteroidRotY[0] = 0.0f;
			asteroidRotZ[0] = 0.0f;
			// Spin in [0.1, 1.1), which the factor of 50 in onDrawFrame turns into 5 to 55 degrees
			// per second.
			asteroidSpinX[n] = 0.1f + (float) (Math.random() * 1.0f);
			asteroidSpinY[n] = 0.1f + (float) (Math.random() * 1.0f);
			asteroidSpinZ[n] = 0.1f + (float) (Math.random() * 1.0f);

			// 0.3 matches the default asteroid size code "2".
			mAsteroides[n].setScale(0.3f);
			mAsteroides[n].setPosition(asteroidX[n], asteroidY[n],
					asteroidZ[n]);
			mAsteroides[n].setRotation(asteroidRotX[n], asteroidRotY[n],
					asteroidRotZ[n]);
			mAsteroides[n].setVisible(true);
			addChild(mAsteroides[n]);
		}

		// ================= Voyager
		mVoyager = new BaseObject3D[4];
		PhongMaterial[] voyagerM = new PhongMaterial[4];
		int text[] = new int[4];
		text[0] = R.drawable.oro1;
		text[1] = R.drawable.oro2;
		text[2] = R.drawable.azul1;
		text[3] = R.drawable.blanco1;
		int mesh[] = new int[4];
		mesh[0] = R.raw.voyager_oro1;
		mesh[1] = R.raw.voyager_oro2;
		mesh[2] = R.raw.voyager_azul1;
		mesh[3] = R.raw.voyager_blanco1;

		for (int n = 0; n < mVoyager.length; n++) {

			voyagerM[n] = new PhongMaterial();
			voyagerM[n].setShininess(40);
			textureAux = BitmapFactory.decodeResource(mContext.getResources(),
					text[n]);
			TextureInfo tVoyager = mTextureManager.addTexture(textureAux);
			ObjParser parserAux2 = new ObjParser(mContext.getResources()
					,mTextureManager,mesh[n]);
			parserAux2.parse();
			mVoyager[n] = parserAux2.getParsedObject();
			mVoyager[n].setMaterial(voyagerM[n]);
			mVoyager[n].addLight(light);
			mVoyager[n].addLight(light2);
			mVoyager[n].addTexture(tVoyager);
			mVoyager[n].setScale(0.06f);
			mVoyager[n].setRotation(0, 0, 0);
			// Parked far to the left until onDrawFrame first places the craft.
			mVoyager[n].setPosition(-1000, 0, 0);
			addChild(mVoyager[n]);
		}
		
		// ================= Sputnik
		mSputnik = new BaseObject3D[2];
		PhongMaterial[] sputnikM = new PhongMaterial[2];
		int textS[] = new int[2];
		textS[0] = R.drawable.blanco1;
		textS[1] = R.drawable.oro2;
		int meshS[] = new int[2];
		meshS[0] = R.raw.sputnik_cuerpo;
		meshS[1] = R.raw.sputnik_patas;

		for (int n = 0; n < mSputnik.length; n++) {

			sputnikM[n] = new PhongMaterial();
			sputnikM[n].setShininess(40);
			textureAux = BitmapFactory.decodeResource(mContext.getResources(),
					textS[n]);
			TextureInfo tSputnik = mTextureManager.addTexture(textureAux);
			ObjParser parserAux2 = new ObjParser(mContext.getResources()
					,mTextureManager,meshS[n]);
			parserAux2.parse();
			mSputnik[n] = parserAux2.getParsedObject();
			mSputnik[n].setMaterial(sputnikM[n]);
			mSputnik[n].addLight(light);
			mSputnik[n].addLight(light2);
			mSputnik[n].addTexture(tSputnik);
			mSputnik[n].setScale(0.07f);
			mSputnik[n].setRotation(0, 0, 0);
			mSputnik[n].setPosition(-1000, 0, 0);
			addChild(mSputnik[n]);
		}
		
		// ================ OVNI

		SphereMapMaterial ovniM = new SphereMapMaterial();
		// Sphere-map material at strength 2 with colour use on, fed by a texture registered with
		// the SPHERE_MAP type.
		ovniM.setSphereMapStrength(2.0f);
		ovniM.setUseColor(true);
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.manilamap);
		TextureInfo tOvni = mTextureManager.addTexture(textureAux,
				TextureManager.TextureType.SPHERE_MAP);
		ObjParser parserAux2 = new ObjParser(mContext.getResources()
				,mTextureManager,R.raw.ovni2);
		parserAux2.parse();

		mOvni = parserAux2.getParsedObject();
		mOvni.setMaterial(ovniM);
		// Only the directional light is attached to the UFO.
		mOvni.addLight(light);
		mOvni.addTexture(tOvni);
		mOvni.setScale(2.0f);
		mOvni.setColor(0xff555555,true);
		mOvni.setRotation(0, 0, 0);
		// This start position lasts only until the first frame, where onDrawFrame places the UFO
		// at (xOvni, yOvni, zOvni).
		mOvni.setPosition(100, 0, 14);
		addChild(mOvni);

		// ================= Tardis
		DiffuseMaterial tardisM = new DiffuseMaterial();
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.tardis_roja_reducida);
		TextureInfo tTardis = mTextureManager.addTexture(textureAux);
		ObjParser parserAux3 = new ObjParser(mContext.getResources()
				,mTextureManager,R.raw.tardis);
		parserAux3.parse();
		mTardis = parserAux3.getParsedObject();
		mTardis.setMaterial(tardisM);
		mTardis.addLight(light);
		mTardis.addLight(light2);
		mTardis.addTexture(tTardis);
		mTardis.setScale(0.07f);
		mTardis.setRotation(0, 0, 0);
		// Kept far off to the side; onDrawFrame moves it only while tardis is true.
		mTardis.setPosition(-10000, 0, 13);
		addChild(mTardis);

		// ================= Gorro navidad
		DiffuseMaterial gorroM = new DiffuseMaterial();
		textureAux = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.santa_gorro);
		TextureInfo tGorro = mTextureManager.addTexture(textureAux);
		ObjParser parserAux4 = new ObjParser(mContext.getResources()
				,mTextureManager,R.raw.gorro_santa);
		parserAux4.parse();
		mGorro = parserAux4.getParsedObject();
		mGorro.setMaterial(gorroM);
		mGorro.addLight(light);
		mGorro.addLight(light2);
		mGorro.addTexture(tGorro);
		mGorro.setDoubleSided(true);
		mGorro.setScale(0.72f);
		// Turned 190 degrees about Y; its base scale of 0.72 is the factor that
		// actualizarPreferencias multiplies by the planet 1 size.
		mGorro.setRotation(0, 190, 0);
		mGorro.setPosition(-9, 5.5f, 37);
		mGorro.setTransparent(true);
		mGorro.setDepthMaskEnabled(false);
		addChild(mGorro);
		// Hidden until the santahat setting turns it on.
		mGorro.setVisible(false);
		
		// =======================================================================
		
		lastTime = System.currentTimeMillis();

	}

	// ========================== onSurfaceCreated
	// =======================================================================

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
	}

	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
	}

	// ================================ onTouch
	// ===================================================================


	void limitesScroll() {
		// Landscape allows ±800 px of horizontal drag and portrait ±1500; vertical drag is always
		// limited to ±400.
		if (getViewportWidth() > getViewportHeight()) {

			if (cieloX < -800)
				cieloX = -800;
			if (cieloX > 800)
				cieloX = 800;
		} else {
			if (cieloX < -1500)
				cieloX = -1500;
			if (cieloX > 1500)
				cieloX = 1500;
		}

		if (cieloY < -400)
			cieloY = -400;
		if (cieloY > 400)
			cieloY = 400;
	}

	@Override
	public void onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();

		// The tap zone is the central box from 5% to 95% of the width and 22% to 78% of the
		// height; e.g. on a 1080 by 1920 viewport, x must lie in (54, 1026) and y in (422.4,
		// 1497.6).
		float x1 = 0.05f * getViewportWidth();
		float x2 = 0.95f * getViewportWidth();
		float y1 = 0.22f * getViewportHeight();
		float y2 = 0.78f * getViewportHeight();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Starting a new gesture resets the drag distance, so a tap is judged only by movement
			// within this gesture.
			activarMusica = 0;
			break;
		case MotionEvent.ACTION_UP:
			// A release counts as a tap only after less than 15 px of accumulated movement. Inside
			// the central box it stops a playing tune, or otherwise starts the tune that tipoMusic
			// selects, unlooped at volume 155.
			if (activarMusica < 15) {
				if (x > x1 && x < x2 && y > y1 && y < y2) {
					if (musicplaying)
						stopMusic();
					else if (tipoMusic.equals("2"))
						playMusic(1, false, 155);
					else if (tipoMusic.equals("3"))
						playMusic(2, false, 155);
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Deltas are measured from lastX/lastY, which are updated after every action including
			// ACTION_DOWN, so the first MOVE measures from the touch-down point.
			float dx = x - lastX;
			float dy = y - lastY;
			cieloX += dx; cieloY += dy;
			limitesScroll();
			// The sum of absolute x and y movement; e.g. a move of (6, -8) adds 14, which is
			// already enough to leave only 1 px of slack before the tap is cancelled.
			activarMusica += (int) (Math.abs(x - lastX) + Math.abs(y - lastY));
			break;
		}
		lastX = x;
		lastY = y;
	}

	// ================= onDrawFrame
	// ===========================================================================

	@Override
	public void onDrawFrame(GL10 glUnused) {
		super.onDrawFrame(glUnused);

		// Elapsed time is capped at 250 ms so that a long gap between frames advances everything
		// by at most a quarter second.
		long tiempo = System.currentTimeMillis();
		long tiempoTranscurrido = tiempo - lastTime;
		lastTime = tiempo;
		if(tiempoTranscurrido>250)tiempoTranscurrido=250;

		// Clamped here as well as on touch, so the drag offset stays in range even after the
		// viewport size changes.
		limitesScroll();

		// With scrolling off the drag target is zeroed every frame, and the smoothing below eases
		// the camera back to centre.
		if (!scroll) {
			cieloX = 0; cieloY = 0;
		}
		
		// Smoothing runs in fixed steps so its speed does not depend on frame rate: elapsed/30 + 2
		// steps, e.g. 16 ms gives 2 steps, 100 ms gives 5, and the 250 ms cap gives 10.
		for(int n=0;n<(tiempoTranscurrido/30)+2;n++){

			// Camera mode "1" also decays the drag target by 0.7% per step, so the view drifts
			// back to centre after dragging stops; other modes hold the dragged offset.
			if (tipoCamera.equals("1")) {
				cieloX *=0.993f;
				cieloY *=0.993f;
				// Each step moves the smoothed value 1/20 of the way to its target; e.g. from 0
				// toward 100 it reads 5, then 9.75.
				cieloX2 = (cieloX2 * 19 + cieloX) / 20;
				cieloY2 = (cieloY2 * 19 + cieloY) / 20;
			} else {
				cieloX2 = (cieloX2 * 19 + cieloX) / 20;
				cieloY2 = (cieloY2 * 19 + cieloY) / 20;
			}

			cieloXAce2 = (cieloXAce2 * 19 + cieloXAce) / 20;
			cieloYAce2 = (cieloYAce2 * 19 + cieloYAce) / 20;

			float vo=0.001f;
			
			xOvni+=vxOvni;yOvni+=vyOvni;zOvni+=vzOvni;
			// Each step changes the UFO's velocity by vo toward the target, but only while the
			// speed is under the cap of 0.03 per step on x and y; z accelerates at half rate with
			// a cap of 0.02.
			if(xOvni<dxOvni && vxOvni<vo*30) vxOvni+=vo;
			if(xOvni>dxOvni && vxOvni>-vo*30) vxOvni-=vo;
			if(yOvni<dyOvni && vyOvni<vo*30) vyOvni+=vo;
			if(yOvni>dyOvni && vyOvni>-vo*30) vyOvni-=vo;
			if(zOvni<dzOvni && vzOvni<vo*20) vzOvni+=vo*0.5f;
			if(zOvni>dzOvni && vzOvni>-vo*20) vzOvni-=vo*0.5f;
			// Once the x, y and z distances to the target add up to less than 1, a new target is
			// picked with x in [-15, 15), y in [-4, 6) and z in [14, 22). One time in five the
			// target is (x, 40, 50) instead.
			if(Math.abs(xOvni-dxOvni)+Math.abs(yOvni-dyOvni)+Math.abs(zOvni-dzOvni)<1){
				dxOvni=(float)(Math.random()*30-15);
				dyOvni=(float)(Math.random()*10-4);
				dzOvni=(float)(Math.random()*8+14);
				if(Math.random()<0.2)
				{dyOvni=40;dzOvni=50;}
			}
		}
		
		// With the accelerometer off, both the raw and the smoothed tilt are zeroed, so tilt has
		// no effect on the camera.
		if (!accelerometer)
		{ cieloXAce = 0.0f; cieloYAce = 0.0f; cieloXAce2= 0.0f; cieloYAce2= 0.0f;}
		

		// The drag offset is scaled by 0.04, so 100 px of drag moves the camera 4 units, and the
		// smoothed tilt is subtracted; y is negated because screen y grows downward.
		float xx=cieloX2*0.04f - cieloXAce2;
		float yy=-cieloY2*0.04f - cieloYAce2;

		// Camera mode "3" keeps the eye at the origin and only swings the aim point; other modes
		// move the eye by (0.5xx, yy) and aim the opposite way at half that, so near objects shift
		// more than far ones.
		if (tipoCamera.equals("3")) {
			mCamera.setPosition(0, 0, 0);
			mCamera.setLookAt(1.5f*xx, 1.5f*yy, 120);

		} else {
			mCamera.setPosition(0.5f*xx, yy, 0);
			mCamera.setLookAt(-xx*0.5f, -yy*0.5f, 120);

		}

		// ---------------
		giroGalaxia -= 1.2f / 1000.0f * speedF * tiempoTranscurrido;

		// 3600 is ten full turns, so every rotation below that multiplies the phase by a whole
		// number lands on the same angle after the wrap.
		if (giroGalaxia < -3600) // Desbordamiento de valores
			giroGalaxia += 3600;

		// With the ring shown, the planet and its shell are tilted 30 degrees about X to match the
		// ring's own 30-degree tilt; otherwise they lean 15 degrees about Z. The shell spins at
		// half the planet's rate.
		if (mAnillo.isVisible()) {
			mPlaneta1.setRotation(30, giroGalaxia * 4, 0);
			mAtmosfera1.setRotation(30, giroGalaxia * 2, 0);
		} else {
			mPlaneta1.setRotation(0, giroGalaxia * 4, -15);
			mAtmosfera1.setRotation(0, giroGalaxia * 2, -15);
		}
		mLuna.setRotation(0, giroGalaxia * 8, 0);
		// mVacio turns about both X and Y, carrying planets 2 and 3 around their shared centre
		// while each also spins on its own axis.
		mVacio.setRotation(giroGalaxia * 1.1f + 30.0f, giroGalaxia * 4, 15);
		mPlaneta2.setRotation(0, giroGalaxia * 6, 0);
		mPlaneta3.setRotation(0, giroGalaxia * 8, 0);
		mEstacion1.setRotY(-giroGalaxia * 2);

		mOvni.setPosition(xOvni, yOvni, zOvni);
		// The UFO wobbles up to 8 degrees about X with the sine of the phase and spins quickly
		// about Y.
		mOvni.setRotation((float) (Math.sin(giroGalaxia * 3) * 8.0),
				giroGalaxia * 100.0f, 0);

		// Nebula codes 1, 2, 11 to 14 and 19 to 24 spin with the phase; every other code holds a
		// fixed Z angle, which is 0, 120 and 240 for the three nebulae.
		if (tipoNebula1.equals("1") || tipoNebula1.equals("2") || tipoNebula1.equals("11") ||
				tipoNebula1.equals("12") || tipoNebula1.equals("13") || tipoNebula1.equals("14") ||
				tipoNebula1.equals("19") || tipoNebula1.equals("20") || tipoNebula1.equals("21") 	||
				tipoNebula1.equals("22") || tipoNebula1.equals("23") || tipoNebula1.equals("24")
		)
			mNebula1.setRotZ(giroGalaxia);
		else
			mNebula1.setRotZ(0);	// Fija

		if (tipoNebula2.equals("1") || tipoNebula2.equals("2") || tipoNebula2.equals("11") ||
				tipoNebula2.equals("12") || tipoNebula2.equals("13") || tipoNebula2.equals("14") ||
				tipoNebula2.equals("19") || tipoNebula2.equals("20") || tipoNebula2.equals("21") 	||
				tipoNebula2.equals("22") || tipoNebula2.equals("23") || tipoNebula2.equals("24")
		)
			mNebula2.setRotZ(giroGalaxia);
		else
			mNebula2.setRotZ(120);

		if (tipoNebula3.equals("1") || tipoNebula3.equals("2") || tipoNebula3.equals("11") ||
				tipoNebula3.equals("12") || tipoNebula3.equals("13") || tipoNebula3.equals("14") ||
				tipoNebula3.equals("19") || tipoNebula3.equals("20") || tipoNebula3.equals("21") 	||
				tipoNebula3.equals("22") || tipoNebula3.equals("23") || tipoNebula3.equals("24")
		)
			mNebula3.setRotZ(giroGalaxia);
		else
			mNebula3.setRotZ(240);		// Fija

		// -----
		float tiempoTranscurridoF = 0.001f * tiempoTranscurrido;

		// Asteroid motion uses elapsed seconds, so travel is in units per second times speedF, and
		// rotation advances by spin times 50 degrees per second.
		for (int n = 0; n < nAsteroides; n++) {
			asteroidX[n] += asteroidVelX[n] * tiempoTranscurridoF * speedF;
			asteroidY[n] += asteroidVelY[n] * tiempoTranscurridoF * speedF;
			asteroidRotX[n] += asteroidSpinX[n] * tiempoTranscurridoF * 50 * speedF;
			asteroidRotY[n] += asteroidSpinY[n] * tiempoTranscurridoF * 50 * speedF;
			asteroidRotZ[n] += asteroidSpinZ[n] * tiempoTranscurridoF * 50 * speedF;

			// Past x 35 an asteroid re-enters at x -35 with a fresh y in [-20, 0), fresh
			// velocities and zeroed rotation. z is kept, so each asteroid stays in its own depth
			// layer; at speedF 1 and vx 1.5 the 70-unit crossing takes about 47 seconds.
			if (asteroidX[n] > 35) {
				asteroidX[n] = -35f;
				asteroidY[n] = -20f + (float) (Math.random() * 20.0f);
				asteroidVelX[n] = 1.0f + (float) (Math.random() * 1.0f);
				asteroidVelY[n] = 0.3f + (float) (Math.random() * 0.3);
				asteroidVelZ[n] = 0.0f;
				asteroidRotX[n] = 0.0f;
				asteroidRotY[n] = 0.0f;
				asteroidRotZ[n] = 0.0f;

			}

			mAsteroides[n].setPosition(asteroidX[n], asteroidY[n],asteroidZ[n]);
			mAsteroides[n].setRotation(asteroidRotX[n], asteroidRotY[n], asteroidRotZ[n]);
		}

		// The Tardis moves 1 unit per second at speedF 1 along X. Leaving the (-29, 29) band
		// respawns it at a random edge heading inward: direction 0 restarts it at x in [25, 28)
		// moving toward negative X, and direction 1 at x in (-28, -25] moving toward positive X.
		if(tardis){
			if(tardisDireccion==0.0f)
				tardisX-=1.0f*tiempoTranscurridoF*speedF;
			else    tardisX+=1.0f*tiempoTranscurridoF*speedF;
			// Depth drifts at 0.01 times tardisGiro per second; with tardisGiro in [-20, 20) that
			// is at most 0.2 units per second toward or away from the camera.
			tardisZ+=0.01f * tardisGiro * tiempoTranscurridoF;
			if(tardisX<-29 || tardisX>29)
			{
				if(Math.random()<0.5) {
					tardisDireccion=0.0f; tardisX=25.0f+(float) (Math.random() * 3);
				}
				else {tardisDireccion=1.0f; tardisX=-25.0f-(float)(Math.random()*3); }
				tardisY=-1.0f+(float)(Math.random()*2);
				tardisZ=10.0f+(float)(Math.random()*6);
				tardisGiro=-20.0f+(float)(Math.random()*40);
			}

			// Sines of the phase make the Tardis bob up to 1 unit in y and z around its path.
			mTardis.setPosition(tardisX, tardisY + (float) Math.sin(giroGalaxia), tardisZ + (float) Math.sin(giroGalaxia * 0.7f));
			mTardis.setRotation(0, giroGalaxia*80,0);
		}

		// Voyager travels at 0.6 units per second at speedF 1 within ±39 and respawns at x in [35,
		// 38) or (-38, -35], with y in [-1, 1) and z in [9, 14).
		if(voyager){
			if(voyagerDireccion==0.0f)
				voyagerX-=0.6f*tiempoTranscurridoF*speedF;
			else  voyagerX+=0.6f*tiempoTranscurridoF*speedF;
			if(voyagerX<-39 || voyagerX>39)
			{
				if(Math.random()<0.5) {
					voyagerDireccion=0.0f; voyagerX=35.0f+(float) (Math.random() * 3);
				}
				else {voyagerDireccion=1.0f; voyagerX=-35.0f-(float)(Math.random()*3); }
				voyagerY=-1.0f+(float)(Math.random()*2);
				voyagerZ=9.0f+(float)(Math.random()*5);
				voyagerGiro=50.0f+(float)(Math.random()*80);
			}

			// All parts get the same transform each frame so the separate meshes stay assembled.
			for(int n=0;n<mVoyager.length;n++){
				mVoyager[n].setPosition(voyagerX, voyagerY, voyagerZ);
				mVoyager[n].setRotation(giroGalaxia*3,giroGalaxia*20, 0);
			}
		}

		// Sputnik follows the same scheme as Voyager at 0.7 units per second, with a faster spin
		// about Y.
		if(sputnik){
			if(sputnikDireccion==0.0f)
				sputnikX-=0.7f*tiempoTranscurridoF*speedF;
			else  sputnikX+=0.7f*tiempoTranscurridoF*speedF;
			if(sputnikX<-39 || sputnikX>39)
			{
				if(Math.random()<0.5) {
					sputnikDireccion=0.0f; sputnikX=35.0f+(float) (Math.random() * 3);
				}
				else {sputnikDireccion=1.0f; sputnikX=-35.0f-(float)(Math.random()*3); }
				sputnikY=-1.0f+(float)(Math.random()*2);
				sputnikZ=9.0f+(float)(Math.random()*5);
				sputnikGiro=50.0f+(float)(Math.random()*80);
			}

			for(int n=0;n<mSputnik.length;n++){
				mSputnik[n].setPosition(sputnikX, sputnikY, sputnikZ);
				mSputnik[n].setRotation(giroGalaxia*4,giroGalaxia*80, 0);
			}
		}
		
		// Twinkle: a star's scale cycles through 0.9, 0.955, 1.01 and 1.065 with (contadorCiclos +
		// n) % 4, and adding n staggers neighbouring stars so they do not pulse together; groups
		// that are turned off are not touched.
		contadorCiclos++;
		if(spaceStars1){
		for(int n=0;n<starsGroup1Contador;n++)
			if(starsGroup1[n]!=null) starsGroup1[n].setScale(0.9f+0.055f * ((contadorCiclos+n) % 4));
		}
		
		if(spaceStars2){
			for(int n=0;n<starsGroup2Contador;n++)
				if(starsGroup2[n]!=null) starsGroup2[n].setScale(0.9f+0.055f * ((contadorCiclos+n) % 4));
		}
		
		if(spaceStars3){
			for(int n=0;n<starsGroup3Contador;n++)
				if(starsGroup3[n]!=null) starsGroup3[n].setScale(0.9f+0.055f * ((contadorCiclos+n) % 4));
		}
		
		// ------------- Actualizacion preferencias
		if (Settings.actualizarPreferencias != actualizarPreferencias) {
			actualizarPreferencias = Settings.actualizarPreferencias;
			actualizarPreferencias();
		}

	}	// ============================= Fin onDrawFrame
		// ===================================================================

	void actualizarPreferencias(){
	 // ---------- Load preferences
	 try{
		 // Reads every setting first, then applies lights, visibility, scales, textures, asteroid
		 // density and speed in that order. The whole body sits in one try whose catch is empty,
		 // so an exception at any step silently skips all later steps.
		 tipoNebula1 = preferences.getString("nebula1", "6");
		 tipoNebula2 = preferences.getString("nebula2", "5");
		 tipoNebula3 = preferences.getString("nebula3", "4");
		 showPlaneta1 = preferences.getBoolean("showplaneta1", true);
		 showPlaneta2 = preferences.getBoolean("showplaneta2", true);
		 showPlaneta3 = preferences.getBoolean("showplaneta3", true);
		 atmosfera = preferences.getBoolean("atmosfera", true);
		 luna = preferences.getBoolean("luna", false);
		 ovni = preferences.getBoolean("ovni", true);
		 tardis = preferences.getBoolean("tardis", false);
		 voyager= preferences.getBoolean("voyager", true);
		 sputnik= preferences.getBoolean("sputnik", true);
		 estacion= preferences.getString("estacion2", "1");
		 accelerometer = preferences.getBoolean("accelerometer", true);
		 scroll = preferences.getBoolean("scroll", true);
		 planeta1 = preferences.getString("planeta1", "16");
		 planeta2 = preferences.getString("planeta2", "6");
		 planeta3 = preferences.getString("planeta3", "3");
		 sizenebula = preferences.getString("sizenebula", "2");
		 sizeplaneta1 = preferences.getString("sizeplaneta1", "2");
		 sizeplaneta2 = preferences.getString("sizeplaneta2", "2");
		 sizeplaneta3 = preferences.getString("sizeplaneta3", "2");
		 asteroides = preferences.getString("asteroides", "1");
		 asteroidesSize = preferences.getString("asteroidessize", "2");
		 spaceStars1 = preferences.getBoolean("spacestars1", false);
		 spaceStars2 = preferences.getBoolean("spacestars2", true);
		 spaceStars3 = preferences.getBoolean("spacestars3", true);
		 speed = preferences.getString("speed", "2");
		 luz = preferences.getString("luz", "2");
		 tipoMusic = preferences.getString("music2", "1");
		 tipoCamera = preferences.getString("camera", "2");
		// -
		 ring = preferences.getString("ring", "3");
		 santaHat = preferences.getBoolean("santahat", false);


	 // The ring is hidden first, and only codes 2, 3 and 4 show it, with constant alpha 1.0, 0.7
	 // and 0.4; any other code, e.g. "1", leaves it hidden. The planet 1 texture choice further
	 // down can hide it again.
	 mAnillo.setVisible(false);
	 if(ring.equals("2") ) {
	 mAnillo.setVisible(true);
	 mAnillo.setConstantBlend(1.0f, 1.0f, 1.0f, 1.0f);
	 }
	 if(ring.equals("3") ) {
	 mAnillo.setVisible(true);
	 mAnillo.setConstantBlend(0.7f, 0.7f, 0.7f, 0.7f);
	 }
	 if(ring.equals("4") ) {
	 mAnillo.setVisible(true);
	 mAnillo.setConstantBlend(0.4f, 0.4f, 0.4f, 0.4f);
	 }

	 // Presets 1 to 7 set the direction, power and colour of both lights; an unmatched code leaves
	 // the lights as they were.
	 if(luz.equals("1")) {
	 light.setDirection(0.3f, -0.3f, 1.0f);
	 light.setPower(1.4f);
	 light.setColor(1, 1, 1);
	 light2.setPower(0f);
	 light2.setColor(1, 1, 1);
	 }
	 else if(luz.equals("2")) {
	 light.setDirection(0.3f, -0.3f, 1.0f);
	 light.setPower(1.15f);
	 light.setColor(1, 1, 1);
	 light2.setPower(0f);
	 light2.setColor(1, 1, 1);
	 }
	 else if(luz.equals("3")) {
	 light.setDirection(0.7f, -0.3f, 0.3f);
	 light.setPower(1.5f);
	 light.setColor(1, 1, 1);
	 light2.setPower(0f);
	 light2.setColor(1, 1, 1);
	 }
	 else if(luz.equals("4")) {
	 light.setDirection(0.1f, -1.0f, 0.4f);
	 light.setPower(1.4f);
	 light.setColor(1, 1, 1);
	 light2.setPower(0.1f);
	 light2.setColor(0.5f, 0.5f, 1);
	 }
	 else if(luz.equals("5")) {
	 light.setDirection(0.6f, -0.3f, 0.8f);
	 light.setPower(1.6f);
	 light.setColor(1, 0.7f, 0.4f);
	 light2.setPower(0.2f);
	 light2.setColor(0, 0, 1);
	 }
	 else if(luz.equals("6")) {
	 light.setDirection(0.6f, -0.3f, 0.2f);
	 light.setPower(1.5f);
	 light.setColor(1, 0, -0.3f);
	 light2.setPower(1.0f);
	 light2.setColor(0.3f, 0.5f, 1);
	 }
	 else if(luz.equals("7")) {
	 light.setDirection(0.6f, -0.3f, 0.2f);
	 light.setPower(1.8f);
	 light.setColor(-0.3f, 0.7f, 1);
	 light2.setPower(0.5f);
	 light2.setColor(0.6f, 0.3f, 0.3f);
	 }

	 // The shell is shown only when both planet 1 and atmosfera are on, so hiding the planet
	 // always hides its shell too.
	 if (showPlaneta1) {
	 mPlaneta1.setVisible(true);
	 if (atmosfera)
	 mAtmosfera1.setVisible(true);
	 else
	 mAtmosfera1.setVisible(false);
	 } else {
	 mPlaneta1.setVisible(false);
	 mAtmosfera1.setVisible(false);
	 }

	 if (showPlaneta2)
	 mPlaneta2.setVisible(true);
	 else
	 mPlaneta2.setVisible(false);

	 if (showPlaneta3)
	 mPlaneta3.setVisible(true);
	 else
	 mPlaneta3.setVisible(false);

	 // Planet 1 and its shell scale to 0.7, 1.4 or, by default, 1.0. The ring keeps a 3x ratio
	 // (2.1, 4.2, 3.0) and the hat a 0.72x ratio, so both stay fitted to the planet.
	 if (sizeplaneta1.equals("1")) {
	 mPlaneta1.setScale(0.7f);
	 mAtmosfera1.setScale(0.7f);
	 mAnillo.setScale(2.1f); mGorro.setScale(0.70f*0.72f);
	 }
	 else if (sizeplaneta1.equals("3")) {
	 mPlaneta1.setScale(1.4f);
	 mAtmosfera1.setScale(1.4f);
	 mAnillo.setScale(4.2f); mGorro.setScale(1.4f*0.72f);
	 }
	 else{
	 mPlaneta1.setScale(1.0f);
	 mAtmosfera1.setScale(1.0f);
	 mAnillo.setScale(3.0f);
	 mGorro.setScale(0.72f);
	 }

	 // Planets 2 and 3 use the same three size codes, with 1.0 for any code other than "1" or "3".
	 if (sizeplaneta2.equals("1"))
	 mPlaneta2.setScale(0.7f);
	 else if (sizeplaneta2.equals("3"))
	 mPlaneta2.setScale(1.4f);
	 else mPlaneta2.setScale(1.0f);

	 if (sizeplaneta3.equals("1"))
	 mPlaneta3.setScale(0.7f);
	 else if (sizeplaneta3.equals("3"))
	 mPlaneta3.setScale(1.4f);
	 else mPlaneta3.setScale(1.0f);

	 if (luna)
	 mLuna.setVisible(true);
	 else
	 mLuna.setVisible(false);

	 if (ovni)
	 mOvni.setVisible(true);
	 else
	 mOvni.setVisible(false);

	 if (tardis)
	 mTardis.setVisible(true);
	 else
	 mTardis.setVisible(false);

	 // Star visibility loops stop at each group's filled count and skip null slots, like the
	 // twinkle loops in onDrawFrame.
	 if (spaceStars1)
	 for(int n=0;n<starsGroup1Contador;n++) { if(starsGroup1[n]!=null) starsGroup1[n].setVisible(true); }
	else for(int n=0;n<starsGroup1Contador;n++)
	 if(starsGroup1[n]!=null) starsGroup1[n].setVisible(false);

	 if (spaceStars2)
	 for(int n=0;n<starsGroup2Contador;n++) { if(starsGroup2[n]!=null) starsGroup2[n].setVisible(true); }
	else for(int n=0;n<starsGroup2Contador;n++)
	 if(starsGroup2[n]!=null) starsGroup2[n].setVisible(false);

	 if (spaceStars3)
	 for(int n=0;n<starsGroup3Contador;n++) { if(starsGroup3[n]!=null) starsGroup3[n].setVisible(true); }
	else for(int n=0;n<starsGroup3Contador;n++)
	 if(starsGroup3[n]!=null) starsGroup3[n].setVisible(false);


	 // ----------------------------- PLANETA 1 ------------------------------
	 mPlaneta1.removeTexture(texturaPlanetaInfo1);
	 // The current textures are detached from the objects and removed from the texture manager
	 // before new ones are added, so each refresh replaces the textures on planet 1 and its shell
	 // instead of stacking them.
	 mAtmosfera1.removeTexture(texturaAtmosferaInfo1);
	 mTextureManager.removeTexture(texturaPlanetaInfo1);
	 mTextureManager.removeTexture(texturaAtmosferaInfo1);

	 Bitmap texturePlaneta1 =null,textureAtmosfera1 =null;
	 // Codes 1 to 11 and 13 to 19 each pick a surface bitmap and a shell bitmap, and any other
	 // code, including 12, takes the final else. Every branch except codes 1 to 9 and 16 also
	 // hides the ring, so the ring can show only with those codes.
	 if (planeta1.equals("1")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta3);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);
	 }
	 else if (planeta1.equals("2")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta2);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);
	 }
	 else if (planeta1.equals("3")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta1);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);
	 }
	 else if (planeta1.equals("4")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta4);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);
	 }
	 else if (planeta1.equals("5")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta5);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);
	 }
	 else if (planeta1.equals("6")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta6);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);
	 }
	 else if (planeta1.equals("7")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta7);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);
	 }
	 else if (planeta1.equals("8")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta8);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);
	 }
	 else if (planeta1.equals("9")) {
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta9);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);
	 }

	 else if (planeta1.equals("13")) {		// venus
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_venus_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);

	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("14")) {		// marte
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_mars_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);

	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("15")) {		// jupiter
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_jupiter_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);

	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("16")) {		// Saturno
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_saturn_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera1);
	 }
	 else if (planeta1.equals("17")) {		// Urano
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_uranus_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.negro);
	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("18")) {		// neptune
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_neptune_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);

	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("19")) {		// pluto
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_pluto_512);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.negro);
	 mAnillo.setVisible(false);
	 }

	 else if (planeta1.equals("10")) {		// tierra
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierra);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);

	 mAnillo.setVisible(false);
	 }
	 else if (planeta1.equals("11")) {		// tierra2
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierrareal1024);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);

	 mAnillo.setVisible(false);
	 }
	 else {		// tierra3
	 texturePlaneta1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierranoche1024);
	 textureAtmosfera1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.atmosfera2);

	 mAnillo.setVisible(false);
	 }

	 // The new bitmaps are uploaded and their handles stored, so the next refresh can remove
	 // exactly these textures.
	 mPlaneta1.addTexture(texturaPlanetaInfo1=mTextureManager.addTexture(texturePlaneta1));
	 mAtmosfera1.addTexture(texturaAtmosferaInfo1=mTextureManager.addTexture(textureAtmosfera1));


	// ----------------------------- PLANETA2 ------------------------------
	 mPlaneta2.removeTexture(texturaPlanetaInfo2);
	 // Planet 2 uses the same code-to-bitmap table as planet 1, without a shell or any ring
	 // handling.
	 mTextureManager.removeTexture(texturaPlanetaInfo2);

	 Bitmap texturePlaneta2 =null;
	 if (planeta2.equals("1")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta3);
	 }
	 else if (planeta2.equals("2")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta2);
	 }
	 else if (planeta2.equals("3")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta1);
	 }
	 else if (planeta2.equals("4")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta4);
	 }
	 else if (planeta2.equals("5")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta5);
	 }
	 else if (planeta2.equals("6")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta6);
	 }
	 else if (planeta2.equals("7")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta7);
	 }
	 else if (planeta2.equals("8")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta8);
	 }
	 else if (planeta2.equals("9")) {
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta9);
	 }

	 else if (planeta2.equals("13")) {		// venus
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_venus_512);
	 }
	 else if (planeta2.equals("14")) {		// marte
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_mars_512);
	 }
	 else if (planeta2.equals("15")) {		// jupiter
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_jupiter_512);
	 }
	 else if (planeta2.equals("16")) {		// Saturno
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_saturn_512);
	 }
	 else if (planeta2.equals("17")) {		// Urano
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_uranus_512);
	 }
	 else if (planeta2.equals("18")) {		// neptune
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_neptune_512);
	 }
	 else if (planeta2.equals("19")) {		// pluto
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_pluto_512);
	 }

	 else if (planeta2.equals("10")) {		// tierra
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierra);
	 }
	 else if (planeta2.equals("11")) {		// tierra2
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierrareal1024);
	 }
	 else {		// tierra3
	 texturePlaneta2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierranoche1024);
	 }
	 mPlaneta2.addTexture(texturaPlanetaInfo2=mTextureManager.addTexture(texturePlaneta2));

	 // ----------------------------- PLANETA3 ------------------------------
	 mPlaneta3.removeTexture(texturaPlanetaInfo3);
	 // Planet 3 repeats the same table once more.
	 mTextureManager.removeTexture(texturaPlanetaInfo3);

	 Bitmap texturePlaneta3 =null;
	 if (planeta3.equals("1")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta3);
	 }
	 else if (planeta3.equals("2")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta2);
	 }
	 else if (planeta3.equals("3")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta1);
	 }
	 else if (planeta3.equals("4")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta4);
	 }
	 else if (planeta3.equals("5")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta5);
	 }
	 else if (planeta3.equals("6")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta6);
	 }
	 else if (planeta3.equals("7")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta7);
	 }
	 else if (planeta3.equals("8")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta8);
	 }
	 else if (planeta3.equals("9")) {
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta9);
	 }

	 else if (planeta3.equals("13")) {		// venus
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_venus_512);
	 }
	 else if (planeta3.equals("14")) {		// marte
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_mars_512);
	 }
	 else if (planeta3.equals("15")) {		// jupiter
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_jupiter_512);
	 }
	 else if (planeta3.equals("16")) {		// Saturno
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_saturn_512);
	 }
	 else if (planeta3.equals("17")) {		// Urano
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_uranus_512);
	 }
	 else if (planeta3.equals("18")) {		// neptune
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_neptune_512);
	 }
	 else if (planeta3.equals("19")) {		// pluto
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.planeta_pluto_512);
	 }

	 else if (planeta3.equals("10")) {		// tierra
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierra);
	 }
	 else if (planeta3.equals("11")) {		// tierra2
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierrareal1024);
	 }
	 else {		// tierra3
	 texturePlaneta3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.tierranoche1024);
	 }
	 mPlaneta3.addTexture(texturaPlanetaInfo3=mTextureManager.addTexture(texturePlaneta3));

	 // Visibility is set on every part together so the craft shows or hides as a whole.
	 if (voyager)
	 for(int n=0;n<mVoyager.length;n++) mVoyager[n].setVisible(true);
	 else
	 for(int n=0;n<mVoyager.length;n++) mVoyager[n].setVisible(false);

	 if (sputnik)
	 for(int n=0;n<mSputnik.length;n++) mSputnik[n].setVisible(true);
	 else
	 for(int n=0;n<mSputnik.length;n++) mSputnik[n].setVisible(false);


	 // Code "1" hides the station, and "2" to "4" show it at 0.8, 0.6 or 0.4; any other code shows
	 // it at its current scale, 0.7 from initScene unless changed earlier.
	 if (estacion.equals("1")) mEstacion1.setVisible(false);
	 else{ mEstacion1.setVisible(true);
	 if(estacion.equals("2")) mEstacion1.setScale(0.8f);
	 if(estacion.equals("3")) mEstacion1.setScale(0.6f);
	 if(estacion.equals("4")) mEstacion1.setScale(0.4f);
	 }


	 // ------------------
	 mNebula1.setVisible(true);
	 // Each nebula is made visible, and its bitmap is then chosen by code. Code "99" hides the
	 // plane but still loads a bitmap, so a handle is stored for the next refresh to remove.
	 mNebula1.removeTexture(texturaNebulaInfo1);
	 mTextureManager.removeTexture(texturaNebulaInfo1);
	 Bitmap textureNebula1 = null;
	 if (tipoNebula1.equals("1"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 else if (tipoNebula1.equals("2"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512);
	 else if (tipoNebula1.equals("3"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa1);
	 else if (tipoNebula1.equals("4"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa2);
	 else if (tipoNebula1.equals("5"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3);
	 else if (tipoNebula1.equals("6"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4);
	 else if (tipoNebula1.equals("7"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4_blue);
	 else if (tipoNebula1.equals("8"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_yellow);
	 else if (tipoNebula1.equals("9"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_red);
	 else if (tipoNebula1.equals("11"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_azul);
	 else if (tipoNebula1.equals("12"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_verde);
	 else if (tipoNebula1.equals("13"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_azul);
	 else if (tipoNebula1.equals("14"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_naranja);
	 else if (tipoNebula1.equals("15"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512);
	 else if (tipoNebula1.equals("16"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_blue);
	 else if (tipoNebula1.equals("17"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_purple);
	 else if (tipoNebula1.equals("18"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_green);
	 else if (tipoNebula1.equals("19"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_orange);
	 else if (tipoNebula1.equals("20"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_blue);
	 else if (tipoNebula1.equals("21"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_green);
	 else if (tipoNebula1.equals("22"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512);
	 else if (tipoNebula1.equals("23"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_blue);
	 else if (tipoNebula1.equals("24"))
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_green);

	 else if (tipoNebula1.equals("99")) {
	 mNebula1.setVisible(false);
	 textureNebula1 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 }
	 mNebula1.addTexture(texturaNebulaInfo1=mTextureManager.addTexture(textureNebula1));


	 //----------------------------------------------- Nebula2
	 mNebula2.setVisible(true);
	 // The second nebula uses the same code table and the same "99" handling as the first.
	 mNebula2.removeTexture(texturaNebulaInfo2);
	 mTextureManager.removeTexture(texturaNebulaInfo2);
	 Bitmap textureNebula2 = null;

	 if (tipoNebula2.equals("1"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 else if (tipoNebula2.equals("2"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512);
	 else if (tipoNebula2.equals("3"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa1);
	 else if (tipoNebula2.equals("4"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa2);
	 else if (tipoNebula2.equals("5"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3);
	 else if (tipoNebula2.equals("6"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4);
	 else if (tipoNebula2.equals("7"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4_blue);
	 else if (tipoNebula2.equals("8"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_yellow);
	 else if (tipoNebula2.equals("9"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_red);
	 else if (tipoNebula2.equals("11"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_azul);
	 else if (tipoNebula2.equals("12"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_verde);
	 else if (tipoNebula2.equals("13"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_azul);
	 else if (tipoNebula2.equals("14"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_naranja);
	 else if (tipoNebula2.equals("15"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512);
	 else if (tipoNebula2.equals("16"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_blue);
	 else if (tipoNebula2.equals("17"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_purple);
	 else if (tipoNebula2.equals("18"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_green);
	 else if (tipoNebula2.equals("19"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_orange);
	 else if (tipoNebula2.equals("20"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_blue);
	 else if (tipoNebula2.equals("21"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_green);
	 else if (tipoNebula2.equals("22"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512);
	 else if (tipoNebula2.equals("23"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_blue);
	 else if (tipoNebula2.equals("24"))
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_green);

	 else if (tipoNebula2.equals("99")) {
	 mNebula2.setVisible(false);
	 textureNebula2 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 }
	 mNebula2.addTexture(texturaNebulaInfo2=mTextureManager.addTexture(textureNebula2));

	 //----------------------------------------------- Nebula3
	 mNebula3.setVisible(true);
	 // The third nebula repeats the table once more.
	 mNebula3.removeTexture(texturaNebulaInfo3);
	 mTextureManager.removeTexture(texturaNebulaInfo3);
	 Bitmap textureNebula3 = null;

	 if (tipoNebula3.equals("1"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 else if (tipoNebula3.equals("2"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512);
	 else if (tipoNebula3.equals("3"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa1);
	 else if (tipoNebula3.equals("4"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa2);
	 else if (tipoNebula3.equals("5"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3);
	 else if (tipoNebula3.equals("6"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4);
	 else if (tipoNebula3.equals("7"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa4_blue);
	 else if (tipoNebula3.equals("8"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_yellow);
	 else if (tipoNebula3.equals("9"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa3_red);
	 else if (tipoNebula3.equals("11"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_azul);
	 else if (tipoNebula3.equals("12"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa2_512_verde);
	 else if (tipoNebula3.equals("13"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_azul);
	 else if (tipoNebula3.equals("14"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512_naranja);
	 else if (tipoNebula3.equals("15"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512);
	 else if (tipoNebula3.equals("16"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_blue);
	 else if (tipoNebula3.equals("17"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_purple);
	 else if (tipoNebula3.equals("18"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.colorful_nebula_512_green);
	 else if (tipoNebula3.equals("19"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_orange);
	 else if (tipoNebula3.equals("20"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_blue);
	 else if (tipoNebula3.equals("21"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.nebulosa_nueva_512_green);
	 else if (tipoNebula3.equals("22"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512);
	 else if (tipoNebula3.equals("23"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_blue);
	 else if (tipoNebula3.equals("24"))
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxia2015_512_green);

	 else if (tipoNebula3.equals("99")) {
	 mNebula3.setVisible(false);
	 textureNebula3 = BitmapFactory.decodeResource(mContext.getResources(),
	 R.drawable.galaxiaalfa3_512);
	 }
	 mNebula3.addTexture(texturaNebulaInfo3=mTextureManager.addTexture(textureNebula3));

	 // All three nebulae scale together to 1.0, 1.25 or 1.5; any other code keeps their current
	 // scale.
	 if (sizenebula.equals("1")) {
	 mNebula1.setScale(1.0f);
	 mNebula2.setScale(1.0f);
	 mNebula3.setScale(1.0f);
	 } else if (sizenebula.equals("2")) {
	 mNebula1.setScale(1.25f);
	 mNebula2.setScale(1.25f);
	 mNebula3.setScale(1.25f);
	 } else if (sizenebula.equals("3")) {
	 mNebula1.setScale(1.5f);
	 mNebula2.setScale(1.5f);
	 mNebula3.setScale(1.5f);
	 }

	 // All asteroids are hidden first, then the first tope are shown. Codes 2 to 5 give 7, 14, 28
	 // and 50 with nAsteroides 50 under integer division (e.g. 50*2/7 = 100/7 = 14); code 1 and
	 // unmatched codes show none.
	 for(int n=0;n<nAsteroides;n++)mAsteroides[n].setVisible(false);
	 int tope = 0;
	 if (asteroides.equals("1"))      tope=0;
	 else if (asteroides.equals("2"))      tope=nAsteroides*1/7;
	 else if (asteroides.equals("3"))   tope= nAsteroides*2/7;
	 else if (asteroides.equals("4"))   tope= nAsteroides*4/7;
	 else if (asteroides.equals("5"))   tope= nAsteroides;

	 if (tope > 0)
	 for(int n=0;n<tope;n++) mAsteroides[n].setVisible(true);

	 // The size applies to every asteroid, hidden ones included, so asteroids shown by a later
	 // density change already have the right size.
	 float size = 0.3f;
	 if (asteroidesSize.equals("1")) size = 0.17f;
	 else if (asteroidesSize.equals("2")) size = 0.3f;
	 else size = 0.5f;

	 for(int n=0;n<nAsteroides;n++) mAsteroides[n].setScale(size);


	 // speedF feeds the phase advance, the asteroid motion and all craft travel in onDrawFrame, so
	 // this one setting scales the whole animation.
	 if (speed.equals("1"))
	 speedF = 0.5f;
	 else if (speed.equals("2"))
	 speedF = 1.0f;
	 else
	 speedF = 2.0f;

	 // The hat follows santaHat alone, even when planet 1 is hidden.
	 if (santaHat)
	 mGorro.setVisible(true);
	 else
	 mGorro.setVisible(false);
	 }
 catch(Exception e){	
 }
}	// ====================== // FIN ======================

}

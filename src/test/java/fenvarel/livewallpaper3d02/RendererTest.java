/*
 * Exercises the renderer through Host: drags and tilts move the camera, and taps in the middle
 * start and stop music. The rule tests then pin the limits and settings those depend on. Each
 * expected number is traced from the drag or tilt amounts. Sensor and media support come from
 * Robolectric shadows set up before the Host starts, since the renderer registers for the
 * accelerometer on becoming visible and creates players while running.
 */
package fenvarel.livewallpaper3d02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Drag, tilt and tap for music, run from the service, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RendererTest {

	@Test
	public void dragPansTheCameraWithinTheTallClampsAndCameraThreeOnlyTurns() {
		Host host = new Host(1080, 1920);
		// The drag is 4000 px across and 1000 down, past both clamps. Across, 1500 × 0.04 = 60,
		// halved to 30. Down, 400 × 0.04 = 16, which shows as -16.
		host.drag(100, 900, 4100, 1900);
		// 400 frames (6.4 s) give the camera time to reach where the drag sends it.
		host.frames(400);
		// Clamped to 1500 across and 400 down, times 0.04; camera "2" moves half of x.
		assertEquals(30f, host.renderer.mCamera.x, 0.01f);
		assertEquals(-16f, host.renderer.mCamera.y, 0.01f);

		// Camera setting "3" puts the camera back at the origin and only turns it, looking at x
		// 90.
		host.apply("camera", "3");
		host.frames(1);
		assertEquals(0f, host.renderer.mCamera.x, 1e-6f);
		assertEquals(0f, host.renderer.mCamera.y, 1e-6f);
		assertEquals(90f, host.renderer.mCamera.lookAtX, 0.01f);
	}

	@Test
	public void tiltOffsetsTheCameraAndIsListenedToOnlyWhileVisible() {
		// The accelerometer must exist before the Host starts, because the renderer is already
		// listening once the Host has made it visible.
		ShadowSensorManager sensors = addAccelerometer();
		Host host = new Host(1080, 1920);
		assertTrue(sensors.hasListener(host.renderer));
		// A tilt of 2 across and 3 down becomes 1 and -3: x is halved as a drag's is, and y is
		// flipped.
		tilt(sensors, 2, 3);
		host.frames(400);
		assertEquals(1f, host.renderer.mCamera.x, 0.01f);
		assertEquals(-3f, host.renderer.mCamera.y, 0.01f);

		// Hiding the wallpaper must drop the listener, so no sensor events reach it while it is
		// not shown.
		host.engine.onVisibilityChanged(false);
		assertFalse(sensors.hasListener(host.renderer));
	}

	@Test
	public void tapInTheCentrePlaysTrackOneThenStopsIt() {
		// The recorder has to be in place before any player is created.
		List<DataSource> played = recordPlayed();
		Host host = new Host(1080, 1920, "music2", "2");
		// A drag that starts and ends at 540, 960, the centre of 1080 × 1920, is a tap.
		host.drag(540, 960, 540, 960);
		MediaPlayer first = player(host);
		assertTrue(first.isPlaying());
		assertEquals(track(R.raw.musica), played.get(0));
		// A second tap releases the player, leaving it in END.
		host.drag(540, 960, 540, 960);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

		// A third tap starts a new player, and hiding the wallpaper then releases that one too.
		host.drag(540, 960, 540, 960);
		assertTrue(player(host).isPlaying());
		host.engine.onVisibilityChanged(false);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(host)).getState());
	}

	// ---------------- Rules

	@Test
	public void elapsedTimeIsCappedAt250Milliseconds() {
		Host host = new Host(1080, 1920);
		// While hidden no frames run, so 300 frames' worth of time (4.8 s) falls into the first
		// frame after showing again.
		host.engine.onVisibilityChanged(false);
		host.frames(300);
		host.renderer.asteroidX[0] = 0;
		host.engine.onVisibilityChanged(true);
		// Runs only the frame that became due on showing.
		host.frames(0);
		// The asteroid moved for 0.25 s, not 4.8 s, so that frame's elapsed time was capped.
		assertEquals(host.renderer.asteroidVelX[0] * 0.25f, host.renderer.asteroidX[0], 1e-4f);
	}

	@Test
	public void aWideViewportClampsScrollTo800Across() {
		Host host = new Host(1920, 1080);
		// On 1920 × 1080 the drag is -4000 across and -1000 down. Across, -800 × 0.04 = -32,
		// halved to -16. Down, 400 × 0.04 = 16 with y flipped, so the vertical clamp stays 400 on
		// a wide viewport.
		host.drag(1800, 900, -2200, -100);
		host.frames(400);
		assertEquals(-16f, host.renderer.mCamera.x, 0.01f);
		assertEquals(16f, host.renderer.mCamera.y, 0.01f);
	}

	@Test
	public void cameraAndSensorSettingsBringTheViewBack() {
		ShadowSensorManager sensors = addAccelerometer();
		// Camera "1" ignores the drag, to within 1 unit.
		Host host = new Host(1080, 1920, "camera", "1");
		host.drag(100, 900, 4100, 900);
		host.frames(400);
		assertEquals(0f, host.renderer.mCamera.x, 1f);

		// Camera "2" with scroll off ignores the drag exactly.
		host.apply("camera", "2", "scroll", false);
		host.drag(100, 900, 4100, 900);
		host.frames(400);
		assertEquals(0f, host.renderer.mCamera.x, 0.01f);

		// With the accelerometer off, a tilt leaves the camera at the origin.
		host.apply("accelerometer", false);
		tilt(sensors, 2, 3);
		host.frames(1);
		assertEquals(0f, host.renderer.mCamera.x, 1e-6f);
		assertEquals(0f, host.renderer.mCamera.y, 1e-6f);
	}

	@Test
	public void musicIgnoresSettingOneDragsAndTapsOutsideTheZone() {
		List<DataSource> played = recordPlayed();
		Host host = new Host(1080, 1920, "music2", "1");
		// Music setting "1" never creates a player.
		host.drag(540, 960, 540, 960);
		assertNull(player(host));

		host.apply("music2", "3");
		// A 15 px move is not a tap, and taps at x 20 or y 300 fall outside the centre zone. None
		// of the three creates a player.
		host.drag(540, 960, 555, 960);
		host.drag(20, 960, 20, 960);
		host.drag(540, 300, 540, 300);
		assertNull(player(host));
		host.drag(540, 960, 540, 960);
		// The first recorded track comes from the only tap that counted, and with setting "3" it
		// is musica2.
		assertEquals(track(R.raw.musica2), played.get(0));
	}

	@Test
	public void ovniPicksANewTargetOnlyWhenNearOnAllThreeAxes() {
		Host host = new Host(1080, 1920);
		Renderer r = host.renderer;
		// x sits on its target, while y and z are 40 and 36 away. Velocities start at zero so the
		// positions stay near the values set here.
		r.xOvni = r.dxOvni = 5;
		r.yOvni = 0;
		r.zOvni = 14;
		r.dyOvni = 40;
		r.dzOvni = 50;
		r.vxOvni = r.vyOvni = r.vzOvni = 0;
		host.frames(1);
		// Being near on x alone is not enough, so the target is kept.
		assertEquals(5f, r.dxOvni, 0f);

		// Now y and z are also within 0.1 of their targets, so the next frame picks a new target.
		r.yOvni = 39.9f;
		r.zOvni = 49.9f;
		r.vyOvni = r.vzOvni = 0;
		host.frames(1);
		assertNotEquals(5f, r.dxOvni, 0f);
	}

	@Test
	public void ovniStartsAtItsOwnTargetSoTheFirstFramePicksARealOne() {
		Renderer r = new Host(720, 1280).renderer;
		// Host has already run one frame, so dzOvni is either 50 or a freshly picked value from 14
		// up to, but not including, 22.
		assertTrue(r.dzOvni == 50 || (r.dzOvni >= 14 && r.dzOvni < 22));
	}

	private static ShadowSensorManager addAccelerometer() {
		ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication()
				.getSystemService(SensorManager.class));
		// Once the shadow has the sensor, getDefaultSensor returns it to both the renderer and
		// tilt.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors;
	}

	private static void tilt(ShadowSensorManager sensors, float x, float y) {
		Sensor sensor = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// z is 9.8, about gravity, so the device lies flat apart from the given x and y.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setTimestamp(0).setValues(new float[] { x, y, 9.8f }).build());
	}

	/** Does the host's part for MediaPlayer.create, recording each track asked for. */
	private static List<DataSource> recordPlayed() {
		List<DataSource> played = new ArrayList<>();
		// ShadowMediaPlayer needs media info for each data source it is given. This provider
		// answers every source with 1000 ms of duration and no preparation delay, and records the
		// source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		return played;
	}

	private static DataSource track(int id) {
		// Built in the same URI form as the recorded sources, package name then raw resource id,
		// so the two compare equal.
		return DataSource.toDataSource("android.resource://fenvarel.livewallpaper3d02/" + id);
	}

	private static MediaPlayer player(Host host) {
		// Reads the renderer's private mPlayer field, which is null while no player has been
		// created.
		return ReflectionHelpers.getField(host.renderer, "mPlayer");
	}
}

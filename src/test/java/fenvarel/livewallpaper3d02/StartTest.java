/*
 * Starts one wallpaper and checks three things: the scene built on the first surface, the defaults
 * the first frame applied, and that ten frames move objects by elapsed time. A repeated surface
 * creation must leave the scene as it was.
 */
package fenvarel.livewallpaper3d02;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rajawali.BaseObject3D;
import rajawali.materials.TextureManager;

/** The wallpaper starts, builds its scene once and animates it; run alone, it starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void wallpaperBuildsTheSceneOnceAndAnimatesItByElapsedTime() {
		Host host = new Host(1080, 1920);
		Renderer r = host.renderer;
		int objects = r.children.size();
		// A second surface must not build the scene again, so the child count stays the same.
		host.engine.onSurfaceCreated(host.engine.getSurfaceHolder());
		assertEquals(objects, r.children.size());
		assertEquals(280, r.starsGroup1Contador);
		assertEquals(50, r.mAsteroides.length);
		// The first Voyager mesh has 12 indices, which is 4 triangles.
		assertEquals(4, r.mVoyager[0].indices.length / 3);
		assertEquals(TextureManager.TextureType.SPHERE_MAP, r.mOvni.textures.get(0).type);

		// The first frame applied the default settings.
		assertTrue(r.texturaPlanetaInfo1.bitmap.sameAs(Host.drawable(R.drawable.planeta_saturn_512)));
		assertTrue(r.mAnillo.isVisible());
		assertEquals(0.7f, r.mAnillo.constantBlend[3], 0f);
		assertFalse(r.mEstacion1.isVisible());
		for (BaseObject3D asteroid : r.mAsteroides)
			assertFalse(asteroid.isVisible());

		r.asteroidX[0] = 0;
		// Just short of 35, so ten frames carry it past the edge and it wraps to below -33.
		r.asteroidX[1] = 34.99f;
		float planetTurn = r.mPlaneta1.rotY, ovniZ = r.mOvni.z;
		float starScale = r.starsGroup2[0].scale;
		// 160 ms of frames, so asteroid 0 moves velocity × 0.16 and its object follows.
		host.frames(10);
		assertEquals(r.asteroidVelX[0] * 0.16f, r.asteroidX[0], 1e-4f);
		assertEquals(r.asteroidX[0], r.mAsteroides[0].x, 0f);
		assertTrue(r.asteroidX[1] < -33);
		assertNotEquals(planetTurn, r.mPlaneta1.rotY, 0f);
		assertNotEquals(ovniZ, r.mOvni.z, 0f);
		assertNotEquals(starScale, r.starsGroup2[0].scale, 0f);
		assertTrue(Math.abs(r.mVoyager[0].x) < 39 && Math.abs(r.mSputnik[1].x) < 39);
	}
}

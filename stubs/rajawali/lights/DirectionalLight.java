/*
 * The direction is only stored, not passed to a shader as Rajawali does.
 */
package rajawali.lights;

/** Plain stand-in for the Rajawali engine's directional light: it keeps its direction too. */
public class DirectionalLight extends ALight {

	public float directionX, directionY, directionZ;

	public DirectionalLight(float x, float y, float z) {
		setDirection(x, y, z);
	}

	public void setDirection(float x, float y, float z) {
		directionX = x;
		directionY = y;
		directionZ = z;
	}
}

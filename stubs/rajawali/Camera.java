/*
 * Computes no view or projection matrix from these values, as Rajawali's camera does.
 */
package rajawali;

/** Plain stand-in for the Rajawali engine's camera: it keeps its planes, position and look-at. */
public class Camera {

	public float nearPlane, farPlane, x, y, z, lookAtX, lookAtY, lookAtZ;

	public void setNearPlane(float nearPlane) {
		this.nearPlane = nearPlane;
	}

	public void setFarPlane(float farPlane) {
		this.farPlane = farPlane;
	}

	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setLookAt(float x, float y, float z) {
		lookAtX = x;
		lookAtY = y;
		lookAtZ = z;
	}
}

/*
 * Ignores the segment counts and builds no mesh, unlike Rajawali's sphere.
 */
package rajawali.primitives;

import rajawali.BaseObject3D;

/** Plain stand-in for the Rajawali engine's sphere: it keeps its radius and builds no mesh. */
public class Sphere extends BaseObject3D {

	public final float radius;

	public Sphere(float radius, int segmentsW, int segmentsH) {
		this.radius = radius;
	}
}

/*
 * Ignores the segment and tile counts that Rajawali's plane uses to build its mesh, so vertices
 * and indices stay empty.
 */
package rajawali.primitives;

import rajawali.BaseObject3D;

/** Plain stand-in for the Rajawali engine's plane: it keeps its size and builds no mesh. */
public class Plane extends BaseObject3D {

	public final float width, height;

	public Plane(float width, float height, int segmentsW, int segmentsH, int textureTiles) {
		this.width = width;
		this.height = height;
	}
}

/*
 * The strength is only stored, while Rajawali's shader uses it.
 */
package rajawali.materials;

/** Plain stand-in for the Rajawali engine's sphere-map material: it keeps its strength. */
public class SphereMapMaterial extends AMaterial {

	public float sphereMapStrength;

	public void setSphereMapStrength(float strength) {
		sphereMapStrength = strength;
	}
}

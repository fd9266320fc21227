/*
 * Ambient values are only stored, not sent to a shader as in Rajawali.
 */
package rajawali.materials;

/** Plain stand-in for the Rajawali engine's diffuse material: it keeps its ambient values. */
public class DiffuseMaterial extends AMaterial {

	public int ambientColor;
	public float ambientIntensity;

	public void setAmbientColor(int color) {
		ambientColor = color;
	}

	public void setAmbientIntensity(float intensity) {
		ambientIntensity = intensity;
	}
}

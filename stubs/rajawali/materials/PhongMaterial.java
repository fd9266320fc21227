/*
 * Shininess is only stored, while Rajawali sends it to its shader.
 */
package rajawali.materials;

/** Plain stand-in for the Rajawali engine's Phong material: it keeps its shininess too. */
public class PhongMaterial extends DiffuseMaterial {

	public float shininess;

	public void setShininess(float shininess) {
		this.shininess = shininess;
	}
}

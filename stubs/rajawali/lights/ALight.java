/*
 * Power and colour are only stored, whereas Rajawali passes them to its shaders.
 */
package rajawali.lights;

/** Plain stand-in for the Rajawali engine's light: it keeps its power and colour. */
public abstract class ALight {

	public float power = 1, r = 1, g = 1, b = 1;

	public void setPower(float power) {
		this.power = power;
	}

	public void setColor(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}

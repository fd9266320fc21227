/*
 * Builds no shader, unlike Rajawali's materials.
 */
package rajawali.materials;

/** Plain stand-in for the Rajawali engine's material: it keeps its values and has no shader. */
public abstract class AMaterial {

	public boolean useColor;

	public void setUseColor(boolean useColor) {
		this.useColor = useColor;
	}
}

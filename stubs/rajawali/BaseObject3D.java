/*
 * Keeps each setter's value in a public field that tests read straight back, and builds no model
 * matrix or GL buffers from them as Rajawali's object does. Among the shown primitives, only the
 * parser fills the mesh arrays.
 */
package rajawali;

import java.util.ArrayList;
import java.util.List;

import rajawali.lights.ALight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;

/**
 * Plain stand-in for the Rajawali engine's scene object. It keeps what it is given in plain fields
 * and draws nothing.
 */
public class BaseObject3D implements Cloneable {

	public float x, y, z, rotX, rotY, rotZ, scale = 1;
	public boolean visible = true;
	public boolean depthMaskEnabled = true, depthTestEnabled = true, blendingEnabled,
			doubleSided, transparent;
	public int blendFuncSFactor, blendFuncDFactor, color;
	public float[] constantBlend = new float[4];
	public AMaterial material;
	public List<BaseObject3D> children = new ArrayList<>();
	public List<ALight> lights = new ArrayList<>();
	public List<TextureInfo> textures = new ArrayList<>();
	/** The mesh: x, y, z of each vertex, and three vertex indices for each triangle. */
	public float[] vertices = new float[0];
	public int[] indices = new int[0];

	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setRotation(float rotX, float rotY, float rotZ) {
		this.rotX = rotX;
		this.rotY = rotY;
		this.rotZ = rotZ;
	}

	public void setRotY(float rotY) {
		this.rotY = rotY;
	}

	public void setRotZ(float rotZ) {
		this.rotZ = rotZ;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setDepthMaskEnabled(boolean enabled) {
		depthMaskEnabled = enabled;
	}

	public void setDepthTestEnabled(boolean enabled) {
		depthTestEnabled = enabled;
	}

	public void setBlendingEnabled(boolean enabled) {
		blendingEnabled = enabled;
	}

	public void setBlendFunc(int sFactor, int dFactor) {
		blendFuncSFactor = sFactor;
		blendFuncDFactor = dFactor;
	}

	public void setConstantBlend(float r, float g, float b, float a) {
		constantBlend = new float[] { r, g, b, a };
	}

	public void setDoubleSided(boolean doubleSided) {
		this.doubleSided = doubleSided;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public void setColor(int color, boolean forChildren) {
		this.color = color;
	}

	public void setMaterial(AMaterial material) {
		this.material = material;
	}

	public void addLight(ALight light) {
		lights.add(light);
	}

	public void addTexture(TextureInfo texture) {
		textures.add(texture);
	}

	public void removeTexture(TextureInfo texture) {
		textures.remove(texture);
	}

	public void addChild(BaseObject3D child) {
		children.add(child);
	}

	/** A new object with the same values, its lists copied and its mesh shared. */
	@Override
	public BaseObject3D clone() {
		try {
			BaseObject3D c = (BaseObject3D) super.clone();
			c.constantBlend = constantBlend.clone();
			c.children = new ArrayList<>(children);
			c.lights = new ArrayList<>(lights);
			c.textures = new ArrayList<>(textures);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

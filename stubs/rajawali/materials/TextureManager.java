/*
 * Uploads nothing to GL: addTexture only records the bitmap, where Rajawali's manager creates a GL
 * texture from it.
 */
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

/** Plain stand-in for the Rajawali engine's texture manager: it keeps the textures it was given. */
public class TextureManager {

	public enum TextureType {
		DIFFUSE, SPHERE_MAP
	}

	public final List<TextureInfo> textures = new ArrayList<>();

	public TextureInfo addTexture(Bitmap bitmap) {
		return addTexture(bitmap, TextureType.DIFFUSE);
	}

	public TextureInfo addTexture(Bitmap bitmap, TextureType type) {
		TextureInfo texture = new TextureInfo(bitmap, type);
		textures.add(texture);
		return texture;
	}

	public void removeTexture(TextureInfo texture) {
		textures.remove(texture);
	}
}

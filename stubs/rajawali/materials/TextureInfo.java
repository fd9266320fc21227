/*
 * Keeps the bitmap itself and no GL texture id, which Rajawali's handle carries.
 */
package rajawali.materials;

import android.graphics.Bitmap;

/** Plain stand-in for the Rajawali engine's texture handle: the bitmap and type it was made from. */
public class TextureInfo {

	public final Bitmap bitmap;
	public final TextureManager.TextureType type;

	public TextureInfo(Bitmap bitmap, TextureManager.TextureType type) {
		this.bitmap = bitmap;
		this.type = type;
	}
}

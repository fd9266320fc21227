/*
 * Reads only vertex and face lines and ignores the texture manager. Rajawali's parser also loads
 * normals, texture coordinates and materials.
 */
package rajawali.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import android.content.res.Resources;

import rajawali.BaseObject3D;
import rajawali.materials.TextureManager;

/**
 * Plain stand-in for the Rajawali engine's OBJ parser. It reads the raw resource's vertex (v) and
 * face (f) lines into a new object; faces of more than three vertices become a fan of triangles.
 */
public class ObjParser {

	private final Resources mResources;
	private final int mResourceId;
	private final BaseObject3D mObject = new BaseObject3D();

	public ObjParser(Resources resources, TextureManager textureManager, int resourceId) {
		mResources = resources;
		mResourceId = resourceId;
	}

	public void parse() {
		List<Float> vertices = new ArrayList<>();
		List<Integer> indices = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				mResources.openRawResource(mResourceId)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("v")) {
					for (int i = 1; i <= 3; i++)
						vertices.add(Float.parseFloat(parts[i]));
				} else if (parts[0].equals("f")) {
					// "f 1 2 3" or "f 1/1/1 2/2/2 3/3/3": the first number is the 1-based vertex.
					for (int i = 3; i < parts.length; i++) {
						indices.add(vertexIndex(parts[1]));
						indices.add(vertexIndex(parts[i - 1]));
						indices.add(vertexIndex(parts[i]));
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		mObject.vertices = new float[vertices.size()];
		for (int i = 0; i < vertices.size(); i++)
			mObject.vertices[i] = vertices.get(i);
		mObject.indices = indices.stream().mapToInt(Integer::intValue).toArray();
	}

	private static int vertexIndex(String part) {
		return Integer.parseInt(part.split("/")[0]) - 1;
	}

	public BaseObject3D getParsedObject() {
		return mObject;
	}
}

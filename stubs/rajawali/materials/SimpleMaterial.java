package rajawali.materials;

/** Plain stand-in for the Rajawali engine's unlit material. */
public class SimpleMaterial extends AMaterial {
}

package rajawali.lights;

/** Plain stand-in for the Rajawali engine's ambient light. */
public class AmbientLight extends ALight {
}

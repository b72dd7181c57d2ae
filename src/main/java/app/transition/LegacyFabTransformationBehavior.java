package app.transition;

/**
 * Deprecated subclass that adds nothing to s5.a_2.
 */
@Deprecated
public class LegacyFabTransformationBehavior extends s5.a_2 {
}

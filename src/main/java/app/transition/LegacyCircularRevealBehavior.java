package app.transition;

/**
 * Deprecated subclass that adds nothing to r5.b_2.
 */
@Deprecated
public class LegacyCircularRevealBehavior extends r5.b_2 {

}

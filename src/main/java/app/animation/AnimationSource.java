package app.animation;

/**
 * Marks a class that runs an animation and reports it to an {@link AnimationCallback}.
 */
public interface AnimationSource {
}

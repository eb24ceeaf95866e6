// Stand-in for the Architecture Components LifecycleOwner (published name; arch libraries not served here): the same owner as h.
package android.arch.lifecycle;

public interface LifecycleOwner extends h {
}

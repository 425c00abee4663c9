// Stand-in for the ad SDK's initializer type; it has no calls of its own.
package initialization;

public interface Initializer {
}

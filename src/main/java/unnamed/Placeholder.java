/*
 * Empty package-private class with only a no-argument constructor and no fields or methods.
 */
package unnamed;

final class Placeholder {
	Placeholder() {
	}
}
